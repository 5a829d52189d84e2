/*
 * Searches CoBrandUnit links for one cobrand, filtering on the linked unit's name, code and
 * effective dates, with optional paging. Query text and parameter binding are built in two
 * matching passes. Every condition appended must be bound below under the same name.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.constant.HibernateConstant;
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
    public List<CoBrandUnit> findbyParameter(String keyword, Long coBrandId, String name, String code,
                                             Date effStart, Date effEnd, int firstRow, int maxRows) {
        // The orgId parameter takes coBrandId and is compared with the cobrand id.
        String query = "select ou from CoBrandUnit ou where ou.cobrand.cobrandId=:orgId";

        // Name and code are matched exactly, not with like. A value that ValidatorUtil.isBlank
        // accepts drops its filter.
        if (!ValidatorUtil.isBlank(name))
            query = query + " and ou.unit.name=:name";

        if (!ValidatorUtil.isBlank(code))
            query = query + " and ou.unit.code=:code";

        // a single bound date is matched exactly, two bounds form a range
        if (effStart != null) {
            // With both bounds S and E, a unit matches when its effectiveDateFrom >= S and its
            // effectiveDateTo <= E. With only S given, effectiveDateFrom must equal S.
            String effStartCondition = " and ou.unit.effectiveDateFrom>=:effStart";
            if (effEnd == null) {
                effStartCondition = " and ou.unit.effectiveDateFrom=:effStart";
            }

            query = query + effStartCondition;
        }
        if (effEnd != null) {
            String effEndCondition = " and ou.unit.effectiveDateTo<=:effEnd";

            if (effStart == null) {
                effEndCondition = " and ou.unit.effectiveDateTo=:effEnd";
            }
            query = query + effEndCondition;
        }

        Query getQuery = entityManager.createQuery(query, CoBrandUnit.class).setParameter("orgId", coBrandId);

        if (!ValidatorUtil.isBlank(name))
            getQuery.setParameter("name", name);
        if (!ValidatorUtil.isBlank(code))
            getQuery.setParameter("code", code);
        // Each date is bound whenever it is non-null, whichever form of condition was chosen
        // above, because both forms use the same parameter name.
        if (effStart != null) {
            getQuery.setParameter("effStart", effStart);

        }
        if (effEnd != null) {
            getQuery.setParameter("effEnd", effEnd);

        }

        // When maxRows equals HibernateConstant.ALL_POS, paging is skipped and all matches are
        // returned.
        if (maxRows != HibernateConstant.ALL_POS) {
            getQuery.setMaxResults(maxRows);
            getQuery.setFirstResult(firstRow);
        }

        List<CoBrandUnit> result = getQuery.getResultList();
        return result;
    }

}
