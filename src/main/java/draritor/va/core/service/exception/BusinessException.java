package draritor.va.core.service.exception;

/**
 * A rule of the business was broken; the message says which, for the user.
 */
public class BusinessException extends Exception {

	private static final long serialVersionUID = 1L;

	public BusinessException(String message) {
		super(message);
	}
}
