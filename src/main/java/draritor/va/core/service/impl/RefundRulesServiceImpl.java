package draritor.va.core.service.impl;

import draritor.va.core.entity.RefundRules;
import draritor.va.core.service.RefundRulesService;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

/**
 * Carries no stereotype annotation, so component scanning does not register it as a bean, and most
 * methods return null.
 */
public class RefundRulesServiceImpl implements RefundRulesService {

    @Override
    public RefundRules saveRefundRules ( RefundRules newRefundRules ) throws BusinessException {
        return null;
    }

    @Override
    public RefundRules updateRefundRules ( RefundRules newRefundRules ) throws BusinessException {
        return null;
    }

    @Override
    public void removeRefundRules ( RefundRules refundRules ) throws BusinessException {

    }

    @Override
    public List<RefundRules> getRefundRulesByOrganization ( long organizationId ) throws BusinessException {
        return null;
    }

    @Override
    public RefundRules getRefundRulesById ( long idRefundRules ) throws BusinessException {
        return null;
    }

    @Override
    public List<RefundRules> searchRefundRules ( RefundRules refundRules, int start, int max )
            throws BusinessException {
        return null;
    }

}
