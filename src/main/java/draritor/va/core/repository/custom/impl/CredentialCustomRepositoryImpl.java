/*
 * Supplies credentials and privilege strings to a security layer from User records and
 * function-group tables, and keeps the failed-login counter. Both getCredential methods map a User
 * into an admin-domain CredentialImpl and keep the User as its original. The lockout methods cast
 * that original back to User to find the row again, so they expect credentials built here.
 * Privileges join a principal's function group to its function matrix, reading the users or the
 * unit table depending on the context id.
 */
package draritor.va.core.repository.custom.impl;

import draritor.security.userdetails.Credential;
import draritor.va.core.constant.WebConstant;
import draritor.va.core.entity.CredentialImpl;
import draritor.va.core.entity.User;
import draritor.va.core.repository.CoBrandRepository;
import draritor.va.core.repository.UserRepository;
import draritor.va.core.repository.custom.CredentialCustomRepository;

import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class CredentialCustomRepositoryImpl implements CredentialCustomRepository {

	@PersistenceContext
	EntityManager entityManager;

	@Autowired
	UserRepository userRepository;
	@Autowired
	CoBrandRepository coBrandRepository;

	/**
	 * Returns null when no User has this security id. nodeId must be non-null, since toString is
	 * called on it.
	 */
	@Override
	public Credential getCredential(UUID nodeId) {

		CredentialImpl c = null;

		User u = userRepository.findUserBySecurityId(nodeId.toString());

		if (u != null) {
			// The stored security id must be a valid UUID string, or UUID.fromString throws
			// IllegalArgumentException.
			c = new CredentialImpl(UUID.fromString(u.getSecurityId()));
			c.setCredentialName(u.getLoginId());
			c.setCredentialDomain("admin");
			c.setCredentialPassword(u.getPassword());
			c.setContextId(WebConstant.ADMIN_DOMAIN_UUID);

			c.setLockoutCount(u.getRetryCounter());

			c.setLastAuthFailure(u.getLastLoginAttempt());

			c.setOriginal(u);

		}

		return c;
	}

	@Override
	public Credential getCredential(String domainName, String username) {
		System.out.println(new Date() + " FIND CRED!!!");
		CredentialImpl c = null;

		User u = userRepository.findUserByLoginId(username);
		if (u != null) {
			c = new CredentialImpl(UUID.fromString(u.getSecurityId()));
			c.setCredentialName(u.getLoginId());
			c.setCredentialDomain("admin");
			c.setCredentialPassword(u.getPassword());
			c.setContextId(WebConstant.ADMIN_DOMAIN_UUID);

			c.setLockoutCount(u.getRetryCounter());
			c.setLastAuthFailure(u.getLastLoginAttempt());
			c.setOriginal(u);

		} else {
			coBrandRepository.findbyLogin(username);
		}
		System.out.println(new Date() + " END FIND CRED ");
		return c;
	}

	@Override
	public Set<String> getCredentialPrivileges(UUID principalId, UUID contextId) {
		// A TreeSet keeps the strings sorted and drops duplicates: two rows with the same code and
		// level give one entry.
		TreeSet<String> set = new TreeSet<String>();
		// Only the admin context reads the users table by security_id. Any other context id, null
		// included, reads the unit table by security_key.
		if (WebConstant.ADMIN_DOMAIN_UUID.equals(contextId)) {

			String query = "select fm.function_code,fm.privilege_level from users s inner join _function_groups fg "
					+ "on s.function_group_id=fg.function_group_id "
					+ " inner join _function_matrix fm on fg.function_group_id=fm.function_group_id "
					+ " where s.security_id= :securityId";

			Query getQuery = entityManager.createNativeQuery(query).setParameter("securityId", principalId.toString());
			List<Object[]> functions = getQuery.getResultList();

			for (Object[] f : functions) {

				// Each entry is the function code plus a level suffix. For example, code ABC with
				// level 2 gives ABC|2, and a null level gives ABC alone.
				set.add(new StringBuffer(String.valueOf(f[0])).append(getPrivilegeLevelStr(f[1])).toString());
			}
		} else {

			String query = "select fm.function_code,fm.privilege_level from unit s inner join _function_groups fg "
					+ "on s.function_group_id=fg.function_group_id "
					+ " inner join _function_matrix fm on fg.function_group_id=fm.function_group_id "
					+ " where s.security_key= :securityId";
			Query getQuery = entityManager.createNativeQuery(query).setParameter("securityId", principalId.toString());
			List<Object[]> functions = getQuery.getResultList();

			for (Object[] f : functions) {

				set.add(new StringBuffer(String.valueOf(f[0])).append(getPrivilegeLevelStr(f[1])).toString());
			}

		}

		return set;
	}

	@Override
	public int resetLockoutCount(Credential c) {
		// Credentials from any other domain are left unchanged and report 0.
		if ("admin".equals(c.getCredentialDomain())) {
			Query getQuery = entityManager.createQuery("select u from User u where u.userId= :userId", User.class)
					.setParameter("userId", ((User) c.getOriginal()).getUserId());
			// The loaded User is managed, so the reset counter and login date reach the database
			// when an active transaction flushes, without an explicit update.
			User u = (User) getQuery.getSingleResult();
			u.setRetryCounter(0);
			u.setLastLoginDate(new Date());
			return u.getRetryCounter();

		}
		return 0;
	}

	/**
	 * Turns a privilege level column into a suffix: empty for null, a pipe followed by the number
	 * for numeric values, and |0 for anything else.
	 */
	protected String getPrivilegeLevelStr(Object o) {

		if (o == null)
			return "";
		if (o instanceof Number) {
			return new StringBuffer("|").append(o).toString();
		}
		return "|0";
	}

	@Override
	public int incrementLockoutCount(Credential c) {
		if ("admin".equals(c.getCredentialDomain())) {
			Query getQuery = entityManager.createQuery("select u from User u where u.userId= :userId", User.class)
					.setParameter("userId", ((User) c.getOriginal()).getUserId());
			User u = (User) getQuery.getSingleResult();
			// The counter is raised in memory and then written by a bulk update, so a stored count
			// of 2 becomes 3.
			u.setRetryCounter(u.getRetryCounter() + 1);

			entityManager.createQuery("update User u set u.retryCounter=:retry where u.userId= :userId")
					.setParameter("retry", u.getRetryCounter())
					.setParameter("userId", ((User) c.getOriginal()).getUserId())
					.executeUpdate();

			return u.getRetryCounter();
		}
		return 0;
	}

}
