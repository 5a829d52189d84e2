/*
 * Spring service bean that passes account-change queries straight to the custom repository, with
 * the organization, effective-date window, paging offset and size, and login id. It adds no
 * filtering, defaulting or transaction settings of its own, so the repository decides every rule
 * about nulls and paging.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.AccountChange;
import draritor.va.core.entity.Organization;
import draritor.va.core.repository.custom.AccountChangeCustomRepository;
import draritor.va.core.service.AccountChangeService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("accountChangeService")
public class AccountChangeServiceImpl implements AccountChangeService {

    @Autowired
    private AccountChangeCustomRepository accountChangeCustomRepository;
    
    
    @SuppressWarnings("deprecation")
	@Override
    public List<AccountChange> getAccountChanges(Organization coUser, Date effDateFrom, Date effDateTo, int offset, int allPos, String loginId) {
        return accountChangeCustomRepository.getAccountChanges(coUser, effDateFrom, effDateTo, offset, allPos,loginId);
    }
   
}
