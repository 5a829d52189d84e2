/*
 * Integration tests run the admin access services against the full Spring application context and
 * a real database: menus, functions, function groups and their function matrix, users, password
 * hashing, credentials and lockout counters, authorization checks, the activity log and the audit
 * trail. Before each test the security context is logged in as admin, and after each test it is
 * cleared. Every code and login id carries a per-test key, so searches and counts filtered by that
 * key see only the rows the test created. The helpers `function`, `group` and `user` persist
 * fixtures through the services and return the saved entities. `grantedGroup` also raises one
 * function-matrix row to `PRIVILEGE_LEVEL_ALL`, which the credential and authorization tests
 * depend on.
 */
package draritor.va.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import draritor.security.userdetails.Credential;
import draritor.security.userdetails.CredentialManager;
import draritor.security.userdetails.DraritorUserDetails;
import draritor.security.userdetails.DraritorUserDetailsService;
import draritor.va.core.TestLogin;
import draritor.va.core.authentication.DraritorVAAuthenticationProvider;
import draritor.va.core.bean.MenuBean;
import draritor.va.core.common.util.ContextHelper;
import draritor.va.core.constant.WebConstant;
import draritor.va.core.entity.Activity;
import draritor.va.core.entity.ActivityMember;
import draritor.va.core.entity.AuditTrail;
import draritor.va.core.entity.CoBrandUnit;
import draritor.va.core.entity.CredentialImpl;
import draritor.va.core.entity.Organization;
import draritor.va.core.entity.Unit;
import draritor.va.core.entity.User;
import draritor.va.core.entity.role.Function;
import draritor.va.core.entity.role.FunctionGroup;
import draritor.va.core.entity.role.FunctionMatrix;
import draritor.va.core.entity.role.FunctionMatrixId;
import draritor.va.core.entity.role.Menu;
import draritor.va.core.repository.FunctionMatrixRepository;
import draritor.va.core.repository.OrganizationRepository;
import draritor.va.core.repository.custom.FunctionMatrixCustomRepository;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.authentication.dao.SystemWideSaltSource;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Access jobs A1-A9: menus, functions, function groups, users, password hashing, credentials,
 * authorization checks, the activity log and the audit trail.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class AdminAccessTest {

	/**
	 * Every user fixture is saved with this password, and `a7` logs in with it. `a5` checks that
	 * the same text with only the first letter's case changed fails verification.
	 */
	private static final String PASSWORD = "N3w#Secret!x";

	/**
	 * The key is nanoTime written in base 36 and upper-cased. JUnit 4 builds a new instance for
	 * each test method, so each test gets its own key. Login ids use its lower-case form.
	 */
	private final String key = Long.toString(System.nanoTime(), 36).toUpperCase();

	@Autowired private ApplicationContext applicationContext;
	@Autowired private DataSource dataSource;
	@Autowired private MenuService menuService;
	@Autowired private FunctionService functionService;
	@Autowired private FunctionGroupService functionGroupService;
	@Autowired private FunctionMatrixRepository functionMatrixRepository;
	@Autowired private FunctionMatrixCustomRepository functionMatrixCustomRepository;
	@Autowired private UserService userService;
	@Autowired private UserPasswordGenerator userPasswordGenerator;
	@Autowired private CredentialManager credentialManager;
	@Autowired private Authorization authorization;
	@Autowired private ActivityService activityService;
	@Autowired private AuditTrailService auditTrailService;
	@Autowired private OrganizationRepository organizationRepository;
	@Autowired private CoBrandUnitService coBrandUnitService;

	/**
	 * An admin must be logged in before the fixtures are saved, because `a4` and `a9` assert that
	 * `createdBy` equals the logged-in id.
	 */
	@Before
	public void login() {
		TestLogin.asAdmin(applicationContext);
	}

	/**
	 * Clearing the context keeps a login, including the user login that `a7` switches to, from
	 * leaking into the next test.
	 */
	@After
	public void logout() {
		SecurityContextHolder.clearContext();
	}

	/**
	 * Returns the entity from the service rather than the local object, because callers read its
	 * generated `functionId`.
	 */
	private Function function(String code) throws Exception {
		Function function = new Function(code);
		function.setName("Function " + code);
		return functionService.saveFunction(function);
	}

	private FunctionGroup group(String code) throws Exception {
		FunctionGroup group = new FunctionGroup(code);
		group.setName("Group " + code);
		return functionGroupService.saveFunctionGroup(group);
	}

	/**
	 * Builds an active, unlocked ADMIN user. The security id must stay a UUID string, because `a6`
	 * parses it with `UUID.fromString` as the credential node id. The password is hashed through
	 * the generator before the save, never stored as plain text.
	 */
	private User user(String loginId, FunctionGroup group) throws Exception {
		User user = new User();
		user.setLoginId(loginId);
		user.setName("User " + loginId);
		user.setFunctionGroup(group);
		user.setSecurityId(UUID.randomUUID().toString());
		user.setRetryCounter(0);
		user.setLocked(false);
		user.setStatus("ACTIVE");
		user.setType("ADMIN");
		userPasswordGenerator.setHashedPasword(user, PASSWORD);
		return userService.saveUser(user);
	}

	/**
	 * The root menu goes through `saveMenu`, and the child goes through `nativeSave`, which
	 * reports success as a boolean. The checks cover the child's bean fields, that the root list
	 * holds the root but not the child, and the search, rename and save-without-function paths.
	 */
	@Test
	public void a1Menus() throws Exception {
		Function function = function("MENU_" + key);
		Menu root = new Menu();
		root.setMenuCode("ROOT_" + key);
		root.setMenuName("Root " + key);
		root.setFunction(function);
		root = menuService.saveMenu(root);
		Menu child = new Menu();
		child.setMenuCode("BANK_" + key);
		child.setMenuName("Bank Management " + key);
		child.setUrl("/bank/bank.zul");
		child.setFunction(function);
		child.setMenuParent(root);
		assertTrue(menuService.nativeSave(child));

		List<MenuBean> children = menuService.getChildMenusBean(root);
		assertEquals(1, children.size());
		assertEquals(function.getFunctionId().longValue(), children.get(0).getFunctionId());
		assertEquals(root.getMenuId().longValue(), children.get(0).getParentId());
		assertEquals("BANK_" + key, menuService.getChildMenus(root).get(0).getMenuCode());
		assertTrue(menuService.getRootMenus().stream().anyMatch(m -> m.getMenuCode().equals("ROOT_" + key)));
		assertFalse(menuService.getRootMenus().stream().anyMatch(m -> m.getMenuCode().equals("BANK_" + key)));
		// Both menu codes contain the key, so the search and the count each give 2.
		assertEquals(2, menuService.searchMenu(key, 0, 10).size());
		assertEquals(2, menuService.countSearchMenu(key));

		child = menuService.getMenuByMenuCode("BANK_" + key);
		child.setMenuName("Banks " + key);
		assertTrue(menuService.nativeSave(child));
		assertEquals("Banks " + key, menuService.getMenuByMenuId(child.getMenuId()).getMenuName());
		// With the function removed, `nativeSave` reports failure by returning false rather than
		// by throwing.
		child.setFunction(null);
		assertFalse(menuService.nativeSave(child));
	}

	@Test
	public void a2Functions() throws Exception {
		// Creating B before A means that a result sorted on `functionCode` puts A first, so the
		// assertion proves the sort order rather than the insertion order.
		Function b = function("FB_" + key);
		Function a = function("FA_" + key);
		List<Function> sorted = functionService.searchFunction(key, null, "functionCode", 0, 10);
		assertEquals(Arrays.asList(a.getFunctionId(), b.getFunctionId()),
				Arrays.asList(sorted.get(0).getFunctionId(), sorted.get(1).getFunctionId()));
		// The extra "FB_" filter narrows the two keyed functions down to one.
		assertEquals(1, functionService.getCountFunction(key, "FB_", null));

		FunctionGroup group = group("G2_" + key);
		functionGroupService.assignFunctions(group, Collections.singletonList(a));
		// Both overloads are checked: the one taking entities and the one taking ids. Only A was
		// assigned to the group, so B is refused.
		assertTrue(functionService.isUserHasFunction(a, group));
		assertTrue(functionService.isUserHasFunction(a.getFunctionId(), group.getFunctionGroupId()));
		assertFalse(functionService.isUserHasFunction(b, group));
	}

	@Test
	public void a3FunctionGroupsAssignFunctions() throws Exception {
		Function f1 = function("F1_" + key);
		Function f2 = function("F2_" + key);
		FunctionGroup group = group("G3_" + key);
		// Filtering by key alone matches only this group's code. The "1" argument is passed as it
		// stands.
		assertEquals(group.getFunctionGroupId(), functionGroupService.getByFunctionGroupCode("G3_" + key).getFunctionGroupId());
		assertEquals(1, functionGroupService.getCountFunctionGroup(key, null, "1"));

		// Assigning a list replaces the whole selection. After the second call with only f2, f1
		// loses its mapping and must reappear among the available functions.
		assertEquals(group, functionGroupService.assignFunctions(group, Arrays.asList(f1, f2)));
		assertEquals(2, functionGroupService.getSelectedFunctionsByFunctionGroupId(group.getFunctionGroupId()).size());

		functionGroupService.assignFunctions(group, Collections.singletonList(f2));
		List<Function> selected = functionGroupService.getSelectedFunctionsByFunctionGroupId(group.getFunctionGroupId());
		assertEquals(1, selected.size());
		assertEquals(f2.getFunctionId(), selected.get(0).getFunctionId());
		boolean available = false;
		for (Function f : functionGroupService.getAvailableFunctionsByFunctionGroupId(group.getFunctionGroupId())) {
			available |= f.getFunctionId().equals(f1.getFunctionId());
		}
		assertTrue(available);
	}

	@Test
	public void a3AssigningNoFunctionsRemovesEveryGrant() throws Exception {
		FunctionGroup group = group("G0_" + key);
		functionGroupService.assignFunctions(group, Collections.singletonList(function("F0_" + key)));
		// An empty new selection leaves every mapping of the group unused.
		assertEquals(1, functionMatrixCustomRepository.findFunctionMatrixNotUse(group.getFunctionGroupId(), Collections.<Long>emptyList()).size());
		// The same call with an empty list returns the group and leaves it with no selected
		// functions.
		assertEquals(group, functionGroupService.assignFunctions(group, Collections.<Function>emptyList()));
		assertTrue(functionGroupService.getSelectedFunctionsByFunctionGroupId(group.getFunctionGroupId()).isEmpty());
	}

	@Test
	public void a4Users() throws Exception {
		FunctionGroup group = group("G4_" + key);
		// The second user is saved first, so a result sorted on `loginId` ("u4a" before "u4b")
		// shows that ordering, not save order, decides.
		User second = user("u4b" + key.toLowerCase(), group);
		User first = user("u4a" + key.toLowerCase(), group);
		assertEquals(ContextHelper.getLoggedinId(), first.getCreatedBy());

		// Filters by the "u4" login text, status ACTIVE and this test's group, sorts on `loginId`,
		// and returns page 0 of size 10. The group scoping keeps out u4 users made by other tests.
		List<User> sorted = userService.searchUser("u4", "ACTIVE", null, null, null, group, null, null, "loginId", 0, 10);
		assertEquals(Arrays.asList(first.getUserId(), second.getUserId()),
				Arrays.asList(sorted.get(0).getUserId(), sorted.get(1).getUserId()));
		assertEquals(2, userService.getCountUser("u4", "ACTIVE", null, null, group, null, null, null));
		assertEquals(0, userService.getCountUser("u4", "INACTIVE", null, null, group, null, null, null));
		assertEquals(1, userService.getUserByNameAndLoginId(null, "u4a" + key.toLowerCase(), group, 0, 10).size());
		assertEquals(2, userService.getUserByNameAndLoginIdAndCOAndRole(null, null, null, group, 0, 10).size());

		first.setForgotPasswordId("FP" + key);
		userService.updateUser(first);
		assertEquals(first.getUserId(), userService.getUserByForgotPasswordId("FP" + key).getUserId());
		// An unknown forgot-password id yields null rather than an exception.
		assertNull(userService.getUserByForgotPasswordId("NO" + key));

		// The OTP expiry must be at least 299000 ms (299 s) after a time taken just before the
		// call.
		long before = System.currentTimeMillis();
		assertTrue(userService.otpUser(first).getOtpExpired().getTime() >= before + 299000);
	}

	/**
	 * A co-brand unit is saved for one user and then also set on a second user. After the first
	 * user is deleted, the second user must still point to the same unit id.
	 */
	@Test
	public void a4DeletingAUserKeepsTheCoBrandUnitAnotherUserShares() throws Exception {
		FunctionGroup group = group("GD_" + key);
		User deleted = user("u4d" + key.toLowerCase(), group);
		User kept = user("u4k" + key.toLowerCase(), group);
		CoBrandUnit shared = new CoBrandUnit();
		shared.setUnit(new Unit());
		coBrandUnitService.save(shared, deleted);
		kept.setCoBrandUnit(shared);
		userService.updateUser(kept);

		userService.deleteUser(deleted.getUserId());
		assertEquals(shared.getCobrandUnitId(), userService.getByUserId(kept.getUserId()).getCoBrandUnit().getCobrandUnitId());
	}

	/**
	 * Runs without the database. Hashing the same password twice gives a different string, yet
	 * both hashes verify. `toString` must not expose the stored hash.
	 */
	@Test
	public void a5PasswordHashing() {
		User user = new User();
		user.setCredentialPassword(userPasswordGenerator.hashPassword(PASSWORD));
		assertTrue(userPasswordGenerator.verify(user, PASSWORD));
		assertFalse(userPasswordGenerator.verify(user, "n3w#Secret!x"));
		String first = user.getCredentialPassword();
		userPasswordGenerator.setHashedPasword(user, PASSWORD);
		assertFalse(first.equals(user.getCredentialPassword()));
		assertTrue(userPasswordGenerator.verify(user, PASSWORD));
		assertFalse(user.toString().contains(user.getCredentialPassword()));
	}

	/**
	 * `assignFunctions` creates the matrix row keyed by (group id, function id). The row is read
	 * back and raised to `PRIVILEGE_LEVEL_ALL`. `a6` sees that level in a privilege string as
	 * "code|240".
	 */
	private FunctionGroup grantedGroup(String code, Function function) throws Exception {
		FunctionGroup group = group(code);
		functionGroupService.assignFunctions(group, Collections.singletonList(function));
		FunctionMatrix matrix = functionMatrixRepository.findOne(new FunctionMatrixId(group.getFunctionGroupId(), function.getFunctionId()));
		matrix.setPrivilegeLevel(WebConstant.PRIVILEGE_LEVEL_ALL);
		functionMatrixRepository.save(matrix);
		return group;
	}

	/**
	 * Looks up a credential by admin domain and login, and again by node id. An unknown login
	 * yields null. Privileges come back as a set of "code|level" strings.
	 */
	@Test
	public void a6CredentialsAndPrivileges() throws Exception {
		Function function = function("F6_" + key);
		User user = user("u6" + key.toLowerCase(), grantedGroup("G6_" + key, function));
		UUID nodeId = UUID.fromString(user.getSecurityId());

		Credential credential = credentialManager.getCredential(WebConstant.DOMAIN_ADMIN, user.getLoginId());
		assertEquals(nodeId, credential.getNodeId());
		assertEquals(user.getLoginId(), credentialManager.getCredential(nodeId).getCredentialName());
		assertNull(credentialManager.getCredential(WebConstant.DOMAIN_ADMIN, "none" + key));
		assertEquals(Collections.singleton("F6_" + key + "|240"),
				credentialManager.getCredentialPrivileges(nodeId, WebConstant.ADMIN_DOMAIN_UUID));

		// The lockout count goes from 0 to 1 and reads back as 1. Recording a failure returns 1
		// and stamps `lastLoginAttempt` on the user. A reset returns and stores 0.
		assertEquals(1, credentialManager.incrementLockoutCount(nodeId));
		assertEquals(1, credentialManager.getLockoutCount(nodeId));
		assertEquals(1, credentialManager.updateLastAuthenticationFailure(nodeId));
		assertNotNull(userService.getByUserId(user.getUserId()).getLastLoginAttempt());
		assertEquals(0, credentialManager.resetLockoutCount(nodeId));
		assertEquals(0, credentialManager.getLockoutCount(nodeId));
	}

	/**
	 * Four pool threads each build 2000 `CredentialImpl` objects at once. Every object must have a
	 * Monday access window whose end minus start is 86399000 ms, which is 86400000 ms less one
	 * second. `invokeAll` waits for all four threads, and the `finally` block shuts the pool down
	 * even when an assertion fails.
	 */
	@Test
	public void a6CredentialsMadeOnManyThreadsAtOnceKeepTheWholeDay() throws Exception {
		ExecutorService threads = Executors.newFixedThreadPool(4);
		Callable<Boolean> build = () -> {
			for (int i = 0; i < 2000; i++) {
				CredentialImpl credential = new CredentialImpl();
				if (credential.getAccessTimeMonStart() == null || credential.getAccessTimeMonEnd() == null
						|| credential.getAccessTimeMonEnd().getTime() - credential.getAccessTimeMonStart().getTime() != 86399000L) {
					return false;
				}
			}
			return true;
		};
		try {
			for (Future<Boolean> each : threads.invokeAll(Collections.nCopies(4, build))) {
				assertTrue(each.get());
			}
		} finally {
			threads.shutdown();
		}
	}

	@Test
	public void a6WrongPasswordOfAUnitLoginIsRefused() throws Exception {
		// The provider is wired by hand with a stub user-details service. The stub always returns
		// one credential, whose original object is a `Unit` rather than a `User`. The credential
		// holds a hash of `PASSWORD`.
		Unit agent = new Unit();
		agent.setLoginId("agent" + key);
		final CredentialImpl credential = new CredentialImpl(UUID.randomUUID());
		credential.setCredentialName(agent.getLoginId());
		credential.setCredentialPassword(userPasswordGenerator.hashPassword(PASSWORD));
		credential.setOriginal(agent);
		DraritorVAAuthenticationProvider provider = new DraritorVAAuthenticationProvider();
		provider.setUserDetailsService(new DraritorUserDetailsService() {
			@Override
			public Credential getCredentialOnly(String username) {
				return credential;
			}

			@Override
			public UserDetails loadUserByUsername(String username) {
				return new DraritorUserDetails(credential, Collections.emptyList());
			}
		});
		provider.setUserService(userService);
		provider.setActivityService(activityService);
		provider.setSalt(applicationContext.getBean(SystemWideSaltSource.class));
		// Only a `BadCredentialsException` counts as a pass. If `authenticate` returns normally,
		// `fail` is reached. Any other exception also fails the test.
		try {
			provider.authenticate(new UsernamePasswordAuthenticationToken(agent.getLoginId(), "Wrong#Pass1"));
			fail("a wrong password was accepted");
		} catch (BadCredentialsException expected) {
		}
	}

	@Test
	public void a7AuthorizationForALoggedInUser() throws Exception {
		Function function = function("F7_" + key);
		User user = user("u7" + key.toLowerCase(), grantedGroup("G7_" + key, function));
		// Switches the security context from the admin to the newly created user, so the checks
		// below run with that user's grants.
		TestLogin.as(applicationContext, user.getLoginId(), PASSWORD);

		assertEquals(user.getUserId(), ContextHelper.getLoggedinId());
		assertEquals(user.getLoginId(), ContextHelper.getUser().getLoginId());
		// Under the 240 grant, a check for 64 is granted and a check for 0x01 is refused. This
		// matches 240 being 0xF0, which contains the bit 0x40 but not 0x01.
		assertTrue(authorization.isGranted("F7_" + key + "|240"));
		assertTrue(authorization.isGranted("F7_" + key + "|64"));
		assertTrue(authorization.isGranted("F7_" + key, WebConstant.PRIVILEGE_LEVEL_VIEW));
		assertFalse(authorization.isGranted("F7_" + key, 0x01));
		// "F7" is a prefix of the granted code, and it is refused, so the code must match in full.
		assertFalse(authorization.isGranted("F7", WebConstant.PRIVILEGE_LEVEL_VIEW));
		assertFalse(authorization.isGranted("OTHER_" + key));

		SecurityContextHolder.clearContext();
		// Without an authentication in the context, every check is refused rather than throwing.
		assertFalse(authorization.isGranted("F7_" + key, WebConstant.PRIVILEGE_LEVEL_VIEW));
	}

	@Test
	public void a8ActivityLog() throws Exception {
		// The user is linked to a fresh organization, so `getActivityCO` can be scoped to only
		// this test's rows.
		Organization organization = organizationRepository.save(new Organization());
		User user = user("u8" + key.toLowerCase(), group("G8_" + key));
		user.setOrganization(organization);
		userService.updateUser(user);
		// The window runs from 60 s before to 60 s after the two activities are created, so both
		// timestamps fall inside it.
		Date from = new Date(System.currentTimeMillis() - 60000);
		activityService.createActivity(user.getLoginId(), "to" + key, "Login Dashboard", "User login dashboard", "APPROVE", "SETTLED", "web" + key);
		activityService.createActivity(user.getLoginId(), "", "Logout", "User logout", "APPROVE", "SETTLED", "");
		Date to = new Date(System.currentTimeMillis() + 60000);

		List<Activity> activities = activityService.getActivity(null, user.getLoginId(), null, null, from, to, 0, 10);
		assertEquals(2, activities.size());
		assertEquals(1, activityService.getActivity("Logout", user.getLoginId(), null, null, from, to, 0, 10).size());
		// Only the login activity carries the key and "web" in its other fields, because the
		// logout activity has empty strings there.
		assertEquals(1, activityService.getActivity(null, null, key, "web", null, null, 0, 10).size());

		List<Activity> co = activityService.getActivityCO(organization.getOrganizationId(), "Login Dashboard", null, null, null, from, to, 0, 10);
		assertEquals(1, co.size());
		Activity login = co.get(0);
		assertEquals(user.getLoginId(), login.getFromUserId());
		assertEquals("to" + key, login.getToUserId());
		assertEquals("SETTLED", login.getStatus());
		assertEquals("APPROVE", login.getValue());
		assertEquals("web" + key, login.getRequestFrom());
		// With no name filter, the organization has two activities, so the page starting at 1 with
		// size 1 still holds one row.
		assertEquals(1, activityService.getActivityCO(organization.getOrganizationId(), null, null, null, null, null, null, 1, 1).size());

		login.setDescription("changed");
		activityService.updateActivity(login);
		// A size of -1 still returns both rows.
		assertEquals(2, activityService.getActivity(null, user.getLoginId(), null, null, null, null, 0, -1).size());

		// Activity members are written with plain SQL because this test creates none through a
		// service.
		new JdbcTemplate(dataSource).update("insert into activity_member (organization_id, account, created_date) values (?, ?, ?)",
				organization.getOrganizationId(), "VA" + key, new Date());
		List<ActivityMember> members = activityService.getActivityMember(organization.getOrganizationId(), key, from, to, 0, 10);
		assertEquals(1, members.size());
		assertEquals("VA" + key, members.get(0).getAccount());
	}

	@Test
	public void a9AuditTrail() throws Exception {
		Date from = new Date(System.currentTimeMillis() - 60000);
		// nanoTime serves as a unit id that no other test shares, which isolates the two audit
		// rows.
		long unitId = System.nanoTime();
		for (String description : new String[] { "Change password " + key, "Update profile " + key }) {
			AuditTrail audit = new AuditTrail();
			audit.setDescription(description);
			audit.setUnitId(unitId);
			assertEquals(ContextHelper.getLoggedinId(), auditTrailService.saveaudit(audit).getCreatedBy());
		}
		Date to = new Date(System.currentTimeMillis() + 60000);

		List<AuditTrail> found = auditTrailService.searchAll("password " + key, unitId, from, to, 0, 10);
		assertEquals(1, found.size());
		assertEquals("Change password " + key, found.get(0).getDescription());
		assertEquals(2, auditTrailService.getCountAudit(key, unitId, null, null));
		assertEquals(1, auditTrailService.searchAll(null, unitId, null, null, 1, 1).size());
		// Both rows were saved before `to` was taken, so a search starting at `to` finds none.
		assertEquals(0, auditTrailService.getCountAudit(key, unitId, to, null));
	}
}
