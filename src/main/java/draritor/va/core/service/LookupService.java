/*
 * Declares maintenance of lookup entries and queries over them by group code, group plus lookup
 * code, or group plus status. It also provides counts and a list of group codes.
 */
package draritor.va.core.service;

import draritor.va.core.entity.Lookup;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

/**
 * Interface for Lookup
 */
public interface LookupService {
	Lookup saveLookup(Lookup lookup) throws BusinessException;

	Lookup updateLookup(Lookup lookup) throws BusinessException;

	void deleteLookup(long id) throws BusinessException;
	
	/**
	 * Kept separate from saveLookup, and returns nothing.
	 */
	void saveLookupData(Lookup lookup) throws BusinessException;

	public Lookup getLookUpByLookupId(long id) throws BusinessException;

	/**
	 * start and end bound the page; getCountLookupByLookupGroupCode takes the same group code for
	 * the total.
	 */
	List<Lookup> getLookupByLookupGroupCode(String lookupGroupCode, int start, int end) throws BusinessException;

	int getCountLookupByLookupGroupCode(String lookupGroupCode) throws BusinessException;

	List<Lookup> getLookupByLookupGroupCodeAndLookupCode(String lookupGroupCode, String lookupCode, int start, int end)
			throws BusinessException;

	int getCountLookupByLookupGroupCodeAndLookupCode(String lookupGroupCode, String lookupCode) throws BusinessException;

	/**
	 * Returns one entry for a group code and lookup code, unlike the paged list with the same
	 * keys.
	 */
	Lookup getLookupByGroupdCodeAndCode(String groupCode, String lookupCode) throws BusinessException;

	List<Lookup> getLookupByGroupCodeAndStatus(String groupCode, String status) throws BusinessException;

	/**
	 * Lists group codes as plain strings.
	 */
	List<String> getLookupGroupCode() throws BusinessException;

}
