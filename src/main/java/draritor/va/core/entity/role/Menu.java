/*
 * Maps a row of _menu to a back-office menu entry with a code, a display name and a URL. An entry
 * may point through function_id to the Function it belongs to. Entries form a tree because
 * menu_parent references another row of the same table. Each column has a plain getter and setter,
 * and the key comes from the database identity column.
 */
package draritor.va.core.entity.role;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A back-office menu entry; menuParent is null for a root menu.
 */
@Entity
@Table(name = "_menu")
public class Menu {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "menu_id")
	private Long menuId;

	@Column(name = "menu_code")
	private String menuCode;

	@Column(name = "menu_name")
	private String menuName;

	@Column(name = "url")
	private String url;

	@ManyToOne
	@JoinColumn(name = "function_id")
	private Function function;

	/**
	 * Many-to-one, so several entries can share one parent, and the parent holds no list of its
	 * children.
	 */
	@ManyToOne
	@JoinColumn(name = "menu_parent")
	private Menu menuParent;

	public Long getMenuId() {
		return menuId;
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

	public Function getFunction() {
		return function;
	}

	public void setFunction(Function function) {
		this.function = function;
	}

	public Menu getMenuParent() {
		return menuParent;
	}

	public void setMenuParent(Menu menuParent) {
		this.menuParent = menuParent;
	}
}
