/*
 * Drives the change-password page in the browser as a freshly created user, who lands there right
 * after login. One test submits a series of bad forms, checks each message in turn and then
 * confirms the stored password is unchanged. The other saves a good password and checks the hash,
 * the redirect to login and which password now works.
 */
package draritor.va.core.controller;

import static draritor.va.core.WebTestSupport.login;
import static draritor.va.core.WebTestSupport.messagebox;
import static draritor.va.core.WebTestSupport.newUser;
import static draritor.va.core.WebTestSupport.waitFor;
import static draritor.va.core.WebTestSupport.zk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import draritor.va.core.WebTestSupport;
import draritor.va.core.entity.User;
import draritor.va.core.service.UserPasswordGenerator;
import draritor.va.core.service.UserService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.openqa.selenium.By;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class WebChangePasswordTest {

	private static final String OLD = "Old#Pass2023";

	@Autowired
	private ApplicationContext applicationContext;

	@Autowired
	private UserService userService;

	@Autowired
	private UserPasswordGenerator userPasswordGenerator;

	@BeforeClass
	public static void start() throws Exception {
		WebTestSupport.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		WebTestSupport.stop();
	}

	/**
	 * Clears each field before typing because the same form is reused between submissions. Returns
	 * the messagebox text after closing the box, so the next save can click again.
	 */
	private static String save(String oldPassword, String newPassword, String confirm) {
		zk("txtOldPassword").clear();
		zk("txtOldPassword").sendKeys(oldPassword);
		zk("txtNewPassword").clear();
		zk("txtNewPassword").sendKeys(newPassword);
		zk("txtConfirmNewPassword").clear();
		zk("txtConfirmNewPassword").sendKeys(confirm);
		zk("btnSave").click();
		return messagebox();
	}

	@Test
	public void eachRuleShowsItsMessage() throws Exception {
		String loginId = "hwrule" + System.nanoTime() % 100000000;
		newUser(applicationContext, loginId, OLD);
		login(loginId, OLD);
		// Each later case passes the checks before it, so its message comes from the next rule.
		// For example, the four-character Ab#1 gets the length message rather than the
		// character-class one.
		assertEquals("Fill in the old password", save("", "Abcdef#gh12", "Abcdef#gh12"));
		assertEquals("The old password does not match", save("Wrong#Pass1", "Abcdef#gh12", "Abcdef#gh12"));
		assertEquals("The confirmation does not match the new password", save(OLD, "Abcdef#gh12", "Abcdef#gh13"));
		assertEquals("The password must be 8 to 20 characters long", save(OLD, "Ab#1", "Ab#1"));
		// The upper-cased login id is still refused, so this comparison ignores case.
		assertEquals("The password must not be the login id", save(OLD, loginId.toUpperCase(), loginId.toUpperCase()));
		// Mixed-case PassWord is caught too.
		assertEquals("The password must not contain the word \"password\"", save(OLD, "my#PassWord12", "my#PassWord12"));
		// Eleven characters without an uppercase letter or a special character.
		assertEquals("Password must be at least 10 characters long and include lowercase, uppercase, and special characters.",
				save(OLD, "abcdefghij1", "abcdefghij1"));
		assertTrue(userPasswordGenerator.verify(userService.getUserByLoginId(loginId), OLD));
	}

	@Test
	public void goodPasswordIsStoredHashedAndTheOldOneStops() throws Exception {
		String loginId = "hwpass" + System.nanoTime() % 100000000;
		newUser(applicationContext, loginId, OLD);
		login(loginId, OLD);
		// A fresh login leaves the fields empty, so no clearing is needed here.
		zk("txtOldPassword").sendKeys(OLD);
		zk("txtNewPassword").sendKeys("N3w#Secret!x");
		zk("txtConfirmNewPassword").sendKeys("N3w#Secret!x");
		zk("btnSave").click();
		// A successful save returns the browser to the login page instead of showing a messagebox.
		waitFor(By.name("username"));
		assertTrue(WebTestSupport.driver.getCurrentUrl().endsWith("/login.zul"));

		User user = userService.getUserByLoginId(loginId);
		assertFalse(user.getPassword().contains("N3w#Secret!x"));
		assertTrue(userPasswordGenerator.verify(user, "N3w#Secret!x"));
		assertTrue(login(loginId, OLD).endsWith("/login.zul?error=1"));
		assertTrue(login(loginId, "N3w#Secret!x").endsWith("/changePassword.zul"));
	}
}
