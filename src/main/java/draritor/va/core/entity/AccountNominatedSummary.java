/*
 * Maps each merchant_nominated_user row, joined with its nominating unit, its own unit and the
 * member whose login id equals its va number, to a read-only summary object. Hibernate loads
 * instances through the subselect below instead of a table. Because of @Immutable, Hibernate does
 * no dirty checking on these objects, so the setters change only the in-memory copy and nothing is
 * written back.
 */
package draritor.va.core.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

import org.hibernate.annotations.Immutable;

import org.hibernate.annotations.Subselect;

/**
 * Every join is a left join, so a nomination with no matching unit or member still appears, with
 * nulls in those columns. mobile_number and full_name come from member m when unit_type is
 * 'MEMBER' and from unit u when it is 'CORPORATE'. Any other unit type leaves both null, because
 * neither case expression has an else branch. approved_date is the nomination row's created_date.
 */
@Entity
@Subselect("select mnu.merchant_nominated_user_id, nu.account_number as merchant_virtual_account_number, mnu.nominator_unit_id, "
		+ "mnu.va_number as member_virtual_account_number, case when mnu.unit_type = 'MEMBER' then m.mobile_number when mnu.unit_type = 'CORPORATE' then u.mobile_number end as mobile_number, "
		+ "case when mnu.unit_type = 'MEMBER' then m.name when mnu.unit_type = 'CORPORATE' then u.name end as full_name, "
		+ "mnu.created_date as approved_date, mnu.status as status, mnu.unit_type as unit_type "
		+ "from merchant_nominated_user mnu "
		+ "left join unit u on mnu.unit_id = u.unit_id left join unit nu on nu.unit_id = mnu.nominator_unit_id left join member m on m.login_id = mnu.va_number ")

@Immutable
public class AccountNominatedSummary {
	@Id
	@Column(name="merchant_nominated_user_id")
	Long merchantNominaterUserId;
	
	/**
	 * Taken from the nominating unit's account_number (alias nu), not from the nominated user's
	 * own unit (alias u).
	 */
	@Column(name="merchant_virtual_account_number")
	String merchantVirtualAccountNumber;
	
	@Column(name="nominator_unit_id")
	Long nominatorUnitId;

	/**
	 * The raw va_number, which is also the value matched against member.login_id to fill the
	 * member columns.
	 */
	@Column(name="member_virtual_account_number")
	String memberVirtualAccountNumber;
	
	@Column(name="mobile_number")
	String mobileNumber;
	
	@Column(name="full_name")
	String fullName;
	
	@Column(name="approved_date")
	Date approvedDate;
	
	@Column(name="unit_type")
	String unitType;
	
	@Column(name="status")
	String status;
	
	public void setMerchantNominaterUserId(Long merchantNominaterUserId) {
		this.merchantNominaterUserId = merchantNominaterUserId;
	}

	public void setMerchantVirtualAccountNumber(String merchantVirtualAccountNumber) {
		this.merchantVirtualAccountNumber = merchantVirtualAccountNumber;
	}

	public void setNominatorUnitId(Long nominatorUnitId) {
		this.nominatorUnitId = nominatorUnitId;
	}

	public void setMemberVirtualAccountNumber(String memberVirtualAccountNumber) {
		this.memberVirtualAccountNumber = memberVirtualAccountNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public void setApprovedDate(Date approvedDate) {
		this.approvedDate = approvedDate;
	}

	public void setUnitType(String unitType) {
		this.unitType = unitType;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getMerchantNominaterUserId() {
		return merchantNominaterUserId;
	}

	public String getMerchantVirtualAccountNumber() {
		return merchantVirtualAccountNumber;
	}

	public Long getNominatorUnitId() {
		return nominatorUnitId;
	}

	public String getMemberVirtualAccountNumber() {
		return memberVirtualAccountNumber;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public String getFullName() {
		return fullName;
	}

	public Date getApprovedDate() {
		return approvedDate;
	}

	public String getUnitType() {
		return unitType;
	}

	public String getStatus() {
		return status;
	}
	
	
}
