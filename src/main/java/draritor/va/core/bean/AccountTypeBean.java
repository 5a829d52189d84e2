/*
 * Serializable holder for one nullable Long account type id, read and written through its getter
 * and setter.
 */
package draritor.va.core.bean;

import java.io.Serializable;

public class AccountTypeBean implements Serializable {
	private Long accountTypeId;

	public Long getAccountTypeId() {
		return accountTypeId;
	}

	public void setAccountTypeId(Long accountTypeId) {
		this.accountTypeId = accountTypeId;
	}
}
