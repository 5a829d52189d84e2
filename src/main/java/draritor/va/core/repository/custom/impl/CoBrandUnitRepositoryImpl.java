package draritor.va.core.repository.custom.impl;

import draritor.va.core.entity.CoBrandUnit;
import draritor.va.core.repository.custom.CoBrandUnitCustomRepository;
import draritor.va.core.validator.ValidatorUtil;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository("coBrandUnitCustomRepository")
public class CoBrandUnitRepositoryImpl implements CoBrandUnitCustomRepository {

    @PersistenceContext
    EntityManager entityManager;

    @Override
    public List<CoBrandUnit> findbyParameter(String intName, Long orgIntId, String outintName, String outCode,
                                             Date outEffDateStart, Date outEffDateEnd, int firstRow, int maxRows) {
        // The orgId parameter takes orgIntId and is compared with the cobrand id, so callers pass
        // a cobrand id here.
        String query = "select ou from CoBrandUnit ou where ou.cobrand.cobrandId=:orgId";

        // isBlank is used here, and again below, so that the clauses added and the parameters
        // bound always match.
        if (!ValidatorUtil.isBlank(outintName))
            query = query + " and ou.unit.name=:name";

        if (!ValidatorUtil.isBlank(outCode))
            query = query + " and ou.unit.code=:code";

        // a single bound date is matched exactly, two bounds form a range
        if (outEffDateStart != null) {
            // With both dates given, the unit must start on or after the start date and end on or
            // before the end date.
            String effStartCondition = " and ou.unit.effectiveDateFrom>=:effStart";
            if (outEffDateEnd == null) {
                effStartCondition = " and ou.unit.effectiveDateFrom=:effStart";
            }

            query = query + effStartCondition;
        }
        if (outEffDateEnd != null) {
            String effEndCondition = " and ou.unit.effectiveDateTo<=:effEnd";

            if (outEffDateStart == null) {
                effEndCondition = " and ou.unit.effectiveDateTo=:effEnd";
            }
            query = query + effEndCondition;
        }

        // Parameters are bound under exactly the same conditions that added their clauses.
        Query getQuery = entityManager.createQuery(query, CoBrandUnit.class).setParameter("orgId", orgIntId);

        if (!ValidatorUtil.isBlank(outintName))
            getQuery.setParameter("name", outintName);
        if (!ValidatorUtil.isBlank(outCode))
            getQuery.setParameter("code", outCode);
        if (outEffDateStart != null) {
            getQuery.setParameter("effStart", outEffDateStart);

        }
        if (outEffDateEnd != null) {
            getQuery.setParameter("effEnd", outEffDateEnd);

        }

        // A maxRows of -1 returns every row and firstRow is ignored.
        if (maxRows != -1) {
            getQuery.setMaxResults(maxRows);
            getQuery.setFirstResult(firstRow);
        }

        List<CoBrandUnit> result = getQuery.getResultList();
        return result;
    }

}
