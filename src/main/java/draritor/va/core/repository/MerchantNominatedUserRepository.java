/*
 * Native queries on the merchant_nominated_user table, filtered by status and nominating unit and
 * sorted newest first by created_date. A JPQL delete by id goes alongside them.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.MerchantNominatedUser;
import draritor.va.core.entity.Unit;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface MerchantNominatedUserRepository extends PagingAndSortingRepository<MerchantNominatedUser, Long> {

    @Query(value = "SELECT * FROM merchant_nominated_user x WHERE x.status = :status AND x.nominator_unit_id = :nominatorUnit order by x.created_date desc", nativeQuery = true)
    List<MerchantNominatedUser> findAllByStatus(@Param("status") String status,
                                                @Param("nominatorUnit") Unit nominatorUnit);

    /**
     * vaNumber is wrapped in % on both sides, so it matches any VA number containing the value.
     * For example, 123 matches 9912345.
     */
    @Query(value = "SELECT * FROM merchant_nominated_user x WHERE x.status = :status AND x.nominator_unit_id = :nominatorUnit and x.va_number like %:vaNumber% order by x.created_date desc", nativeQuery = true)
    List<MerchantNominatedUser> findByStatusAndVANumber(@Param("status") String status,
                                                        @Param("nominatorUnit") Unit nominatorUnit,
                                                        @Param("vaNumber") String vaNumber);

    /**
     * Bulk JPQL delete that skips entity removal callbacks and needs an active transaction. It
     * removes nothing when the id does not exist.
     */
    @Modifying
    @Query("DELETE FROM MerchantNominatedUser x WHERE x.merchantNominatedUserId = :merchantNominatedUserId")
    void deleteByMerchantNominatedUserId(@Param("merchantNominatedUserId") Long merchantNominatedUserId);

}
