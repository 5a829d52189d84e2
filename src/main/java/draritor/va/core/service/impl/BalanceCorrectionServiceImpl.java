/*
 * Service for balance-correction records. Single saves and lookups by id use the standard
 * repository, while filtered, paged listing, either plain or restricted to one user id, goes to
 * the custom repository. No transaction annotation is declared on this class.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.BalanceCorrection;
import draritor.va.core.repository.BalanceCorrectionRepository;
import draritor.va.core.repository.custom.BalanceCorrectionCustomRepository;
import draritor.va.core.service.BalanceCorrectionService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("balanceCorrectionService")
public class BalanceCorrectionServiceImpl implements BalanceCorrectionService {

    @Autowired
    private BalanceCorrectionRepository balanceCorrectionRepository;
    
    @Autowired
    private BalanceCorrectionCustomRepository balanceCorrectionCustomRepository;
    
    @Override
    public BalanceCorrection save(BalanceCorrection balanceCorr) {
        // Returns the instance the repository saved, and callers should keep that one rather than
        // the argument.
        return balanceCorrectionRepository.save(balanceCorr);
    }

    @Override
    public List<BalanceCorrection> getAllBalanceCorrection(String status, String baseNumber, int offset, int maxResult) {
        
        return balanceCorrectionCustomRepository.getAllBalanceCorrection(status, baseNumber, offset, maxResult);
    }

    @Override
    public BalanceCorrection findOneByBalanceCorrectionId(Long id) {
        
        // findOne gives null when no row has that id.
        return balanceCorrectionRepository.findOne(id);
    }

    @Override
    public List<BalanceCorrection> getAllBalanceCorrectionCO(String status, String baseNumber, Long coUserId, int offset, int maxResult) {
        return balanceCorrectionCustomRepository.getAllBalanceCorrectionCO(status, baseNumber, coUserId, offset, maxResult);
    }

}
