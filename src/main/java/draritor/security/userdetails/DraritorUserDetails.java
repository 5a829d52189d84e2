/*
 * Adapts a Credential to Spring Security's UserDetails. The password and username are read from
 * the credential on each call, and the authorities are kept exactly as passed in. The four status
 * checks are fixed at true.
 */
package draritor.security.userdetails;

import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * The logged-in principal: the credential it was loaded from and the privileges granted to it.
 */
public class DraritorUserDetails implements UserDetails {

	/**
	 * UserDetails is Serializable and Credential extends Serializable, so this version number
	 * covers the whole principal.
	 */
	private static final long serialVersionUID = 1L;

	private final Credential credential;
	private final Collection<? extends GrantedAuthority> authorities;

	public DraritorUserDetails(Credential credential, Collection<? extends GrantedAuthority> authorities) {
		this.credential = credential;
		this.authorities = authorities;
	}

	public Credential getCredential() {
		return credential;
	}

	@Override
	public Collection<? extends GrantedAuthority> getAuthorities() {
		return authorities;
	}

	@Override
	public String getPassword() {
		return credential.getCredentialPassword();
	}

	@Override
	public String getUsername() {
		return credential.getCredentialName();
	}

	/**
	 * Because all four flags return true, the provider's pre- and post-authentication checks never
	 * reject this principal as expired, locked or disabled.
	 */
	@Override
	public boolean isAccountNonExpired() {
		return true;
	}

	@Override
	public boolean isAccountNonLocked() {
		return true;
	}

	@Override
	public boolean isCredentialsNonExpired() {
		return true;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
