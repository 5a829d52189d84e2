/*
 * Plain mutable holder for one menu row, filled through setters. The parent and function are
 * primitive long ids, so an unset value reads as 0 rather than null.
 */
package draritor.va.core.bean;

/**
 * A menu row with its parent and function as plain ids (MenuCustomRepositoryImpl.childMenu).
 */
public class MenuBean {

	private long menuId;
	private String menuCode;
	private String menuName;
	private String url;
	/**
	 * Primitive long: if it is never set, the parent id is 0, which a caller cannot tell apart
	 * from a real id of 0.
	 */
	private long parentId;
	private long functionId;

	public long getMenuId() {
		return menuId;
	}

	public void setMenuId(long menuId) {
		this.menuId = menuId;
	}

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public long getParentId() {
		return parentId;
	}

	public void setParentId(long parentId) {
		this.parentId = parentId;
	}

	public long getFunctionId() {
		return functionId;
	}

	public void setFunctionId(long functionId) {
		this.functionId = functionId;
	}
}
