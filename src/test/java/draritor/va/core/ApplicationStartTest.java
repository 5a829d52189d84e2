/*
 * Boots the full Spring context from applicationContext.xml and checks that seed data is present.
 * The admin user must exist, and the MIN_LENGTH_PASSWORD system parameter must read "8".
 */
package draritor.va.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import draritor.va.core.service.SystemParameterService;
import draritor.va.core.service.UserService;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class ApplicationStartTest {

	@Autowired
	private UserService userService;

	@Autowired
	private SystemParameterService systemParameterService;

	@Test
	public void startsOnMariaDbWithTheSeed() throws Exception {
		// A null here means the context started but the admin row was not found.
		assertNotNull(userService.getUserByLoginId("admin"));
		assertEquals("8", systemParameterService.getSystemParameterByCode("MIN_LENGTH_PASSWORD").getSystemParameterValue());
	}
}
