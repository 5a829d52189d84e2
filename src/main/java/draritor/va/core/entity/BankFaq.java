package draritor.va.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A question and its answer shown for one bank.
 */
@Entity
@Table(name = "bank_faq")
public class BankFaq extends BaseEntity {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "bank_faq_id")
	private Long bankFaqId;

	@Column(name = "header")
	private String header;

	@Column(name = "content")
	private String content;

	/**
	 * ManyToOne through column bank_id, fetched eagerly by default, so each FAQ row loads its
	 * Bank.
	 */
	@ManyToOne
	@JoinColumn(name = "bank_id")
	private Bank bank;

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	/**
	 * Content is write-only here; only the header has a getter.
	 */
	public void setContent(String content) {
		this.content = content;
	}

	public void setBank(Bank bank) {
		this.bank = bank;
	}
}
