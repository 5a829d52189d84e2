/*
 * Counter whose getter adds one to the stored value before returning it; setNumber must run first.
 */
package draritor.va.core.component;

public class GridNumber {
	private Integer number;

	public Integer getNumber() {
		number = number + 1;
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}
}
