/*
 * Gives Spring Data access to transaction lines, which are reached through their header, and lets
 * callers update one line's status.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.TransactionLine;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Registered under the explicit bean name transactionLineRepository.
 */
@Repository("transactionLineRepository")
public interface TransactionLineRepository extends PagingAndSortingRepository<TransactionLine, Long> {

  /**
   * Returns every line whose header has the id, or an empty list.
   */
  @Query(value = "select tl from TransactionLine tl where tl.transactionHeader.transactionHeaderId=:transactionHeaderId")
  List<TransactionLine> findByTransactionHeaderId(@Param("transactionHeaderId") Long transactionHeaderId);

  /**
   * The bulk update bypasses loaded entities and needs a transaction supplied by the caller.
   */
  @Modifying
  @Query(value = "update TransactionLine set status = :status where transactionLineId = :transactionLineId")
  void updateStatusTransactionLine(@Param("status") String status, @Param("transactionLineId") Long transactionLineId);

  /**
   * Positional parameters: ?1 is the header id and ?2 the debit/credit flag. It fails if two lines
   * of one header share the flag.
   */
  @Query(value = "SELECT x FROM TransactionLine x WHERE x.transactionHeader.transactionHeaderId = ?1 AND x.drCr = ?2")
  TransactionLine findOneByTransactionHeaderAndDrCr(Long transactionHeaderId, Integer drCr);
}
