package draritor.va.core.repository.custom;

import draritor.va.core.entity.TransactionType;

import java.util.List;

public interface TransactionTypeCustomRepository {
    /**
     * Transaction types filtered by code and name substrings, paged by start and max.
     */
    public List<TransactionType> getTransactionTypeByCodeName(String code,String name, int start, int max);
}
