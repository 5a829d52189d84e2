/*
 * Looks up a single CoBrand either by its code or by its loginId, using JPQL queries with named
 * parameters.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.CoBrand;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface CoBrandRepository extends PagingAndSortingRepository<CoBrand, Long>{

	/**
	 * Returns null when nothing matches, and expects codes to be unique so that at most one row
	 * comes back.
	 */
	@Query("select c from CoBrand c where c.code=:code")
	CoBrand findbyCode(@Param("code")String code);

	@Query("select c from CoBrand c where c.loginId=:loginId")
	CoBrand findbyLogin(@Param("loginId")String loginId);
	
}
