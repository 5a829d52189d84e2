/*
 * Maps table countries, without audit fields. The id is readable; code and value are write-only
 * here.
 */
package draritor.va.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A country: its code and display value.
 */
@Entity
@Table(name = "countries")
public class Country {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "country_id")
	private Long countryId;

	/**
	 * The code and the display value are separate columns, so renaming a country's value leaves
	 * its code unchanged.
	 */
	@Column(name = "country_code")
	private String countryCode;

	@Column(name = "country_value")
	private String countryValue;

	public Long getCountryId() {
		return countryId;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setCountryValue(String countryValue) {
		this.countryValue = countryValue;
	}
}
