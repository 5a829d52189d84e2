/*
 * Spring Data repository for fund transfer lines, read either by the id of their parent header or
 * all at once through native SQL.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.FundTransferLine;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface FundTransferLineRepository extends PagingAndSortingRepository<FundTransferLine, Long> {

    /**
     * fundTransferHeaderId holds the header entity, so the query navigates into its id instead of
     * comparing the field directly.
     */
    @Query("select ftl from FundTransferLine ftl  where ftl.fundTransferHeaderId.fundTransferHeaderId=:headId ")
    List<FundTransferLine> findFundTransferLineByHeaderId(
            @Param("headId") Long headId);

    @Query(value = "select * from fundtransfer_line", nativeQuery = true)
    List<FundTransferLine> findAllFundTransferLine();
}
