/*
 * Carries the outcome of a cashout as three before/after BigDecimal balance pairs, named OrgUnit,
 * OrgBankCo and OrgBal, plus a status string. The fields are public and also have accessors, so
 * direct access and setters reach the same storage. No value is derived here: each after balance
 * is exactly what the caller put in.
 */
package draritor.va.core.bean;

import java.math.BigDecimal;

public class BalanceCashoutOrgUnitCOResponseBean {
	
	/**
	 * Every balance starts null, so readers must expect null for any pair that was not filled.
	 * Comparisons should use compareTo, because equals also compares scale and treats 5.0 and 5.00
	 * as different.
	 */
	public BigDecimal balanceOrgUnitBefore;
	public BigDecimal balanceOrgUnitAfter;
	public BigDecimal balanceOrgBankCoBefore;
	public BigDecimal balanceOrgBankCoAfter;
	public BigDecimal balanceOrgBalBefore;
	public BigDecimal balanceOrgBalAfter;
	public String status;

	public BigDecimal getBalanceOrgUnitBefore() {
		return balanceOrgUnitBefore;
	}
	public void setBalanceOrgUnitBefore(BigDecimal balanceOrgUnitBefore) {
		this.balanceOrgUnitBefore = balanceOrgUnitBefore;
	}
	public BigDecimal getBalanceOrgUnitAfter() {
		return balanceOrgUnitAfter;
	}
	public void setBalanceOrgUnitAfter(BigDecimal balanceOrgUnitAfter) {
		this.balanceOrgUnitAfter = balanceOrgUnitAfter;
	}
	public BigDecimal getBalanceOrgBankCoBefore() {
		return balanceOrgBankCoBefore;
	}
	public void setBalanceOrgBankCoBefore(BigDecimal balanceOrgBankCoBefore) {
		this.balanceOrgBankCoBefore = balanceOrgBankCoBefore;
	}
	public BigDecimal getBalanceOrgBankCoAfter() {
		return balanceOrgBankCoAfter;
	}
	public void setBalanceOrgBankCoAfter(BigDecimal balanceOrgBankCoAfter) {
		this.balanceOrgBankCoAfter = balanceOrgBankCoAfter;
	}
	public BigDecimal getBalanceOrgBalBefore() {
		return balanceOrgBalBefore;
	}
	public void setBalanceOrgBalBefore(BigDecimal balanceOrgBalBefore) {
		this.balanceOrgBalBefore = balanceOrgBalBefore;
	}
	public BigDecimal getBalanceOrgBalAfter() {
		return balanceOrgBalAfter;
	}
	public void setBalanceOrgBalAfter(BigDecimal balanceOrgBalAfter) {
		this.balanceOrgBalAfter = balanceOrgBalAfter;
	}
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	
}
