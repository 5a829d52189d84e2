/*
 * Gives whitelist entries the full JpaRepository API, including flush and batch operations.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.WhiteList;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface WhiteListRepository extends JpaRepository<WhiteList, Long> {
}
