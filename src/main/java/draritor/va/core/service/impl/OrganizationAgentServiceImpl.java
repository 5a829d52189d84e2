/*
 * Serves member accounts, mostly through thin calls to MemberRepository, with a transaction for
 * each public call. The two list searches build JPQL text at run time. membershipQuery appends a
 * condition for each given filter and then binds the parameters under the same tests.
 * getMembership and getCountMembership reuse it with different select prefixes, so a page and its
 * count agree. getMembershipByNameAndLoginId does the same directly on Member, without the
 * organization link.
 */
package draritor.va.core.service.impl;

import draritor.va.core.bean.MembershipBean;
import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.Member;
import draritor.va.core.entity.Organization;
import draritor.va.core.entity.role.FunctionGroup;
import draritor.va.core.repository.MemberRepository;
import draritor.va.core.service.OrganizationAgentService;
import draritor.va.core.service.exception.BusinessException;
import draritor.va.core.validator.ValidatorUtil;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Member accounts (table member): a membership is a Member, its VA number is the login id. The
 * organization search goes through OrganizationMember; blank filters are skipped.
 */
@Service("organizationAgentService")
@Transactional
public class OrganizationAgentServiceImpl implements OrganizationAgentService {

	@Autowired
	private MemberRepository memberRepository;

	@PersistenceContext
	private EntityManager entityManager;

	@Override
	public Member saveMembership(Member membership) throws BusinessException {
		// Returns the saved instance from the repository; updateMembership makes the same call but
		// discards the result.
		return memberRepository.save(membership);
	}

	@Override
	public void updateMembership(Member membership) throws BusinessException {
		memberRepository.save(membership);
	}

	@Override
	public void updateMembershipNative(Member membership) throws BusinessException {
		// Goes through the repository's native update instead of the entity save.
		memberRepository.updateMemberNative(membership);
	}

	@Override
	public void updateMembershipBeanPassword(MembershipBean membershipBean) throws BusinessException {
		// Only the id, password and security key of the bean are passed on.
		memberRepository.updatePassword(membershipBean.getMembershipId(), membershipBean.getPassword(), membershipBean.getSecurityKey());
	}

	@Override
	public void updateMembershipBeanRetryCounter(MembershipBean membershipBean) throws BusinessException {
		// Only the id and retry counter of the bean are passed on, and its other fields are
		// ignored.
		memberRepository.updateRetryCounter(membershipBean.getMembershipId(), membershipBean.getRetryCounter());
	}

	@Override
	public void updateGcmIdByMembershipId(Long membershipId, String gcmId) throws BusinessException {
		// Passes the id and gcmId straight to the repository update without reading the member
		// first.
		memberRepository.updateGcmId(membershipId, gcmId);
	}

	@Override
	public Member getMembershipByLoginId(String loginId) throws BusinessException {
		// getIsExistsVaNumber relies on this lookup returning null for an unknown login id.
		return memberRepository.findMemberByLoginId(loginId);
	}

	@Override
	public Member getMembershipByLoginIdNative(String loginId) throws BusinessException {
		return memberRepository.findMemberByLoginIdNative(loginId);
	}

	@Override
	public Member getMembership(String loginId) throws BusinessException {
		// Makes the same lookup as getMembershipByLoginId.
		return memberRepository.findMemberByLoginId(loginId);
	}

	@Override
	public MembershipBean getMembershipBean(String loginId) throws BusinessException {
		return memberRepository.findMembershipBeanByLoginId(loginId);
	}

	@Override
	public MembershipBean getMembershipBeanById(Long membershipId) throws BusinessException {
		return memberRepository.findMembershipBeanById(membershipId);
	}

	@Override
	public List<Member> getMembership(Organization organization, String name, String loginId, Date startDate, Date endDate,
			int firstResult, int maxResults, String status) throws BusinessException {
		// The select prefix picks the Member of each OrganizationMember row, so the results are
		// members, not links.
		Query query = membershipQuery("select om.member", organization, name, loginId, startDate, endDate, status);
		// A maxResults of -1 returns every match.
		if (maxResults != HibernateConstant.ALL_POS) {
			// firstResult is a row offset: 40 with maxResults 20 returns matches 41 to 60.
			query.setFirstResult(firstResult);
			query.setMaxResults(maxResults);
		}
		return query.getResultList();
	}

	@Override
	public int getCountMembership(Organization organization, String name, String loginId, Date startDate, Date endDate, String status)
			throws BusinessException {
		// A JPQL count yields a Long, narrowed to int here, and no paging is applied to the count.
		return ((Long) membershipQuery("select count(om)", organization, name, loginId, startDate, endDate, status).getSingleResult()).intValue();
	}

	/**
	 * The member is kept only if its effective period lies inside startDate..endDate.
	 */
	private Query membershipQuery(String select, Organization organization, String name, String loginId, Date startDate, Date endDate,
			String status) {
		// where 1=1 lets every filter below start with " and ", whatever filters came before it.
		String jpql = select + " from OrganizationMember om where 1=1";
		if (organization != null) {
			jpql += " and om.organization.organizationId = :organizationId";
		}
		// Blank names are skipped, not just null ones, and the match is a substring, so "ali"
		// finds "Khalid".
		if (!ValidatorUtil.isBlank(name)) {
			jpql += " and om.member.name like concat('%',:name,'%')";
		}
		if (!ValidatorUtil.isBlank(loginId)) {
			jpql += " and om.member.loginId like concat('%',:loginId,'%')";
		}
		if (startDate != null) {
			jpql += " and om.member.effectiveDateFrom >= :startDate";
		}
		if (endDate != null) {
			// The start and end bounds are independent, so either one alone gives an open-ended
			// range.
			jpql += " and om.member.effectiveDateTo <= :endDate";
		}
		if (!ValidatorUtil.isBlank(status)) {
			jpql += " and om.member.status = :status";
		}
		// Every parameter bound below must match a condition appended above. Binding a name that
		// is not in the text, or leaving out one that is, makes the query fail.
		Query query = entityManager.createQuery(jpql);
		if (organization != null) {
			query.setParameter("organizationId", organization.getOrganizationId());
		}
		if (!ValidatorUtil.isBlank(name)) {
			query.setParameter("name", name);
		}
		if (!ValidatorUtil.isBlank(loginId)) {
			query.setParameter("loginId", loginId);
		}
		if (startDate != null) {
			query.setParameter("startDate", startDate);
		}
		if (endDate != null) {
			query.setParameter("endDate", endDate);
		}
		if (!ValidatorUtil.isBlank(status)) {
			query.setParameter("status", status);
		}
		return query;
	}

	@Override
	public Member getMembershipByMembershipId(long membershipId) throws BusinessException {
		// findOne returns null when no member has the id.
		return memberRepository.findOne(membershipId);
	}

	@Override
	public void deleteMembership(long membershipId) throws BusinessException {
		memberRepository.delete(membershipId);
	}

	@Override
	public void deleteMembershipByMembershipId(long membershipId) throws BusinessException {
		// Identical to deleteMembership.
		memberRepository.delete(membershipId);
	}

	@Override
	public List<Member> getMembershipByNameAndLoginId(String name, String loginId, FunctionGroup functionGroup, int firstResult,
			int maxResults) throws BusinessException {
		// Unlike membershipQuery, this searches Member itself, so members without any organization
		// link are found too.
		String jpql = "select m from Member m where 1=1";
		if (!ValidatorUtil.isBlank(name)) {
			jpql += " and m.name like concat('%',:name,'%')";
		}
		if (!ValidatorUtil.isBlank(loginId)) {
			jpql += " and m.loginId like concat('%',:loginId,'%')";
		}
		if (functionGroup != null) {
			// Compared as an entity, so it matches on the function group's identity.
			jpql += " and m.functionGroup = :functionGroup";
		}
		Query query = entityManager.createQuery(jpql, Member.class);
		if (!ValidatorUtil.isBlank(name)) {
			query.setParameter("name", name);
		}
		if (!ValidatorUtil.isBlank(loginId)) {
			query.setParameter("loginId", loginId);
		}
		if (functionGroup != null) {
			query.setParameter("functionGroup", functionGroup);
		}
		// Follows the same paging rule as getMembership.
		if (maxResults != HibernateConstant.ALL_POS) {
			query.setFirstResult(firstResult);
			query.setMaxResults(maxResults);
		}
		return query.getResultList();
	}

	@Override
	public boolean getIsExistsVaNumber(String vaNumber) throws BusinessException {
		// True exactly when some member has this VA number as its login id.
		return memberRepository.findMemberByLoginId(vaNumber) != null;
	}

	@Override
	public Member getMembershipByVaNumber(String vaNomer) throws BusinessException {
		return memberRepository.findMemberByLoginId(vaNomer);
	}
}
