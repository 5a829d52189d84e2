/*
 * ZK Panel subclass with no members of its own.
 */
package draritor.va.core.composite;

import org.zkoss.zul.Panel;

public class JGrid extends Panel {
  
}
