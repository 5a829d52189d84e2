/*
 * Looks up a FeeRule by its rule code, or by organization, transaction type code, currency and
 * status, optionally also by bank. The single-result JPQL methods expect at most one matching row;
 * if several match, Spring Data throws instead of choosing one. The native variant and the
 * findFirst variant each return a single row even when several match.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.FeeRule;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface FeeRuleRepository extends PagingAndSortingRepository<FeeRule, Long> {
	/**
	 * Derived query on feeRuleCode, which returns null when no rule has that code.
	 */
	FeeRule findFeeChargesByFeeRuleCode(String feeRuleCode);
	@Query("Select fc from FeeRule fc where  fc.organizationId = :organizationId and fc.transTypeCode = :transTypeCode and fc.currency = :currency  and fc.status = :status")
	FeeRule findFeeChargesByOrganizationIdTransTypeCurrencyStatus(@Param("organizationId") Long organizationId, @Param("transTypeCode") String transTypeCode, @Param("currency") String currency, 
			@Param("status") String status);
	
	/**
	 * bankId is a primitive long, so a bank id must always be supplied and can never be null.
	 */
	@Query("Select fc from FeeRule fc where  fc.organizationId = :organizationId and fc.transTypeCode = :transTypeCode and fc.currency = :currency  and fc.status = :status and fc.bankId = :bankId")
	FeeRule getFeeChargesByOrganizationIdTransTypeCurrencyStatusBank(@Param("organizationId") Long organizationId, @Param("transTypeCode") String transTypeCode, @Param("currency") String currency, 
			@Param("status") String status, @Param("bankId") long bankId);

	/**
	 * A rule for the same organization, transaction type, currency and bank, whatever its status.
	 */
	FeeRule findFirstByOrganizationIdAndTransTypeCodeAndCurrencyAndBankId(Long organizationId, String transTypeCode, String currency, long bankId);

	/**
	 * Native SQL against the fee_rule table. Limit 1 with no ORDER BY returns whichever matching
	 * row the database yields first.
	 */
	@Query(value = "select * from fee_rule where organization_id = :organizationId and trans_type_code = :transTypeCode and currency = :currency and status = :status limit 1", nativeQuery = true)
	FeeRule findFeeChargesByOrganizationIdTransTypeCurrencyStatusNative(@Param("organizationId") Long organizationId, @Param("transTypeCode") String transTypeCode, @Param("currency") String currency,
			@Param("status") String status);
}
