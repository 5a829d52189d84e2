/*
 * Plain ZK Panel subclass that adds no fields or behaviour of its own.
 */
package draritor.va.core.component;

import org.zkoss.zul.Panel;

public class SimpleListPanel extends Panel {

  
}
