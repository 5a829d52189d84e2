/*
 * Maps a member row: identity, contact details, status, KYC verification flag, validity dates,
 * credentials and a function group. Accessors cover only some columns; password, security key,
 * retry counter, gcm id and the start date have none, so they are filled only when JPA loads a
 * row.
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

import draritor.va.core.entity.role.FunctionGroup;

/**
 * A VA member. Its login id is the member's virtual account number.
 */
@Entity
@Table(name = "member")
public class Member extends BaseEntity {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "member_id")
	private Long memberId;

	/**
	 * Per the class comment this holds the virtual account number, which is kept apart from
	 * accountNumber below; nothing here keeps the two in step.
	 */
	@Column(name = "login_id")
	private String loginId;

	@Column(name = "name")
	private String name;

	@Column(name = "mobile_number")
	private String mobileNumber;

	@Column(name = "account_number")
	private String accountNumber;

	/**
	 * ACT, UPG or CLS.
	 */
	@Column(name = "status")
	private String status;

	/**
	 * 1 unverified, 2 approved, 3 rejected (as set by the KYC approve and reject paths).
	 */
	@Column(name = "verified_flag")
	private Integer verifiedFlag;

	@Column(name = "effective_date_from")
	private Date effectiveDateFrom;

	@Column(name = "effective_date_to")
	private Date effectiveDateTo;

	@Column(name = "email")
	private String email;

	@Column(name = "password")
	private String password;

	@Column(name = "security_key")
	private String securityKey;

	@Column(name = "retry_counter")
	private Integer retryCounter;

	@Column(name = "gcm_id")
	private String gcmId;

	/**
	 * A many-to-one is fetched eagerly by JPA default, so loading a member also loads its function
	 * group.
	 */
	@ManyToOne
	@JoinColumn(name = "function_group_id")
	private FunctionGroup functionGroup;

	public Long getMemberId() {
		return memberId;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getVerifiedFlag() {
		return verifiedFlag;
	}

	/**
	 * Accepts null, since the flag is a boxed Integer, so comparing it with 2 after unboxing would
	 * throw for a member whose flag is unset.
	 */
	public void setVerifiedFlag(Integer verifiedFlag) {
		this.verifiedFlag = verifiedFlag;
	}

	/**
	 * Only the end of the validity range can be set here; the start date comes only from the
	 * stored row.
	 */
	public void setEffectiveDateTo(Date effectiveDateTo) {
		this.effectiveDateTo = effectiveDateTo;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public FunctionGroup getFunctionGroup() {
		return functionGroup;
	}

	public void setFunctionGroup(FunctionGroup functionGroup) {
		this.functionGroup = functionGroup;
	}
}
