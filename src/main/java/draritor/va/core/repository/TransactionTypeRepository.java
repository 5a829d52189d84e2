/*
 * Gives Spring Data access to transaction types, by code or through a native read of the whole
 * table.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.TransactionType;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface TransactionTypeRepository extends PagingAndSortingRepository<TransactionType, Long> {

  /**
   * Derived lookup by transTypeCode; null when absent.
   */
  TransactionType findTransactionTypeByTransTypeCode(String code);

  /**
   * A native SQL query mapped to the entity by column names, reading every row of
   * transaction_type.
   */
  @Query(nativeQuery = true, value = "select * from transaction_type")
  List<TransactionType> findAllNative();

}
