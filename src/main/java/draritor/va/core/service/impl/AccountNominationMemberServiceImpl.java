/*
 * Service for the merchant nominated users of a unit. It gives a paged list, a second list
 * filtered by a va value and the unit, and a delete that takes remarks; each call goes straight to
 * one custom repository.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.MerchantNominatedUser;
import draritor.va.core.entity.Unit;
import draritor.va.core.repository.custom.AccountNominationCustomRepository;
import draritor.va.core.service.AccountNominationMemberService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The class-level Spring transaction wraps each public method, so the delete runs inside one
 * transaction and rolls back if the repository throws a runtime exception.
 */
@Service("accountNominationMemberService")
@Transactional
public class AccountNominationMemberServiceImpl implements AccountNominationMemberService {

    @Autowired
    private AccountNominationCustomRepository accountNominationCustomRepository;

    @SuppressWarnings("deprecation")
	@Override
    public List<MerchantNominatedUser> getaccountNominationMemberList(Unit unit, int start, int max) {
        return accountNominationCustomRepository.getaccountNominationMemberList(unit, start, max);
    }

    @Override
    public List<MerchantNominatedUser> getaccountNominationMemberListApproved(String va, Unit unit) {
        return accountNominationCustomRepository.getaccountNominationMemberListApproved(va, unit);
    }

   
    @Override
    public void deleteAccount(Long merchantId, String remarks) {
        accountNominationCustomRepository.deleteAccount(merchantId, remarks);
    }

   
}
