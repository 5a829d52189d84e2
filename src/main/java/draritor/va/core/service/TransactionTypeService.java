/*
 * Declares create, update, remove and lookup operations for TransactionType records, plus a paged
 * search by code and name. A matching count takes the same two filters without paging. Every
 * method declares BusinessException.
 */
package draritor.va.core.service;

import draritor.va.core.entity.TransactionType;
import draritor.va.core.service.exception.BusinessException;

import java.util.List;

public interface TransactionTypeService {
    List<TransactionType> getTransactionTypeByCodeName(String code, String name, int offset, int limit) throws BusinessException;
    int getTransactionTypeCount(String code, String name) throws BusinessException;
    void saveTransactionType(TransactionType transactionType) throws BusinessException;
    void updateTransactionType(TransactionType transactionType) throws BusinessException;
    void removeTransactionType(long optionId) throws BusinessException;
    TransactionType getTransactionTypeByTransactionTypeId(long transactionTypeId) throws BusinessException;
    List<TransactionType> getAllTransactionType() throws BusinessException;
    /**
     * Sits beside getAllTransactionType as a second unpaged full list, differing only by the
     * Native suffix, and both return the same element type.
     */
    List<TransactionType> getAllTransactionTypeNative() throws BusinessException;
    TransactionType getTransactionTypeByTransactionTypeCode(String transactionCode) throws BusinessException;
}
