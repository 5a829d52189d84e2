/*
 * Maps a provinces row: a code and display value for a province, linked many-to-one to its
 * country. The key comes from the database; code, value and country are set through setters.
 */
package draritor.va.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A province of a country.
 */
@Entity
@Table(name = "provinces")
public class Province {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "province_id")
	private Long provinceId;

	@Column(name = "province_code")
	private String provinceCode;

	@Column(name = "province_value")
	private String provinceValue;

	/**
	 * This side owns the country link, so this field writes country_id, and by JPA default the
	 * country is loaded eagerly with the province.
	 */
	@ManyToOne
	@JoinColumn(name = "country_id")
	private Country country;

	public Long getProvinceId() {
		return provinceId;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public void setProvinceValue(String provinceValue) {
		this.provinceValue = provinceValue;
	}

	public void setCountry(Country country) {
		this.country = country;
	}
}
