/*
 * Spring Data repository for menus that lets callers walk the menu tree. They read the root menus
 * first, then the children of a given parent, each list ordered by menu id.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.role.Menu;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface MenuRepository extends PagingAndSortingRepository<Menu, Long> {

    public Menu findMenuByMenuCode(String menuCode);

    /**
     * Roots are menus with no parent. Ordering by id gives the same order on every call.
     */
    @Query(value = "Select m from Menu m where m.menuParent.menuId is null order by m.menuId asc")
    List<Menu> rootMenu();

    @Query(value = "Select m from Menu m where m.menuParent.menuId = :menuParentId  order by m.menuId asc")
    List<Menu> childMenu(@Param("menuParentId") Long menuParentId);

    /**
     * Joins Menu with Function only to match the function id, so every menu linked to that
     * function comes back.
     */
    @Query(value = "Select m from Menu m,Function f where m.function.functionId=f.functionId and  f.functionId = :functionId  ")
    List<Menu> findMenuByFunctionId(@Param("functionId") Long functionId);

}
