package draritor.va.core.controller;

import org.zkoss.zul.Div;
import org.zkoss.zul.Grid;
import org.zkoss.zul.ListModelList;

public abstract class CommonSearchComposer extends CommonComposer {
	
	private static final long serialVersionUID = 5296733564018881271L;

	protected Div divSearchResult;
	
	protected ListModelList modelList;
	
	protected Grid gridSearchResult;
	
	protected Grid gridSearchResult2;
	
	/**
	 * any trigger for search action must call to this method
	 * concrete class must describe criterias that will be used in search
	 */
	protected abstract void search();
	
	/**
	 * create row renderer for grid
	 * 
	 * concrete class must create row renderer for rendering each row in grid 
	 * @return SerializableRowRenderer
	 */
	protected abstract SerializableRowRenderer createGridRowRenderer();

}
