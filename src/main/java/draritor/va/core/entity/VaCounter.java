/*
 * Maps the va_counter table as a JPA entity that keeps one integer count tied to an organisation,
 * with a key generated by the database. It only stores and returns the count; reading, changing
 * and saving it are left to the caller.
 */
package draritor.va.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "va_counter")
public class VaCounter extends BaseEntity {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "counter_id")
	private Long counterId;

	/**
	 * One-to-one with the organisation, so each counter row belongs to a single organisation
	 * through organization_id.
	 */
	@OneToOne
	@JoinColumn(name = "organization_id")
	private Organization organization;

	@Column(name = "counter_count", length = 50)
	private Integer counterCount;

	public Long getCounterId() {
		return counterId;
	}

	public void setCounterId(Long counterId) {
		this.counterId = counterId;
	}

	public Organization getOrganization() {
		return organization;
	}

	public void setOrganization(Organization organization) {
		this.organization = organization;
	}

	public Integer getCounterCount() {
		return counterCount;
	}

	public void setCounterCount(Integer counterCount) {
		this.counterCount = counterCount;
	}

}
