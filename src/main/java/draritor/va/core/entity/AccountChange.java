package draritor.va.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One recorded change to an account, listed by its created date and login id.
 */
@Entity
@Table(name = "account_change")
public class AccountChange extends BaseEntity {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "account_change_id")
	private Long accountChangeId;

	@Column(name = "login_id")
	private String loginId;

	public String getLoginId() {
		return loginId;
	}
}
