/*
 * Data access for members. It looks members up by login id through both derived JPQL and native
 * SQL, writes single columns for the password, retry counter and gcm id, and projects rows into
 * MembershipBean. The update methods are bulk queries, so callers must run them inside a
 * transaction and reload any member they already hold.
 */
package draritor.va.core.repository;

import draritor.va.core.bean.MembershipBean;
import draritor.va.core.entity.Member;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface MemberRepository extends JpaRepository<Member, Long> {

	/**
	 * The login id is the member's VA number; null when no member has it.
	 */
	Member findMemberByLoginId(String loginId);

	/**
	 * Same lookup as the derived method, written in native SQL against the member table.
	 */
	@Query(value = "select * from member where login_id = :loginId", nativeQuery = true)
	Member findMemberByLoginIdNative(@Param("loginId") String loginId);

	/**
	 * SpEL reads each column value from the passed member, and the database's now() sets
	 * last_update_date. The password, security key, retry counter and gcm id are left untouched.
	 */
	@Modifying
	@Query(value = "update member set login_id = :#{#m.loginId}, name = :#{#m.name}, mobile_number = :#{#m.mobileNumber}, email = :#{#m.email}, status = :#{#m.status}, last_update_date = now() where member_id = :#{#m.memberId}", nativeQuery = true)
	void updateMemberNative(@Param("m") Member member);

	/**
	 * Replaces the password and security key together in one statement, so the two columns never
	 * hold values from different writes.
	 */
	@Modifying
	@Query("update Member m set m.password = :password, m.securityKey = :securityKey where m.memberId = :memberId")
	void updatePassword(@Param("memberId") Long memberId, @Param("password") String password, @Param("securityKey") String securityKey);

	/**
	 * Writes only the retry counter. Bulk update, so a member already loaded keeps its old
	 * counter.
	 */
	@Modifying
	@Query("update Member m set m.retryCounter = :retryCounter where m.memberId = :memberId")
	void updateRetryCounter(@Param("memberId") Long memberId, @Param("retryCounter") Integer retryCounter);

	/**
	 * Writes only the gcm id for the given member.
	 */
	@Modifying
	@Query("update Member m set m.gcmId = :gcmId where m.memberId = :memberId")
	void updateGcmId(@Param("memberId") Long memberId, @Param("gcmId") String gcmId);

	/**
	 * The member stands for the people row too, so its id fills both the membership and the
	 * people id of the bean.
	 */
	@Query("select new draritor.va.core.bean.MembershipBean(m.memberId, m.memberId, m.loginId, m.email, m.securityKey, m.password, m.retryCounter, m.gcmId) from Member m where m.loginId = :loginId")
	MembershipBean findMembershipBeanByLoginId(@Param("loginId") String loginId);

	/**
	 * Same projection as the login id variant, keyed by member id. Returns null when no member
	 * matches.
	 */
	@Query("select new draritor.va.core.bean.MembershipBean(m.memberId, m.memberId, m.loginId, m.email, m.securityKey, m.password, m.retryCounter, m.gcmId) from Member m where m.memberId = :memberId")
	MembershipBean findMembershipBeanById(@Param("memberId") Long memberId);
}
