/*
 * Pairs a boxed Long transaction count with a BigDecimal amount, and either stays null until its
 * setter runs.
 */
package draritor.va.core.bean;

import java.math.BigDecimal;

public class CashoutBean {
	private Long numberOfTrx;
	private BigDecimal amount;
	
	public Long getNumberOfTrx() {
		return numberOfTrx;
	}
	public void setNumberOfTrx(Long numberOfTrx) {
		this.numberOfTrx = numberOfTrx;
	}
	public BigDecimal getAmount() {
		return amount;
	}
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
}
