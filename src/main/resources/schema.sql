-- What the entity mappings do not create, and the rows a fresh start needs.
-- Runs at every start after Hibernate's schema update, so each statement may run again.

-- == the start: the admin's function group, the admin (password Admin#12345), password rules
INSERT INTO _function_groups (function_group_id, function_group_code, name, created_date)
SELECT NEXT VALUE FOR hibernate_sequence, 'ADMIN', 'Administrator', NOW() FROM DUAL
WHERE NOT EXISTS (SELECT 1 FROM _function_groups WHERE function_group_code = 'ADMIN');

INSERT INTO users (user_id, login_id, name, password, security_id, function_group_id, retry_counter, locked, status, type, created_date)
SELECT NEXT VALUE FOR hibernate_sequence, 'admin', 'Administrator',
 '6a60f41d9232e09dd608be9672850238$a2a32ec90b142bbe0b33f11e45d2a50c6b558847437d55d4d1c13a9673d07bb9',
 '6f1d6c5e-2c8a-4f43-9a57-0d3b7c2e9a01', function_group_id, 0, 0, 'ACTIVE', 'ADMIN', NOW()
FROM _function_groups WHERE function_group_code = 'ADMIN'
AND NOT EXISTS (SELECT 1 FROM users WHERE login_id = 'admin');

INSERT INTO system_parameter (system_parameter_id, system_parameter_code, system_parameter_value, created_date)
SELECT NEXT VALUE FOR hibernate_sequence, 'MIN_LENGTH_PASSWORD', '8', NOW() FROM DUAL
WHERE NOT EXISTS (SELECT 1 FROM system_parameter WHERE system_parameter_code = 'MIN_LENGTH_PASSWORD');

INSERT INTO system_parameter (system_parameter_id, system_parameter_code, system_parameter_value, created_date)
SELECT NEXT VALUE FOR hibernate_sequence, 'MAX_LENGTH_PASSWORD', '20', NOW() FROM DUAL
WHERE NOT EXISTS (SELECT 1 FROM system_parameter WHERE system_parameter_code = 'MAX_LENGTH_PASSWORD');

-- == money movements
-- the agent and fee-pool balances that BalanceCustomRepositoryImpl moves (CryptoUtil text)
CREATE TABLE IF NOT EXISTS organization_agents (
 organization_agent_id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
 balance_summary VARCHAR(255)
);

ALTER TABLE organization_member ADD COLUMN IF NOT EXISTS transaction_amount_made VARCHAR(255);
-- the member's key that OrganizationMemberCustomRepositoryImpl.updateOrganizationMemberSecurityKy writes
ALTER TABLE organization_member ADD COLUMN IF NOT EXISTS security_key VARCHAR(255);

-- where disbursementRelease posts the payout request: the stand-in stubs/PayoutGatewayStub.java on port 8092
INSERT INTO system_parameter (system_parameter_id, system_parameter_code, system_parameter_value, created_date)
SELECT NEXT VALUE FOR hibernate_sequence, 'BLUEPAYDISBURSE', 'http://localhost:8092/disburse', NOW() FROM DUAL
WHERE NOT EXISTS (SELECT 1 FROM system_parameter WHERE system_parameter_code = 'BLUEPAYDISBURSE');

-- == ledger, transfers, fees and rules
CREATE TABLE IF NOT EXISTS named_sequence (
 sequence_name VARCHAR(100) NOT NULL PRIMARY KEY,
 sequence_value BIGINT NOT NULL
);

CREATE TABLE IF NOT EXISTS settlement_transaction_lines_bizlink (
 settlement_transaction_lines_bizlink_id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
 settlement_transaction_line_id BIGINT NOT NULL,
 transaction_number VARCHAR(100)
);
