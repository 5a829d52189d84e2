/*
 * Declares two JPQL queries over AuditTrail that share one filter string, so a page of results and
 * its total count are computed from the same conditions.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.AuditTrail;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Audit trail entries; a null keyword, unit or date skips that filter. Newest first.
 */
@Repository
public interface AuditTrailRepository extends PagingAndSortingRepository<AuditTrail, Long> {

	/**
	 * The keyword is a substring match on description, so "cash" matches "balance cashout", and
	 * both date bounds are inclusive.
	 */
	String FILTER = " where (:keyword is null or a.description like concat('%',:keyword,'%'))"
			+ " and (:unitId is null or a.unitId = :unitId)"
			+ " and (:startDate is null or a.createdDate >= :startDate)"
			+ " and (:endDate is null or a.createdDate <= :endDate)";

	@Query("select a from AuditTrail a" + FILTER + " order by a.createdDate desc")
	List<AuditTrail> search(@Param("keyword") String keyword, @Param("unitId") Long unitId,
			@Param("startDate") Date startDate, @Param("endDate") Date endDate, Pageable pageable);

	/**
	 * There is no ordering here, since only the number of matching rows is returned.
	 */
	@Query("select count(a) from AuditTrail a" + FILTER)
	long searchCount(@Param("keyword") String keyword, @Param("unitId") Long unitId,
			@Param("startDate") Date startDate, @Param("endDate") Date endDate);
}
