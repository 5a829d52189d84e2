/*
 * Hand-built queries over units and their nominated-user links, run through the injected
 * EntityManager. Each search method appends a condition only for the filters that are present,
 * then binds parameters under the same guards, so the two blocks must stay in step or the query
 * fails on an unbound or unknown name. Single-row lookups take the first row of the list, or
 * return null when there is none. Paging applies only when max differs from
 * HibernateConstant.ALL_POS.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.MerchantNominatedUser;
import draritor.va.core.entity.Unit;
import draritor.va.core.repository.custom.UnitCustomRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class UnitCustomRepositoryImpl implements UnitCustomRepository {

	@PersistenceContext
    EntityManager entityManager;

	@Override
	@SuppressWarnings("unchecked")
	public List<Unit> findbyParameter(String status, String name, String code, Date effStart, Date effEnd, int start, int max) {
		
		// WHERE 1=1 lets every optional filter begin with AND, so the query stays valid whether
		// none or all five are appended.
		StringBuilder strQuery = new StringBuilder("SELECT x FROM Unit x WHERE 1=1");
		if(status!=null && !status.isEmpty()) {
			strQuery.append(" AND x.status = :status");
		}
		if(name!=null && !name.isEmpty()) {
			// The name match ignores case and finds substrings: both sides are upper-cased and the
			// value is wrapped in %, so "ab" becomes "%AB%" and matches "Cabin".
			strQuery.append(" AND UPPER(x.name) LIKE :name");
		}
		if(code!=null && !code.isEmpty()) {
			strQuery.append(" AND x.code = :code");
		}
		// The date bounds are inclusive: a unit passes only if its range starts on or after
		// effStart and ends on or before effEnd.
		if(effStart!=null) {
			strQuery.append(" AND effectiveDateFrom >= :effectiveDateFrom");
		}
		if(effEnd!=null) {
			strQuery.append(" AND effectiveDateTo <= :effectiveDateTo");
		}
		
		Query query = entityManager.createQuery(strQuery.toString(), Unit.class);
		
		if(status!=null && !status.isEmpty()) {
			query.setParameter("status", status);
		}
		if(name!=null && !name.isEmpty()) {
			query.setParameter("name", "%"+name.toUpperCase()+"%");
		}
		if(code!=null && !code.isEmpty()) {
			query.setParameter("code", code);
		}
		if(effStart!=null) {
			query.setParameter("effectiveDateFrom", effStart);
		}
		if(effEnd!=null) {
			query.setParameter("effectiveDateTo", effEnd);
		}

		// start is the zero-based offset and max the page size, so start 20 with max 10 returns
		// rows 21 to 30. When max equals ALL_POS, every match is returned and start is ignored.
		if (max != HibernateConstant.ALL_POS) {
			query.setMaxResults(max);
			query.setFirstResult(start);
		}
		
		return query.getResultList();
	}

	@Override
	public Unit findOneFundTransferIfEnable(Long unitId) {
		// The unit is looked up by primary key alone; no other column is checked.
		String strQuery = "SELECT * from unit where unit_id = :unitId";

        Query query = entityManager.createNativeQuery(strQuery,Unit.class);
        query.setParameter("unitId", unitId);
		
        @SuppressWarnings("unchecked")
        List<Unit> list = query.getResultList();
        Unit result = list.size() == 0 ? null : list.get(0);
        
        return result;
	}

	@Override
	public List<Unit> findAllUnitCorporateSub(String nominatorUnitId, String VANumber) {

		// The conditions on b in WHERE drop units with no matching link, so the left join acts as
		// an inner join. A unit with several approved CORPORATE links to this nominator appears
		// once per link.
		StringBuilder strQuery = new StringBuilder("SELECT a.* from unit a left join merchant_nominated_user b on b.unit_id = a.unit_id where b.unit_type = 'CORPORATE' and b.nominator_unit_id = :nominatorUnitId and b.status = 'APPROVED' ");
		// The VA number filter is an exact match and is skipped for null or empty input.
		if(VANumber!=null && !VANumber.equals("")) {
			strQuery.append(" AND b.va_number = :vanumber");
		}

        Query query = entityManager.createNativeQuery(strQuery.toString(),Unit.class);
        query.setParameter("nominatorUnitId", nominatorUnitId);
        if(VANumber!=null && !VANumber.equals("")) {
        	query.setParameter("vanumber", VANumber);
        }

		return query.getResultList();
	}

	@Override
	public MerchantNominatedUser findOneByNominatorUnitIdAndVaNumber(String nominatorUnitId, String VANumber) {
		// Only an APPROVED link counts. With no ORDER BY, if several rows match, which one comes
		// first is up to the database.
		String strQuery = "SELECT * from merchant_nominated_user where nominator_unit_id = :nominatorUnitId and va_number = :VANumber and status = 'APPROVED'";

        Query query = entityManager.createNativeQuery(strQuery,MerchantNominatedUser.class);
        query.setParameter("nominatorUnitId", nominatorUnitId);
        query.setParameter("VANumber", VANumber);
		
        @SuppressWarnings("unchecked")
        List<MerchantNominatedUser> list = query.getResultList();
        MerchantNominatedUser result = list.size() == 0 ? null : list.get(0);
        
        return result;
	}

	@Override
	public MerchantNominatedUser findOneByNominatorUnitIdAndVaNumberAllStatus(String nominatorUnitId, String VANumber) {
		// Any status matches, either by VA number substring or by the linked member's mobile
		// number equal to the input. Ordering by id descending makes the first row the link with
		// the highest merchant_nominated_user_id.
		String strQuery = "SELECT * from merchant_nominated_user a left join member b on b.login_id = a.va_number where nominator_unit_id = :nominatorUnitId and (va_number like concat('%',:VANumber,'%') or b.mobile_number = :VANumber) order by merchant_nominated_user_id desc";

        Query query = entityManager.createNativeQuery(strQuery,MerchantNominatedUser.class);
        query.setParameter("nominatorUnitId", nominatorUnitId);
        query.setParameter("VANumber", VANumber);
		
        @SuppressWarnings("unchecked")
        List<MerchantNominatedUser> list = query.getResultList();
        MerchantNominatedUser result = list.size() == 0 ? null : list.get(0);
        
        return result;
	}


	@Override
	@SuppressWarnings("unchecked")
	public List<Unit> findApprovedNominatedCorporateByUnitId(Unit unit, String accountNumber, int start, int max) {
	    System.out.println("RUN CODE");
	    // Four scalar columns are selected, so each row is an Object[] of unit name, nominator
	    // name, last update date and nominated-user id, in that order.
	    StringBuilder stringQuery = new StringBuilder(
	        "SELECT  " +
	            "unt.name AS unitName, " +
	            " nominatorName.name AS nominatorName, " +
	            " mnu.last_update_date AS lastUpdateDate, " +
	            " mnu.merchant_nominated_user_id AS userId " +
	            " FROM unit unt " +
	            " LEFT JOIN merchant_nominated_user mnu ON unt.unit_id = mnu.unit_id " +
	            " LEFT JOIN unit nominatorName ON mnu.nominator_unit_id = nominatorName.unit_id " +
	            " WHERE mnu.status = :status AND mnu.unit_type = :CORPORATE "
	    );
		
	    // A null unit drops the nominator filter and lists approved corporate links of every
	    // nominator.
	    if (unit != null) {
	        stringQuery.append(" AND mnu.nominator_unit_id = :nominatorUnitId ");
	    }
	    if(!accountNumber.isEmpty()) {stringQuery.append(" AND va_number = :vaNumber ");}

	    stringQuery.append(" ORDER BY mnu.last_update_date DESC");

		
	    Query query = entityManager.createNativeQuery(stringQuery.toString());
	    query.setParameter("status", "APPROVED");
	    query.setParameter("CORPORATE", "CORPORATE");
	    if (unit != null) {
	        query.setParameter("nominatorUnitId", unit.getUnitId());
	    }
	    if(!accountNumber.isEmpty()) {
	         query.setParameter("vaNumber", accountNumber); 
	    }
		
		if (max != HibernateConstant.ALL_POS) {
			query.setMaxResults(max);
			query.setFirstResult(start);
		}

	    
	    List<Object[]> objList = query.getResultList();
	    List<Unit> returnUnitRes = new ArrayList<>();

	    // Rows become detached Unit objects, not loaded entities: the nominator name goes into
	    // code and the nominated-user id, as text, into colorCode.
	    for(Object[] objs: objList){
	    	Unit unt = new Unit();
	    	unt.setName((String) objs[0]);
	    	unt.setCode((String) objs[1]);
	    	unt.setLastUpdateDate((Date) objs[2]);
	    	unt.setColorCode(objs[3] != null ? String.valueOf(objs[3]) : null);
	    	returnUnitRes.add(unt);
	    } 

	    for(Unit nominatedUnit:returnUnitRes){
	    	System.out.println(nominatedUnit);
	    }

	    System.out.println("Generated Query: " + stringQuery.toString());

	    return returnUnitRes;
	}

}
