/*
 * Carries the thirteen string values an SMS template can use, all optional and all null until set.
 * Every field is a String, so amounts and numbers must already be formatted as text before they
 * are set.
 */
package draritor.va.core.bean;

/**
 * Values for an SMS template; SmsServiceImpl.setMessageWithParam puts them in {0} to {12}, in field order.
 */
public class SmsBean {

	/**
	 * otpValue fills placeholder {0}. The order of these thirteen fields fixes each placeholder
	 * index, so inserting or reordering a field shifts every later index.
	 */
	private String otpValue;
	private String orgPhoneNumber;
	private String amount;
	private String trxNumber;
	private String refNumber;
	/**
	 * orgName is {5} and fullName is {6}. For example, a template using {5} receives whatever was
	 * passed to setOrgName.
	 */
	private String orgName;
	private String fullName;
	/**
	 * password is {7}.
	 */
	private String password;
	/**
	 * oldPhoneNumber is {8} and newPhoneNumber is {9}.
	 */
	private String oldPhoneNumber;
	private String newPhoneNumber;
	/**
	 * accountNumber is {10} and merchant is {11}.
	 */
	private String accountNumber;
	private String merchant;
	/**
	 * type is the last placeholder, {12}.
	 */
	private String type;

	public String getOtpValue() {
		return otpValue;
	}

	public void setOtpValue(String otpValue) {
		this.otpValue = otpValue;
	}

	public String getOrgPhoneNumber() {
		return orgPhoneNumber;
	}

	public void setOrgPhoneNumber(String orgPhoneNumber) {
		this.orgPhoneNumber = orgPhoneNumber;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getTrxNumber() {
		return trxNumber;
	}

	public void setTrxNumber(String trxNumber) {
		this.trxNumber = trxNumber;
	}

	public String getRefNumber() {
		return refNumber;
	}

	public void setRefNumber(String refNumber) {
		this.refNumber = refNumber;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getOldPhoneNumber() {
		return oldPhoneNumber;
	}

	public void setOldPhoneNumber(String oldPhoneNumber) {
		this.oldPhoneNumber = oldPhoneNumber;
	}

	public String getNewPhoneNumber() {
		return newPhoneNumber;
	}

	public void setNewPhoneNumber(String newPhoneNumber) {
		this.newPhoneNumber = newPhoneNumber;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getMerchant() {
		return merchant;
	}

	public void setMerchant(String merchant) {
		this.merchant = merchant;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
