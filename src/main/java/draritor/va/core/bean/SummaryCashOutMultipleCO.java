/*
 * Serializable summary of a cash-out from one source account to one destination account. It
 * carries account numbers and names, organization ids, the destination bank code and name, a list
 * count, a total amount, a fee and a different-bank flag. It only stores values; nothing here
 * derives totalAmount or fee from the other fields.
 */
package draritor.va.core.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class SummaryCashOutMultipleCO implements Serializable {
	private String destAccNumber;
	private String destAccName;
	private Long destOrgId;
	private String destBankCode;
	private String srcAccNumber;
	private String srcAccName;
	private Long srcOrgId;
	/**
	 * Boxed Integer, so it reads null until set.
	 */
	private Integer numberOfList;
	private BigDecimal totalAmount;
	private BigDecimal fee;
	private String destBankName;
	/**
	 * Boxed Boolean with three states, true, false and null when never set; unboxing it in a
	 * condition without a null check throws NullPointerException.
	 */
	private Boolean isDifferentBank;
	
	
	public String getDestBankCode() {
		return destBankCode;
	}

	public void setDestBankCode(String destBankCode) {
		this.destBankCode = destBankCode;
	}

	public Long getDestOrgId() {
		return destOrgId;
	}

	public void setDestOrgId(Long destOrgId) {
		this.destOrgId = destOrgId;
	}

	public Long getSrcOrgId() {
		return srcOrgId;
	}

	public void setSrcOrgId(Long srcOrgId) {
		this.srcOrgId = srcOrgId;
	}

	/**
	 * This pair and getIsDifferentBank/setIsDifferentBank read and write the same field, so bean
	 * tools see two properties, differentBank and isDifferentBank, that always hold the same
	 * value.
	 */
	public Boolean getDifferentBank() {
		return isDifferentBank;
	}

	public void setDifferentBank(Boolean differentBank) {
		isDifferentBank = differentBank;
	}

	public Boolean getIsDifferentBank() {
		return isDifferentBank;
	}

	public void setIsDifferentBank(Boolean differentBank) {
		isDifferentBank = differentBank;
	}

	public String getSrcAccNumber() {
		return srcAccNumber;
	}

	public void setSrcAccNumber(String srcAccNumber) {
		this.srcAccNumber = srcAccNumber;
	}

	public String getSrcAccName() {
		return srcAccName;
	}

	public void setSrcAccName(String srcAccName) {
		this.srcAccName = srcAccName;
	}

	public String getDestAccNumber() {
		return destAccNumber;
	}

	public void setDestAccNumber(String destAccNumber) {
		this.destAccNumber = destAccNumber;
	}

	public String getDestAccName() {
		return destAccName;
	}

	public void setDestAccName(String destAccName) {
		this.destAccName = destAccName;
	}

	public Integer getNumberOfList() {
		return numberOfList;
	}

	public void setNumberOfList(Integer numberOfList) {
		this.numberOfList = numberOfList;
	}

	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}

	public BigDecimal getFee() {
		return fee;
	}

	public void setFee(BigDecimal fee) {
		this.fee = fee;
	}

	public String getDestBankName() {
		return destBankName;
	}

	public void setDestBankName(String destBankName) {
		this.destBankName = destBankName;
	}

}
