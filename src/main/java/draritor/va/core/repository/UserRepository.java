/*
 * Looks up users by login, security id, organization, unit, organization unit or co-brand unit.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.User;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Registered under the explicit bean name userRepository.
 */
@Repository("userRepository")
public interface UserRepository extends PagingAndSortingRepository<User, Long> {

  /**
   * Returns null when no user has the login id.
   */
  @Query(value = "select u from User u where u.loginId= :loginId")
  public User findUserByLoginId(@Param("loginId") String loginId);

  /**
   * Derived query on securityId.
   */
  public User findUserBySecurityId(String id);

  /**
   * Lists every user of the organization, or an empty list.
   */
  @Query(value = "select u from User u where u.organization.organizationId= :organizationId")
  List<User> findUserByOrganizationId(@Param("organizationId") Long organizationId);

  /**
   * A single-result query, so it fails if more than one user points to the unit.
   */
  @Query(value = "select u from User u where u.unit.unitId= :unitId")
  User findUserByUnit(@Param("unitId") Long unit);

  /**
   * Matches organizationUnit.organizationUnitId; it fails on duplicates, like findUserByUnit.
   */
  @Query(value = "select u from User u where u.organizationUnit.organizationUnitId= :orgUnit")
  User findUserByOrgUnit(@Param("orgUnit") Long organizationUnitId);

  /**
   * The parameter named orgUnit is compared with coBrandUnit.cobrandUnitId.
   */
  @Query(value = "select u from User u where u.coBrandUnit.cobrandUnitId= :orgUnit")
  User findUserByCoBrand(@Param("orgUnit") Long cobrandUnitId);
}
