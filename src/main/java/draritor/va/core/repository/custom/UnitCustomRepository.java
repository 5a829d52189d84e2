package draritor.va.core.repository.custom;

import draritor.va.core.entity.MerchantNominatedUser;
import draritor.va.core.entity.Unit;

import java.util.Date;
import java.util.List;

/**
 * Unit searches, including nominated corporate and merchant nominated user lookups.
 */
public interface UnitCustomRepository {
	public List<Unit> findbyParameter(String parameter,String organizationName,String status,Date fromDate,Date todate, int start, int maxResult);
	public Unit findOneFundTransferIfEnable(Long unitId);
	public List<Unit> findAllUnitCorporateSub(String parameter, String organizationName);
	/**
	 * Nominator unit id is passed here as a String, while findApprovedNominatedCorporateByUnitId
	 * also takes the Unit itself.
	 */
	public MerchantNominatedUser findOneByNominatorUnitIdAndVaNumber(String nominatorUnitId, String VaNumber);
	public MerchantNominatedUser findOneByNominatorUnitIdAndVaNumberAllStatus(String nominatorUnitId, String VaNumber);
	public List<Unit> findApprovedNominatedCorporateByUnitId(Unit unit,String nominatorUnitId, int start, int maxResult);
}
