/*
 * Authenticates a login id and password with the provider bean that the login page uses. It puts
 * the resulting token in the current thread's security context, so later service calls on the same
 * thread run as that user.
 */
package draritor.va.core;

import org.springframework.context.ApplicationContext;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Logs a user in through the application's own authentication provider, as the login page does.
 */
public final class TestLogin {

	public static final String ADMIN_PASSWORD = "Admin#12345";

	private TestLogin() {
	}

	public static void as(ApplicationContext context, String loginId, String password) {
		AuthenticationProvider provider = (AuthenticationProvider) context.getBean("draritorVAAuthenticationProvider");
		// If authenticate throws, setAuthentication is never reached and the previous context
		// stays.
		SecurityContextHolder.getContext().setAuthentication(
				provider.authenticate(new UsernamePasswordAuthenticationToken(loginId, password)));
	}

	public static void asAdmin(ApplicationContext context) {
		as(context, "admin", ADMIN_PASSWORD);
	}
}
