/*
 * Declares saving audit trail records and searching them by keyword, unit and date range, with a
 * paged list and a matching count.
 */
package draritor.va.core.service;

import draritor.va.core.entity.AuditTrail;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

public interface AuditTrailService {
	
public AuditTrail saveaudit(AuditTrail audittrail) throws BusinessException;
	
    /**
     * firstResult and maxPerPage page the result; pass the same filters to getCountAudit to size
     * the pager.
     */
    public List<AuditTrail> searchAll(String keyword, Long unitId, Date startDate,
			Date endDate,int firstResult, int maxPerPage) throws BusinessException;
	
	public int getCountAudit(String keyword, Long unitId, Date startDate,
			Date endDate) throws BusinessException;

}
