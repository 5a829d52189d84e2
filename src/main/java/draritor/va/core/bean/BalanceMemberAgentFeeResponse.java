/*
 * Carries four before/after BigDecimal balance pairs, for source, destination, agent and OrgBank,
 * plus a status string. The fields are public and also have accessors, and both reach the same
 * storage. Nothing is computed here, so an after balance is whatever the caller stored, not a
 * before value plus or minus some amount.
 */
package draritor.va.core.bean;

import java.math.BigDecimal;

public class BalanceMemberAgentFeeResponse {
	/**
	 * Each pair is independent, so filling source but not agent leaves the agent values null. To
	 * check a change, use compareTo: new BigDecimal("10.0").compareTo(new BigDecimal("10.00")) is
	 * 0, while equals returns false.
	 */
	public BigDecimal balanceSourceBefore;
	public BigDecimal balanceSourceAfter;
	public BigDecimal balanceDestBefore;
	public BigDecimal balanceDestAfter;
	public BigDecimal balanceAgentBefore;
	public BigDecimal balanceAgentAfter;
	public BigDecimal balanceOrgBankBefore;
	public BigDecimal balanceOrgBankAfter;
	/**
	 * status is plain text and no set of values is enforced.
	 */
	public String status;
	
	public BigDecimal getBalanceSourceBefore() {
		return balanceSourceBefore;
	}
	public void setBalanceSourceBefore(BigDecimal balanceSourceBefore) {
		this.balanceSourceBefore = balanceSourceBefore;
	}
	public BigDecimal getBalanceSourceAfter() {
		return balanceSourceAfter;
	}
	public void setBalanceSourceAfter(BigDecimal balanceSourceAfter) {
		this.balanceSourceAfter = balanceSourceAfter;
	}
	public BigDecimal getBalanceDestBefore() {
		return balanceDestBefore;
	}
	public void setBalanceDestBefore(BigDecimal balanceDestBefore) {
		this.balanceDestBefore = balanceDestBefore;
	}
	public BigDecimal getBalanceDestAfter() {
		return balanceDestAfter;
	}
	public void setBalanceDestAfter(BigDecimal balanceDestAfter) {
		this.balanceDestAfter = balanceDestAfter;
	}
	public BigDecimal getBalanceAgentBefore() {
		return balanceAgentBefore;
	}
	public void setBalanceAgentBefore(BigDecimal balanceAgentBefore) {
		this.balanceAgentBefore = balanceAgentBefore;
	}
	public BigDecimal getBalanceAgentAfter() {
		return balanceAgentAfter;
	}
	public void setBalanceAgentAfter(BigDecimal balanceAgentAfter) {
		this.balanceAgentAfter = balanceAgentAfter;
	}
	public BigDecimal getBalanceOrgBankBefore() {
		return balanceOrgBankBefore;
	}
	public void setBalanceOrgBankBefore(BigDecimal balanceOrgBankBefore) {
		this.balanceOrgBankBefore = balanceOrgBankBefore;
	}
	public BigDecimal getBalanceOrgBankAfter() {
		return balanceOrgBankAfter;
	}
	public void setBalanceOrgBankAfter(BigDecimal balanceOrgBankAfter) {
		this.balanceOrgBankAfter = balanceOrgBankAfter;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	
}
