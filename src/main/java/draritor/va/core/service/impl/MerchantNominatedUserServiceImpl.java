/*
 * Stores, lists and deletes merchant nominated user records by passing each call straight to
 * MerchantNominatedUserRepository, with no checks or changes of its own. The lookups are scoped by
 * a status string and a Unit, and one of them also narrows by VA number. Only the delete runs in a
 * transaction declared by this class.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.MerchantNominatedUser;
import draritor.va.core.entity.Unit;
import draritor.va.core.repository.MerchantNominatedUserRepository;
import draritor.va.core.service.MerchantNominatedUserService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("merchantNominatedUserService")
public class MerchantNominatedUserServiceImpl implements MerchantNominatedUserService {

    @Autowired
    private MerchantNominatedUserRepository merchantNominatedUserRepository;

    @Override
    public void save(MerchantNominatedUser merchantNominatedUser) {
        merchantNominatedUserRepository.save(merchantNominatedUser);
    }

    @Override
    public List<MerchantNominatedUser> findAllByStatus(String status, Unit unitId) {
        return merchantNominatedUserRepository.findAllByStatus(status, unitId);
    }

    @Override
    public List<MerchantNominatedUser> findByStatusAndVANumber(String status, Unit unitId, String vaNumber) {
        return merchantNominatedUserRepository.findByStatusAndVANumber(status, unitId, vaNumber);
    }

    @Override
    @Transactional
    public void deleteById(Long merchantNominatedUserId) {
        // Spring's @Transactional here opens a transaction around the repository delete when none
        // is already active, so the removal commits as one unit. The save and find methods above
        // get no transaction from this class.
        merchantNominatedUserRepository.deleteByMerchantNominatedUserId(merchantNominatedUserId);
    }
}
