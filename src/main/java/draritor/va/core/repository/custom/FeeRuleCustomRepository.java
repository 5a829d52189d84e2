package draritor.va.core.repository.custom;

import draritor.va.core.entity.FeeRule;
import draritor.va.core.entity.Organization;

import java.util.List;

/**
 * Fee rules for one Organization, matched by fee name, paged by firstResult and maxResult.
 */
public interface FeeRuleCustomRepository {

	List<FeeRule> searchFeeCharges(Organization organization, String feeChargeName,
			int firstResult, int maxResult);

}
