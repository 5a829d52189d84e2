/*
 * Records before and after balances for a source, a destination and a co side of one movement, as
 * private BigDecimal fields reached through getters and setters, and gives a JSON form through
 * toString.
 */
package draritor.va.core.bean;

import com.google.gson.Gson;

import java.math.BigDecimal;

public class BalanceMovement {
	private BigDecimal sourceBefore;
	private BigDecimal sourceAfter;
	private BigDecimal destBefore;
	private BigDecimal destAfter;
	private BigDecimal coAfter;
	private BigDecimal coBefore;
	
	public BigDecimal getSourceBefore() {
		return sourceBefore;
	}
	public void setSourceBefore(BigDecimal sourceBefore) {
		this.sourceBefore = sourceBefore;
	}
	public BigDecimal getSourceAfter() {
		return sourceAfter;
	}
	public void setSourceAfter(BigDecimal sourceAfter) {
		this.sourceAfter = sourceAfter;
	}
	public BigDecimal getDestBefore() {
		return destBefore;
	}
	public void setDestBefore(BigDecimal destBefore) {
		this.destBefore = destBefore;
	}
	public BigDecimal getDestAfter() {
		return destAfter;
	}
	public void setDestAfter(BigDecimal destAfter) {
		this.destAfter = destAfter;
	}
	public BigDecimal getCoAfter() {
		return coAfter;
	}
	public void setCoAfter(BigDecimal coAfter) {
		this.coAfter = coAfter;
	}
	public BigDecimal getCoBefore() {
		return coBefore;
	}
	public void setCoBefore(BigDecimal coBefore) {
		this.coBefore = coBefore;
	}
	/**
	 * Builds a new Gson on each call. Null fields are left out of the output and BigDecimal values
	 * appear as JSON numbers, so any balance that was never set does not appear in the string.
	 */
	@Override
	public String toString(){
		return new Gson().toJson(this);
	}
	
}
