/*
 * Holds one membership record, covering ids, login, email, keys, password, retry count and people
 * name, and is Serializable. It implements CredentialPasswordStore by mapping the credential
 * password onto the same password field, so either pair of accessors reads and writes one value.
 * The only constructor takes eight values. createdDate, accountTypeId, securityId and peopleName
 * start null and are filled through setters.
 */
package draritor.va.core.bean;

import draritor.va.core.service.CredentialPasswordStore;

import java.io.Serializable;
import java.util.Date;

public class MembershipBean implements Serializable, CredentialPasswordStore {
	private Long membershipId;
	private Long peopleId;
	private String loginId;
	private String email;
	private String gcmId;
	private String securityKey;
	private Date createdDate;
	private Long accountTypeId;
	private String securityId;
	private String password;
	private Integer retryCounter;
	private String peopleName;

	/**
	 * The parameter order differs from the field order, with gcmId last, after password and
	 * retryCounter. There is no no-arg constructor, so every instance needs all eight values,
	 * though any of them may be null.
	 */
	public MembershipBean(Long membershipId, Long peopleId, String loginId,
			String email, String securityKey,
			String password, Integer retryCounter, String gcmId) {
		super();
		this.membershipId = membershipId;
		this.peopleId = peopleId;
		this.loginId = loginId;
		this.email = email;
		this.securityKey = securityKey;
		this.password = password;
		this.retryCounter = retryCounter;
		this.gcmId = gcmId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Delegates to setPassword, so the credential password and the plain password share one field.
	 * A subclass that overrides setPassword changes both paths.
	 */
	@Override
	public void setCredentialPassword(String credentialPassword) {
		this.setPassword(credentialPassword);
	}

	/**
	 * Reads through getPassword, so it returns null whenever the constructor was given a null
	 * password and no setter has run since.
	 */
	@Override
	public String getCredentialPassword() {
		return this.getPassword();
	}

	public Long getMembershipId() {
		return membershipId;
	}

	public void setMembershipId(Long membershipId) {
		this.membershipId = membershipId;
	}

	public Long getPeopleId() {
		return peopleId;
	}

	public void setPeopleId(Long peopleId) {
		this.peopleId = peopleId;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getGcmId() {
		return gcmId;
	}

	public void setGcmId(String gcmId) {
		this.gcmId = gcmId;
	}

	public String getSecurityKey() {
		return securityKey;
	}

	public void setSecurityKey(String securityKey) {
		this.securityKey = securityKey;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public Long getAccountTypeId() {
		return accountTypeId;
	}

	public void setAccountTypeId(Long accountTypeId) {
		this.accountTypeId = accountTypeId;
	}

	public String getSecurityId() {
		return securityId;
	}

	public void setSecurityId(String securityId) {
		this.securityId = securityId;
	}

	public Integer getRetryCounter() {
		return retryCounter;
	}

	public void setRetryCounter(Integer retryCounter) {
		this.retryCounter = retryCounter;
	}

	public String getPeopleName() {
		return peopleName;
	}

	public void setPeopleName(String peopleName) {
		this.peopleName = peopleName;
	}
}
