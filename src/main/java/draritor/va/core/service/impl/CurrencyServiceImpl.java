/*
 * Finds currencies by code or id, lists them all and saves one, each a single repository call with
 * no transaction annotation on the class.
 */
package draritor.va.core.service.impl;

import draritor.va.core.entity.Currency;
import draritor.va.core.repository.CurrencyRepository;
import draritor.va.core.service.CurrencyService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("currencyService")
public class CurrencyServiceImpl implements CurrencyService {

	@Autowired
	private CurrencyRepository currencyRepository;

	@Override
	public Currency getCurrencyFromCode(String currencyType) {
		// The currencyType argument is looked up as the currency code.
		return currencyRepository.findCurrencyByCurrencyCode(currencyType);
	}

	@Override
	public List<Currency> getAll() {
		return (List<Currency>) currencyRepository.findAll();
	}

	@Override
	public Currency getCurrencyFromId(long currencyId) {
		// findOne gives null when no currency has this id.
		return currencyRepository.findOne(currencyId);
	}

	@Override
	public void save(Currency currency) {
		currencyRepository.save(currency);
	}

}
