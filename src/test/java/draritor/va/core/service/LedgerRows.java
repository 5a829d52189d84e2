package draritor.va.core.service;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;

/**
 * Inserts committed fixture rows for the ledger tests straight into their tables.
 */
final class LedgerRows {

	private LedgerRows() {
	}

	/** An organization with its flags unset, as the Organization entity needs them. */
	static long organization(DataSource dataSource, String name, String accountNumber) {
		return insert(dataSource, "organization", "organization_id", "name", name, "account_number", accountNumber, "cardable", 0,
				"auth_otp", 0, "register_need_otp", 0, "loyalty_support", 0, "topup_real_time", 0);
	}

	/** Inserts a row whose id comes from hibernate_sequence, as entities with AUTO ids do. */
	static long insertWithSequence(DataSource dataSource, String table, String idColumn, Object... columnsAndValues) {
		long id = new JdbcTemplate(dataSource).queryForObject("select next value for hibernate_sequence", Long.class);
		Object[] row = Arrays.copyOf(columnsAndValues, columnsAndValues.length + 2);
		row[columnsAndValues.length] = idColumn;
		row[columnsAndValues.length + 1] = id;
		insert(dataSource, table, null, row);
		return id;
	}

	/** Inserts column/value pairs into the table and returns the generated id (idColumn null: none). */
	static long insert(DataSource dataSource, String table, String idColumn, Object... columnsAndValues) {
		Map<String, Object> row = new LinkedHashMap<>();
		for (int i = 0; i < columnsAndValues.length; i += 2) {
			row.put((String) columnsAndValues[i], columnsAndValues[i + 1]);
		}
		SimpleJdbcInsert insert = new SimpleJdbcInsert(dataSource).withTableName(table).usingColumns(row.keySet().toArray(new String[0]));
		if (idColumn == null) {
			insert.execute(row);
			return 0;
		}
		return insert.usingGeneratedKeyColumns(idColumn).executeAndReturnKey(row).longValue();
	}
}
