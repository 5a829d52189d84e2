/*
 * Maps a settlement_transaction_header row: creation date, a bizlink flag, status and reason, file
 * name, and the line count and total amount. Only the generated key is exposed; the other columns
 * have no accessors, so they are filled only when JPA loads a row.
 */
package draritor.va.core.entity;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Header of one settlement batch (file), with its line count and total amount. Its lines are
 * SettlementTransactionLine rows.
 */
@Entity
@Table(name = "settlement_transaction_header")
public class SettlementTransactionHeader {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "settlement_transaction_header_id", updatable = false, nullable = false)
	private Long settlementHeaderId;

	@Column(name = "created_date")
	private Date createdDate;

	/**
	 * Held as an Integer flag, not a boolean, so it reads as null when the column is empty.
	 */
	@Column(name = "is_bizlink")
	private Integer isBizLink;

	@Column(name = "status")
	private String status;

	@Column(name = "total_count")
	private Integer totalCount;

	@Column(name = "total_amount")
	private BigDecimal totalAmount;

	@Column(name = "stat_reason")
	private String statReason;

	@Column(name = "filename")
	private String filename;

	public Long getSettlementHeaderId() {
		return settlementHeaderId;
	}
}
