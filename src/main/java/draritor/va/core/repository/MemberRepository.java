package draritor.va.core.repository;

import draritor.va.core.entity.Member;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * Extends JpaRepository rather than PagingAndSortingRepository, so flush and batch operations are
 * available.
 */
@Repository
public interface MemberRepository extends JpaRepository<Member, Long> {


}
