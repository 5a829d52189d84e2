/*
 * Carries the outcome of a cashout as three before/after BigDecimal balance pairs, named Co,
 * OrgBankCo and CoBrand, plus a status string. The fields are public and also have accessors, so a
 * direct write and a setter call change the same value. Nothing here computes or checks a pair, so
 * an after value is whatever the caller stored.
 */
package draritor.va.core.bean;

import java.math.BigDecimal;

public class BalanceCashoutCoResponseBean {
	public BigDecimal balanceCoBefore;
	public BigDecimal balanceCoAfter;
	public BigDecimal balanceOrgBankCoBefore;
	public BigDecimal balanceOrgBankCoAfter;
	public BigDecimal balanceCoBrandBefore;
	public BigDecimal balanceCoBrandAfter;
	/**
	 * status is free text with no checked set of values, and it stays null until something assigns
	 * it.
	 */
	public String status;
	
	public BigDecimal getBalanceCoBefore() {
		return balanceCoBefore;
	}
	public void setBalanceCoBefore(BigDecimal balanceCoBefore) {
		this.balanceCoBefore = balanceCoBefore;
	}
	public BigDecimal getBalanceCoAfter() {
		return balanceCoAfter;
	}
	public void setBalanceCoAfter(BigDecimal balanceCoAfter) {
		this.balanceCoAfter = balanceCoAfter;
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
	
	
	public BigDecimal getBalanceCoBrandBefore() {
		return balanceCoBrandBefore;
	}
	public void setBalanceCoBrandBefore(BigDecimal balanceCoBrandBefore) {
		this.balanceCoBrandBefore = balanceCoBrandBefore;
	}
	public BigDecimal getBalanceCoBrandAfter() {
		return balanceCoBrandAfter;
	}
	public void setBalanceCoBrandAfter(BigDecimal balanceCoBrandAfter) {
		this.balanceCoBrandAfter = balanceCoBrandAfter;
	}
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
}
