package draritor.va.core.controller;

import java.io.Serializable;

import org.zkoss.zul.RowRenderer;

/**
 * 
 * for make row renderer serializable, this interface is mandatory.
 * basically this interface is same as Row Renderer but improve with Serializable
 * 
 */
public interface SerializableRowRenderer extends RowRenderer, Serializable {

}
