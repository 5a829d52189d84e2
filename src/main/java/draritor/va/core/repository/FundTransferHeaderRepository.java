/*
 * Spring Data repository for fund transfer headers. It offers a bulk status update by id, a native
 * lookup by batch id and a native read of every header row.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.FundTransferHeader;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface FundTransferHeaderRepository extends PagingAndSortingRepository<FundTransferHeader, Long> {

    /**
     * Bulk JPQL update that skips entity lifecycle handling and needs an active transaction.
     * Headers already loaded in the persistence context keep their old status until they are
     * reloaded.
     */
    @Modifying
    @Query("update FundTransferHeader set status = :status where fundTransferHeaderId = :fundTransferHeaderId")
    void updateStatusFundTransferHeader(
            @Param("status") String status,
            @Param("fundTransferHeaderId") Long fundTransferHeaderId);

    /**
     * Native SQL on the fundtransfer_header table. It returns a list, so every header with the
     * batch id comes back.
     */
    @Query(value = "select * from fundtransfer_header where batch_id=:batchId", nativeQuery = true)
    List<FundTransferHeader> findFundTransferHeaderByBatchId(
            @Param("batchId") String batchId);

    @Query(value = "select * from fundtransfer_header", nativeQuery = true)
    List<FundTransferHeader> findAllFundTransferHeader();
}
