package draritor.va.core.service.impl;

import draritor.va.core.service.SequenceService;
import draritor.va.core.service.exception.BusinessException;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Named sequences kept as one counter row per name in table named_sequence (MariaDB has no
 * sequence a name could select); a name's first value is 1.
 */
@Service("sequenceService")
@Transactional
public class SequenceServiceImpl implements SequenceService {

	@PersistenceContext
	private EntityManager entityManager;

	@Override
	public long nextVal(String sequenceName) throws BusinessException {
		// LAST_INSERT_ID(x) keeps x for this connection, so the value read back is this call's own.
		entityManager.createNativeQuery("insert into named_sequence (sequence_name, sequence_value) values (:name, LAST_INSERT_ID(1))"
				+ " on duplicate key update sequence_value = LAST_INSERT_ID(sequence_value + 1)").setParameter("name", sequenceName).executeUpdate();
		return ((Number) entityManager.createNativeQuery("select LAST_INSERT_ID()").getSingleResult()).longValue();
	}
}
