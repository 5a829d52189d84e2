/*
 * Public-field record of one history entry; amount, fee and balance start at BigDecimal zero and
 * drCr at 0, while the other fields start null.
 */
package draritor.va.core.bean;

import java.math.BigDecimal;
import java.util.Date;

public class TransactionHistoryBean {
	public Date date;
	public String transactionType;
	public String sourceAccount;
	public String destinationAccount;
	public Long sourceCO;
	public Long destinationCO;
	public BigDecimal amount = new BigDecimal(0);
	public BigDecimal fee = new BigDecimal(0);
	public Integer drCr = 0;
	public String currency;
	public BigDecimal balance = new BigDecimal(0);
}
