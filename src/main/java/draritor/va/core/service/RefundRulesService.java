/*
 * Declares save, update and removal of RefundRules, lookups by id or organization id, and a search
 * that takes a RefundRules object as its filter. Every method declares BusinessException.
 */
package draritor.va.core.service;

import draritor.va.core.entity.RefundRules;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

public interface RefundRulesService {
	
	public RefundRules saveRefundRules(RefundRules refundRules) throws BusinessException;
	public RefundRules updateRefundRules(RefundRules refundRules) throws BusinessException;
	/**
	 * Removal takes the entity itself, not an id.
	 */
	public void removeRefundRules(RefundRules refundRules) throws BusinessException;	
	public List<RefundRules> getRefundRulesByOrganization(long organizationId) throws BusinessException;
	public RefundRules getRefundRulesById(long refundRuleId) throws BusinessException;
	/**
	 * The int arguments _each and _start follow the RefundRules filter.
	 */
	public List<RefundRules> searchRefundRules(RefundRules refundRules, int _each, int _start) throws BusinessException;


}
