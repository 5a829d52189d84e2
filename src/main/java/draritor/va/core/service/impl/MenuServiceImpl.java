/*
 * Manages Menu records and their tree. Root menus and the children of a parent come from
 * MenuRepository, while a bean form of the children, paged name searches and the native save come
 * from MenuCustomRepository. Unlike the other services here, saveMenu and updateMenu call save
 * without setting any audit fields, so both behave the same. The class-level @Transactional runs
 * each public method in a transaction.
 */
package draritor.va.core.service.impl;

import draritor.va.core.bean.MenuBean;
import draritor.va.core.entity.role.Menu;
import draritor.va.core.repository.MenuRepository;
import draritor.va.core.repository.custom.MenuCustomRepository;
import draritor.va.core.service.MenuService;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("menuService")
@Transactional
public class MenuServiceImpl implements MenuService {

	/**
	 * The fields are package-private, unlike the private fields in the sibling services.
	 */
	@Autowired
	MenuRepository menuRepository;
	
	@Autowired
	MenuCustomRepository menuCustomRepository;
	
	@Override
	public Menu saveMenu(Menu menu) throws BusinessException {
		return menuRepository.save(menu);
	}

	@Override
	public Menu updateMenu(Menu menu) throws BusinessException {
		return menuRepository.save(menu);
	}

	@Override
	public void deleteMenu(long menuId) throws BusinessException {
		menuRepository.delete(menuId);
	}

	@Override
	public Menu getMenuByMenuId(long menuId) throws BusinessException {
		return menuRepository.findOne(menuId);
	}

	@Override
	public Menu getMenuByMenuCode(String menuCode) throws BusinessException {
		return menuRepository.findMenuByMenuCode(menuCode);
	}

	@Override
	public List<Menu> getAllMenus() throws BusinessException {
		return (List<Menu>) menuRepository.findAll();
	}

	@Override
	public List<Menu> getRootMenus() throws BusinessException {
		return menuRepository.rootMenu();
	}

	@Override
	public List<Menu> getChildMenus(Menu parent) throws BusinessException {
		// Children are found by the parent's menuId, so parent must not be null.
		return menuRepository.childMenu(parent.getMenuId());
	}
	
	@Override
	public List<MenuBean> getChildMenusBean(Menu parent) throws BusinessException {
		// Same parent lookup as getChildMenus, but returns MenuBean objects from the custom
		// repository.
		return menuCustomRepository.childMenu(parent.getMenuId());
	}

	@Override
	public List<Menu> searchMenu(String menuName, int start, int max) throws BusinessException {
		return menuCustomRepository.searchMenu(menuName, start, max);
	}

	@Override
	public int countSearchMenu(String menuName) throws BusinessException {
		// Counts by the size of the search run with start 0 and max -1.
		return menuCustomRepository.searchMenu(menuName, 0, -1).size();
	}
	
	@Override
	public Boolean nativeSave(Menu menu){
		// Returns the Boolean from the custom repository's nativeSave; the plain repository is not
		// used here.
		return menuCustomRepository.nativeSave(menu);
	}

}
