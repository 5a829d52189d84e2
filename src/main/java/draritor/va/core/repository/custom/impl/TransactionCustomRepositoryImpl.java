package draritor.va.core.repository.custom.impl;

import draritor.va.core.bean.BalanceCashoutCoResponseBean;
import draritor.va.core.bean.BalanceCashoutOrgUnitCOResponseBean;
import draritor.va.core.common.util.CryptoUtil;
import draritor.va.core.common.util.ErrorConstant;
import draritor.va.core.repository.custom.TransactionCustomRepository;
import draritor.va.core.service.exception.BusinessException;
import draritor.va.core.validator.ValidatorUtil;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalTime;
import java.util.Arrays;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Balance moves of the CO, co-brand and organization unit cashouts. As in
 * BalanceCustomRepositoryImpl, each call takes its own connection from dataSource, turns
 * autocommit off, locks each row with SELECT ... FOR UPDATE, writes the encrypted balance and
 * commits or rolls back itself; a balance that would go below zero is refused with "42". The
 * status is "1" when every row moved, otherwise nothing moved and it is "42" for an insufficient
 * balance or "0" for any other failure.
 */
@Repository("transactionCustomRepository")
public class TransactionCustomRepositoryImpl implements TransactionCustomRepository {

	@Autowired
	private DataSource dataSource;

	private static void log(Object... msgs) {
		System.out.println(LocalTime.now() + " - " + Thread.currentThread().getName() + " - " + Arrays.toString(msgs));
	}

	/**
	 * The CO balance (organization_balance of coId) pays amount plus fee, and the CO bank row pays
	 * out amount. Example: CO 1000000, bank 5000000, amount 100000, fee 2500 give 897500 and 4900000.
	 */
	public BalanceCashoutCoResponseBean balanceCashoutCoUpdate(Long coId, Long orgBankId, BigDecimal amount, BigDecimal fee) {
		BalanceCashoutCoResponseBean result = new BalanceCashoutCoResponseBean();
		Connection conn = null;
		try {
			conn = dataSource.getConnection();
			conn.setAutoCommit(false);
			BigDecimal[] co = move(conn, "organization_balance", "organization_id", coId, amount.add(fee).negate());
			BigDecimal[] bank = move(conn, "organization_banks", "organization_bank_id", orgBankId, amount.negate());
			conn.commit();
			result.setBalanceCoBefore(co[0]);
			result.setBalanceCoAfter(co[1]);
			result.setBalanceOrgBankCoBefore(bank[0]);
			result.setBalanceOrgBankCoAfter(bank[1]);
			result.setStatus("1");
		} catch (Exception e) {
			result.setStatus(rollback(conn, e));
		} finally {
			close(conn);
		}
		return result;
	}

	/**
	 * As balanceCashoutCoUpdate, and the co-brand's own balance (cobrand row) pays amount plus fee
	 * too.
	 */
	public BalanceCashoutCoResponseBean balanceCashoutCoBrandUpdate(Long coBrandId, Long coId, Long orgBankId, BigDecimal amount, BigDecimal fee) {
		BalanceCashoutCoResponseBean result = new BalanceCashoutCoResponseBean();
		Connection conn = null;
		try {
			conn = dataSource.getConnection();
			conn.setAutoCommit(false);
			BigDecimal[] coBrand = move(conn, "cobrand", "cobrand_id", coBrandId, amount.add(fee).negate());
			BigDecimal[] co = move(conn, "organization_balance", "organization_id", coId, amount.add(fee).negate());
			BigDecimal[] bank = move(conn, "organization_banks", "organization_bank_id", orgBankId, amount.negate());
			conn.commit();
			result.setBalanceCoBrandBefore(coBrand[0]);
			result.setBalanceCoBrandAfter(coBrand[1]);
			result.setBalanceCoBefore(co[0]);
			result.setBalanceCoAfter(co[1]);
			result.setBalanceOrgBankCoBefore(bank[0]);
			result.setBalanceOrgBankCoAfter(bank[1]);
			result.setStatus("1");
		} catch (Exception e) {
			result.setStatus(rollback(conn, e));
		} finally {
			close(conn);
		}
		return result;
	}

	/**
	 * The organization unit pays amount plus fee, the CO bank row pays out amount and the CO
	 * balance (organization_balance row orgBalId) earns the fee. Example: unit 100000, amount
	 * 50000, fee 2500 give unit 47500, bank -50000, CO +2500.
	 */
	public BalanceCashoutOrgUnitCOResponseBean cashoutUnit(Long orgUnitId, Long orgBankId, Long orgBalId, BigDecimal amount, BigDecimal fee) {
		BalanceCashoutOrgUnitCOResponseBean result = new BalanceCashoutOrgUnitCOResponseBean();
		Connection conn = null;
		try {
			conn = dataSource.getConnection();
			conn.setAutoCommit(false);
			BigDecimal[] unit = move(conn, "organization_unit", "organization_unit_id", orgUnitId, amount.add(fee).negate());
			BigDecimal[] bank = move(conn, "organization_banks", "organization_bank_id", orgBankId, amount.negate());
			BigDecimal[] co = move(conn, "organization_balance", "organization_balance_id", orgBalId, fee);
			conn.commit();
			result.setBalanceOrgUnitBefore(unit[0]);
			result.setBalanceOrgUnitAfter(unit[1]);
			result.setBalanceOrgBankCoBefore(bank[0]);
			result.setBalanceOrgBankCoAfter(bank[1]);
			result.setBalanceOrgBalBefore(co[0]);
			result.setBalanceOrgBalAfter(co[1]);
			result.setStatus("1");
		} catch (Exception e) {
			result.setStatus(rollback(conn, e));
		} finally {
			close(conn);
		}
		return result;
	}

	/**
	 * Locks the row, adds delta to its decrypted balance (organization_banks keeps it in "balance",
	 * the others in "balance_summary"), writes it back encrypted and returns before and after. A
	 * missing row or an empty balance reads as zero.
	 */
	private static BigDecimal[] move(Connection conn, String table, String idColumn, Long id, BigDecimal delta)
			throws SQLException, BusinessException {
		String balanceColumn = table.equals("organization_banks") ? "balance" : "balance_summary";
		PreparedStatement select = conn.prepareStatement("select " + balanceColumn + " from " + table + " where " + idColumn + "=? for update");
		select.setLong(1, id);
		ResultSet rs = select.executeQuery();
		BigDecimal before = BigDecimal.ZERO;
		while (rs.next()) {
			before = new BigDecimal(ValidatorUtil.isEmpty(rs.getString(1)) ? BigDecimal.ZERO.toString() : CryptoUtil.decrypt(rs.getString(1)));
		}
		select.close();
		BigDecimal after = before.add(delta);
		log("[" + table + "] " + id + " " + before + " -> " + after);
		if (after.compareTo(BigDecimal.ZERO) < 0) {
			throw new BusinessException(ErrorConstant.INSUFFICIENT_BALANCE);
		}
		PreparedStatement update = conn.prepareStatement("update " + table + " set " + balanceColumn + "=? where " + idColumn + "=?");
		update.setString(1, CryptoUtil.encrypt(after));
		update.setLong(2, id);
		update.executeUpdate();
		update.close();
		return new BigDecimal[] { before, after };
	}

	private static String rollback(Connection conn, Exception e) {
		log("cashout balance update failed ", e);
		try {
			if (conn != null) {
				conn.rollback();
			}
		} catch (SQLException e1) {
			log("rollback ", e1);
		}
		return ErrorConstant.INSUFFICIENT_BALANCE.equals(e.getMessage()) ? ErrorConstant.INSUFFICIENT_BALANCE : "0";
	}

	private static void close(Connection conn) {
		try {
			if (conn != null) {
				conn.close();
			}
		} catch (Exception e) {
			log("close connection ", e);
		}
	}
}
