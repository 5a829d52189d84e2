/*
 * Maps one row of the users table as a JPA entity holding a user's login identity, password,
 * organisational placement, login-attempt and lock state, password-reset data and
 * one-time-password data. The credential store methods delegate to the plain password accessors,
 * so both pairs read and write the same field. Several getters smooth over null columns: the retry
 * counter reads as 0, and the lock and MFA flags read as false whenever the stored value is null.
 */
package draritor.va.core.entity;

import draritor.va.core.entity.role.FunctionGroup;
import draritor.va.core.service.CredentialPasswordStore;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Entity
@Table(name = "users")
public class User extends BaseEntity implements CredentialPasswordStore, Serializable {


	private static final long serialVersionUID = 1709848891479757520L;

	
	/**
	 * The persistence provider generates the key on first persist, so it stays null on a new,
	 * unsaved user.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "user_id")
	private Long userId;
	
	/**
	 * Eager and optional, like the sub-organisation link below: the organisation is fetched
	 * together with the user, and a null organization_id leaves this field null.
	 */
	@ManyToOne(fetch = FetchType.EAGER, optional = true)
	@JoinColumn(name = "organization_id", nullable = true)
	private Organization organization;
	
	@ManyToOne(fetch = FetchType.EAGER, optional = true)
	@JoinColumn(name = "sub_organization_id", nullable = true)
	private SubOrganization subOrg;
	
	/**
	 * Persist and merge on this user apply to the referenced co-brand row as well; remove does not,
	 * as other users may share it. The same holds for the two unit links below.
	 */
	@ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH})
	@JoinColumn(name = "cobrand_id")
	private CoBrand coBrand;
	
	@ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH})
	@JoinColumn(name = "organization_unit_id")
	private OrganizationUnit organizationUnit;
	
	@ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH})
	@JoinColumn(name = "cobrand_unit_id")
	private CoBrandUnit coBrandUnit;
	
	/**
	 * Eager, and the join column is declared not null, so a user must have a function group before
	 * it can be stored.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "function_group_id", nullable = false)
	private FunctionGroup functionGroup;
	
	/**
	 * Declared unique in the mapping, so a schema generated from it rejects a second user with the
	 * same login id.
	 */
	@Column(name = "login_id", unique = true)
	private String loginId;
	
	@Column(name = "name")
	private String name;
	
	@Column(name = "password")
	private String password;
	
	@Column(name = "atribut1")
	private String atribut1;
	
	@Column(name = "last_login_attempt")
	private Date lastLoginAttempt;
	
	@Column(name = "retry_counter")
	private Integer retryCounter;
	
	@Column(name = "security_id")
	private String securityId;
	
	@Column(name = "status")
	private String status;
	
	@Column(name = "type")
	private String type;
	
	@Column(name = "description")
	private String description;
	
	@Column(name = "effective_date_from")
	private Date effectiveDateFrom;
	
	@Column(name = "effective_date_to")
	private Date effectiveDateTo;
	
	@Column(name = "last_login_date")
	private Date lastLoginDate;
	
	@Column(name = "security_key")
	private String securityKey;
	
	/**
	 * The column may be null, and getLocked reads a stored null as unlocked.
	 */
	@Column(name = "locked")
	private Boolean locked;
	
	/**
	 * With NotFound IGNORE, Hibernate loads a user whose unit_id points at no existing unit with
	 * this field null instead of failing.
	 */
	@NotFound(action= NotFoundAction.IGNORE)
	@OneToOne
	@JoinColumn(name = "unit_id")
	private Unit unit;
	
	@Column(name = "email")
	private String email;
	
	@Column(name="forgot_password_id")
	private String forgotPasswordId;
	
	@Column(name="forgot_password_date")
	private Date forgotPasswordDate;
	
	/**
	 * Unlike the lock and retry fields, this flag has no null default, so getHasLoggedBefore can
	 * return null.
	 */
	@Column(name="has_logged_before")
	private Boolean hasLoggedBefore;
	
	@Column(name = "otp")
	private String otp;
	
	@Column(name = "otp_expired")
	private Date otpExpired;
	
	@Column(name = "mobile_number")
	private String mobileNumber;
	
    /**
     * Stored as text rather than a boolean: "1" means enabled, and any other value, including
     * null, means disabled. Only the Boolean accessors below translate it.
     */
    @Column(name = "enable_mfa_otp")
    private String enableMfaOtp;
	
	public Unit getUnit() {
		return unit;
	}

	public void setUnit(Unit unit) {
		this.unit = unit;
	}

	public String getSecurityKey() {
		return securityKey;
	}

	public void setSecurityKey(String securityKey) {
		this.securityKey = securityKey;
	}

	public Long getUserId() {
		return userId;
	}
	
	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Organization getOrganization() {
		return organization;
	}

	public void setOrganization(Organization organization) {
		this.organization = organization;
	}
	
	public FunctionGroup getFunctionGroup() {
		return functionGroup;
	}
	
	public void setFunctionGroup(FunctionGroup functionGroup) {
		this.functionGroup = functionGroup;
	}
	
	public String getLoginId() {
		return loginId;
	}
	
	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}
	
	public String getPassword() {
		return password;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}
	
	public String getAtribut1() {
		return atribut1;
	}
	
	public void setAtribut1(String atribut1) {
		this.atribut1 = atribut1;
	}
	
	public Date getLastLoginAttempt() {
		return lastLoginAttempt;
	}
	
	public void setLastLoginAttempt(Date lastLoginAttempt) {
		this.lastLoginAttempt = lastLoginAttempt;
	}
	
	/**
	 * A null count, as on a new user, reads as 0, so callers can add to the result without a null
	 * check. For example, a fresh user reports 0, and after setRetryCounter(3) it reports 3.
	 */
	public Integer getRetryCounter() {
		return retryCounter == null ? 0 : retryCounter;
	}
	
	/**
	 * Null is stored as 0, so after this setter has run the field itself is never null.
	 */
	public void setRetryCounter(Integer retryCounter) {
		if(retryCounter == null){
			this.retryCounter = 0;
		}else{
			this.retryCounter = retryCounter;
		}
	}
	
	public String getSecurityId() {
		return securityId;
	}
	
	public void setSecurityId(String securityId) {
		this.securityId = securityId;
	}
	
	public String getStatus() {
		return status;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * Credential store view of the password; it goes through getPassword, so both accessors always
	 * agree.
	 */
	@Override
	public String getCredentialPassword() {
		return getPassword();
	}

	@Override
	public void setCredentialPassword(String password) {
		setPassword(password);
	}

	public Date getEffectiveDateFrom() {
		return effectiveDateFrom;
	}

	public void setEffectiveDateFrom(Date effectiveDateFrom) {
		this.effectiveDateFrom = effectiveDateFrom;
	}

	public Date getEffectiveDateTo() {
		return effectiveDateTo;
	}

	public void setEffectiveDateTo(Date effectiveDateTo) {
		this.effectiveDateTo = effectiveDateTo;
	}

	public Date getLastLoginDate() {
		return lastLoginDate;
	}

	public void setLastLoginDate(Date lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public CoBrand getCoBrand() {
		return coBrand;
	}

	public void setCoBrand(CoBrand coBrand) {
		this.coBrand = coBrand;
	}

	public OrganizationUnit getOrganizationUnit() {
		return organizationUnit;
	}

	public void setOrganizationUnit(OrganizationUnit organizationUnit) {
		this.organizationUnit = organizationUnit;
	}
	
	public CoBrandUnit getCoBrandUnit() {
		return coBrandUnit;
	}

	public void setCoBrandUnit(CoBrandUnit coBrandUnit) {
		this.coBrandUnit = coBrandUnit;
	}

	/**
	 * A null column reads as false, so setLocked(null) followed by getLocked() yields false.
	 */
	public Boolean getLocked() {
		return locked == null ? false : locked;
	}

	public void setLocked(Boolean locked) {
		this.locked = locked;
	}

	public SubOrganization getSubOrg() {
		return subOrg;
	}

	public void setSubOrg(SubOrganization subOrg) {
		this.subOrg = subOrg;
	}
	
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setForgotPasswordId(String forgotPasswordId){
		this.forgotPasswordId = forgotPasswordId;
	}
	
	public String getForgotPasswordId(){
		return forgotPasswordId;
	}

	public void setForgotPasswordDate(Date forgotPasswordDate) {
		this.forgotPasswordDate = forgotPasswordDate;
	}
	
	public Date getForgotPasswordDate(){
		return forgotPasswordDate;
	}

	public Boolean getHasLoggedBefore() {
		return hasLoggedBefore;
	}

	public void setHasLoggedBefore(Boolean hasLoggedBefore) {
		this.hasLoggedBefore = hasLoggedBefore;
	}

	public String getOtp() {
		return otp;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}

	public Date getOtpExpired() {
		return otpExpired;
	}

	public void setOtpExpired(Date otpExpired) {
		this.otpExpired = otpExpired;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

    /**
     * Only the exact string "1" counts as enabled; a stored "0", "true" or null all return false.
     */
    public Boolean getEnableMfaOtp() {
        return enableMfaOtp != null && enableMfaOtp.equals("1");
    }

    /**
     * True stores "1" and false stores null rather than "0", so a disabled flag leaves the column
     * empty. The argument must not be null, because the condition unboxes it.
     */
    public void setEnableMfaOtp(Boolean enableMfaOtp) {
        this.enableMfaOtp = enableMfaOtp ? "1" : null;
    }

	/**
	 * Builds a debug string from identity, organisation, status and date fields; the password,
	 * security key, OTP and forgot-password values are left out.
	 */
	@Override
	public String toString() {
		return "User [userId=" + userId + ", organization=" + organization + ", functionGroup=" + functionGroup
				+ ", people=" + ", loginId=" + loginId + ", atribut1="
				+ atribut1 + ", lastLoginAttempt=" + lastLoginAttempt + ", retryCounter=" + retryCounter
				+ ", securityId=" + securityId + ", status=" + status + ", type=" + type + ", description="
				+ description + ", effectiveDateFrom=" + effectiveDateFrom + ", effectiveDateTo=" + effectiveDateTo
				+ ", lastLoginDate=" + lastLoginDate + ", email=" + email + "]";
	}

}
