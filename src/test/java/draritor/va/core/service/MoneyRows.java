package draritor.va.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import draritor.va.core.common.util.CryptoUtil;

import java.math.BigDecimal;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Committed rows for the money tests, each set with its own codes, with balances stored as plain
 * numbers (CryptoUtil.decrypt returns those unchanged) and read back through CryptoUtil.
 */
final class MoneyRows {

	final DataSource dataSource;
	final JdbcTemplate jdbc;
	final String code = "T" + System.nanoTime();

	MoneyRows(DataSource dataSource) {
		this.dataSource = dataSource;
		this.jdbc = new JdbcTemplate(dataSource);
	}

	long insert(String table, String idColumn, Object... columnsAndValues) {
		return LedgerRows.insert(dataSource, table, idColumn, columnsAndValues);
	}

	long org(String balance) {
		long org = insert("organization", "organization_id", "name", "CO " + code, "organization_code", code,
				"account_number", "9" + code, "status", "ACTIVE", "cardable", 0, "auth_otp", 0, "register_need_otp", 0,
				"loyalty_support", 0, "topup_real_time", 0);
		insert("organization_balance", "organization_balance_id", "organization_id", org, "balance_summary", balance);
		return org;
	}

	long orgBank(long org, String balance) {
		long bank = insert("banks", "bank_id", "bank_code", "013", "bank_name", "Bank " + code);
		return insert("organization_banks", "organization_bank_id", "organization_id", org, "bank_id", bank, "bin",
				code, "fund_type", "CURRENT_ACCOUNT", "currency", "IDR", "bank_account_number", "8" + code,
				"account_name", "CO " + code, "balance", balance);
	}

	/** An organization_member (and its member) of the organization; returns organization_member_id. */
	long member(long org, String login, String balance) {
		long member = insert("member", "member_id", "login_id", login, "name", "Member " + login,
				"account_number", "7" + login, "status", "ACTIVE");
		return insert("organization_member", "organization_member_id", "member_id", member, "organization_id", org,
				"balance_summary", balance);
	}

	long agent(String balance) {
		return insert("organization_agents", "organization_agent_id", "balance_summary", balance);
	}

	/** A unit with an organization unit in the organization; returns {unit_id, organization_unit_id}. */
	long[] unit(long org, String balance) {
		long unit = insert("unit", "unit_id", "name", "Unit " + code, "code", code, "account_number", "6" + code,
				"balance_summary", balance);
		return new long[] { unit, insert("organization_unit", "organization_unit_id", "unit_id", unit,
				"organization_id", org, "balance_summary", balance, "created_date", new java.util.Date()) };
	}

	BigDecimal balance(String table, String idColumn, long id) {
		return new BigDecimal(CryptoUtil.decrypt(stored(table, idColumn, id)));
	}

	String stored(String table, String idColumn, long id) {
		String column = table.equals("organization_banks") ? "balance" : "balance_summary";
		return jdbc.queryForObject("select " + column + " from " + table + " where " + idColumn + "=?", String.class, id);
	}

	/** The balance reads back as expected through CryptoUtil, and is not stored as the plain number. */
	void assertMoved(String expected, String table, String idColumn, long id) {
		same(expected, balance(table, idColumn, id));
		assertNotEquals(expected, stored(table, idColumn, id));
	}

	static void same(String expected, BigDecimal actual) {
		assertEquals(expected, actual.stripTrailingZeros().toPlainString());
	}
}
