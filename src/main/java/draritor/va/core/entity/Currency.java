/*
 * Maps table currencies, without audit fields. A currency is reached by its code; the id is
 * readable but has no setter.
 */
package draritor.va.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A currency, found by its code (e.g. IDR).
 */
@Entity
@Table(name = "currencies")
public class Currency {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "currency_id")
	private Long currencyId;

	/**
	 * The code has no uniqueness or length rule in this class.
	 */
	@Column(name = "currency_code")
	private String currencyCode;

	public Long getCurrencyId() {
		return currencyId;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
}
