/*
 * Maps table cities, with a code, a display value and the owning Province. It has no audit fields;
 * only the id is readable.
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
 * A city of a province.
 */
@Entity
@Table(name = "cities")
public class City {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "city_id")
	private Long cityId;

	@Column(name = "city_code")
	private String cityCode;

	@Column(name = "city_value")
	private String cityValue;

	/**
	 * ManyToOne on province_id, fetched eagerly by default, so each City loads its Province.
	 */
	@ManyToOne
	@JoinColumn(name = "province_id")
	private Province province;

	public Long getCityId() {
		return cityId;
	}

	/**
	 * Code and value are write-only through this class.
	 */
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setCityValue(String cityValue) {
		this.cityValue = cityValue;
	}

	public void setProvince(Province province) {
		this.province = province;
	}
}
