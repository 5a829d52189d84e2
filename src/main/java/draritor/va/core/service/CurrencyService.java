/*
 * Declares currency lookup by code or id, listing all currencies, and saving one.
 */
package draritor.va.core.service;

import draritor.va.core.entity.Currency;

import java.util.List;

public interface CurrencyService {

	Currency getCurrencyFromCode(String currencyType);

	List<Currency> getAll();

	Currency getCurrencyFromId(long currencyId);

	void save(Currency currency);
	
}
