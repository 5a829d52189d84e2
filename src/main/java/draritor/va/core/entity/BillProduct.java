package draritor.va.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A bill product, found by its code; co-brands link to it through CoBrandBillProduct.
 */
@Entity
@Table(name = "bill_product")
public class BillProduct {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "bill_product_id")
	private Long billProductId;

	@Column(name = "code")
	private String code;

	public void setCode(String code) {
		this.code = code;
	}
}
