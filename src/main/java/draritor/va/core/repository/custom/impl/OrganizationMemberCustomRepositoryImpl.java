/*
 * Repository queries and updates for organization members. Search and count methods build JPQL by
 * appending one clause per supplied filter, then bind a parameter under the same test, so each
 * append and its binding must change together. Member balances are stored as encrypted strings:
 * they are decrypted with CryptoUtil to sum them or change them, and encrypted again before being
 * written. The two balance-changing methods take a connection straight from the DataSource, lock
 * the row with select for update, write the new value and commit or roll back themselves. They
 * return the old balance in slot 0 and the new one in slot 1.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.common.util.CryptoUtil;
import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.Organization;
import draritor.va.core.entity.OrganizationMember;
import draritor.va.core.repository.custom.OrganizationMemberCustomRepository;
import draritor.va.core.validator.ValidatorUtil;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository("organizationMemberCustomRepository")
@Transactional
public class OrganizationMemberCustomRepositoryImpl implements OrganizationMemberCustomRepository {

	@PersistenceContext
	EntityManager entityManager;

	/**
	 * Used only by the two balance methods, which manage commit and rollback on their own
	 * connection instead of going through the EntityManager.
	 */
	@Autowired
	private DataSource dataSource;

	/**
	 * Prints the time, the thread name and the arguments to stdout, so interleaved balance updates
	 * from different threads can be told apart; log("close stmt ", e) prints "[close stmt ,
	 * <exception text>]".
	 */
	private static void log(Object... msgs) {
		System.out.println(LocalTime.now() + " - " + Thread.currentThread().getName() + " - " + Arrays.toString(msgs));
	}
	
	/**
	 * Returns members whose verifiedFlag is 1, optionally narrowed by organization and by
	 * substring matches on name and login id. A blank name or VA number adds no clause. Paging
	 * applies only when max differs from HibernateConstant.ALL_POS.
	 */
	@Override
	public List<OrganizationMember> findUnverifyOrganizationMember(String VANumber, String customerName, Organization org,int start,int max) {

		String query = "select om from OrganizationMember om   where   om.member.verifiedFlag=1 ";

		if (org != null) {
			query = query + " and om.organization.organizationId = :organizationId";
		}

		if (!ValidatorUtil.isBlank(customerName)) {
			query = query + " and om.member.name like concat('%',:memberName,'%')";
		}

		if (!ValidatorUtil.isBlank(VANumber)) {
			query = query + " and om.member.loginId like concat('%',:memberVa,'%')";
		}

		// Parameters are bound under exactly the tests used to build the string; a bound name
		// missing from the query, or a query name left unbound, makes JPA throw.
		Query getQuery = entityManager.createQuery(query, OrganizationMember.class);

		if (org != null) {
			getQuery.setParameter("organizationId", org.getOrganizationId());
		}
		if (!ValidatorUtil.isBlank(customerName)) {
			getQuery.setParameter("memberName", customerName);
		}

		if (!ValidatorUtil.isBlank(VANumber)) {
			getQuery.setParameter("memberVa", VANumber);
		}
		if(max!=HibernateConstant.ALL_POS) {
			getQuery.setMaxResults(max);
			getQuery.setFirstResult(start);
		}

		List<OrganizationMember> result = getQuery.getResultList();
		return result;
	}

	/**
	 * Uses the same filters as the unverified search, without the verifiedFlag condition, plus
	 * date bounds. From and to both set select members whose effective window lies inside [from,
	 * to]: effectiveDateFrom >= from and effectiveDateTo <= to.
	 */
	@Override
	public List<OrganizationMember> findOrganizationMember(String role,String vaNumber, String customerName, Organization org, Date from, Date to,int start,int max) {

		// 1=1 lets every optional clause begin with " and", whichever ones are present.
		String query = "select om from OrganizationMember om   where 1=1 ";

		if (org != null) {
			query = query + " and om.organization.organizationId = :organizationId";
		}

		if (!ValidatorUtil.isBlank(customerName)) {
			query = query + " and om.member.name like concat('%',:memberName,'%')";
		}

		if (!ValidatorUtil.isBlank(vaNumber)) {
			query = query + " and om.member.loginId like concat('%',:memberVa,'%')";
		}

		if (from != null) {
			query = query + " and om.member.effectiveDateFrom >= :effectiveDateFrom";
		}

		if (to != null) {
			query = query + " and om.member.effectiveDateTo <= :effectiveDateTo";
		}
		// The role check ignores case and is null-safe. It adds a literal condition, so no
		// parameter is bound for it.
		if(role!=null && role.equalsIgnoreCase("KEPALA_PENGAWAS")) {
			query = query + " and om.approveUnlock = true";
		}
		Query getQuery = entityManager.createQuery(query, OrganizationMember.class);
		
		if (org != null) {
			getQuery.setParameter("organizationId", org.getOrganizationId());
		}
		
		if (!ValidatorUtil.isBlank(customerName)) {
			getQuery.setParameter("memberName", customerName);
		}

		if (!ValidatorUtil.isBlank(vaNumber)) {
			getQuery.setParameter("memberVa", vaNumber);
		}

		if (from != null) {
			getQuery.setParameter("effectiveDateFrom", from);
		}

		if (to != null) {
			getQuery.setParameter("effectiveDateTo", to);
		}
		if(max!=HibernateConstant.ALL_POS) {
			getQuery.setMaxResults(max);
			getQuery.setFirstResult(start);
		}

		List<OrganizationMember> result = getQuery.getResultList();
		return result;
	}
	
	/**
	 * Counts with the same clauses as findOrganizationMember, so a total matches the paged list
	 * for the same arguments. No paging is applied, and the query is created without a result
	 * class because it returns a count.
	 */
	@Override
	public Long countrganizationMember(String role, String vaNumber, String customerName, Organization org, Date from, Date to) {
		String query = "select count(om) from OrganizationMember om   where 1=1 ";

		if (org != null) {
			query = query + " and om.organization.organizationId = :organizationId";
		}

		if (!ValidatorUtil.isBlank(customerName)) {
			query = query + " and om.member.name like concat('%',:memberName,'%')";
		}

		if (!ValidatorUtil.isBlank(vaNumber)) {
			query = query + " and om.member.loginId like concat('%',:memberVa,'%')";
		}

		if (from != null) {
			query = query + " and om.member.effectiveDateFrom >= :effectiveDateFrom";
		}

		if (to != null) {
			query = query + " and om.member.effectiveDateTo <= :effectiveDateTo";
		}
		if(role!=null && role.equalsIgnoreCase("KEPALA_PENGAWAS")) {
			query = query + " and om.approveUnlock = true";
		}
		Query getQuery = entityManager.createQuery(query);
		
		if (org != null) {
			getQuery.setParameter("organizationId", org.getOrganizationId());
		}
		
		if (!ValidatorUtil.isBlank(customerName)) {
			getQuery.setParameter("memberName", customerName);
		}

		if (!ValidatorUtil.isBlank(vaNumber)) {
			getQuery.setParameter("memberVa", vaNumber);
		}

		if (from != null) {
			getQuery.setParameter("effectiveDateFrom", from);
		}

		if (to != null) {
			getQuery.setParameter("effectiveDateTo", to);
		}

		// A JPQL count returns Long, so the cast matches what the query yields.
		Long result =(Long) getQuery.getSingleResult();
		return result;
	}

	/**
	 * Exceptions are printed and rethrown, so the caller learns that the key was not stored.
	 */
	@Override
	public void updateOrganizationMemberSecurityKy(String security, Long organizationMemberId) {
		try {

			// Positional parameter 1 is the key and 2 is the row id; the update goes straight to
			// the table.
			entityManager.createNativeQuery(
					"UPDATE organization_member SET security_key = ? WHERE organization_member_id = ?",
					OrganizationMember.class).setParameter(1, security).setParameter(2, organizationMemberId)
					.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Besides last_login, this sets retry_counter to 0 and locked to false. Exceptions are printed
	 * and rethrown, so the caller learns that the update did not run.
	 */
	@Override
	public void updateOrganizationMemberLastLogin(Date lastLogin, Long organizationMemberId) {
		try {
			// A native update skips the persistence context, so an OrganizationMember already
			// loaded in this context keeps its old last_login, retry_counter and locked values
			// until it is refreshed.
			entityManager.createNativeQuery(
					"UPDATE organization_member SET last_login = ? , retry_counter=0, locked=false WHERE organization_member_id = ?",
					OrganizationMember.class).setParameter(1, lastLogin).setParameter(2, organizationMemberId)
					.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Sums the decrypted balances of every member of the organization. Members whose balances
	 * decrypt to "100.50" and "20" give 120.50. An organization with no members gives
	 * BigDecimal.ZERO.
	 */
	@Override
	public BigDecimal calculateBalanceMember(Long organizationId) {
		String query = 
				"select om.organization_member_id, om.organization_id,  om.balance_summary,  " + 
				"m.login_id,  m.name "+
				"from organization_member om INNER JOIN member m on om.member_id=m.member_id "+
				" where om.organization_id= :orgId";
		Query getQuery = entityManager.createNativeQuery(query).setParameter("orgId", organizationId);
		List<Object[]> res = getQuery.getResultList();
		BigDecimal result = BigDecimal.ZERO;
		for(Object[] objects: res) {
			// Index 2 is balance_summary in the select list; the other columns are fetched but
			// unused.
			BigDecimal memberBalance = new BigDecimal(CryptoUtil.decrypt((String) objects[2]));
			result = result.add(memberBalance);
		}
		return result;
	}

	/**
	 * Each call inserts a new summary row holding the encrypted total from calculateBalanceMember
	 * and the current time, inside the same transaction.
	 */
	@Override
	public void writeDailyBalanceMember(Long organizationId) {
		entityManager.createNativeQuery(
				"insert into balance_record_summary (organization_id, member_balance, created_date) values (?, ?, ?)")
				.setParameter(1, organizationId).setParameter(2, CryptoUtil.encrypt(calculateBalanceMember(organizationId)))
				.setParameter(3, new Date()).executeUpdate();
	}
	
	/**
	 * Subtracts under a row lock. A stored 150 with decreseBy 40 returns [150, 110], with 110
	 * written encrypted. No lower bound is applied, so 30 minus 50 writes -20. If no row matches,
	 * the loop never runs, the balance starts from zero and the update touches no rows.
	 */
	@Override
	public BigDecimal[] decreaseBalanceOrganizationMemberBalanceNative(long organizationMember, BigDecimal decreseBy) {
		Connection conn = null;
		Statement stmt = null;
		PreparedStatement preparedStatement = null;
		BigDecimal[] final_balance = new BigDecimal[2];
		
		try {
			BigDecimal summaryAmount = BigDecimal.ZERO;
			conn = dataSource.getConnection();
			stmt = conn.createStatement();
			// Autocommit is turned off before the select so the select-for-update lock lasts
			// through the update; with autocommit on, the lock would end as soon as the select
			// finished.
			conn.setAutoCommit(false);
			// row stays locked until commit or rollback
			String selectTableSQL = "select organization_member_id, balance_summary,transaction_amount_made from organization_member where organization_member_id="
					+ organizationMember + " for update";
			ResultSet rs = stmt.executeQuery(selectTableSQL);

			while (rs.next()) {
				// A null or empty stored balance counts as zero instead of being passed to
				// decrypt.
				summaryAmount = new BigDecimal(ValidatorUtil.isEmpty(rs.getString(2)) ? BigDecimal.ZERO.toString()
						: CryptoUtil.decrypt(rs.getString(2)));
			}
			
			final_balance[0] = summaryAmount;
			// final_balance[1] is filled before the update runs. If the write later fails and is
			// rolled back, the catch below clears it, so a null [1] tells the caller the decrease
			// was not stored.
			final_balance[1] = summaryAmount.subtract(decreseBy);

			log("[DECREASE] " + "write thread after acquiring lock " + organizationMember + " " + summaryAmount);
			log("[DECREASE] " + "committing in write thread. " + organizationMember + " " + (final_balance[1]));

			String updateTableSQL = "update organization_member set balance_summary=?  where organization_member_id=?";
			preparedStatement = conn.prepareStatement(updateTableSQL);
			 preparedStatement.setString(1,
			 CryptoUtil.encrypt(final_balance[1]));
			preparedStatement.setLong(2, organizationMember);
			preparedStatement.executeUpdate();
			// Committing stores the new balance and releases the row lock, letting a waiting
			// writer read the updated value.
			conn.commit();
			preparedStatement.close();
			rs.close();

		} catch (Exception e) {
			// Errors are not rethrown. The transaction is rolled back and the array comes back
			// with [1] null.
			log("updateAccountBalanceSummaryAmount ", e);
			e.printStackTrace();
			final_balance[1] = null;
			try {
				// Rolling back discards any partial write and releases the lock.
				if (conn != null)
					conn.rollback();
			} catch (SQLException e1) {
				log("rollback updateAccountBalanceSummaryAmount ", e1);
			}
		} finally {

			// Each resource is closed in its own try, so a failure closing one still lets the
			// others close.
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
				log("close stmt ", e);
			}

			try {
				if (preparedStatement != null)
					preparedStatement.close();
			} catch (Exception e) {
				log("close prepareStatement ", e);
			}

			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				log("close connection ", e);
			}
		}
		
		return final_balance;
	}


	/**
	 * Adds under a row lock in the same way as the decrease; 100 plus 25 returns [100, 125].
	 * Errors are only logged, with no stack trace and no rethrow.
	 */
	@Override
	public BigDecimal[] increaseBalanceOrganizationMemberBalanceNative(long organizationMember, BigDecimal increseBy) {
		Connection conn = null;
		Statement stmt = null;
		PreparedStatement preparedStatement = null;
		BigDecimal[] final_balance = new BigDecimal[2];
		
		try {
			BigDecimal summaryAmount = BigDecimal.ZERO;
			conn = dataSource.getConnection();
			stmt = conn.createStatement();
			conn.setAutoCommit(false);
			// row stays locked until commit or rollback
			String selectTableSQL = "select organization_member_id, balance_summary,transaction_amount_made from organization_member where organization_member_id="
					+ organizationMember + " for update";
			ResultSet rs = stmt.executeQuery(selectTableSQL);

			while (rs.next()) {
				summaryAmount = new BigDecimal(ValidatorUtil.isEmpty(rs.getString(2)) ? BigDecimal.ZERO.toString()
						: CryptoUtil.decrypt(rs.getString(2)));
			}
			
			final_balance[0] = summaryAmount;

			log("[INCREASE] " + "write thread after acquiring lock " + organizationMember + " " + summaryAmount);
			log("[INCREASE] " + "committing in write thread. " + organizationMember + " " + (summaryAmount.add(increseBy)));

			String updateTableSQL = "update organization_member set balance_summary=?  where organization_member_id=?";
			preparedStatement = conn.prepareStatement(updateTableSQL);
			 preparedStatement.setString(1,
			 CryptoUtil.encrypt(summaryAmount.add(increseBy)));
			preparedStatement.setLong(2, organizationMember);
			preparedStatement.executeUpdate();
			conn.commit();
			// Slot 1 is assigned only after the commit succeeds, so a failure up to and including
			// the commit leaves it null; callers can use that to tell the write did not happen.
			final_balance[1] = summaryAmount.add(increseBy);
			preparedStatement.close();
			rs.close();

		} catch (Exception e) {
			log("updateAccountBalanceSummaryAmount ", e);
			try {
				if (conn != null)
					conn.rollback();
			} catch (SQLException e1) {
				log("rollback updateAccountBalanceSummaryAmount ", e1);
			}
		} finally {

			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
				log("close stmt ", e);
			}

			try {
				if (preparedStatement != null)
					preparedStatement.close();
			} catch (Exception e) {
				log("close prepareStatement ", e);
			}

			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				log("close connection ", e);
			}
		}
		
		return final_balance;
	}
	
	/**
	 * Counts the organization's members whose member row has the given status. The result is cast
	 * to BigInteger, and intValue keeps only the low 32 bits of the count.
	 */
	@Override
	public Integer countOrgMember(Long organizationId, String status) {
		String query = "select count(om.organization_member_id) from organization_member om inner join member m on om.member_id=m.member_id"
				+ " where m.status = :status and om.organization_id=" + organizationId;

		Query getQuery = entityManager.createNativeQuery(query).setParameter("status", status);
		BigInteger result = (BigInteger) getQuery.getSingleResult();
		return result.intValue();
	}

	/**
	 * Counts the organization's member rows flagged is_delete = 1, without joining member.
	 */
	@Override
	public Integer getDeletedAcc(Long organizationId) {
		String query = "SELECT COUNT(*) FROM organization_member WHERE organization_id = :organizationId AND is_delete = 1";
		Query getQuery = entityManager.createNativeQuery(query);

		getQuery.setParameter("organizationId", organizationId);

		BigInteger result = (BigInteger) getQuery.getSingleResult();
		return result.intValue();
	}


}
