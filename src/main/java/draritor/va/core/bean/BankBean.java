package draritor.va.core.bean;

/**
 * A light view of a bank, read straight from a query.
 */
public class BankBean {

	private Long bankId;
	private String bankCode;
	private String bankName;
	private String bankFullName;

	/**
	 * Called by the JPQL constructor expression in BankCustomRepositoryImpl.getAllBankByQuery.
	 */
	public BankBean(Long bankId, String bankCode, String bankName, String bankFullName) {
		this.bankId = bankId;
		this.bankCode = bankCode;
		this.bankName = bankName;
		this.bankFullName = bankFullName;
	}

	public Long getBankId() {
		return bankId;
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBankFullName() {
		return bankFullName;
	}
}
