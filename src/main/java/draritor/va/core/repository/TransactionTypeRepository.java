package draritor.va.core.repository;

import draritor.va.core.entity.TransactionType;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface TransactionTypeRepository extends PagingAndSortingRepository<TransactionType, Long> {

  /**
   * Derived query; returns null when no type has this code.
   */
  TransactionType findTransactionTypeByTransTypeCode(String code);

}
