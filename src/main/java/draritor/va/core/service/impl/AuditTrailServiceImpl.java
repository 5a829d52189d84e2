/*
 * Wraps AuditTrailRepository. Entries are stamped and saved in one call. Searching is split into a
 * page query and a separate count query that take the same filters, so a caller pairs searchAll
 * with getCountAudit to build paged listings.
 */
package draritor.va.core.service.impl;

import draritor.va.core.base.OffsetPageRequest;
import draritor.va.core.common.util.ContextHelper;
import draritor.va.core.entity.AuditTrail;
import draritor.va.core.repository.AuditTrailRepository;
import draritor.va.core.service.AuditTrailService;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Saves audit trail entries stamped with the logged-in user, and pages through them by row offset.
 */
@Service("auditTrailService")
@Transactional
public class AuditTrailServiceImpl implements AuditTrailService {

	@Autowired
	private AuditTrailRepository auditTrailRepository;

	@Override
	public AuditTrail saveaudit(AuditTrail auditTrail) throws BusinessException {
		auditTrail.setCreatedBy(ContextHelper.getLoggedinId());
		// One Date instance is shared, so the created and last-update times of a new entry are the
		// same instant.
		auditTrail.setCreatedDate(new Date());
		auditTrail.setLastUpdateBy(auditTrail.getCreatedBy());
		auditTrail.setLastUpdateDate(auditTrail.getCreatedDate());
		return auditTrailRepository.save(auditTrail);
	}

	@Override
	public List<AuditTrail> searchAll(String keyword, Long unitId, Date startDate, Date endDate, int start, int max)
			throws BusinessException {
		// start is a row offset, not a page number: start 20 with max 10 returns rows 21 to 30.
		return auditTrailRepository.search(keyword, unitId, startDate, endDate, new OffsetPageRequest(start, max));
	}

	@Override
	public int getCountAudit(String keyword, Long unitId, Date startDate, Date endDate) throws BusinessException {
		// The long count is narrowed to int.
		return (int) auditTrailRepository.searchCount(keyword, unitId, startDate, endDate);
	}
}
