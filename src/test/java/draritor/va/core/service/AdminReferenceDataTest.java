/*
 * Integration tests run the reference-data services against the same Spring context: banks and
 * their FAQs, countries, provinces and cities, currencies, lookups, content types, destination
 * types, system parameters, master rules, notification and transaction types, and promo banners.
 * Each test saves rows whose codes or names carry a per-test key, then checks lookups, keyed
 * searches, counts, paging and updates or deletes. No login happens by default. Only `r7` and
 * `r11` log in as admin, where `createdBy` is asserted, and `@After` clears the context for every
 * test.
 */
package draritor.va.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import draritor.va.core.TestLogin;
import draritor.va.core.bean.BankBean;
import draritor.va.core.entity.Bank;
import draritor.va.core.entity.BankFaq;
import draritor.va.core.entity.City;
import draritor.va.core.entity.ContentType;
import draritor.va.core.entity.Country;
import draritor.va.core.entity.Currency;
import draritor.va.core.entity.DestinationType;
import draritor.va.core.entity.Lookup;
import draritor.va.core.entity.NotificationTransactionType;
import draritor.va.core.entity.PromoBanner;
import draritor.va.core.entity.Province;
import draritor.va.core.entity.SystemParameter;
import draritor.va.core.entity.TransactionType;
import draritor.va.core.entity.role.MasterRule;
import draritor.va.core.repository.BankRepository;
import draritor.va.core.repository.ContentTypeRepository;
import draritor.va.core.repository.NotificationTransactionTypeRepository;

import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Reference data jobs R1-R14 through the services as the context joins them.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class AdminReferenceDataTest {

	/**
	 * JUnit 4 builds a new instance for each test, so each test gets its own base-36 nanoTime key.
	 * `now` anchors the bank date windows below.
	 */
	private final String key = Long.toString(System.nanoTime(), 36).toUpperCase();
	private final Date now = new Date();

	@Autowired private ApplicationContext applicationContext;
	@Autowired private BankService bankService;
	@Autowired private BankRepository bankRepository;
	@Autowired private BankFaqService bankFaqService;
	@Autowired private CountryService countryService;
	@Autowired private ProvinceService provinceService;
	@Autowired private CityService cityService;
	@Autowired private CurrencyService currencyService;
	@Autowired private LookupService lookupService;
	@Autowired private ContentTypeService contentTypeService;
	@Autowired private ContentTypeRepository contentTypeRepository;
	@Autowired private DestinationTypeService destinationTypeService;
	@Autowired private SystemParameterService systemParameterService;
	@Autowired private MasterRuleService masterRuleService;
	@Autowired private NotificationTransactionTypeService notificationTransactionTypeService;
	@Autowired private NotificationTransactionTypeRepository notificationTransactionTypeRepository;
	@Autowired private TransactionTypeService transactionTypeService;
	@Autowired private PromoBannerService promoBannerService;

	@After
	public void logout() {
		SecurityContextHolder.clearContext();
	}

	/**
	 * The effective dates may be null, as in `r2`.
	 */
	private Bank bank(String code, Date from, Date to) {
		Bank bank = new Bank();
		bank.setBankCode(code);
		bank.setBankName("Bank " + code);
		bank.setBankFullName("PT Bank " + code);
		bank.setEffectiveDateFrom(from);
		bank.setEffectiveDateTo(to);
		return bankService.saveBank(bank);
	}

	@Test
	public void r1Banks() {
		// The bank is effective from 1 s before to 1 s after `now`. The second bank is saved
		// through `saveBankv2` without any dates.
		Bank bank = bank("B" + key, new Date(now.getTime() - 1000), new Date(now.getTime() + 1000));
		Bank v2 = new Bank();
		v2.setBankCode("V" + key);
		v2.setBankName("Bank " + key + " two");
		bankService.saveBankv2(v2);

		List<Bank> found = bankService.getBanksByCriteria(key, 0, 10);
		assertEquals(2, found.size());
		assertEquals(2, bankService.getCountBanksByCriteria(key));
		// Starting at 1 instead of 0 skips one of the two keyed banks.
		assertEquals(1, bankService.getBanksByCriteria(key, 1, 10).size());
		assertEquals(bank.getBankCode(), bankRepository.findBankByBankId(bank.getBankId()).getBankCode());
		boolean listed = false;
		// The query-built beans must include this bank with its full name, not only its short
		// name.
		for (BankBean bean : bankService.getAllBankByQuery()) {
			listed |= bean.getBankId().equals(bank.getBankId()) && bean.getBankFullName().equals("PT Bank B" + key);
		}
		assertTrue(listed);

		// The delete window of ±5 s encloses the bank's ±1 s window, so the delete succeeds. The
		// bank then reads back as null, and one keyed bank remains.
		assertTrue(bankService.deleteBankByCriteria("B" + key, "Bank B" + key, new Date(now.getTime() - 5000), new Date(now.getTime() + 5000)));
		assertNull(bankService.getBankByBankId(bank.getBankId()));
		assertEquals(1, bankService.getCountBanksByCriteria(key));
	}

	@Test
	public void r1DeleteByCriteriaKeepsBanksOutsideTheDates() {
		// The bank is effective from `now` for 86400000 ms, which is one day.
		Bank bank = bank("D" + key, now, new Date(now.getTime() + 86400000L));
		// A window ending after 1 s does not cover the bank's day, so the delete refuses. The next
		// call fails because the name differs.
		assertFalse(bankService.deleteBankByCriteria("D" + key, "Bank D" + key, now, new Date(now.getTime() + 1000)));
		assertFalse(bankService.deleteBankByCriteria("D" + key, "Bank other", now, new Date(now.getTime() + 86400000L)));
		assertEquals(bank.getBankCode(), bankService.getBankByBankId(bank.getBankId()).getBankCode());
	}

	@Test
	public void r2BankFaqs() {
		Bank bank = bank("F" + key, null, null);
		for (String header : new String[] { "How to Transfer " + key, "Opening hours " + key }) {
			BankFaq faq = new BankFaq();
			faq.setHeader(header);
			faq.setContent("Answer");
			faq.setBank(bank);
			faq.setCreatedDate(new Date());
			bankFaqService.save(faq);
		}
		// The lower-case "transfer" matches "Transfer" in the header, and "answer" matches
		// "Answer" in the content below. Both searches are therefore case-insensitive.
		List<BankFaq> found = bankFaqService.findAllByParam("transfer " + key.toLowerCase(), null, bank, 0, 10);
		assertEquals(1, found.size());
		assertEquals("How to Transfer " + key, found.get(0).getHeader());
		assertEquals(Integer.valueOf(2), bankFaqService.countByParam(null, "answer", bank));
	}

	/**
	 * Each level is saved with its parent set: the country, then the province, then the city.
	 * Searches at each level are scoped by that parent.
	 */
	@Test
	public void r3r4r5CountriesProvincesCities() throws Exception {
		Country country = new Country();
		country.setCountryCode("C" + key);
		country.setCountryValue("Country " + key);
		countryService.saveCountry(country);
		assertEquals(country.getCountryId(), countryService.getCountryByCode("C" + key).getCountryId());
		assertEquals(1, countryService.getCountriesByCodeAndValue("C" + key, "Country " + key, 0, 10).size());
		assertEquals(1, countryService.getCountCountriesByCodeAndValue("C" + key, "Country " + key));

		Province province = new Province();
		province.setProvinceCode("P" + key);
		province.setProvinceValue("Province " + key);
		province.setCountry(country);
		provinceService.saveProvince(province);
		assertEquals(1, provinceService.getProvincesByCountryId(country.getCountryId()).size());
		assertEquals(province.getProvinceId(), provinceService.getProvinceByCode("P" + key).getProvinceId());
		assertEquals(1, provinceService.getProvincesByCodeAndValue("P" + key, "Province " + key, country, 0, 10).size());
		assertEquals(1, provinceService.getCountProvincesByCodeAndValue("P" + key, "Province " + key, country));

		City city = new City();
		city.setCityCode("T" + key);
		city.setCityValue("City " + key);
		city.setProvince(province);
		cityService.saveCity(city);
		assertEquals(1, cityService.getCitiesByProvinceId(province.getProvinceId()).size());
		assertEquals(city.getCityId(), cityService.getCityByCode("T" + key).getCityId());
		// The city is found by its own code together with its province's code.
		assertEquals(city.getCityId(), cityService.getCityByCodeAndProvinceId("T" + key, "P" + key).getCityId());
		assertEquals(1, cityService.getCitiesByCodeAndValue("T" + key, "City " + key, province, 0, 10).size());
		assertEquals(1, cityService.getCountCitiesByCodeAndValue("T" + key, "City " + key, province));
		// A value that doesn't match gives a count of 0, even though the code matches.
		assertEquals(0, cityService.getCountCitiesByCodeAndValue("T" + key, "Other", province));
	}

	@Test
	public void r6Currencies() {
		Currency currency = new Currency();
		currency.setCurrencyCode("Y" + key);
		currencyService.save(currency);
		assertEquals(currency.getCurrencyId(), currencyService.getCurrencyFromCode("Y" + key).getCurrencyId());
		assertEquals("Y" + key, currencyService.getCurrencyFromId(currency.getCurrencyId()).getCurrencyCode());
		boolean listed = false;
		for (Currency c : currencyService.getAll()) {
			listed |= c.getCurrencyCode().equals("Y" + key);
		}
		assertTrue(listed);
		// An unknown currency code yields null.
		assertNull(currencyService.getCurrencyFromCode("N" + key));
	}

	@Test
	public void r7Lookups() throws Exception {
		// Logs in first so the saved lookups get a `createdBy`. The test asserts that both lookups
		// share it.
		TestLogin.asAdmin(applicationContext);
		String group = "G" + key;
		Lookup male = lookupService.saveLookup(new Lookup(null, group, "M", "Male", "ACTIVE"));
		// The second lookup goes through `saveLookupData` instead of `saveLookup`. Both paths must
		// store into the same group.
		lookupService.saveLookupData(new Lookup(null, group, "F", "Female", "ACTIVE"));

		List<Lookup> lookups = lookupService.getLookupByLookupGroupCode(group, 0, 10);
		assertEquals(2, lookups.size());
		// The listing returns the "F" lookup first, even though "M" was saved first.
		assertEquals("F", lookups.get(0).getLookupCode());
		assertEquals(male.getCreatedBy(), lookups.get(0).getCreatedBy());
		assertEquals(2, lookupService.getCountLookupByLookupGroupCode(group));
		assertEquals(1, lookupService.getCountLookupByLookupGroupCodeAndLookupCode(group, "M"));
		assertEquals("Male", lookupService.getLookupByGroupdCodeAndCode(group, "M").getLookupValue());
		assertNull(lookupService.getLookupByGroupdCodeAndCode(group, "X"));
		// The status filter "ACT" matches the stored "ACTIVE", so the status is matched on part of
		// the text.
		assertEquals(2, lookupService.getLookupByGroupCodeAndStatus(group, "ACT").size());
		assertTrue(lookupService.getLookupGroupCode().contains(group));

		male.setLookupValue("Man");
		lookupService.updateLookup(male);
		assertEquals("Man", lookupService.getLookUpByLookupId(male.getLookupId()).getLookupValue());
	}

	@Test
	public void r8ContentTypes() {
		ContentType contentType = new ContentType();
		contentType.setAuthType("A" + key);
		// The row is saved through the repository and then read back through the service.
		contentTypeRepository.save(contentType);
		assertEquals(1, contentTypeService.findAllByAuthType("A" + key).size());
		assertTrue(contentTypeService.findAllByAuthType("N" + key).isEmpty());
	}

	@Test
	public void r9DestinationTypes() throws Exception {
		DestinationType type = new DestinationType();
		type.setDestinationTypeCode("BANK" + key);
		type.setDestinationTypeName("Bank account " + key);
		type = destinationTypeService.saveDestinationType(type);
		assertEquals(type.getDestinationTypeId(), destinationTypeService.getByCode("BANK" + key).getDestinationTypeId());
		// The key matches the code and "account" matches the name. "wallet" matches nothing.
		assertEquals(1, destinationTypeService.getDestinationTypeByCodeName(key, "account", 0, 10).size());
		assertTrue(destinationTypeService.getDestinationTypeByCodeName(key, "wallet", 0, 10).isEmpty());
		// Search by example: only the name is set on the probe, and the search matches on it.
		DestinationType searching = new DestinationType();
		searching.setDestinationTypeName("Bank account " + key);
		assertEquals(1, destinationTypeService.search(searching, 0, 10).size());

		type.setDestinationTypeDesc("Transfer to a bank account");
		destinationTypeService.updateDestinationType(type);
		assertEquals("Transfer to a bank account", destinationTypeService.getByCode("BANK" + key).getDestinationTypeDesc());
		assertTrue(destinationTypeService.getAllDestinationType().stream().anyMatch(t -> ("BANK" + key).equals(t.getDestinationTypeCode())));
		// After the delete, a lookup by code yields null.
		destinationTypeService.deleteDestinationType(type);
		assertNull(destinationTypeService.getByCode("BANK" + key));
	}

	@Test
	public void r10SystemParameters() throws Exception {
		SystemParameter parameter = new SystemParameter();
		parameter.setSystemParameterCode("SP_" + key);
		parameter.setSystemParameterValue("5");
		// The value is stored as the text "5" and updated to "6". The code lookup returns the
		// updated row.
		systemParameterService.addSystemParam(parameter);
		assertEquals("5", systemParameterService.getSystemParameterByCode("SP_" + key).getSystemParameterValue());
		assertEquals(1, systemParameterService.searchSystemParameter(key, 0, 10).size());
		assertEquals(1, systemParameterService.searchCountSystemParameter(key));
		parameter.setSystemParameterValue("6");
		systemParameterService.updateSystemParameter(parameter);
		assertEquals("6", systemParameterService.getSystemParameterByCode("SP_" + key).getSystemParameterValue());
		assertTrue(systemParameterService.getAllSystemParameters().stream().anyMatch(p -> ("SP_" + key).equals(p.getSystemParameterCode())));
	}

	@Test
	public void r11MasterRules() throws Exception {
		// Logs in so the saved rules get the `createdBy` asserted below.
		TestLogin.asAdmin(applicationContext);
		for (String code : new String[] { "MIN_" + key, "MAX_" + key }) {
			MasterRule rule = new MasterRule();
			rule.setRuleCode(code);
			rule.setRuleName(code + " amount");
			masterRuleService.saveMasterRule(rule);
		}
		assertEquals(2, masterRuleService.countMasterRule(key, null));
		// Adding "amount" as the name filter, together with the MIN_ code, leaves one rule.
		assertEquals(1, masterRuleService.countMasterRule("MIN_" + key, "amount"));
		// Starting at 1 skips one of the two keyed rules.
		assertEquals(1, masterRuleService.searchMasterRule(key, null, 1, 10).size());
		MasterRule min = masterRuleService.getMasterRuleByRuleCode("MIN_" + key);
		assertTrue(min.getCreatedBy() != null);
		assertEquals(min.getMasterRuleId(), masterRuleService.getMasterRuleByRuleName("MIN_" + key + " amount").getMasterRuleId());
		// Removing by id leaves only the MAX_ rule under the key.
		masterRuleService.removeMasterRule(min.getMasterRuleId());
		assertEquals(1, masterRuleService.countMasterRule(key, null));
	}

	@Test
	public void r12NotificationTransactionTypes() throws Exception {
		NotificationTransactionType type = new NotificationTransactionType();
		type.setNotificationTransactionTypeCode("NOTIF" + key);
		// The row is saved through the repository, and the service's full listing must include it.
		notificationTransactionTypeRepository.save(type);
		boolean listed = false;
		for (NotificationTransactionType t : notificationTransactionTypeService.getAll()) {
			listed |= ("NOTIF" + key).equals(t.getNotificationTransactionTypeCode());
		}
		assertTrue(listed);
	}

	@Test
	public void r13TransactionTypes() throws Exception {
		TransactionType type = new TransactionType();
		type.setTransTypeCode("TT" + key);
		type.setTransTypeName("Transfer " + key);
		transactionTypeService.saveTransactionType(type);
		// The key matches the code and "Transfer" matches the name.
		assertEquals(1, transactionTypeService.getTransactionTypeByCodeName(key, "Transfer", 0, 10).size());
		assertEquals(1, transactionTypeService.getTransactionTypeCount(key, null));
		boolean listed = false;
		for (TransactionType t : transactionTypeService.getAllTransactionTypeNative()) {
			listed |= ("TT" + key).equals(t.getTransTypeCode());
		}
		assertTrue(listed);
		assertEquals(type.getTransTypeId(), transactionTypeService.getTransactionTypeByTransactionTypeCode("TT" + key).getTransTypeId());
		// Removing by id drops the keyed count to 0.
		transactionTypeService.removeTransactionType(type.getTransTypeId());
		assertEquals(0, transactionTypeService.getTransactionTypeCount(key, null));
	}

	@Test
	public void r14PromoBanners() throws Exception {
		PromoBanner banner = new PromoBanner();
		banner.setTitle("Cashback " + key + " weekend");
		promoBannerService.save(banner);
		// The key sits in the middle of the title, so the title search matches on part of the
		// text.
		assertEquals(1, promoBannerService.searchByTitle(key).size());
	}
}
