package draritor.va.core.repository.custom;

import draritor.va.core.entity.Lookup;

import java.util.List;

/**
 * Lookup search and maintenance; the getter pairs take the group code first.
 */
public interface LookupCostumRepository {

	public List<Lookup> searchLookup(String lookupGroupCode, String lookupCode, int firstResult, int maxResult);

	public Lookup getLookupByGroupdCodeAndCode(String lookupGroupCode, String lookupCode);
	
	public List<Lookup> getLookupByGroudCodeAndStatus(String lookupGroupCode, String status);
	
	public List<String> getLookupGroupCode();
	
	/**
	 * Returns void, so a caller has no result to confirm the write.
	 */
	public  void saveLookupData(Lookup lookup); 
	
}
