/*
 * Queries units by login, id, name, account number and unit type, including list queries that
 * include or exclude a given set of unit ids.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.Unit;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface UnitRepository extends PagingAndSortingRepository<Unit, Long> {

  /**
   * Derived from the method name, matching loginId.
   */
  Unit findAgentByLoginId(String loginId);

  /**
   * Matches unitId, so it returns the same row as findAgentByMerchantId for an equal id.
   */
  @Query(value = "select a from Unit a where a.unitId=:billerId ")
  Unit findAgentByBillerId(@Param("billerId") Long billerId);

  /**
   * Identical condition to findAgentByBillerId; only the parameter name differs.
   */
  @Query(value = "select a from Unit a where a.unitId=:merchantId ")
  Unit findAgentByMerchantId(@Param("merchantId") Long merchantId);

  /**
   * Results come back in ascending name order.
   */
  @Query(value = "SELECT x FROM Unit x WHERE x.unitType=:unitType ORDER BY x.name ASC")
  List<Unit> findAllByUnitType(@Param("unitType") String unitType);

  /**
   * Single result, which fails when two units share a name.
   */
  @Query(value = "SELECT x FROM Unit x WHERE x.name=:name")
  Unit findOneByName(@Param("name") String name);

  @Query(value = "SELECT x FROM Unit x WHERE x.accountNumber=:accountNumber")
  Unit findOneByAccountNumber(@Param("accountNumber") String accountNumber);

  /**
   * ?1 is the id list to exclude and ?2 a single unit type.
   */
  @Query(value = "SELECT x FROM Unit x WHERE x.unitId NOT IN (?1) AND x.unitType = ?2")
  List<Unit> findAllNotInCO(List<Long>unitId, String unitType);

  /**
   * Inverse of findAllNotInCO: units whose id is in the list and whose type equals the one given.
   */
  @Query(value = "SELECT x FROM Unit x WHERE x.unitId IN (?1) AND x.unitType = ?2")
  List<Unit> findAllInCO(List<Long>unitId, String unitType);

  /**
   * Like findAllNotInCO, but the array accepts several unit types at once.
   */
  @Query(value = "SELECT x FROM Unit x WHERE x.unitId NOT IN (?1) AND x.unitType IN (?2)")
  List<Unit> findAllNotInCONew(List<Long>unitId, String[] unitType);

  /**
   * Units in the id list whose type is any of the array's values.
   */
  @Query(value = "SELECT x FROM Unit x WHERE x.unitId IN (?1) AND x.unitType IN (?2)")
  List<Unit> findAllInCONew(List<Long>unitId, String[] unitType);

  /**
   * Matches on both account number and unit type, so accounts shared across types can be told
   * apart.
   */
  @Query(value = "SELECT x FROM Unit x WHERE x.accountNumber=?1 AND x.unitType = ?2")
  Unit findOneByAccountNumberAndUnitType(String account, String unitType);
}
