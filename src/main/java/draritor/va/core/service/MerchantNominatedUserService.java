/*
 * Declares saving, listing and deleting of MerchantNominatedUser records. None of the methods
 * declares a checked exception.
 */
package draritor.va.core.service;

import draritor.va.core.entity.MerchantNominatedUser;
import draritor.va.core.entity.Unit;

import java.util.List;

public interface MerchantNominatedUserService {

    public void save(MerchantNominatedUser merchantNominatedUser);
    
    /**
     * The status filter is a Unit entity, not a string, and is combined with a VA number.
     */
    public List<MerchantNominatedUser> findAllByStatus(String vaNumber, Unit status);
    
    public List<MerchantNominatedUser> findByStatusAndVANumber(String vaNumber, Unit status, String membername);
    
    public void deleteById(Long id);
}
