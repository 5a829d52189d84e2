/*
 * Serves the security layer. loadUserByUsername first fetches the credential from the admin
 * domain, then asks the credential manager for the privileges of that credential's node and
 * context, and wraps both in DraritorUserDetails. Lookup failures surface as
 * AuthenticationServiceException, while a missing credential becomes UsernameNotFoundException.
 */
package draritor.va.core.service.impl;

import draritor.security.userdetails.Credential;
import draritor.security.userdetails.CredentialManager;
import draritor.security.userdetails.DraritorUserDetails;
import draritor.security.userdetails.DraritorUserDetailsService;
import draritor.va.core.constant.WebConstant;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationServiceException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

/**
 * Loads admin-domain credentials through the credential manager; a user's authorities are its
 * privileges ("FUNCTION_CODE|level").
 */
@Service("draritorUserDetailsService")
public class DraritorUserDetailsServiceImpl implements DraritorUserDetailsService {

	@Autowired
	private CredentialManager credentialManager;

	@Override
	public Credential getCredentialOnly(String username) {
		try {
			return credentialManager.getCredential(WebConstant.DOMAIN_ADMIN, username);
		} catch (Exception e) {
			// Any error from the credential manager is rethrown as an authentication service
			// error, keeping its message and cause, so the login fails as a system problem rather
			// than as an unknown user.
			throw new AuthenticationServiceException(e.getMessage(), e);
		}
	}

	@Override
	public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
		Credential credential = getCredentialOnly(username);
		// Only a null credential counts as an unknown user.
		if (credential == null) {
			throw new UsernameNotFoundException(username);
		}
		List<GrantedAuthority> authorities = new ArrayList<GrantedAuthority>();
		try {
			for (String privilege : credentialManager.getCredentialPrivileges(credential.getNodeId(),
					credential.getContextId())) {
				// Each privilege string becomes one authority unchanged, in the order the manager
				// returns them.
				authorities.add(new SimpleGrantedAuthority(privilege));
			}
		} catch (Exception e) {
			throw new AuthenticationServiceException(e.getMessage(), e);
		}
		return new DraritorUserDetails(credential, authorities);
	}

}
