/*
 * Service for units, whose types used here include BILLER, MERCHANT and CORPORATE, and for their
 * nominated users. Most methods pass straight through to the unit repository or its custom
 * counterpart. The organization-scoped finders first fetch the unit ids linked to an organization
 * and then ask for units inside or outside that id set, handling an empty set before any query.
 * saveUnitAndUser alone opens a transaction by hand, so that a unit and its user are written
 * together.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.MerchantNominatedUser;
import draritor.va.core.entity.Unit;
import draritor.va.core.entity.User;
import draritor.va.core.repository.OrganizationUnitRepository;
import draritor.va.core.repository.UnitRepository;
import draritor.va.core.repository.UserRepository;
import draritor.va.core.repository.custom.UnitCustomRepository;
import draritor.va.core.service.UnitService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

@Service("unitService")
public class UnitServiceImpl implements UnitService {

    @Autowired
    private UnitRepository unitRepository;
    @Autowired
    private UnitCustomRepository unitCustomRepository;
    @Autowired
    private UserRepository userRepository;
    @Autowired
    private OrganizationUnitRepository organizationUnitRepository;
    /**
     * Used only to look up the transaction manager bean by name in saveUnitAndUser.
     */
    @Autowired
    private ApplicationContext context;

    @Override
    public List<Unit> findAllByUnitType(String unitType) {
        return unitRepository.findAllByUnitType(unitType);

    }

    @Override
    public Unit findOneByAccountNumber(String accountNumber) {

        return unitRepository.findOneByAccountNumber(accountNumber);
    }

    @Override
    public Unit findOneByName(String name) {
        return unitRepository.findOneByName(name);
    }

    @Override
    public List<Unit> findbyParameter(String status, String name, String code, Date effStart, Date effEnd, int start, int max) {
        return unitCustomRepository.findbyParameter(status, name, code, effStart, effEnd, start, max);
    }

    @Override
    public List<Unit> findApprovedNominatedCorporateByUnitId(Unit unit, String accountNumber, int start, int max) {
        return unitCustomRepository.findApprovedNominatedCorporateByUnitId(unit, accountNumber, start, max);
    }

    @Override
    public void save(Unit unit) {
        unitRepository.save(unit);
    }

    @Override
    public Boolean saveUnitAndUser(Unit unit, User user) {
        // The manager is fetched by bean name on every call. Both saves below join the transaction
        // it starts, so they commit or roll back as one unit.
        PlatformTransactionManager transactionManager = (PlatformTransactionManager) context.getBean("transactionManager");
        TransactionDefinition txDef = new DefaultTransactionDefinition();
        TransactionStatus txStatus = transactionManager.getTransaction(txDef);
        try {

            // The unit is saved before the user is linked to it, so the user row refers to the
            // persisted unit.
            unitRepository.save(unit);
            user.setUnit(unit);
            userRepository.save(user);
            transactionManager.commit(txStatus);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // A failed commit has already rolled back and completed the transaction.
            if (!txStatus.isCompleted()) {
                transactionManager.rollback(txStatus);
            }
            return false;
        }
    }

    @Override
    public List<Unit> findAllNotInCO(Long orgId, String unitType) {
        List<Long> unitIdList = organizationUnitRepository.findAllUnitIdInOrganization(orgId);
        // placeholder id so the NOT IN list is never empty
        if (unitIdList.isEmpty()) {
            // Example: an organization with no units gives [0], so the query excludes only id 0
            // and returns every unit of the given type, unless some unit has id 0.
            unitIdList.add(0L);
        }
        return unitRepository.findAllNotInCO(unitIdList, unitType);
    }

    @Override
    public List<Unit> findAllInCO(Long orgId, String unitType) {
        List<Long> unitIdList = organizationUnitRepository.findAllUnitIdInOrganization(orgId);
        // With no linked units nothing can be inside the organization, so the query is skipped and
        // a fresh empty list is returned.
        if (!unitIdList.isEmpty()) {
            return unitRepository.findAllInCO(unitIdList, unitType);
        }
        return new ArrayList<Unit>();
    }

    @Override
    public List<Unit> findAllNotInCONew(Long orgId) {
        // This fixed set of three unit types is shared with findAllInCONew, so a unit of any other
        // type is never returned.
        String[] unitType = new String[]{"BILLER", "MERCHANT", "CORPORATE"};
        List<Long> unitIdList = organizationUnitRepository.findAllUnitIdInOrganization(orgId);
        // placeholder id so the NOT IN list is never empty
        if (unitIdList.isEmpty()) {
            unitIdList.add(0L);
        }
        return unitRepository.findAllNotInCONew(unitIdList, unitType);
    }

    @Override
    public List<Unit> findAllInCONew(Long orgId) {
        String[] unitType = new String[]{"BILLER", "MERCHANT", "CORPORATE"};
        List<Long> unitIdList = organizationUnitRepository.findAllUnitIdInOrganization(orgId);
        if (!unitIdList.isEmpty()) {
            return unitRepository.findAllInCONew(unitIdList, unitType);
        }
        return new ArrayList<Unit>();
    }

    @Override
    public List<Unit> findAllInCorporateNew(Long orgId) {
        // Reuses the findAllInCONew query with a one-type array, which narrows the result to the
        // organization's corporate units.
        String[] unitType = new String[]{"CORPORATE"};
        List<Long> unitIdList = organizationUnitRepository.findAllUnitIdInOrganization(orgId);
        if (!unitIdList.isEmpty()) {
            return unitRepository.findAllInCONew(unitIdList, unitType);
        }
        return new ArrayList<Unit>();
    }

    @Override
    public Unit findOneByAccountNumberAndUnitType(String accountNumber, String unitType) {
        return unitRepository.findOneByAccountNumberAndUnitType(accountNumber, unitType);
    }

    @Override
    public Unit findOneFundTransferIfEnable(Long unitId) {
        return unitCustomRepository.findOneFundTransferIfEnable(unitId);
    }

    @Override
    public List<Unit> findAllUnitCorporateSub(String nominatorUnitId, String VANumber) {
        return unitCustomRepository.findAllUnitCorporateSub(nominatorUnitId, VANumber);
    }

    @Override
    public MerchantNominatedUser findOneByNominatorUnitIdAndVaNumber(
            String nominatorUnitId, String VANumber) {
        return unitCustomRepository.findOneByNominatorUnitIdAndVaNumber(nominatorUnitId, VANumber);
    }

    @Override
    public MerchantNominatedUser findOneByNominatorUnitIdAndVaNumberAllStatus(String nominatorUnitId, String VANumber) {
        return unitCustomRepository.findOneByNominatorUnitIdAndVaNumberAllStatus(nominatorUnitId, VANumber);
    }

}
