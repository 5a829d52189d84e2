/*
 * Declares menu tree reads, root menus and child MenuBean rows for a parent id, plus a paged name
 * search and a save.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.bean.MenuBean;
import draritor.va.core.entity.role.Menu;

import java.util.List;

public interface MenuCustomRepository {

	List<Menu> rootMenu();
	
	List<MenuBean> childMenu(Long menuParentId);
	
	List<Menu> searchMenu(String menuName, int first, int max);
	
	Boolean nativeSave(Menu menu);
}
