package draritor.va.core.service;

/**
 * Supporting interface for user authorization.
 */
public interface Authorization {
	
	/**
	 * Checks whether user is authorized for a maintenance object, or not.
	 * @param name	Name of maintenance object
	 * @return		Authorization status
	 * @see			#isGranted(String, int)
	 */
	public boolean isGranted(String name);

	/**
	 * Checks whether user is authorized for certain operations on a 
	 * maintenance object, or not.
	 * @param name	Name of maintenance object
	 * @param level	Authorization level
	 * @return		Authorization status
	 */
	public boolean isGranted(String name, int level);
	
}
