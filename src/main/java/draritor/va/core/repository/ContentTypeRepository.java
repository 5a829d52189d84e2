/*
 * Reads ContentType entities, with a derived query that returns every type whose authType equals
 * the argument.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.ContentType;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ContentTypeRepository extends JpaRepository<ContentType, Long> {
	List<ContentType> findAllByAuthType(String authType);
}
