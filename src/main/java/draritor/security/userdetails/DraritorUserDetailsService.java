package draritor.security.userdetails;

import org.springframework.security.core.userdetails.UserDetailsService;

/**
 * Loads DraritorUserDetails, and the bare credential for checking a password before that.
 */
public interface DraritorUserDetailsService extends UserDetailsService {

	Credential getCredentialOnly(String username);
}
