/*
 * Searches KycRequest rows through JPQL assembled from optional filters. Each method builds the
 * query text first, creates the query, then binds exactly the parameters whose clauses were added,
 * using the same conditions, so a clause and its binding must be changed together. The first two
 * methods filter by organization plus either step or actor, adding substring matches on member
 * name and login id. The findUnverifyMemberKycRequest overloads build an OR group over any number
 * of steps plus one status, and the longer one adds organization, name, mobile and login id
 * filters, sorted newest first.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.KycRequest;
import draritor.va.core.repository.custom.KycRequestCustomRepository;
import draritor.va.core.validator.ValidatorUtil;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository("kycRequestCustomRepositoryImpl")
public class KycRequestCustomRepositoryImpl implements KycRequestCustomRepository{

	@PersistenceContext
	EntityManager entityManager;
	
	@Override
	public List<KycRequest> findUnverifyMember(String step, String vaNumber, String customername,
			Long organization,int start, int max) {
		String query = "select om from KycRequest om where om.organizationMember.organization.organizationId=:orgid and om.step=:step";
		if (!ValidatorUtil.isBlank(customername)) {
			query += " and om.organizationMember.member.name like concat('%',:memberName,'%')";
		}
		
		if (!ValidatorUtil.isBlank(vaNumber)) {
			query += " and om.organizationMember.member.loginId like concat('%',:memberVa,'%')";
		}
		
		Query getQuery = entityManager.createQuery(query, KycRequest.class)
				.setParameter("orgid", organization)
				.setParameter("step", step);
		
		if (!ValidatorUtil.isBlank(customername)) {
			getQuery.setParameter("memberName", customername);
		}
		
		if (!ValidatorUtil.isBlank(vaNumber)) {
			getQuery.setParameter("memberVa", vaNumber);
		}
		
		// A max equal to HibernateConstant.ALL_POS returns all matches; otherwise start is the
		// zero-based offset of the first row.
		if(max != HibernateConstant.ALL_POS) {
			getQuery.setMaxResults(max);
			getQuery.setFirstResult(start);
		}
		
		List<KycRequest> list = getQuery.getResultList();
		
		return list;
	}
	
	@Override
	public List<KycRequest> findUnverifyMemberKyc(String userRole, String vaNumber, String customername,
			Long organization,int start, int max) {
		// Same shape as findUnverifyMember, but filters the actor field by the caller's role
		// instead of by step.
		String query = "select om from KycRequest om where om.organizationMember.organization.organizationId=:orgid and om.actor=:actor";
		if (!ValidatorUtil.isBlank(customername)) {
			query += " and om.organizationMember.member.name like concat('%',:memberName,'%')";
		}
		
		if (!ValidatorUtil.isBlank(vaNumber)) {
			query += " and om.organizationMember.member.loginId like concat('%',:memberVa,'%')";
		}
		
		Query getQuery = entityManager.createQuery(query, KycRequest.class)
				.setParameter("orgid", organization)
				.setParameter("actor", userRole);
		
		if (!ValidatorUtil.isBlank(customername)) {
			getQuery.setParameter("memberName", customername);
		}
		
		if (!ValidatorUtil.isBlank(vaNumber)) {
			getQuery.setParameter("memberVa", vaNumber);
		}
		
		if(max != HibernateConstant.ALL_POS) {
			getQuery.setMaxResults(max);
			getQuery.setFirstResult(start);
		}
		
		List<KycRequest> list = getQuery.getResultList();
		
		return list;
	}

	@Override
	public List<KycRequest> findUnverifyMemberKycRequest(List<String> progress, List<String> status,
			String vaNumber, String customername, String customermobile, Long organization,int start, int max) {
		
		StringBuilder sb = new StringBuilder();
		String append = "";
		
		// Neither progress nor status may be null, since size() is called on both.
		int sizeProgress = progress.size();
		int sizeStatus = status.size();
		String statuss = null;
		
		System.out.println(sizeProgress);
		String query = "select om from KycRequest om ";
		// Example with two steps: the loop yields where ( om.step = :step1 or om.step = :step2 ),
		// and a non-empty status then appends and om.status= :statuss.
		if(sizeProgress != 0) {
			int i = 1;
			// one numbered parameter per step, bound after the query is created
			for (String step : progress) {
				sb.append(" om.step = :step" + i + " ");
				if(i != sizeProgress) {
					sb.append("or ");
				}
				i++;
			}
			append += "where ( " + sb + " ) ";
			if(sizeStatus != 0) {
				// Only the first status entry is used; further entries have no effect on the
				// query.
				statuss = status.get(0);
				append += " and om.status= :statuss ";
			}
		}else {
			if(sizeStatus != 0) {
				statuss = status.get(0);
				append += "where om.status= :statuss ";
			}
		}
		
		query += append;
		System.out.println(sb);
		// When neither steps nor status produced a where clause, one is started here, and where
		// 1=1 keeps the name, mobile and login id clauses below valid when organization is null.
		// If a where clause already exists, organization is joined with and, or left out when it
		// is null.
		if(ValidatorUtil.isBlank(append)) {
			if(organization != null) {
				query += " where om.organizationMember.organization.organizationId=:orgId";
			} else {
				query += " where 1=1";
			}
		}else {
			if(organization != null) {
				query += " and om.organizationMember.organization.organizationId=:orgId";
			}
		}
		
		if (!ValidatorUtil.isBlank(customername)) {
			query += " and om.organizationMember.member.name like concat('%',:memberName,'%')";
		}
		
		if (!ValidatorUtil.isBlank(customermobile)) {
			query += " and om.organizationMember.member.mobileNumber like concat('%',:memberMobile,'%')";
		}
		
		if (!ValidatorUtil.isBlank(vaNumber)) {
			query += " and om.organizationMember.member.loginId like concat('%',:memberVa,'%')";
		}
		
		// Rows are sorted newest first by createdDate before paging is applied.
		query += " ORDER BY om.createdDate DESC";
		
		System.out.println("query " + query);
		
		Query getQuery = entityManager.createQuery(query, KycRequest.class);
		
		// Numbering restarts at 1 and follows list order, so the n-th step binds to the stepn name
		// generated above.
		int stepIndex = 1;
		for (String step : progress) {
			getQuery.setParameter("step" + stepIndex, step);
			stepIndex++;
		}
		
		// statuss is non-null only when a status clause was appended, so it also serves as the
		// flag for this binding.
		if (statuss != null) {
			getQuery.setParameter("statuss", statuss);
		}
		
		if (!ValidatorUtil.isBlank(customername)) {
			getQuery.setParameter("memberName", customername);
		}
		
		if (!ValidatorUtil.isBlank(customermobile)) {
			getQuery.setParameter("memberMobile", customermobile);
		}
		
		if (!ValidatorUtil.isBlank(vaNumber)) {
			getQuery.setParameter("memberVa", vaNumber);
		}
		
		if(organization != null) {
			getQuery.setParameter("orgId", organization);
		}
		
		if(max != HibernateConstant.ALL_POS) {
			getQuery.setMaxResults(max);
			getQuery.setFirstResult(start);
		}
		
		System.out.println(query);
		
		List<KycRequest> list = getQuery.getResultList();
		
		return list;
	}

	@Override
	public List<KycRequest> findUnverifyMemberKycRequest(List<String> progress, List<String> status) {
		
		// Same step and status filtering as the longer overload, but with no organization or
		// member filters, ordering or paging; with both lists empty the query has no where clause
		// and returns every KycRequest.
		StringBuilder sb = new StringBuilder();
		String append = "";
		
		int sizeProgress = progress.size();
		int sizeStatus = status.size();
		String statuss = null;
		
		System.out.println(sizeProgress);
		String query = "select om from KycRequest om ";
		if(sizeProgress != 0) {
			int i = 1;
			// one numbered parameter per step, bound after the query is created
			for (String step : progress) {
				sb.append(" om.step = :step" + i + " ");
				if(i != sizeProgress) {
					sb.append("or ");
				}
				i++;
			}
			append += "where ( " + sb + " ) ";
			if(sizeStatus != 0) {
				statuss = status.get(0);
				append += " and om.status= :statuss ";
			}
		}else {
			if(sizeStatus != 0) {
				statuss = status.get(0);
				append += "where om.status= :statuss ";
			}
		}
		
		query += append;
		
		System.out.println("STRING BUILDER=> " + sb.toString());
		
		System.out.println("query " + query);
		Query getQuery = entityManager.createQuery(query, KycRequest.class);
		
		int stepIndex = 1;
		for (String step : progress) {
			getQuery.setParameter("step" + stepIndex, step);
			stepIndex++;
		}
		
		if (statuss != null) {
			getQuery.setParameter("statuss", statuss);
		}
		
		System.out.println(query);
		
		List<KycRequest> list = getQuery.getResultList();
		
		return list;
	}
}
