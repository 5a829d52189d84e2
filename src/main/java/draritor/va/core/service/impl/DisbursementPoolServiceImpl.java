/*
 * Lists and updates disbursement pool entries. A dated list for an organization and a filtered
 * request list come from the custom repository, while lookup by id and update use the standard
 * one. Every method runs in a transaction set to roll back on any Exception, checked ones
 * included.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.DisbursementPool;
import draritor.va.core.entity.Organization;
import draritor.va.core.repository.DisbursementRepository;
import draritor.va.core.repository.custom.DisbursementCustomRepository;
import draritor.va.core.service.DisbursementPoolService;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("disbursementPoolService")
@Transactional(rollbackFor={Exception.class, BusinessException.class})
public class DisbursementPoolServiceImpl implements DisbursementPoolService {
	
	@Autowired 
	private DisbursementCustomRepository disbursementCustomRepository;
	
	@Autowired
	private DisbursementRepository disbursementRepository;

	@Override
	public List<DisbursementPool> getCoDisbursementPoolByDate(Organization organization, Date from, Date to, int position, int limit) throws BusinessException {
		return disbursementCustomRepository.getCoDisbursementPoolByDate(organization, from, to, position, limit); 
	}

	@Override
	public List<DisbursementPool> disbursementRequest(String type, String name, Long orgId, Date date, Date toDate, int start, int max) throws BusinessException {
		// The public name differs from the repository's getRequestDisbursement; arguments pass
		// through in the same order.
		return disbursementCustomRepository.getRequestDisbursement(type, name, orgId, date, toDate, start, max);
	}

	@Override
	public DisbursementPool getDisbursementById(Long disbursementId) throws BusinessException {
		return disbursementRepository.findOne(disbursementId);
	}

	@Override
	public void updateDisbursement(DisbursementPool dpool) throws BusinessException {
		// A rollback in the surrounding transaction also undoes this save.
		disbursementRepository.save(dpool);
	}

	
	
}
