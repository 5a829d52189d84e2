/*
 * Reads, updates and totals transaction headers through JPQL. The update methods change status or
 * the tin field directly in the database. The single-result finders look a header up by its
 * number, scoped by organization, type, merchant number, tin or co-bank id. The sum methods total
 * accounted and fee amounts for one calendar day and type, optionally by destination bank and
 * biller id.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.TransactionHeader;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface TransactionHeaderRepository extends PagingAndSortingRepository<TransactionHeader, Long> {

  /**
   * A bulk update that skips the persistence context, so an already loaded TransactionHeader keeps
   * its old status until it is reloaded. No transaction is declared here, so the caller must
   * supply one.
   */
  @Modifying
  @Query(value = "update TransactionHeader set status = :status where transactionHeaderId = :transactionHeaderId")
  void updateStatusTransactionHeader(@Param("status") String status,
      @Param("transactionHeaderId") Long transactionHeaderId);

  /**
   * The value bound as otp is written into the tin field;
   * findTransactionHeaderBySrcAccountNumberAndTin later matches on that same field.
   */
  @Modifying
  @Query(value = "update TransactionHeader set tin = :otp where transactionHeaderId = :transactionHeaderId")
  void updateOtpTransactionHeader(@Param("otp") String otp, @Param("transactionHeaderId") Long transactionHeaderId);

  /**
   * Returns null when nothing matches, and Spring Data throws if the number occurs more than once
   * for the organization.
   */
  @Query(value = "select th from TransactionHeader th where th.transactionNumber=:transactionNumber and th.srcOrgNumber = :organizationId")
  TransactionHeader findTransactionHeaderByTransactionNumberAndOrganization(
      @Param("transactionNumber") String transactionNumber, @Param("organizationId") Long organizationId);

  /**
   * The pattern is the given number followed by at least two further characters, since each '_'
   * matches exactly one. For "T1", "T1-01" matches, while "T1" and "T1A" do not. Only MULTI_TRF
   * headers qualify.
   */
  @Query(value = "select th from TransactionHeader th where th.transactionNumber like concat(:transactionNumber,'__%') and th.srcOrgNumber = :organizationId and th.transactionTypeCode='MULTI_TRF'")
  List<TransactionHeader> findTransactionHeaderMULTISPLITByTransactionNumberAndOrganization(
      @Param("transactionNumber") String transactionNumber, @Param("organizationId") Long organizationId);

  /**
   * Returns each biller id once because of the grouping. Only approved ('APP') headers without a
   * cobrand count, and BETWEEN includes both the from and to timestamps.
   */
  @Query(value = "select billerId from TransactionHeader where dstOrgNumber = :dstOrgNumber and dstType = :dstType and cobrand_id is NULL and (transaction_time_stamp BETWEEN :effDateFrom AND :effDateTo)and status = 'APP' GROUP BY biller_id")
  List<String> findMerchantOrBillerIdOrg(@Param("dstOrgNumber") Long dstOrgNumber, @Param("dstType") String dstType,
      @Param("effDateFrom") Date effDateFrom, @Param("effDateTo") Date effDateTo);

  /**
   * Matches on the number alone, with no organization or type filter, so a number reused across
   * organizations makes the single result fail.
   */
  @Query(value = "select th from TransactionHeader th where th.transactionNumber=:transactionNumber")
  TransactionHeader findTransactionHeaderByTransactionNumber(
      @Param("transactionNumber") String transactionNumber);

  /**
   * Looks up by the merchant-side number instead of the internal transactionNumber.
   */
  @Query(value = "select th from TransactionHeader th where th.transactionNumberMerchant=:transactionNumberMerchant")
  TransactionHeader findTransactionHeaderByTransactionNumberMerchant(@Param("transactionNumberMerchant") String transactionNumberMerchant);

  /**
   * Like findTransactionHeaderByTransactionNumber, but only headers of type BILL match.
   */
  @Query(value = "select th from TransactionHeader th where th.transactionNumber=:transactionNumber and th.transactionTypeCode='BILL'")
  TransactionHeader findTransactionHeaderByTransactionNumberBiller(
      @Param("transactionNumber") String transactionNumber);

  /**
   * Only headers with type code SCPPAY match.
   */
  @Query(value = "select th from TransactionHeader th where th.transactionNumber=:transactionNumber and th.transactionTypeCode='SCPPAY'")
  TransactionHeader findTransactionHeaderByTransactionNumberTOPUP(
      @Param("transactionNumber") String transactionNumber);

  /**
   * Generalises the organization lookup by taking the type code as a parameter.
   */
  @Query(value = "select th from TransactionHeader th where th.transactionNumber=:transactionNumber and th.srcOrgNumber = :organizationId and th.transactionTypeCode=:transactionTypeCode")
  TransactionHeader findTransactionHeaderByTransactionNumberOrganizationTransactionType(
      @Param("transactionNumber") String transactionNumber, @Param("organizationId") Long organizationId,
      @Param("transactionTypeCode") String transactionTypeCode);

  /**
   * tin holds the value stored by updateOtpTransactionHeader, so this finds the header carrying
   * that value for an account and type.
   */
  @Query(value = "select th from TransactionHeader th where th.srcAccountNumber=:srcAccountNumber and th.tin=:tin and th.transactionTypeCode=:transactionTypeCode")
  TransactionHeader findTransactionHeaderBySrcAccountNumberAndTin(@Param("srcAccountNumber") String srcAccountNumber,
      @Param("tin") String tin, @Param("transactionTypeCode") String transactionTypeCode);

  /**
   * Both bounds are inclusive and compare full timestamps. With to set at 2-Jan 00:00, a header
   * stamped 2-Jan 09:00 is excluded.
   */
  @Query(value = "select th from TransactionHeader th where th.srcAccountNumber=:srcAccountNumber and th.transactionTimeStamp >= :from and th.transactionTimeStamp <= :to ")
  List<TransactionHeader> findTransactionHeaderByAccountNumberAndCreatedDate(@Param("srcAccountNumber") String srcAccountNumber,@Param("from") Date fromDate,@Param("to") Date toDate);

  /**
   * Only the day part of the timestamp is compared with the given date. SUM gives null, not zero,
   * when no row matches, so callers must handle null.
   */
  @Query(value = "select sum(accountedAmount) from TransactionHeader where date(transactionTimeStamp) = :yesterdayDate and transactionTypeCode = :transactionType")
  BigDecimal getAccountedAmountByType(@Param("yesterdayDate") Date yesterdayDate,
      @Param("transactionType") String transactionType);

  /**
   * Same day and type filter as getAccountedAmountByType, but totals feeAmount.
   */
  @Query(value = "select sum(feeAmount) from TransactionHeader where date(transactionTimeStamp) = :yesterdayDate and transactionTypeCode = :transactionType")
  BigDecimal getFeeAmountByType(@Param("yesterdayDate") Date yesterdayDate,
      @Param("transactionType") String transactionType);

  /**
   * Narrows getAccountedAmountByType to one destination bank name.
   */
  @Query(value = "select sum(accountedAmount) from TransactionHeader where date(transactionTimeStamp) = :yesterdayDate and transactionTypeCode = :transactionType and dstBankName = :dstBankName")
  BigDecimal getAccountedAmountByTypeAndDstBankName(@Param("yesterdayDate") Date yesterdayDate,
                                    @Param("transactionType") String transactionType, @Param("dstBankName") String dstBankName);

  /**
   * Fee total for one day, type and destination bank.
   */
  @Query(value = "select sum(feeAmount) from TransactionHeader where date(transactionTimeStamp) = :yesterdayDate and transactionTypeCode = :transactionType and dstBankName = :dstBankName")
  BigDecimal getFeeAmountByTypeAndDstBankName(@Param("yesterdayDate") Date yesterdayDate,
                                    @Param("transactionType") String transactionType,@Param("dstBankName") String dstBankName);

  /**
   * Excludes billerId 1. Rows with a null billerId also drop out, because a comparison with null
   * is never true.
   */
  @Query(value = "select sum(accountedAmount) from TransactionHeader where date(transactionTimeStamp) = :yesterdayDate and transactionTypeCode = :transactionType and billerId <> 1 and dstBankName = :dstBankName")
  BigDecimal getAccountedAmountBiller(@Param("yesterdayDate") Date yesterdayDate,
      @Param("transactionType") String transactionType,@Param("dstBankName") String dstBankName);

  /**
   * Fee counterpart of getAccountedAmountBiller, with the same billerId <> 1 exclusion.
   */
  @Query(value = "select sum(feeAmount) from TransactionHeader where date(transactionTimeStamp) = :yesterdayDate and transactionTypeCode = :transactionType and billerId <> 1 and dstBankName = :dstBankName")
  BigDecimal getFeeAmountBiller(@Param("yesterdayDate") Date yesterdayDate,
      @Param("transactionType") String transactionType,@Param("dstBankName") String dstBankName);

  /**
   * Only billerId 1, the complement of getAccountedAmountBiller among rows whose billerId is set.
   */
  @Query(value = "select sum(accountedAmount) from TransactionHeader where date(transactionTimeStamp) = :yesterdayDate and transactionTypeCode = :transactionType and billerId = 1 and dstBankName = :dstBankName")
  BigDecimal getAccountedAmountInstallment(@Param("yesterdayDate") Date yesterdayDate,
                                       @Param("transactionType") String transactionType,@Param("dstBankName") String dstBankName);

  /**
   * Fee total restricted to billerId 1 for the given day, type and bank.
   */
  @Query(value = "select sum(feeAmount) from TransactionHeader where date(transactionTimeStamp) = :yesterdayDate and transactionTypeCode = :transactionType and billerId = 1 and dstBankName = :dstBankName")
  BigDecimal getFeeAmountInstallment(@Param("yesterdayDate") Date yesterdayDate,
                                 @Param("transactionType") String transactionType,@Param("dstBankName") String dstBankName);

  /**
   * Counts headers of type FDTRFVABA still in status SUB for one source id. A count query returns
   * 0, never null, when none match.
   */
  @Query(value = "select count(th.transactionHeaderId) from TransactionHeader th where th.srcId=:orgMemberId  and th.transactionTypeCode='FDTRFVABA' and th.status='SUB'")
  Integer witdrawChecking(@Param("orgMemberId") Long orgMemberId);

  /**
   * Single result; null when no header has the co-bank id.
   */
  @Query(value = "select th from TransactionHeader th where th.coBankId=:id")
  TransactionHeader findTransactionHeaderByCoBankId(@Param("id") Long id);

}
