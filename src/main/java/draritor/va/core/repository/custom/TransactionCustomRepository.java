package draritor.va.core.repository.custom;

import draritor.va.core.bean.BalanceCashoutCoResponseBean;
import draritor.va.core.bean.BalanceCashoutOrgUnitCOResponseBean;

import java.math.BigDecimal;

/**
 * Balance update and cashout operations; each takes an amount and a fee as BigDecimal
 * alongside the ids of the rows whose balances move.
 */
public interface TransactionCustomRepository {

	public BalanceCashoutCoResponseBean balanceCashoutCoUpdate(Long coId, Long orgBankId, BigDecimal amount, BigDecimal fee);

	public BalanceCashoutCoResponseBean balanceCashoutCoBrandUpdate(Long coBrandId, Long coId, Long orgBankId, BigDecimal amount, BigDecimal fee);

	public BalanceCashoutOrgUnitCOResponseBean cashoutUnit(Long orgUnitId, Long orgBankId, Long orgBalId, BigDecimal amount, BigDecimal fee);
}
