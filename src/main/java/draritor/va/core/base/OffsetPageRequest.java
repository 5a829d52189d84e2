package draritor.va.core.base;

import org.springframework.data.domain.PageRequest;

/**
 * A page request that starts at a row offset rather than at a multiple of the page size.
 */
public class OffsetPageRequest extends PageRequest {

	private static final long serialVersionUID = 1L;

	private final int offset;

	public OffsetPageRequest(int offset, int size) {
		super(offset / size, size);
		this.offset = offset;
	}

	@Override
	public int getOffset() {
		return offset;
	}
}
