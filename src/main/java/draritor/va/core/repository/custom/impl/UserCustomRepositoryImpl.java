/*
 * JPQL searches over users joined to their function group, adding a condition and its bound
 * parameter only for each filter that is present. A text filter is skipped when
 * ValidatorUtil.isBlank holds for it; otherwise it matches as a substring through concat('%',
 * value, '%'), while entity filters compare ids. Results are paged with setFirstResult and
 * setMaxResults unless max equals HibernateConstant.ALL_POS. A separate native lookup finds a user
 * by forgot-password id.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.Organization;
import draritor.va.core.entity.SubOrganization;
import draritor.va.core.entity.User;
import draritor.va.core.entity.role.FunctionGroup;
import draritor.va.core.repository.custom.UserCustomRepository;
import draritor.va.core.validator.ValidatorUtil;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class UserCustomRepositoryImpl implements UserCustomRepository{
	
	@PersistenceContext
    EntityManager entityManager;
	
	@Override
	@SuppressWarnings("unchecked")
	public List<User> getUserByNameAndLoginId(String name, String loginId, FunctionGroup functionGroup, 
    		int start, int max) {
		// The join on functionGroupId means a user with no function group is never returned, even
		// when no filter is given.
		String query = "select u from User u, FunctionGroup fg where u.functionGroup.functionGroupId=fg.functionGroupId ";
		
		if(!ValidatorUtil.isBlank(loginId)) {
			// For example, loginId "adm" becomes '%adm%' and matches "sysadmin". Whether case
			// matters depends on the database collation.
			query += " and u.loginId like concat('%',:loginId,'%')";
		}
		if(!ValidatorUtil.isBlank(name)) {
			query += " and u.name like concat('%',:name,'%')";
		}
		if( functionGroup!= null) {
			query +=" and fg.functionGroupId = :functionGroupId";
		}
		
		Query getQuery = entityManager.createQuery(query, User.class);
		
		if(!ValidatorUtil.isBlank(loginId)) {
			getQuery.setParameter("loginId", loginId);
		}
		if(!ValidatorUtil.isBlank(name)) {
			getQuery.setParameter("name", name);
		}
		if( functionGroup!= null) {
			getQuery.setParameter("functionGroupId", functionGroup.getFunctionGroupId());
		}
		
		if (max != HibernateConstant.ALL_POS) {
        	getQuery.setMaxResults(max);
        	getQuery.setFirstResult(start);
		}

        List<User> result = getQuery.getResultList();
        return result;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<User> getUserByNameAndLoginIdAndCOAndRole(String name, String loginId, Organization CO, FunctionGroup role , int start, int max) {
		String query = "select u from User u, FunctionGroup fg where u.functionGroup.functionGroupId=fg.functionGroupId ";
		
		if(!ValidatorUtil.isBlank(loginId)) {
			query += " and u.loginId like concat('%',:loginId,'%')";
		}
		if(!ValidatorUtil.isBlank(name)) {
			query += " and u.name like concat('%',:name,'%')";
		}
		// The organization is compared by its id only.
		if( CO != null) {
			query += " and u.organization.organizationId = :CO";
		}
		if( role != null) {
			query +=" and fg.functionGroupId = :functionGroupId";
		}

		Query getQuery = entityManager.createQuery(query, User.class);

		if(!ValidatorUtil.isBlank(loginId)) {
			getQuery.setParameter("loginId", loginId);
		}
		if(!ValidatorUtil.isBlank(name)) {
			getQuery.setParameter("name", name);
		}
		if( CO != null) {
			getQuery.setParameter("CO", CO.getOrganizationId());
		}
		if( role != null) {
			getQuery.setParameter("functionGroupId", role.getFunctionGroupId());
		}
		
		if (max != HibernateConstant.ALL_POS) {
        	getQuery.setMaxResults(max);
        	getQuery.setFirstResult(start);
		}

        List<User> result = getQuery.getResultList();
        return result;
	}

	
	@Override
	@SuppressWarnings("unchecked")
	public List<User> searchUser(String userName, String status, String type, Organization organization, SubOrganization subOrg, FunctionGroup functionGroup,
			Date effDateFrom, Date effDateTo, String sortBy, int start, int max) {
		
		String query = "select u from User u,FunctionGroup fg where u.functionGroup.functionGroupId=fg.functionGroupId ";
		
		if(!ValidatorUtil.isBlank(userName)) {
			query += " and u.loginId like concat('%',:userName,'%')";
		}
		if(!ValidatorUtil.isBlank(status)) {
			// Status and type also match as substrings, so a short value can match several
			// distinct statuses or types.
			query += " and u.status like concat('%',:status,'%')";
		}
		if(!ValidatorUtil.isBlank(type)) {
			query += " and u.type like concat('%',:type,'%')";
		}
		if (organization != null) {
			query += " and u.organization.organizationId = :organizationId";
		}
		if (subOrg != null) {
			query += " and u.subOrg.subOrganizationId = :subOrgId";
		}
		if (functionGroup != null) {
			query += " and fg.functionGroupId = :functionGroupId";
		}
		// With both dates set, they bound a range inclusively; with only one set, it must match
		// exactly. For example, effDateFrom alone gives effectiveDateFrom = :effDateFrom, and
		// adding effDateTo turns that into >=.
		if(effDateFrom != null) {
			String effDateFromCondition = " and u.effectiveDateFrom >= :effDateFrom" ;
			if(effDateTo == null) {
				effDateFromCondition = " and u.effectiveDateFrom = :effDateFrom" ;
			}
			query += effDateFromCondition;
		}
		if(effDateTo != null) {
			String effDateToCondition = " and u.effectiveDateTo <= :effDateTo" ;
			if(effDateFrom == null) {
				effDateToCondition = " and u.effectiveDateTo = :effDateTo" ;
			}
			query += effDateToCondition;
		}
		// sortBy is checked with isEmpty rather than isBlank, and the order is ascending, since no
		// direction is appended.
		if(!ValidatorUtil.isEmpty(sortBy)) {
			// Only a mapped property of User goes into the query; any other name throws.
			query += " Order By u." + entityManager.getMetamodel().entity(User.class).getAttribute(sortBy).getName();
		}
		
		Query getQuery = entityManager.createQuery(query, User.class);
		
		if(!ValidatorUtil.isBlank(userName)) {
			getQuery.setParameter("userName", userName );
		}
		if(!ValidatorUtil.isBlank(status)) {
			getQuery.setParameter("status", status );
		}
		if(!ValidatorUtil.isBlank(type)) {
			getQuery.setParameter("type", type);
		}
		if (organization != null) {
			getQuery.setParameter("organizationId", organization.getOrganizationId());
		}
		if (subOrg != null) {
			getQuery.setParameter("subOrgId", subOrg.getSubOrganizationId());
		}
		if (functionGroup != null) {
			getQuery.setParameter("functionGroupId", functionGroup.getFunctionGroupId());
		}
		if(effDateFrom != null) {
			getQuery.setParameter("effDateFrom", effDateFrom);
		}
		if(effDateTo != null) {
			getQuery.setParameter("effDateTo", effDateTo);
		}
		
		if (max != HibernateConstant.ALL_POS) {
        	getQuery.setMaxResults(max);
        	getQuery.setFirstResult(start);
		}

        List<User> result = getQuery.getResultList();
        return result;
	}

	@Override
	@SuppressWarnings("unchecked")
	public User getUserByForgotPasswordId(String forgotPasswordId) {
		
		// This is a native query on the users table. setMaxResults(1) caps the fetch, and null is
		// returned when no user holds this id.
		String query = "SELECT * FROM users WHERE forgot_password_id = :forgotPasswordId";

        Query getQuery = entityManager.createNativeQuery(query, User.class);
        getQuery.setParameter("forgotPasswordId", forgotPasswordId);
        getQuery.setMaxResults(1);
		
        List<User> userlist = getQuery.getResultList();
        User result = userlist.size() == 0 ? null : userlist.get(0);
        
        return result;
		
	}

}
