/*
 * Implements Credential as a plain in-memory holder for a login's domain, name, password, context
 * id and lockout state. Every day-of-week access window returns the same pair of times, 00:00:00
 * and 23:59:59, which each instance parses once through parseTime. Password expiry, last password
 * change and email always return null, and the expired flag always returns 0. getOriginal returns
 * the object given to setOriginal, or the credential itself when none was given.
 */
package draritor.va.core.entity;

import draritor.security.userdetails.Credential;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class CredentialImpl implements Credential {

	private static final long serialVersionUID = 1L;

	/**
	 * Exposed only through getNodeId and setNodeId; no accessor uses the name uuid.
	 */
	private UUID uuid;
	private String credentialDomain;
	private String credentialName;
	private String credentialPassword;
	private UUID contextId;
	private Object original;

	/**
	 * Starts at 0 and changes only through setLockoutCount; nothing in this class increments it.
	 */
	private int lockoutCount;
	private Date lastAuthFailure;

	public CredentialImpl() {
	}

	public CredentialImpl(UUID uuid) {
		this.uuid = uuid;
	}

	/**
	 * UUID.fromString throws IllegalArgumentException for text that is not in UUID form.
	 */
	public CredentialImpl(String uuidAsString) {
		this.uuid = UUID.fromString(uuidAsString);
	}

	/**
	 * Only the time of day is parsed, so both dates fall on the epoch day in the JVM default time
	 * zone. Only the time part carries meaning. Shared by every instance, so parseTime holds its
	 * lock while parsing.
	 */
	private static final SimpleDateFormat SDF = new SimpleDateFormat("HH:mm:ss");
	/**
	 * Static fields are initialised before instance fields, so SDF exists when these run. Each
	 * instance gets its own Date objects, and each comes out null if parsing fails.
	 */
	private final Date startTime = parseTime("00:00:00");
	private final Date endTime = parseTime("23:59:59");

	@Override
	public Date getAccessTimeMonStart() {
		return startTime;
	}

	@Override
	public Date getAccessTimeMonEnd() {
		return endTime;
	}

	@Override
	public Date getAccessTimeTueStart() {
		return startTime;
	}

	@Override
	public Date getAccessTimeTueEnd() {
		return endTime;
	}

	@Override
	public Date getAccessTimeWedStart() {
		return startTime;
	}

	@Override
	public Date getAccessTimeWedEnd() {
		return endTime;
	}

	@Override
	public Date getAccessTimeThuStart() {
		return startTime;
	}

	@Override
	public Date getAccessTimeThuEnd() {
		return endTime;
	}

	@Override
	public Date getAccessTimeFriStart() {
		return startTime;
	}

	@Override
	public Date getAccessTimeFriEnd() {
		return endTime;
	}

	@Override
	public Date getAccessTimeSatStart() {
		return startTime;
	}

	@Override
	public Date getAccessTimeSatEnd() {
		return endTime;
	}

	@Override
	public Date getAccessTimeSunStart() {
		return startTime;
	}

	@Override
	public Date getAccessTimeSunEnd() {
		return endTime;
	}

	public UUID getNodeId() {
		return this.uuid;
	}

	public void setNodeId(UUID nodeId) {
		this.uuid = nodeId;
	}

	@Override
	public String getCredentialDomain() {
		return credentialDomain;
	}

	public void setCredentialDomain(String credentialDomain) {
		this.credentialDomain = credentialDomain;
	}

	public String getCredentialName() {
		return credentialName;
	}

	public void setCredentialName(String credentialName) {
		this.credentialName = credentialName;
	}

	@Override
	public String getCredentialPassword() {
		return credentialPassword;
	}

	public void setCredentialPassword(String credentialPassword) {
		this.credentialPassword = credentialPassword;
	}

	public int getLockoutCount() {
		return lockoutCount;
	}

	public void setLockoutCount(int lockoutCount) {
		this.lockoutCount = lockoutCount;
	}

	public Date getLastAuthFailure() {
		return lastAuthFailure;
	}

	public void setLastAuthFailure(Date failureDate) {
		this.lastAuthFailure = failureDate;
	}

	public Date getPasswordExpiry() {
		return null;
	}

	public Date getLastPasswordChange() {
		return null;
	}

	public UUID getContextId() {
		return contextId;
	}

	/**
	 * Any parse failure is swallowed and gives null, so the access-time getters would then return
	 * null.
	 */
	private static Date parseTime(String timeStr) {
		try {
			synchronized (SDF) {
				return SDF.parse(timeStr);
			}
		} catch (Exception e) {
			return null;
		}
	}

	public short getExpiredFlag() {
		return 0;
	}

	/**
	 * Falls back to this when no original is set, so the result is never null.
	 */
	@Override
	public Object getOriginal() {
		if (original != null)
			return original;
		return this;
	}

	public void setContextId(UUID contextId) {
		this.contextId = contextId;
	}

	public void setOriginal(Object original) {
		this.original = original;
	}

	public String getEmail() {
		return null;
	}
}
