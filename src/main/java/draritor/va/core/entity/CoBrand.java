/*
 * Maps table cobrand. Each co-brand belongs to one Organization and has its own code, login id,
 * account and effective range. Its balance summary is stored only in encrypted form.
 */
package draritor.va.core.entity;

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
 * A co-brand of an organization, with its own account, login and encrypted balance summary.
 */
@Entity
@Table(name = "cobrand")
public class CoBrand extends BaseEntity {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "cobrand_id")
	private Long cobrandId;

	/**
	 * Eager ManyToOne through organization_id by default; there is no getter for it here.
	 */
	@ManyToOne
	@JoinColumn(name = "organization_id")
	private Organization organization;

	@Column(name = "name")
	private String name;

	@Column(name = "code")
	private String code;

	/**
	 * loginId and account are separate columns, and nothing here links or checks them against each
	 * other.
	 */
	@Column(name = "login_id")
	private String loginId;

	/**
	 * The effective dates are write-free: neither has a getter or setter in this class.
	 */
	@Column(name = "effective_date_from")
	private Date effectiveDateFrom;

	@Column(name = "effective_date_to")
	private Date effectiveDateTo;

	@Column(name = "account")
	private String account;

	/**
	 * Ciphertext of the balance summary (CryptoUtil).
	 */
	@Column(name = "balance_summary")
	private String balanceSummarySecurity;

	public Long getCobrandId() {
		return cobrandId;
	}

	public void setCobrandId(Long cobrandId) {
		this.cobrandId = cobrandId;
	}

	public void setOrganization(Organization organization) {
		this.organization = organization;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	/**
	 * Returns the stored string as is; nothing in this class encrypts or decrypts it.
	 */
	public String getBalanceSummarySecurity() {
		return balanceSummarySecurity;
	}

	public void setBalanceSummarySecurity(String balanceSummarySecurity) {
		this.balanceSummarySecurity = balanceSummarySecurity;
	}
}
