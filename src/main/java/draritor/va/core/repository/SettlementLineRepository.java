/*
 * Spring Data repository for settlement transaction lines, listed by their parent header.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.SettlementTransactionLine;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("settlementLineRepository")
public interface SettlementLineRepository extends PagingAndSortingRepository<SettlementTransactionLine, Long> {

    /**
     * settlementHeaderId holds the header entity, so the query navigates into its
     * settlementHeaderId. A header without lines yields an empty list.
     */
    @Query("select stl from SettlementTransactionLine stl where stl.settlementHeaderId.settlementHeaderId=:settlementTransactionHeaderId")
    public List<SettlementTransactionLine> findBySettlementTransactionHeaderId(@Param("settlementTransactionHeaderId") Long settlementHeaderId);

}
