/*
 * Base composer for these controllers, adding a navigateTo helper on top of
 * GenericForwardComposer's wiring.
 */
package draritor.va.core.controller;

import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.util.GenericForwardComposer;

public class CommonComposer extends GenericForwardComposer{
	private static final long serialVersionUID = 6848767592732520915L;
	
	@SuppressWarnings("unchecked")
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
	}
	
	/**
	 * Replaces currentComponent with the page at url: the parent is read before detach, then the
	 * new components are created under it with args.
	 */
	protected void navigateTo(String url, Map<String, Object> args, Component currentComponent) {
		Component parent = currentComponent.getParent();
		currentComponent.detach();
		Executions.createComponents(url, parent, args);
	}
}
