package draritor.va.core.repository.custom;

import draritor.va.core.entity.TransactionType;

import java.util.List;

public interface TransactionTypeCustomRepository {
    /**
     * Transaction types filtered by channel type and channel, paged by start and max.
     */
    public List<TransactionType> getTransactionTypeByCodeName(String channelType,String channel, int start, int max);
}
