package draritor.security.authentication;

import org.springframework.security.authentication.dao.AbstractUserDetailsAuthenticationProvider;

/**
 * Base of the project's login providers: Spring Security's user-details provider, whose
 * subclasses load and check the user in retrieveUser and additionalAuthenticationChecks.
 */
public abstract class DraritorAuthenticationProvider extends AbstractUserDetailsAuthenticationProvider {

}
