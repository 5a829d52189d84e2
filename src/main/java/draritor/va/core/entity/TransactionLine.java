/*
 * Maps a transaction_lines row: which account a transaction moves, in which direction, by how much
 * and with what fee, plus currencies, status, settlement date and the balance before and after.
 * The line links many-to-one to its transaction header, while the organization and the account are
 * kept as plain id columns. Most columns have a getter and a setter, but from currency has no
 * accessor, bank account can only be read and settlement date can only be written.
 */
package draritor.va.core.entity;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * One debit or credit line of a transaction_header: the account it moves, the amounts and the
 * balance before and after.
 */
@Entity
@Table(name = "transaction_lines")
public class TransactionLine extends BaseEntity {

	/**
	 * The database generates the key, and it is marked not updatable, so a line keeps the key it
	 * got on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "transaction_line_id", updatable = false, nullable = false)
	private Long transactionLineId;

	/**
	 * This side owns the header link: setting the header here writes transaction_header_id, and by
	 * JPA default the header loads eagerly with the line.
	 */
	@ManyToOne
	@JoinColumn(name = "transaction_header_id")
	private TransactionHeader transactionHeader;

	/**
	 * Despite its name this holds only the organization's id as a number, so JPA never joins or
	 * loads an Organization through it.
	 */
	@Column(name = "organization_id")
	private Long organization;

	/**
	 * Also a bare id, kept next to accountNumber; nothing here checks that the two refer to the
	 * same account.
	 */
	@Column(name = "account_id")
	private Long accountId;

	@Column(name = "account_number")
	private String accountNumber;

	@Column(name = "account_type")
	private String accountType;

	@Column(name = "unit_type")
	private String unitType;

	@Column(name = "bank_account")
	private String bankAccount;

	@Column(name = "from_currency")
	private String fromCurrency;

	@Column(name = "to_currency")
	private String toCurrency;

	/**
	 * BigDecimal keeps amounts exact; the fee and the transaction amount are separate columns, and
	 * nothing here adds one to the other.
	 */
	@Column(name = "trx_amount")
	private BigDecimal trxAmount;

	@Column(name = "fee_amount")
	private BigDecimal feeAmount;

	/**
	 * A boxed Integer, so an unset direction reads back as null, and unboxing it in a comparison
	 * would throw.
	 */
	@Column(name = "dr_cr")
	private Integer drCr;

	@Column(name = "description")
	private String description;

	@Column(name = "status")
	private String status;

	@Column(name = "settlement_date")
	private Date settlementDate;

	/**
	 * Both balances are stored as given; this class does not compute them from the amounts.
	 */
	@Column(name = "balance_before_trx")
	private BigDecimal balanceBeforeTrx;

	@Column(name = "balance_after_trx")
	private BigDecimal balanceAfterTrx;

	public Long getTransactionLineId() {
		return transactionLineId;
	}

	public TransactionHeader getTransactionHeader() {
		return transactionHeader;
	}

	public void setTransactionHeader(TransactionHeader transactionHeader) {
		this.transactionHeader = transactionHeader;
	}

	public Long getOrganization() {
		return organization;
	}

	public void setOrganization(Long organization) {
		this.organization = organization;
	}

	public Long getAccountId() {
		return accountId;
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getUnitType() {
		return unitType;
	}

	public void setUnitType(String unitType) {
		this.unitType = unitType;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public String getToCurrency() {
		return toCurrency;
	}

	public void setToCurrency(String toCurrency) {
		this.toCurrency = toCurrency;
	}

	public BigDecimal getTrxAmount() {
		return trxAmount;
	}

	public void setTrxAmount(BigDecimal trxAmount) {
		this.trxAmount = trxAmount;
	}

	public BigDecimal getFeeAmount() {
		return feeAmount;
	}

	public void setFeeAmount(BigDecimal feeAmount) {
		this.feeAmount = feeAmount;
	}

	public Integer getDrCr() {
		return drCr;
	}

	public void setDrCr(Integer drCr) {
		this.drCr = drCr;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSettlementDate(Date settlementDate) {
		this.settlementDate = settlementDate;
	}

	public BigDecimal getBalanceBeforeTrx() {
		return balanceBeforeTrx;
	}

	public void setBalanceBeforeTrx(BigDecimal balanceBeforeTrx) {
		this.balanceBeforeTrx = balanceBeforeTrx;
	}

	public BigDecimal getBalanceAfterTrx() {
		return balanceAfterTrx;
	}

	public void setBalanceAfterTrx(BigDecimal balanceAfterTrx) {
		this.balanceAfterTrx = balanceAfterTrx;
	}
}
