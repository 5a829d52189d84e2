package draritor.va.core.base;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a search and the count of all its rows.
 */
public class BaseSearchByParam<T> {

	private Long count = 0L;

	private List<T> list = new ArrayList<T>();

	public Long getCount() {
		return count;
	}

	public void setCount(Long count) {
		this.count = count;
	}

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}
}
