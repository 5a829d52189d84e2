package draritor.va.core.repository;

import draritor.va.core.entity.DestinationType;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface DestinationTypeRepository extends JpaRepository<DestinationType, Long> {

	/**
	 * Derived lookup by code; returns null when no destination type has it.
	 */
	DestinationType findByDestinationTypeCode(String destinationTypeCode);
}
