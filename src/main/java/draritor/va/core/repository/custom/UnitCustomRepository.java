/*
 * Declares lookups for units and nominated merchant users by status, name, code, effective dates,
 * nominator unit id and virtual account number.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.entity.MerchantNominatedUser;
import draritor.va.core.entity.Unit;

import java.util.Date;
import java.util.List;

public interface UnitCustomRepository {
	public List<Unit> findbyParameter(String status,String name,String code,Date effStart,Date effEnd, int start, int maxResult);
	public Unit findOneFundTransferIfEnable(Long unitId);
	/**
	 * Both arguments are Strings, including the nominator unit id, and the result is a list of
	 * units rather than nominated users.
	 */
	public List<Unit> findAllUnitCorporateSub(String nominatorUnitId, String vaNumber);
	/**
	 * Nominator unit id is passed here as a String, while findApprovedNominatedCorporateByUnitId
	 * takes the Unit itself.
	 */
	public MerchantNominatedUser findOneByNominatorUnitIdAndVaNumber(String nominatorUnitId, String VaNumber);
	public MerchantNominatedUser findOneByNominatorUnitIdAndVaNumberAllStatus(String nominatorUnitId, String VaNumber);
	public List<Unit> findApprovedNominatedCorporateByUnitId(Unit unit,String accountNumber, int start, int maxResult);
}
