package draritor.va.core.repository.custom;

import draritor.va.core.entity.Cashback;

import java.util.Date;
import java.util.List;

/**
 * Cashback settings query with nine positional parameters; several are Long or Date in a row, so
 * swapped arguments still compile.
 */
public interface CashbackCustomRepository {

	public List<Cashback> getCashbackSettingList(String name, Long organizationId, Long trxTypeId, Long productId, String status, Date effectiveStartDate, Date effectiveEndDate, int firstResult, int maxResults);

}
