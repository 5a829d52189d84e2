/*
 * Carries one account report row whose balance is kept as an encrypted string and turned into a
 * BigDecimal on demand by getBalance through CryptoUtil.decrypt.
 */
package draritor.va.core.bean;

import draritor.va.core.common.util.CryptoUtil;

import java.math.BigDecimal;

public class ReportCoAccountEntityBalance {
	private String vaNumber;
	/**
	 * Holds the last decrypted or explicitly set value; toString prints this field directly, so it
	 * shows null until getBalance or setBalance has run.
	 */
	private BigDecimal balance;
	private String balanceSecuirty;
	private String accountName;
	
	public ReportCoAccountEntityBalance() {}
	
	public ReportCoAccountEntityBalance(String vaNumber, String balanceSecuirty, String accountName) {
		super();
		this.vaNumber = vaNumber;
		this.balanceSecuirty = balanceSecuirty;
		this.accountName = accountName;
	}

	public String getVaNumber() {
		return vaNumber;
	}
	public void setVaNumber(String vaNumber) {
		this.vaNumber = vaNumber;
	}
	
	/**
	 * When the encrypted string is non-null, each call decrypts it again and overwrites any value
	 * from setBalance; the decrypted text must parse as a decimal, or the BigDecimal constructor
	 * throws.
	 */
	public BigDecimal getBalance() {
		if(getBalanceSecuirty()!=null) {
			balance = new BigDecimal(CryptoUtil.decrypt(getBalanceSecuirty()));
		}
		return balance;
	}
	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}
	
	public String getAccountName() {
		return accountName;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	@Override
	public String toString() {
		return "ReportCoAccountEntityBalance [vaNumber=" + vaNumber + ", balance=" + balance + ", accountName="
				+ accountName + "]";
	}

	public String getBalanceSecuirty() {
		return balanceSecuirty;
	}

	public void setBalanceSecuirty(String balanceSecuirty) {
		this.balanceSecuirty = balanceSecuirty;
	}
	
	
}
