/*
 * Runs a ZK change-password form for the logged-in principal, which is either a User or a Unit
 * acting as an agent. doAfterCompose must run first. It fetches the services from Spring and
 * stores whichever of user or agent the security principal holds. onClick$btnSave then checks the
 * three textboxes in a fixed order and shows the first failure in a message box. Only when every
 * check passes does it write the new hash to the User and/or its Unit, record an activity and
 * redirect to /logout. SHA1 and convertToHex turn text into a lowercase hex SHA-1 digest.
 */
package draritor.va.core.controller;

import draritor.security.userdetails.DraritorUserDetails;
import draritor.va.core.common.util.PasswordUtil;
import draritor.va.core.entity.Unit;
import draritor.va.core.entity.User;
import draritor.va.core.service.ActivityService;
import draritor.va.core.service.SystemParameterService;
import draritor.va.core.service.UnitService;
import draritor.va.core.service.UserPasswordGenerator;
import draritor.va.core.service.UserService;
import draritor.va.core.service.exception.BusinessException;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.springframework.security.core.context.SecurityContextHolder;
import org.zkoss.xel.fn.CommonFns;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zkplus.spring.SpringUtil;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

public class ChangePasswordComposer extends CommonComposer {

	private static final long serialVersionUID = -2159412405643604819L;

	private static final Logger logger = Logger.getLogger(ChangePasswordComposer.class);

	/**
	 * Bound by ZK to the components with matching ids when super.doAfterCompose runs; the save
	 * handler reads their values.
	 */
	private Textbox txtOldPassword;

	private Textbox txtNewPassword;

	private Textbox txtConfirmNewPassword;

	private UserService userService;

	private UnitService unitService;

	private UserPasswordGenerator userPasswordGenerator;

	private SystemParameterService systemParameterService;

	private ActivityService activityService;
	
	/**
	 * doAfterCompose sets at most one of user and agent, depending on the credential's class, and
	 * onClick$btnSave branches on user != null throughout.
	 */
	private User user;
	
	private Unit agent;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.zkoss.zk.ui.util.GenericForwardComposer#doAfterCompose(org.zkoss.zk
	 * .ui.Component)
	 */
	public void doAfterCompose(Component comp) throws Exception {
		// Must come first, since the GenericForwardComposer wiring of the textboxes and of the
		// btnSave handler happens here.
		super.doAfterCompose(comp);

		userService = (UserService) SpringUtil.getBean("userService");
		unitService = (UnitService) SpringUtil.getBean("unitService");
		userPasswordGenerator = (UserPasswordGenerator) SpringUtil.getBean("userPasswordGenerator");
		systemParameterService = (SystemParameterService) SpringUtil.getBean("systemParameterService");
		activityService = (ActivityService) SpringUtil.getBean("activityService");
		
		DraritorUserDetails loggedInUser = (DraritorUserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
		// Compares exact classes, so a subclass of User or Unit matches neither branch and both
		// fields stay null.
		if ((loggedInUser.getCredential().getOriginal()).getClass() == User.class) {
			user = (User) loggedInUser.getCredential().getOriginal();
		} else if ((loggedInUser.getCredential().getOriginal()).getClass() == Unit.class) {
			agent = (Unit) loggedInUser.getCredential().getOriginal();
		}
	}

	public void onClick$btnSave() throws BusinessException {
		try {
			if (user != null) {
				// Reloads the user by id so the checks and the update work on the stored record
				// rather than the copy held in the authentication.
				user = userService.getByUserId(user.getUserId());
			}
			// An agent (Unit) login has no User; its own login id and password are used instead.
			final String loginId = user != null ? user.getLoginId() : agent.getLoginId();
			
			// Length bounds come from system parameters; a non-numeric value makes parseInt throw,
			// and the generic catch below swallows it before any check runs.
			final int min = Integer.parseInt(systemParameterService.getSystemParameterByCode("MIN_LENGTH_PASSWORD").getSystemParameterValue());
			final int max = Integer.parseInt(systemParameterService.getSystemParameterByCode("MAX_LENGTH_PASSWORD").getSystemParameterValue());
			
	        // Regex to check valid password.
	        // Minimum 10 characters, at least one lowercase letter, one uppercase letter, and one special character
	        String regex = "^(?=.*[a-z])(?=.*[A-Z])(?=.*[!@#$%^&*()\\-+=<>?]).{10,}$";
	        Pattern pattern = Pattern.compile(regex);
	        // The matcher is built here but only evaluated in the last check.
	        Matcher matcher = pattern.matcher(txtNewPassword.getValue());
	        
			// Checks run in order and only the first failing one is reported; agent logins skip
			// the old-password verification because it needs a User.
			if (txtOldPassword.getValue().isEmpty()) {
				Messagebox.show(CommonFns.getLabel("va.core.change.password.co.admin.label.fill.old.password"),
						CommonFns.getLabel("va.common.error"), Messagebox.OK, Messagebox.EXCLAMATION);
			} else if (user != null && !userPasswordGenerator.verify(user, txtOldPassword.getValue())) {
				Messagebox.show(CommonFns.getLabel("va.core.change.password.co.admin.label.fill.not.match.old.password"),
						CommonFns.getLabel("va.common.error"), Messagebox.OK, Messagebox.EXCLAMATION);
			} else if (txtNewPassword.getValue().isEmpty()) {
				Messagebox.show(CommonFns.getLabel("va.core.change.password.co.admin.label.fill.new.password"),
						CommonFns.getLabel("va.common.error"), Messagebox.OK, Messagebox.EXCLAMATION);
			} else if (txtConfirmNewPassword.getValue().isEmpty()) {
				Messagebox.show(CommonFns.getLabel("va.core.change.password.co.admin.label.fill.confirm.new.password"),
						CommonFns.getLabel("va.common.error"), Messagebox.OK, Messagebox.EXCLAMATION);
			} else if (!txtConfirmNewPassword.getValue().equals(txtNewPassword.getValue())) {
				Messagebox.show(CommonFns.getLabel("va.core.change.password.co.admin.label.match.confirm.new.password"),
						CommonFns.getLabel("va.common.error"), Messagebox.OK, Messagebox.EXCLAMATION);
			} else if (txtNewPassword.getValue().equals(txtOldPassword.getValue())) {
				Messagebox.show(CommonFns.getLabel("va.core.change.password.co.admin.label.match.new.old.password"),
						CommonFns.getLabel("va.common.error"), Messagebox.OK, Messagebox.EXCLAMATION);
			} else if (txtNewPassword.getValue().length() < min || txtNewPassword.getValue().length() > max) {
				Messagebox.show(
					CommonFns.getLabel("va.core.change.password.co.admin.label.fill.pin.length", new String[] { String.valueOf(min), String.valueOf(max)}),
					CommonFns.getLabel("va.common.error"),Messagebox.OK, Messagebox.EXCLAMATION);
			} else if (txtNewPassword.getValue().equalsIgnoreCase(loginId)) {
				Messagebox.show(CommonFns.getLabel("va.coregistration.change.password.co.admin.label.match.login.id"),
						CommonFns.getLabel("va.common.error"), Messagebox.OK, Messagebox.EXCLAMATION);
			} else if (txtNewPassword.getValue().toLowerCase().contains("password")) {
				Messagebox.show(CommonFns.getLabel("va.coregistration.change.password.co.admin.label.contain.word.password"),
						CommonFns.getLabel("va.common.error"), Messagebox.OK, Messagebox.EXCLAMATION);
			} else if(txtNewPassword.getValue().length() > 50) {
				Messagebox.show(CommonFns.getLabel("va.coregistration.change.password.co.admin.label.max.character"),
						CommonFns.getLabel("va.common.error"), Messagebox.OK, Messagebox.EXCLAMATION);
			} else if (!matcher.matches()) {
				// This message is fixed English text, not a label key like the others.
				Messagebox.show(
						"Password must be at least 10 characters long and include lowercase, uppercase, and special characters.",
						CommonFns.getLabel("va.common.error"), Messagebox.OK, Messagebox.EXCLAMATION);
			} else {
				
				// For an admin user the unit is the user's own Unit, which may be null; for an
				// agent it is the agent itself.
				Unit unit = user != null ? user.getUnit() : agent;

				if (user != null) {
					userPasswordGenerator.setHashedPasword(user, txtNewPassword.getValue());
					// The security key is PasswordUtil.sha1 over the login id followed by the new
					// password, so it changes whenever the password does.
					user.setSecurityKey(PasswordUtil.sha1(1, user.getLoginId() + txtNewPassword.getValue()));
					user.setForgotPasswordDate(null);
					userService.updateUser(user);
				}

				if (unit != null) {
					// For a user login the unit copies user.getPassword() as read after
					// setHashedPasword, so both records hold the same value; an agent's unit gets
					// a freshly computed hash.
					unit.setPassword(user != null ? user.getPassword() : userPasswordGenerator.hashPassword(txtNewPassword.getValue()));
					unitService.save(unit);
				}

				// The audit description starts with "Admin user " for User logins and "User " for
				// agent logins, followed by the login id.
				activityService.createActivity(loginId, "", "Change Password", (user != null ? "Admin user " : "User ") + loginId + " change password", "APPROVE", "SETTLED", "");

				// Only reached after a successful save; the browser then leaves the page for
				// /logout.
				Executions.getCurrent().sendRedirect("/logout");
			}
		} catch (WrongValueException e) {
			logger.error(e);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Emits two lowercase hex digits per byte, high nibble first. The & 0x0F masks undo sign
	 * extension: for byte 0xAF (-81), (-81 >>> 4) & 0x0F = 10 gives 'a', then -81 & 0x0F = 15
	 * gives 'f'.
	 */
	private String convertToHex(byte[] data) {
		StringBuilder buf = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			int halfbyte = (data[i] >>> 4) & 0x0F;
			int two_halfs = 0;
			// The loop body runs twice per byte, because two_halfs is 0 and then 1 when compared
			// with 1.
			do {
				if ((0 <= halfbyte) && (halfbyte <= 9))
					buf.append((char) ('0' + halfbyte));
				else
					buf.append((char) ('a' + (halfbyte - 10)));
				// The second pass uses the low nibble.
				halfbyte = data[i] & 0x0F;
			} while (two_halfs++ < 1);
		}
		return buf.toString();
	}

	/**
	 * Encodes text as ISO-8859-1, hashes it with SHA-1 and returns the 20-byte digest as 40 hex
	 * characters.
	 */
	public String SHA1(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
		MessageDigest md;
		md = MessageDigest.getInstance("SHA-1");
		byte[] sha1hash = new byte[40];
		md.update(text.getBytes("iso-8859-1"), 0, text.length());
		sha1hash = md.digest();
		return convertToHex(sha1hash);
	}
}
