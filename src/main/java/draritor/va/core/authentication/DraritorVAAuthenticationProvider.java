/*
 * Authenticates a login in two stages against a credential record whose original object may be a
 * User, a Unit or another type. retrieveUser looks up the credential and refuses a locked or
 * thrice-failed account. It then checks the presented password with the system-wide salt, counts
 * failures for a User, checks effective dates, records a login activity and finally loads and
 * returns the full user details. additionalAuthenticationChecks takes those details and admits the
 * login only inside the time window that the credential stores for today's weekday. Both stages
 * share the injected user details, user and activity services and the salt bytes from setSalt, and
 * doAfterPropertiesSet requires all four to be set.
 */
package draritor.va.core.authentication;

import draritor.security.authentication.DraritorAuthenticationProvider;
import draritor.security.encoding.DraritorPasswordEncoder;
import draritor.security.userdetails.Credential;
import draritor.security.userdetails.DraritorUserDetails;
import draritor.security.userdetails.DraritorUserDetailsService;
import draritor.va.core.entity.Unit;
import draritor.va.core.entity.User;
import draritor.va.core.service.ActivityService;
import draritor.va.core.service.UserService;
import draritor.va.core.service.exception.BusinessException;

import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.security.authentication.AuthenticationServiceException;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.authentication.dao.SystemWideSaltSource;
import org.springframework.security.authentication.encoding.PasswordEncoder;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;
import org.zkoss.xel.fn.CommonFns;

@Service("draritorVAAuthenticationProvider")
public class DraritorVAAuthenticationProvider extends DraritorAuthenticationProvider {

	private DraritorUserDetailsService userDetailsService;
	private ActivityService activityService;
	private UserService userService;


	/**
	 * There is no setter, so every password check uses this encoder together with staticSalt; this
	 * is why doAfterPropertiesSet does not check it.
	 */
	private PasswordEncoder passwordEncoder = new DraritorPasswordEncoder();

	private static final Logger logger = Logger
			.getLogger(DraritorVAAuthenticationProvider.class);

	/**
	 * System-wide salt as UTF-8 bytes, used when validating passwords.
	 */
	private byte[] staticSalt;

	/**
	 * Spring's Assert.notNull throws IllegalArgumentException, so a missing salt or service fails
	 * at startup rather than on the first login.
	 */
	protected void doAfterPropertiesSet() throws Exception {
		Assert.notNull(this.staticSalt, "Salt cannot be null.");
		Assert.notNull(this.userDetailsService,
				"userDetailsService cannot be null.");
		Assert.notNull(this.userService, "userService cannot be null.");
		Assert.notNull(this.activityService, "activityService cannot be null.");
	}

	@Override
	protected void additionalAuthenticationChecks(UserDetails userDetails,
			UsernamePasswordAuthenticationToken authentication)
					throws AuthenticationException {
		log("[start]", "JATISVAAUTH - ADDITIONAL CHECK");

		// Rejected before the cast and the time checks so that a token without credentials never
		// reaches the window logic.
		if (authentication.getCredentials() == null) {
			throw new BadCredentialsException(messages.getMessage(
					"AbstractUserDetailsAuthenticationProvider.badCredentials",
					"Bad credentials"),
					null);
		}

		// The cast holds because retrieveUser only ever returns a DraritorUserDetails.
		DraritorUserDetails user = (DraritorUserDetails) userDetails;
		Credential credential = user.getCredential();
		// Starts as true, but the day-of-week chain covers all seven days, so the matching branch
		// always overwrites it.
		boolean haveAccess = true;

		Date now = new Date();
		Calendar calendar = GregorianCalendar.getInstance();
		calendar.setTime(now);
		// Seconds since midnight, so only the time of day is compared; for example 14:30:15 gives
		// 14*3600 + 30*60 + 15 = 52215.
		long nowTime = (calendar.get(Calendar.HOUR_OF_DAY) * 3600) + (calendar.get(Calendar.MINUTE) * 60) + calendar.get(Calendar.SECOND);

		// The weekday is read before the calendar is reused. setTime runs only inside the branch
		// taken, so the remaining conditions never see a changed calendar.
		if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
			// If today's start or end is missing, access is denied rather than left open. The date
			// part of the stored times is ignored; only their hour, minute and second count.
			if (credential.getAccessTimeMonStart() != null && credential.getAccessTimeMonEnd() != null) {
				calendar.setTime(credential.getAccessTimeMonStart());
				long monStart = (calendar.get(Calendar.HOUR_OF_DAY) * 3600) + (calendar.get(Calendar.MINUTE) * 60) + calendar.get(Calendar.SECOND);
				calendar.setTime(credential.getAccessTimeMonEnd());
				long monEnd = (calendar.get(Calendar.HOUR_OF_DAY) * 3600) + (calendar.get(Calendar.MINUTE) * 60) + calendar.get(Calendar.SECOND);
				// Both ends are inclusive. A window whose start lies after its end admits no time
				// of day, so it cannot span midnight.
				haveAccess = nowTime >= monStart && nowTime <= monEnd;
			} else {
				haveAccess = false;
			}
		} else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
			if (credential.getAccessTimeTueStart() != null && credential.getAccessTimeTueEnd() != null) {
				calendar.setTime(credential.getAccessTimeTueStart());
				long tueStart = (calendar.get(Calendar.HOUR_OF_DAY) * 3600) + (calendar.get(Calendar.MINUTE) * 60) + calendar.get(Calendar.SECOND);
				calendar.setTime(credential.getAccessTimeTueEnd());
				long tueEnd = (calendar.get(Calendar.HOUR_OF_DAY) * 3600) + (calendar.get(Calendar.MINUTE) * 60) + calendar.get(Calendar.SECOND);
				haveAccess = nowTime >= tueStart && nowTime <= tueEnd;
			} else {
				haveAccess = false;
			}
		} else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
			if (credential.getAccessTimeWedStart() != null && credential.getAccessTimeWedEnd() != null) {
				calendar.setTime(credential.getAccessTimeWedStart());
				long wedStart = (calendar.get(Calendar.HOUR_OF_DAY) * 3600) + (calendar.get(Calendar.MINUTE) * 60) + calendar.get(Calendar.SECOND);
				calendar.setTime(credential.getAccessTimeWedEnd());
				long wedEnd = (calendar.get(Calendar.HOUR_OF_DAY) * 3600) + (calendar.get(Calendar.MINUTE) * 60) + calendar.get(Calendar.SECOND);
				haveAccess = nowTime >= wedStart && nowTime <= wedEnd;
			} else {
				haveAccess = false;
			}
		} else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
			if (credential.getAccessTimeThuStart() != null && credential.getAccessTimeThuEnd() != null) {
				calendar.setTime(credential.getAccessTimeThuStart());
				long thuStart = (calendar.get(Calendar.HOUR_OF_DAY) * 3600) + (calendar.get(Calendar.MINUTE) * 60) + calendar.get(Calendar.SECOND);
				calendar.setTime(credential.getAccessTimeThuEnd());
				long thuEnd = (calendar.get(Calendar.HOUR_OF_DAY) * 3600) + (calendar.get(Calendar.MINUTE) * 60) + calendar.get(Calendar.SECOND);
				haveAccess = nowTime >= thuStart && nowTime <= thuEnd;
			} else {
				haveAccess = false;
			}
		} else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
			if (credential.getAccessTimeFriStart() != null && credential.getAccessTimeFriEnd() != null) {
				calendar.setTime(credential.getAccessTimeFriStart());
				long friStart = (calendar.get(Calendar.HOUR_OF_DAY) * 3600) + (calendar.get(Calendar.MINUTE) * 60) + calendar.get(Calendar.SECOND);
				calendar.setTime(credential.getAccessTimeFriEnd());
				long friEnd = (calendar.get(Calendar.HOUR_OF_DAY) * 3600) + (calendar.get(Calendar.MINUTE) * 60) + calendar.get(Calendar.SECOND);
				haveAccess = nowTime >= friStart && nowTime <= friEnd;
			} else {
				haveAccess = false;
			}
		} else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
			if (credential.getAccessTimeSatStart() != null && credential.getAccessTimeSatEnd() != null) {
				calendar.setTime(credential.getAccessTimeSatStart());
				long satStart = (calendar.get(Calendar.HOUR_OF_DAY) * 3600) + (calendar.get(Calendar.MINUTE) * 60) + calendar.get(Calendar.SECOND);
				calendar.setTime(credential.getAccessTimeSatEnd());
				long satEnd = (calendar.get(Calendar.HOUR_OF_DAY) * 3600) + (calendar.get(Calendar.MINUTE) * 60) + calendar.get(Calendar.SECOND);
				haveAccess = nowTime >= satStart && nowTime <= satEnd;
			} else {
				haveAccess = false;
			}
		} else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
			if (credential.getAccessTimeSunStart() != null && credential.getAccessTimeSunEnd() != null) {
				calendar.setTime(credential.getAccessTimeSunStart());
				long sunStart = (calendar.get(Calendar.HOUR_OF_DAY) * 3600) + (calendar.get(Calendar.MINUTE) * 60) + calendar.get(Calendar.SECOND);
				calendar.setTime(credential.getAccessTimeSunEnd());
				long sunEnd = (calendar.get(Calendar.HOUR_OF_DAY) * 3600) + (calendar.get(Calendar.MINUTE) * 60) + calendar.get(Calendar.SECOND);
				haveAccess = nowTime >= sunStart && nowTime <= sunEnd;
			} else {
				haveAccess = false;
			}
		}

		log("[end]", "JATISVAAUTH - ADDITIONAL CHECK");
		// The end of the check is logged before the refusal, so both log lines appear even when
		// access is denied.
		if(!haveAccess){
			throw new BadCredentialsException(messages.getMessage(
					"DraritorAuthenticationProvider.noAccess"));
		}

	}

	@Override
	protected DraritorUserDetails retrieveUser(String username,
			UsernamePasswordAuthenticationToken authentication)
					throws AuthenticationException {
		log("[start]", "JATISVAAUTH - RETREIVE USER "+ username);

		String presentedPassword = authentication.getCredentials().toString();
		// Only the credential is fetched here; the full user details are loaded at the end, after
		// every check has passed.
		Credential userCredential = userDetailsService
				.getCredentialOnly(username);

		// This placeholder stays in use when the original is not a User. Its null lock flag and
		// counter let it through the lock check below, and it is never counted or saved.
		User user = new User();
		log("[end]", " RETREIVE USER "+ username);

		// The exact-class test means a subclass of User does not match and is handled as neither
		// User nor Unit.
		if (userCredential != null && userCredential.getOriginal().getClass() == User.class) {
			user = (User) userCredential.getOriginal();
		}

		// An unknown username gets the same default text as a wrong password, so the response does
		// not reveal which part was wrong.
		if(userCredential == null) {
			throw new BadCredentialsException(messages.getMessage("AbstractUserDetailsAuthenticationProvider.badCredentials",
					"Invalid Username or Password"),null);
		} else {
			// A login passes only while the lock flag is null or false and the counter is null or
			// below 3. A counter already at 3 lands in the final else with the Account Locked
			// text.
			if((user.getLocked() == null || user.getLocked() == false)
					&& (user.getRetryCounter() == null || user.getRetryCounter() < 3)){
				// The stored encoded password, the raw presented password and the salt bytes are
				// handed to the encoder, which decides the match.
				if (!this.passwordEncoder.isPasswordValid(
						userCredential
						.getCredentialPassword(), presentedPassword, staticSalt)) {
					System.out.println("Opps ! password salah ?");
					// A null counter counts as 0. The new value is saved before either exception
					// is thrown; only a User keeps a counter.
					if (userCredential.getOriginal().getClass() == User.class) {
						Integer retryCounter = (user.getRetryCounter() == null ? 0 : user.getRetryCounter());
						retryCounter = retryCounter + 1;
						user.setRetryCounter(retryCounter);
						userService.retryCounterUser(user);
					}
					// For a User at 2 failures, one more wrong password saves 3 and answers
					// Account Locked; from then on the check above refuses before any password
					// comparison.
					if(user.getRetryCounter() == 3) {
						throw new BadCredentialsException(messages.getMessage("AbstractUserDetailsAuthenticationProvider.badCredentials",
								"Account Locked"),null);
					}
					throw new BadCredentialsException(messages.getMessage("AbstractUserDetailsAuthenticationProvider.badCredentials",
							"Invalid Username or Password"),null);
				} else{
					// Runs only after the password matched. At most one of the three flags below
					// is true, and with both dates null no date rule applies.
					if (userCredential.getOriginal().getClass() == User.class) {
						Boolean fromTo = user.getEffectiveDateFrom() != null && user.getEffectiveDateTo() != null;
						Boolean from = user.getEffectiveDateFrom() != null && user.getEffectiveDateTo() == null;
						Boolean to = user.getEffectiveDateFrom() == null && user.getEffectiveDateTo() != null;
						// For a User, a start date equal to the current instant is allowed, while
						// an end date equal to or before it counts as expired.
						if((fromTo && (user.getEffectiveDateFrom().compareTo(new Date()) > 0 || user.getEffectiveDateTo().compareTo(new Date()) <= 0))
								|| (from && user.getEffectiveDateFrom().compareTo(new Date()) > 0)
								|| (to && user.getEffectiveDateTo().compareTo(new Date()) <= 0)) {
							throw new BadCredentialsException(messages.getMessage("AbstractUserDetailsAuthenticationProvider.badCredentials",
									CommonFns.getLabel("va.co.login.error.notification.effectivedate")),null);
						} else {
							// The reset is saved before the activity record, so it persists even
							// if recording the activity fails.
							user.setRetryCounter(0);
							userService.retryCounterUser(user);
							// A BusinessException from createActivity skips the last-login update.
							// Either call's exception is only printed, and the login still
							// proceeds.
							try {
								activityService.createActivity(user.getLoginId(), "", "Login Dashboard", "Admin user "+user.getLoginId()+" login dashboard", "APPROVE", "SETTLED", "");
								user.setLastLoginDate(new Date());
								userService.updateUser(user);
							} catch (BusinessException e) {
								e.printStackTrace();
							}
						}
					} else if (userCredential.getOriginal().getClass() == Unit.class) {
						// A Unit has no retry counter or last-login date here; only its dates are
						// checked and an activity is recorded.
						Unit agent = (Unit) userCredential.getOriginal();
						Boolean fromTo = agent.getEffectiveDateFrom() != null && agent.getEffectiveDateTo() != null;
						Boolean from = agent.getEffectiveDateFrom() != null && agent.getEffectiveDateTo() == null;
						Boolean to = agent.getEffectiveDateFrom() == null && agent.getEffectiveDateTo() != null;
						// Unlike the User case, a start date equal to the current instant already
						// rejects a Unit, because the test is >= 0.
						if((fromTo && (agent.getEffectiveDateFrom().compareTo(new Date()) >= 0 || agent.getEffectiveDateTo().compareTo(new Date()) <= 0))
								|| (from && agent.getEffectiveDateFrom().compareTo(new Date()) >= 0)
								|| (to && agent.getEffectiveDateTo().compareTo(new Date()) <= 0)) {
							throw new BadCredentialsException(messages.getMessage("AbstractUserDetailsAuthenticationProvider.badCredentials",
									CommonFns.getLabel("va.co.login.error.notification.effectivedate")),null);
						} else {
							try {
								activityService.createActivity(agent.getLoginId(), "", "Login Dashboard", "User "+agent.getLoginId()+" login dashboard", "APPROVE", "SETTLED", "");
							} catch (BusinessException e) {
								e.printStackTrace();
							}
						}
					}
					// Originals of any other class skip the date checks and the activity record
					// and come straight here.
					DraritorUserDetails loadedUser;

					// The counter reset and activity are already saved by this point, so a failure
					// while loading leaves the login recorded.
					try {
						loadedUser = (DraritorUserDetails) this.userDetailsService
								.loadUserByUsername(username);
					} catch (DataAccessException repositoryProblem) {
						throw new AuthenticationServiceException(
								repositoryProblem.getMessage(),
								repositoryProblem);
					}

					// A null result breaks the loadUserByUsername contract and is reported as a
					// service fault, not as a failed login.
					if (loadedUser == null) {
						throw new AuthenticationServiceException(
								"UserDetailsService returned null, "
										+ "which is an interface contract violation");
					}
					log("[end]", "JATISVAAUTH - RETREIVE USER");
					return loadedUser;
				}
			} else{
				throw new BadCredentialsException(messages.getMessage("AbstractUserDetailsAuthenticationProvider.badCredentials",
								"Account Locked"), null);
			}
		}
	}

	public DraritorUserDetailsService getUserDetailsService() {
		return userDetailsService;
	}

	public void setUserDetailsService(
			DraritorUserDetailsService userDetailsService) {
		this.userDetailsService = userDetailsService;
	}

	public UserService getUserService() {
		return userService;
	}

	public void setUserService(UserService userService) {
		this.userService = userService;
	}

	public ActivityService getActivityService() {
		return activityService;
	}

	public void setActivityService(ActivityService activityService) {
		this.activityService = activityService;
	}

	/**
	 * The salt string is converted once at injection so that each password check reuses the same
	 * bytes. UTF-8 is a charset every Java platform must support, so the catch is not expected to
	 * run.
	 */
	public void setSalt(SystemWideSaltSource salt) {
		// save a UTF-8 byte array
		try {
			this.staticSalt = salt.getSystemWideSalt().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException("UTF-8 encoding is not supported.");
		}

	}

	/**
	 * Writes at info level as the status, the current timestamp in brackets, then the message.
	 */
	private void log(String status, String message) {
		logger.info(status
				+ "["
				+ new Timestamp(new java.util.Date().getTime())
				+ "] "
				+ message);
	}

}
