package draritor.va.core.repository.custom;

import draritor.va.core.entity.Lookup;

import java.util.List;

/**
 * Lookup search and maintenance; the getter pairs take code before the group code.
 */
public interface LookupCostumRepository {

	public List<Lookup> searchLookup(String keyword, String type, int firstResult, int maxResult);

	public Lookup getLookupByGroupdCodeAndCode(String code, String grupdCode);
	
	public List<Lookup> getLookupByGroudCodeAndStatus(String code, String status);
	
	public List<String> getLookupGroupCode();
	
	/**
	 * Returns void, so a caller has no result to confirm the write.
	 */
	public  void saveLookupData(Lookup lookup); 
	
}
