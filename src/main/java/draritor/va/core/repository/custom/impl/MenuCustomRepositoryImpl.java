/*
 * Reads and writes menu rows for the menu tree. childMenu lists the direct children of one parent
 * through a native query and copies each row into a MenuBean. searchMenu pages through Menu
 * entities with an optional name filter. nativeSave inserts or updates one row with native SQL.
 * All three use the injected EntityManager and share no other state.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.bean.MenuBean;
import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.role.Menu;
import draritor.va.core.repository.custom.MenuCustomRepository;
import draritor.va.core.validator.ValidatorUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class MenuCustomRepositoryImpl implements MenuCustomRepository {

    @PersistenceContext
    EntityManager entityManager;

    @Override
    public List<Menu> rootMenu() {
        return null;
    }

    @Override
    public List<MenuBean> childMenu(Long menuParentId) {
        // The column order in this select fixes the array indexes read below: 0 is id, 1 code, 2
        // name, 3 url, 4 parent and 5 function.
        String query = "Select  menu_id, menu_code, menu_name , url, menu_parent, function_id from _menu m" +
                "   where m.menu_parent= :menuParentId";
        Query getQuery = entityManager.createNativeQuery(query)
                .setParameter("menuParentId", menuParentId);
        List<MenuBean> result = new ArrayList<>();
        List<Object[]> data = getQuery.getResultList();
        if (data.size()> 0) {
            for(Object[] d : data){
                MenuBean mb = new MenuBean();
                // The numeric columns of the native result are cast to BigInteger and narrowed
                // with longValue. The parent column always equals the bound menuParentId because
                // of the WHERE clause.
                BigInteger menuId = (BigInteger) d[0];
                BigInteger parentId = (BigInteger) d[4];
                BigInteger functionId = (BigInteger) d[5];

                mb.setMenuId(menuId.longValue());
                mb.setMenuCode((String) d[1]);
                mb.setMenuName((String) d[2]);
                mb.setUrl((String) d[3]);
                mb.setParentId(parentId.longValue());
                mb.setFunctionId(functionId.longValue());
                result.add(mb);
            }
        }
        return result;
    }

    @Override
    public List<Menu> searchMenu(String menuName, int start, int max) {
        // With an empty name the query has no WHERE and returns every menu; otherwise it matches
        // names that contain menuName anywhere.
        String query = "Select m from Menu m ";
        if (!ValidatorUtil.isEmpty(menuName)) {
            query += " where m.menuName like concat('%',:menuName,'%')";
        }

        Query getQuery = entityManager.createQuery(query, Menu.class);
        if (!ValidatorUtil.isEmpty(menuName)) {
            getQuery.setParameter("menuName", menuName);
        }

        // Passing ALL_POS as max turns paging off. Any other value returns at most max rows from
        // offset start, so start 20 and max 10 give rows 21 to 30.
        if (max != HibernateConstant.ALL_POS) {
            getQuery.setMaxResults(max);
            getQuery.setFirstResult(start);
        }

        List<Menu> result = getQuery.getResultList();
        return result;
    }

    @Override
    @Transactional
    public Boolean nativeSave(Menu menu) {
        try {
            Query query;
            // A null id selects INSERT and any other id selects an UPDATE of that row. Both
            // statements use positions 1 to 5 in the same order, so the shared bindings below fit
            // either one.
            if(menu.getMenuId() == null) {
                query = entityManager
                        .createNativeQuery("INSERT INTO _menu(menu_code, menu_name, url, function_id, menu_parent) VALUES(?1, ?2, ?3, ?4, ?5)");
            }
            else {
                query = entityManager.createNativeQuery("UPDATE _menu SET " +
                        "menu_code = ?1, " +
                        "menu_name =?2, " +
                        "url = ?3, " +
                        "function_id = ?4, " +
                        "menu_parent = ?5 " +
                        "WHERE menu_id = " + menu.getMenuId());
            }
            query.setParameter(1, menu.getMenuCode());
            query.setParameter(2, menu.getMenuName());
            query.setParameter(3, menu.getUrl());
            // getFunction() must be set. A missing function throws inside the try, and the method
            // then returns false without writing.
            query.setParameter(4, menu.getFunction().getFunctionId());
            // A menu without a parent is stored with a null menu_parent.
            Long parentId = menu.getMenuParent() == null ? null : menu.getMenuParent().getMenuId();
            query.setParameter(5, parentId);

            query.executeUpdate();
            return  true;
        }
        catch(Exception e) {
            // Any failure, including a database error, is printed and reaches the caller only as
            // false.
            e.printStackTrace();
            return false;
        }
    }

}
