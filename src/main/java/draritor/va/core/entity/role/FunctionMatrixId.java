/*
 * Composite key of a FunctionMatrix row, holding the group id and function id embedded into that
 * entity's table. equals and hashCode compare both parts by value, which the persistence provider
 * and hash-based sets rely on to match keys created at different times.
 */
package draritor.va.core.entity.role;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class FunctionMatrixId implements Serializable {

	private static final long serialVersionUID = 7524922031371825513L;

	@Column(name = "function_group_id")
	private Long functionGroupId;

	@Column(name = "function_id")
	private Long functionId;
	
    public FunctionMatrixId() {
        super();
    }
	
	public FunctionMatrixId(Long functionGroupId, Long functionId) {
		super();
		this.functionGroupId = functionGroupId;
		this.functionId = functionId;
	}

	/**
	 * Get the functionGroupId
	 *
	 * @return
	 */
	public Long getFunctionGroupId() {
		return functionGroupId;
	}

	/**
	 * Set the functionGroupId value
	 *
	 * @param functionGroupId
	 */
	public void setFunctionGroupId(Long functionGroupId) {
		this.functionGroupId = functionGroupId;
	}

	/**
	 * Get the functionId
	 *
	 * @return
	 */
	public Long getFunctionId() {
		return functionId;
	}

	/**
	 * Set the functionId value
	 *
	 * @param functionId
	 */
	public void setFunctionId(Long functionId) {
		this.functionId = functionId;
	}

	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof FunctionMatrixId))
			return false;
		FunctionMatrixId castOther = (FunctionMatrixId) other;

		// Each part matches when both are the same reference, which covers both being null, or
		// both are non-null and equal by value; so a 5L and a separately created 5L match, while
		// 5L and null do not.
		return ((this.getFunctionGroupId() == castOther.getFunctionGroupId()) || (this
				.getFunctionGroupId() != null
				&& castOther.getFunctionGroupId() != null && this
				.getFunctionGroupId().equals(castOther.getFunctionGroupId())))
				&& ((this.getFunctionId() == castOther.getFunctionId()) || (this
						.getFunctionId() != null
						&& castOther.getFunctionId() != null && this
						.getFunctionId().equals(castOther.getFunctionId())));
	}

	@Override
	public int hashCode() {
		// Combines the parts as 37 * (37 * 17 + group hash) + function hash, with null counted as
		// 0; for ids 1L and 2L that is 37 * 630 + 2 = 23312.
		int result = 17;

		result = 37 * result
				+ (getFunctionGroupId() == null ? 0 : this.getFunctionGroupId()
						.hashCode());
		result = 37 * result
				+ (getFunctionId() == null ? 0 : this.getFunctionId()
						.hashCode());
		return result;
	}

}
