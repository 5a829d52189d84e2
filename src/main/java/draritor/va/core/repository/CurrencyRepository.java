/*
 * Stores Currency entities and finds one by its currency code, returning null when no currency
 * matches.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.Currency;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CurrencyRepository extends PagingAndSortingRepository<Currency, Long>{

	Currency findCurrencyByCurrencyCode(String currencyCode);
}
