/*
 * Checks login behaviour end to end through the browser against the embedded server, and checks
 * one access-time rule directly on the provider bean. Server and browser are started once per
 * class and shared by every test. The browser tests each log in afresh through login(), which
 * first visits /logout. The lockout and date tests create their own users under unique login ids
 * and then read their state back through the same services that the web application writes to.
 */
package draritor.va.core.authentication;

import static draritor.va.core.WebTestSupport.base;
import static draritor.va.core.WebTestSupport.driver;
import static draritor.va.core.WebTestSupport.login;
import static draritor.va.core.WebTestSupport.newUser;
import static draritor.va.core.WebTestSupport.waitFor;
import static draritor.va.core.WebTestSupport.zk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import draritor.security.userdetails.Credential;
import draritor.security.userdetails.DraritorUserDetails;
import draritor.va.core.TestLogin;
import draritor.va.core.WebTestSupport;
import draritor.va.core.entity.User;
import draritor.va.core.service.ActivityService;
import draritor.va.core.service.UserService;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.openqa.selenium.By;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class WebLoginTest {

	@Autowired
	private ApplicationContext applicationContext;

	@Autowired
	private UserService userService;

	@Autowired
	private ActivityService activityService;

	@Autowired
	private DraritorVAAuthenticationProvider provider;

	@BeforeClass
	public static void start() throws Exception {
		WebTestSupport.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		WebTestSupport.stop();
	}

	@Test
	public void adminLogsInWithActivityAndLastLoginThenLogsOut() throws Exception {
		// One second of slack below now, so a last-login time stored with less than millisecond
		// precision still counts as not before start.
		Date start = new Date(System.currentTimeMillis() - 1000);
		assertTrue(login("admin", TestLogin.ADMIN_PASSWORD).endsWith("/changePassword.zul"));
		// Waits until the change-password form has rendered before the database is checked.
		zk("txtOldPassword");
		assertFalse(userService.getUserByLoginId("admin").getLastLoginDate().before(start));
		// Queries the activities named Login Dashboard for admin, with start among the filters.
		assertFalse(activityService.getActivity("Login Dashboard", "admin", null, null, start, null, 0, -1).isEmpty());

		driver.get(base + "/logout");
		waitFor(By.name("username"));
		// After logout, a protected page must send the browser back to the login page.
		driver.get(base + "/changePassword.zul");
		waitFor(By.name("username"));
		assertTrue(driver.getCurrentUrl().endsWith("/login.zul"));
	}

	@Test
	public void wrongPasswordsRaiseTheCounterAndTheThirdLocks() throws Exception {
		// A suffix of up to eight digits from nanoTime keeps the id unique across runs against the
		// same database.
		String loginId = "hwlock" + System.nanoTime() % 100000000;
		newUser(applicationContext, loginId, "Right#Pass123");
		for (int i = 1; i <= 3; i++) {
			assertTrue(login(loginId, "Wrong#Pass123").endsWith("/login.zul?error=1"));
			waitFor(By.id("loginError"));
			// The counter equals the attempt number: 1, 2, then 3.
			assertEquals(Integer.valueOf(i), userService.getUserByLoginId(loginId).getRetryCounter());
		}
		assertTrue(userService.getUserByLoginId(loginId).getLocked());
		// Once the user is locked, even the right password is refused.
		assertTrue(login(loginId, "Right#Pass123").endsWith("/login.zul?error=1"));
	}

	@Test
	public void userOutsideItsEffectiveDatesIsRefused() throws Exception {
		String loginId = "hwdate" + System.nanoTime() % 100000000;
		User user = newUser(applicationContext, loginId, "Right#Pass123");
		user.setEffectiveDateTo(new Date(System.currentTimeMillis() - 86400000L));
		userService.updateUser(user);
		assertTrue(login(loginId, "Right#Pass123").endsWith("/login.zul?error=1"));
		// A refusal for dates leaves the retry counter at 0, unlike a wrong password.
		assertEquals(Integer.valueOf(0), userService.getUserByLoginId(loginId).getRetryCounter());
	}

	@Test
	public void accessOutsideTodaysWindowIsRefused() {
		// every weekday's window is [two hours ago, two hours ago], which excludes now
		final Date twoHoursAgo = new Date(System.currentTimeMillis() - 7200000L);
		// Every Credential method whose name starts with getAccessTime returns the same instant,
		// and all other methods return null. The provider therefore sees identical start and end
		// times for each day.
		Credential credential = (Credential) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { Credential.class },
				(proxy, method, args) -> method.getName().startsWith("getAccessTime") ? twoHoursAgo : null);
		try {
			// Called directly, without a browser or a stored user, so only the extra checks run.
			provider.additionalAuthenticationChecks(new DraritorUserDetails(credential, Collections.emptyList()),
					new UsernamePasswordAuthenticationToken("someone", "secret"));
			fail();
		} catch (BadCredentialsException e) {
			assertEquals("No access at this time", e.getMessage());
		}
	}
}
