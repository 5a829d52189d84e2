/*
 * Declares lookups and saves for Unit records by type, account number, name and organization. It
 * also declares nominated-user lookups that return MerchantNominatedUser. No method declares a
 * checked exception.
 */
package draritor.va.core.service;

import draritor.va.core.entity.MerchantNominatedUser;
import draritor.va.core.entity.Unit;
import draritor.va.core.entity.User;

import java.util.Date;
import java.util.List;

public interface UnitService {

    List<Unit> findAllByUnitType(String unitType);
    Unit findOneByAccountNumber(String accountNumber);
    Unit findOneByName(String unitName);

    List<Unit> findbyParameter(String organizationCode, String accountNumber, String unitType, Date startDate, Date endDate, int start, int limit);
    List<Unit> findApprovedNominatedCorporateByUnitId(Unit value, String status, int start, int limit);

    void save(Unit unit);
    /**
     * Returns a Boolean for the combined save of a unit and a user, whereas save returns nothing.
     */
    Boolean saveUnitAndUser(Unit unit, User user);

    List<Unit> findAllNotInCO(Long orgId, String agent);
    List<Unit> findAllInCO(Long co, String unitType);
    List<Unit> findAllNotInCONew(Long unitMersyn);
    List<Unit> findAllInCONew(Long unitMersyn);
    List<Unit> findAllInCorporateNew(Long accountNo);
    Unit findOneByAccountNumberAndUnitType(String unitCode, String type);
    Unit findOneFundTransferIfEnable(Long unitId);

    List<Unit> findAllUnitCorporateSub(String unitType, String status);

    /**
     * Takes the same two string arguments as the lookup below it, which differs only by the
     * AllStatus suffix in its name.
     */
    MerchantNominatedUser findOneByNominatorUnitIdAndVaNumber(String merchantUnitId, String vaNumber);
    MerchantNominatedUser findOneByNominatorUnitIdAndVaNumberAllStatus(String merchantUnitId, String vaNumber);

}
