/*
 * Declares how Menu records are saved, updated, deleted and looked up. Menus can be fetched by id
 * or code, as a full list, as roots, or as children of a given Menu, and a text search pairs a
 * paged query with its count. Every method except nativeSave declares BusinessException.
 */
package draritor.va.core.service;

import draritor.va.core.bean.MenuBean;
import draritor.va.core.entity.role.Menu;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

public interface MenuService {

	public Menu saveMenu(Menu menu) throws BusinessException;
	public Menu updateMenu(Menu menu) throws BusinessException;
	public void deleteMenu(long menuId) throws BusinessException;
	public Menu getMenuByMenuId(long menuId) throws BusinessException;
	public Menu getMenuByMenuCode(String menuCode) throws BusinessException;
	public List<Menu> getAllMenus() throws BusinessException;
	public List<Menu> getRootMenus()throws BusinessException;
	/**
	 * The parent is passed as a Menu entity, not as a numeric id. The Bean variant below takes the
	 * same argument and returns MenuBean objects.
	 */
	public List<Menu> getChildMenus(Menu menuId) throws BusinessException;
	public List<MenuBean> getChildMenusBean(Menu menuId) throws BusinessException;
	
	/**
	 * Here limit comes before offset, the reverse of the order used by many other searches in
	 * these services.
	 */
	public List<Menu> searchMenu(String param, int limit, int offset) throws BusinessException;	
	public int countSearchMenu(String param) throws BusinessException;
	
	/**
	 * Reports its result as a Boolean and declares no checked exception, unlike the other methods
	 * here.
	 */
	public Boolean nativeSave(Menu menu);	
}
