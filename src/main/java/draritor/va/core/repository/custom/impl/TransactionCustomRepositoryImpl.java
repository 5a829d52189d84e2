package draritor.va.core.repository.custom.impl;

import draritor.va.core.bean.BalanceCashoutCoResponseBean;
import draritor.va.core.bean.BalanceCashoutOrgUnitCOResponseBean;
import draritor.va.core.repository.custom.TransactionCustomRepository;

import java.math.BigDecimal;

import org.springframework.stereotype.Repository;

// PLACEHOLDER: being written by a helper
@Repository
public class TransactionCustomRepositoryImpl implements TransactionCustomRepository {

	public BalanceCashoutCoResponseBean balanceCashoutCoUpdate(Long coId, Long userId, BigDecimal bigDecimal, BigDecimal balance) {
		throw new UnsupportedOperationException();
	}

	public BalanceCashoutCoResponseBean balanceCashoutCoBrandUpdate(Long organizationBrandUnitId, Long coId, Long userId, BigDecimal bigDecimal, BigDecimal balance) {
		throw new UnsupportedOperationException();
	}

	public BalanceCashoutOrgUnitCOResponseBean cashoutUnit(Long organizationBrandUnitId, Long coId, Long userId, BigDecimal bigDecimal, BigDecimal balance) {
		throw new UnsupportedOperationException();
	}
}
