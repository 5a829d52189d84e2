package draritor.va.core.repository.custom;

import draritor.va.core.bean.BalanceCashoutCoResponseBean;
import draritor.va.core.bean.BalanceCashoutOrgUnitCOResponseBean;

import java.math.BigDecimal;

/**
 * Balance update and cashout operations; each takes an amount and a balance as BigDecimal
 * alongside the CO, user and, for brand or unit variants, organization brand unit ids.
 */
public interface TransactionCustomRepository {

	public BalanceCashoutCoResponseBean balanceCashoutCoUpdate(Long coId, Long userId, BigDecimal bigDecimal, BigDecimal balance);

	public BalanceCashoutCoResponseBean balanceCashoutCoBrandUpdate(Long organizationBrandUnitId, Long coId, Long userId, BigDecimal bigDecimal, BigDecimal balance);

	public BalanceCashoutOrgUnitCOResponseBean cashoutUnit(Long organizationBrandUnitId, Long coId, Long userId, BigDecimal bigDecimal, BigDecimal balance);
}
