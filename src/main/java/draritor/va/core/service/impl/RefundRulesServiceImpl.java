/*
 * Saves, deletes and looks up refund rules through RefundRulesRepository, and turns a probe rule
 * into filter values for the repository's search query.
 */
package draritor.va.core.service.impl;

import draritor.va.core.base.OffsetPageRequest;
import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.RefundRules;
import draritor.va.core.repository.RefundRulesRepository;
import draritor.va.core.service.RefundRulesService;
import draritor.va.core.service.exception.BusinessException;
import draritor.va.core.validator.ValidatorUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Refund routing rules per organization, kept through RefundRulesRepository.
 */
@Service("refundRulesService")
public class RefundRulesServiceImpl implements RefundRulesService {

    @Autowired
    private RefundRulesRepository refundRulesRepository;

    /**
     * Create and update both call save; the result is the entity the repository stored.
     */
    @Override
    public RefundRules saveRefundRules ( RefundRules newRefundRules ) throws BusinessException {
        return refundRulesRepository.save ( newRefundRules );
    }

    @Override
    public RefundRules updateRefundRules ( RefundRules newRefundRules ) throws BusinessException {
        return refundRulesRepository.save ( newRefundRules );
    }

    @Override
    public void removeRefundRules ( RefundRules refundRules ) throws BusinessException {
        refundRulesRepository.delete ( refundRules );
    }

    @Override
    public List<RefundRules> getRefundRulesByOrganization ( long organizationId ) throws BusinessException {
        return refundRulesRepository.findByOrganizationOrganizationId ( organizationId );
    }

    @Override
    public RefundRules getRefundRulesById ( long idRefundRules ) throws BusinessException {
        return refundRulesRepository.findOne ( idRefundRules );
    }

    /**
     * The rule's organization and transaction type code filter when set; max -1 turns paging off.
     */
    @Override
    public List<RefundRules> searchRefundRules ( RefundRules refundRules, int start, int max )
            throws BusinessException {
        // A rule with no organization gives null here instead of failing with a
        // NullPointerException.
        Long organizationId = refundRules.getOrganization () == null ? null : refundRules.getOrganization ().getOrganizationId ();
        // A blank code, as ValidatorUtil.isBlank judges it, is sent as null, the same as a missing
        // one.
        String transTypeCode = ValidatorUtil.isBlank ( refundRules.getTransactionTypeCode () ) ? null : refundRules.getTransactionTypeCode ();
        // When max equals HibernateConstant.ALL_POS, the pageable is null and start is ignored.
        // Otherwise, for example, start 20 and max 10 build an OffsetPageRequest for at most 10
        // rows from offset 20.
        return refundRulesRepository.searchRefundRules ( organizationId, transTypeCode, max == HibernateConstant.ALL_POS ? null : new OffsetPageRequest ( start, max ) );
    }

}
