/*
 * Maps a row of organization_member, which ties one Member to an Organization and keeps login-lock
 * state and an encoded balance summary for that link. The balance summary follows the same scheme
 * as the bank balance: the number is kept only as CryptoUtil text in balance_summary and rebuilt
 * on read. The getters for approveUnlock, retryCounter and locked turn a null column into false or
 * 0, so callers get a value even for rows that never set these columns.
 */
package draritor.va.core.entity;

import draritor.va.core.common.util.CryptoUtil;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "organization_member")
public class OrganizationMember extends BaseEntity {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "organization_member_id")
	private Long organizationMemberId;

	/**
	 * One-to-one, with the foreign key held in member_id on this table.
	 */
	@OneToOne
	@JoinColumn(name = "member_id")
	private Member member;

	@ManyToOne
	@JoinColumn(name = "organization_id")
	private Organization organization;

	@Column(name = "balance_summary")
	private String balanceSummarySecurity;

	@Column(name = "is_delete")
	private String isDelete;

	@Column(name = "is_delete_time_stamp")
	private String isDeleteTimeStamp;

	/**
	 * Boxed so the column may be null; getRetryCounter reports a null as 0.
	 */
	@Column(name="retry_counter")
	private Integer retryCounter;

	@Column(name="locked")
	private Boolean locked;

	@Column(name="last_login")
	private Date lastLoginDate;

	@Column(name="approve_unlock")
	private Boolean approveUnlock;

	@Column(name="approve_by")
	private String approveBy;


	public String getApproveBy() {
		return approveBy;
	}

	public void setApproveBy(String approveBy) {
		this.approveBy = approveBy;
	}

	/**
	 * A row whose approve_unlock is null reads as false here. The field itself stays null and is
	 * written back as null.
	 */
	public Boolean getApproveUnlock() {
		return (approveUnlock==null?false:approveUnlock.booleanValue());
	}

	public void setApproveUnlock(Boolean approveUnlock) {
		this.approveUnlock = approveUnlock;
	}

	/**
	 * Not persisted; it only caches the last value set or decoded. The stored form is
	 * balanceSummarySecurity.
	 */
	@Transient
	private BigDecimal balanceSummary;

	public Long getOrganizationMemberId() {
		return organizationMemberId;
	}

	public void setOrganizationMemberId(Long organizationMemberId) {
		this.organizationMemberId = organizationMemberId;
	}

	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	public Organization getOrganization() {
		return organization;
	}

	public void setOrganization(Organization organization) {
		this.organization = organization;
	}

	public String getBalanceSummarySecurity() {
		return balanceSummarySecurity;
	}

	public void setBalanceSummarySecurity(String balanceSummarySecurity) {
		this.balanceSummarySecurity = balanceSummarySecurity;
	}

	public String getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}

	public String getIsDeleteTimeStamp() {
		return isDeleteTimeStamp;
	}

	public void setIsDeleteTimeStamp(String isDeleteTimeStamp) {
		this.isDeleteTimeStamp = isDeleteTimeStamp;
	}

	public Date getLastLoginDate() {
		return lastLoginDate;
	}

	public void setLastLoginDate(Date lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}

	/**
	 * Rebuilds the number from balanceSummarySecurity on every call. The decoded text must be a
	 * decimal string, or new BigDecimal throws NumberFormatException.
	 */
	public BigDecimal getBalanceSummary() {
		this.balanceSummary = new BigDecimal(CryptoUtil.decrypt(this.getBalanceSummarySecurity()));
		return this.balanceSummary;
	}

	public void setBalanceSummary(BigDecimal balanceSummary) {
		this.balanceSummary = balanceSummary;
		this.setBalanceSummarySecurity(CryptoUtil.encrypt(balanceSummary));
	}

	/**
	 * Example: a row with retry_counter null returns 0, and a row with 3 returns 3. The setter
	 * stores whatever it is given, null included.
	 */
	public Integer getRetryCounter() {
		return (retryCounter==null?0:retryCounter.intValue());
	}

	public void setRetryCounter(Integer retryCounter) {
		this.retryCounter = retryCounter;
	}

	public Boolean getLocked() {
		return (locked==null?false:locked.booleanValue());
	}

	public void setLocked(Boolean locked) {
		this.locked = locked;
	}

}
