/*
 * Maps a fundtransfer_line row: one recipient's account number, amount, name and mobile number,
 * tied to its batch header through a many-to-one join. Values go in through setters, and the
 * database assigns the key on insert.
 */
package draritor.va.core.entity;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * One recipient line of a batch fund transfer (FundTransferHeader).
 */
@Entity
@Table(name = "fundtransfer_line")
public class FundTransferLine {

	/**
	 * The database identity column sets the key, and it is marked not updatable, so changing it in
	 * Java never reaches the table.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "fundtransfer_line_id", updatable = false, nullable = false)
	private Long fundTransferLineId;

	/**
	 * Holds the header entity itself despite the Id in its name; this side owns
	 * fundtransfer_header_id, so setting it here is what writes the link.
	 */
	@ManyToOne
	@JoinColumn(name = "fundtransfer_header_id")
	private FundTransferHeader fundTransferHeaderId;

	@Column(name = "account_number")
	private String accountNumber;

	@Column(name = "amount")
	private BigDecimal amount;

	@Column(name = "full_name")
	private String fullName;

	@Column(name = "mobile_number")
	private String mobileNumber;

	@Column(name = "reference_id")
	private String referenceId;

	public FundTransferHeader getFundTransferHeaderId() {
		return fundTransferHeaderId;
	}

	public void setFundTransferHeaderId(FundTransferHeader fundTransferHeaderId) {
		this.fundTransferHeaderId = fundTransferHeaderId;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}
}
