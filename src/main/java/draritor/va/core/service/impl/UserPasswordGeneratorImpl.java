/*
 * Hashes and checks user passwords with the injected Spring Security PasswordEncoder, using the
 * system-wide salt string encoded as UTF-8. setHashedPasword and hashPassword both encode with a
 * salt that SaltProvider.getNewSalt builds from those bytes. The first stores the hash on the
 * credential holder and the second just returns it. verify checks a stored hash against the
 * system-wide salt bytes themselves. Checked exceptions are wrapped in RuntimeException.
 */
package draritor.va.core.service.impl;

import draritor.security.authentication.SaltProvider;
import draritor.va.core.service.CredentialPasswordStore;
import draritor.va.core.service.UserPasswordGenerator;

import java.io.UnsupportedEncodingException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.security.authentication.dao.SystemWideSaltSource;
import org.springframework.security.authentication.encoding.PasswordEncoder;
import org.springframework.stereotype.Service;

@Service("userPasswordGenerator")
public class UserPasswordGeneratorImpl implements UserPasswordGenerator{

	@Autowired
	private PasswordEncoder passwordEncoder;

	@Autowired
	private SystemWideSaltSource saltSource;

	@Override
	public CredentialPasswordStore setHashedPasword(CredentialPasswordStore user, String plainPassword) {
		String encodedPassword = null;
		try {
			encodedPassword = passwordEncoder.encodePassword(plainPassword,
					SaltProvider.getNewSalt(saltSource.getSystemWideSalt().getBytes("UTF-8")));
		} catch (DataAccessException e) {
			throw new RuntimeException(e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}

		// The object passed in is modified and returned; nothing here saves it.
		user.setCredentialPassword(encodedPassword);
		return user;
	}


	/**
	 * These getters and setters let the injected encoder and salt source be read or replaced after
	 * construction.
	 */
	public PasswordEncoder getPasswordEncoder() {
		return passwordEncoder;
	}


	public void setPasswordEncoder(PasswordEncoder passwordEncoder) {
		this.passwordEncoder = passwordEncoder;
	}


	public SystemWideSaltSource getSaltSource() {
		return saltSource;
	}


	public void setSaltSource(SystemWideSaltSource saltSource) {
		this.saltSource = saltSource;
	}


	@Override
	public boolean verify(CredentialPasswordStore user, String plainPassword) {

		try {
			return passwordEncoder.isPasswordValid(user.getCredentialPassword(),
												   plainPassword,
												   saltSource.getSystemWideSalt().getBytes("UTF-8"));
		} catch (DataAccessException e) {

			throw new RuntimeException(e);
		} catch (UnsupportedEncodingException e) {

			throw new RuntimeException(e);
		}

	}

	@Override
	public String hashPassword(String plainPassword) {
		try {
			return passwordEncoder.encodePassword(plainPassword,
					SaltProvider.getNewSalt(saltSource.getSystemWideSalt().getBytes("UTF-8")));
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

}
