package draritor.security.userdetails;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

/**
 * A login credential: its name, domain and password hash, the weekly access-time windows, and the
 * object (User or Unit) it was read from.
 */
public interface Credential extends Serializable {

	UUID getNodeId();

	UUID getContextId();

	String getCredentialName();

	String getCredentialDomain();

	String getCredentialPassword();

	Object getOriginal();

	Date getAccessTimeMonStart();

	Date getAccessTimeMonEnd();

	Date getAccessTimeTueStart();

	Date getAccessTimeTueEnd();

	Date getAccessTimeWedStart();

	Date getAccessTimeWedEnd();

	Date getAccessTimeThuStart();

	Date getAccessTimeThuEnd();

	Date getAccessTimeFriStart();

	Date getAccessTimeFriEnd();

	Date getAccessTimeSatStart();

	Date getAccessTimeSatEnd();

	Date getAccessTimeSunStart();

	Date getAccessTimeSunEnd();
}
