/*
 * Manages Lookup entries, which are read by a group code, a code or a status. Creates and updates
 * stamp audit fields with the logged-in id from ContextHelper. Reads go through
 * LookupCostumRepository's searchLookup and related queries, and each count is the size of a
 * search run with start 0 and max -1. The class-level @Transactional runs each public method in a
 * transaction.
 */
package draritor.va.core.service.impl;

import draritor.va.core.common.util.ContextHelper;
import draritor.va.core.entity.Lookup;
import draritor.va.core.repository.LookupRepository;
import draritor.va.core.repository.custom.LookupCostumRepository;
import draritor.va.core.service.LookupService;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("lookupService")
@Transactional
public class LookupServiceImpl implements LookupService {

	@Autowired
	private LookupRepository lookupRepository;

	@Autowired
	private LookupCostumRepository lookupCostumRepository;

	@Override
	public Lookup saveLookup(Lookup lookup) throws BusinessException {
		// Stamps the created fields and copies them into the last-update pair, then saves through
		// LookupRepository and returns its result.
		lookup.setCreatedBy(ContextHelper.getLoggedinId());
		lookup.setCreatedDate(new Date());
		lookup.setLastUpdateBy(lookup.getCreatedBy());
		lookup.setLastUpdateDate(lookup.getCreatedDate());
		return lookupRepository.save(lookup);
	}

	@Override
	public void saveLookupData(Lookup lookup) throws BusinessException {
		// Applies the same stamping as saveLookup but writes through the custom repository's
		// saveLookupData and returns nothing, so the caller keeps only the passed object.
		lookup.setCreatedBy(ContextHelper.getLoggedinId());
		lookup.setCreatedDate(new Date());
		lookup.setLastUpdateBy(lookup.getCreatedBy());
		lookup.setLastUpdateDate(lookup.getCreatedDate());
		lookupCostumRepository.saveLookupData(lookup);
	}

	@Override
	public Lookup updateLookup(Lookup lookup) throws BusinessException {
		// Changes only the last-update fields before saving.
		lookup.setLastUpdateBy(ContextHelper.getLoggedinId());
		lookup.setLastUpdateDate(new Date());
		return lookupRepository.save(lookup);
	}

	@Override
	public void deleteLookup(long lookupId) throws BusinessException {
		lookupRepository.delete(lookupId);
	}

	@Override
	public Lookup getLookUpByLookupId(long lookupId) throws BusinessException {
		return lookupRepository.findOne(lookupId);
	}

	@Override
	public List<Lookup> getLookupByLookupGroupCode(String lookupGroupCode, int start, int max)
			throws BusinessException {
		// A null lookup code is passed, so this search filters on the group code alone.
		return lookupCostumRepository.searchLookup(lookupGroupCode, null, start, max);
	}

	@Override
	public int getCountLookupByLookupGroupCode(String lookupGroupCode) throws BusinessException {
		// Counts with the same null code, start 0 and max -1, taking the list size.
		return lookupCostumRepository.searchLookup(lookupGroupCode, null, 0, -1).size();
	}

	@Override
	public List<Lookup> getLookupByLookupGroupCodeAndLookupCode(String lookupGroupCode, String lookupCode, int start,
			int max) throws BusinessException {
		return lookupCostumRepository.searchLookup(lookupGroupCode, lookupCode, start, max);
	}

	@Override
	public int getCountLookupByLookupGroupCodeAndLookupCode(String lookupGroupCode, String lookupCode)
			throws BusinessException {
		// Pairs with the paged search above: same filters, start 0 and max -1, size of the result.
		return lookupCostumRepository.searchLookup(lookupGroupCode, lookupCode, 0, -1).size();
	}

	@Override
	public Lookup getLookupByGroupdCodeAndCode(String lookupGroupCode, String lookupCode) throws BusinessException {
		return lookupCostumRepository.getLookupByGroupdCodeAndCode(lookupGroupCode, lookupCode);
	}

	@Override
	public List<Lookup> getLookupByGroupCodeAndStatus(String lookupGroupCode, String status) throws BusinessException {
		// Calls the repository method spelled getLookupByGroudCodeAndStatus.
		return lookupCostumRepository.getLookupByGroudCodeAndStatus(lookupGroupCode, status);
	}

	@Override
	public List<String> getLookupGroupCode() throws BusinessException {
		// Returns group codes as plain strings rather than Lookup entities.
		return lookupCostumRepository.getLookupGroupCode();
	}

}
