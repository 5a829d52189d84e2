/*
 * Integration tests for the parts kept under an organization: limit rules, linked units, events,
 * sub-organizations with addresses and contacts, and co-brands with bill products and co-brand
 * units. Each test makes its own organization via OrganizationServiceTest.newOrganization with a
 * code from System.nanoTime(). It saves the parts through the services, or through repositories
 * for lookup rows such as master rules, transaction types and bill products, and then checks the
 * service lookups. newUnit and newUser build entities that are not yet saved, with fields taken
 * from one code, so each test can find them again by those strings. Two tests cover rollback and
 * shared rows: saveUnitAndUser must leave no unit when the user fails, and deleting a co-brand
 * unit must keep a unit that another row still uses.
 */
package draritor.va.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import draritor.va.core.entity.BillProduct;
import draritor.va.core.entity.CoBrand;
import draritor.va.core.entity.CoBrandBillProduct;
import draritor.va.core.entity.CoBrandUnit;
import draritor.va.core.entity.Organization;
import draritor.va.core.entity.OrganizationEvent;
import draritor.va.core.entity.OrganizationRule;
import draritor.va.core.entity.OrganizationUnit;
import draritor.va.core.entity.SubOrganization;
import draritor.va.core.entity.SubOrganizationAddress;
import draritor.va.core.entity.SubOrganizationContact;
import draritor.va.core.entity.TransactionType;
import draritor.va.core.entity.Unit;
import draritor.va.core.entity.User;
import draritor.va.core.entity.role.MasterRule;
import draritor.va.core.repository.BillProductRepository;
import draritor.va.core.repository.CoBrandBillProductRepository;
import draritor.va.core.repository.CoBrandUnitRepository;
import draritor.va.core.repository.MasterRuleRepository;
import draritor.va.core.repository.SubOrganizationRepository;
import draritor.va.core.repository.TransactionTypeRepository;
import draritor.va.core.repository.UserRepository;

/**
 * O5-O13: rules, units, events, sub-organizations, co-brands and co-brand units of an organization.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class OrganizationStructureTest {

	@Autowired
	private OrganizationService organizationService;
	@Autowired
	private OrganizationRuleService organizationRuleService;
	@Autowired
	private OrganizationUnitService organizationUnitService;
	@Autowired
	private OrganizationEventService organizationEventService;
	@Autowired
	private SubOrganizationService subOrganizationService;
	@Autowired
	private SubOrganizationAddressService subOrganizationAddressService;
	@Autowired
	private SubOrganizationContactService subOrganizationContactService;
	@Autowired
	private CoBrandService coBrandService;
	@Autowired
	private CoBrandUnitService coBrandUnitService;
	@Autowired
	private UnitService unitService;
	@Autowired
	private UserService userService;
	@Autowired
	private UserRepository userRepository;
	@Autowired
	private MasterRuleRepository masterRuleRepository;
	@Autowired
	private SubOrganizationRepository subOrganizationRepository;
	@Autowired
	private TransactionTypeRepository transactionTypeRepository;
	@Autowired
	private BillProductRepository billProductRepository;
	@Autowired
	private CoBrandBillProductRepository coBrandBillProductRepository;
	@Autowired
	private CoBrandUnitRepository coBrandUnitRepository;
	@Autowired
	private DataSource dataSource;

	/**
	 * For code "X1" the unit gets name "Toko X1", account "ACX1" and login "LX1"; the type comes
	 * from the caller and the status is always ACT.
	 */
	private Unit newUnit(String code, String type) {
		Unit unit = new Unit();
		unit.setName("Toko " + code);
		unit.setCode(code);
		unit.setAccountNumber("AC" + code);
		unit.setLoginId("L" + code);
		unit.setUnitType(type);
		unit.setStatus("ACT");
		return unit;
	}

	/**
	 * The user is not yet saved; its function group is copied from the admin user, which must
	 * already exist in the database.
	 */
	private User newUser(String loginId) throws Exception {
		User user = new User();
		user.setLoginId(loginId);
		user.setFunctionGroup(userService.getUserByLoginId("admin").getFunctionGroup());
		return user;
	}

	@Test
	public void rulesGiveLimitsByTransactionTypeAndRuleCode() throws Exception {
		String code = "R" + System.nanoTime();
		Organization org = OrganizationServiceTest.newOrganization(organizationService, code);
		MasterRule master = new MasterRule();
		// The same code is both the rule code and the transaction type code, so the lookup below
		// passes it twice, as the type code and then as the rule code.
		master.setRuleCode(code);
		master.setRuleName("Max " + code);
		TransactionType type = new TransactionType();
		type.setTransTypeCode(code);
		OrganizationRule rule = new OrganizationRule();
		rule.setOrganizationId(org.getOrganizationId());
		rule.setMasterRule(masterRuleRepository.save(master));
		rule.setTransactionType(transactionTypeRepository.save(type));
		rule.setMinimum(new BigDecimal("10000.00"));
		rule.setMaximum(new BigDecimal("5000000.00"));
		organizationRuleService.save(rule);

		OrganizationRule limits = organizationRuleService.findByOrganizationTrxTypeRuleCode(org.getOrganizationId(), code, code);
		// compareTo is used because the stored maximum may come back with a different scale, and
		// equals would tell 5000000 and 5000000.00 apart.
		assertEquals(0, new BigDecimal("5000000").compareTo(limits.getMaximum()));
		// The same rule is found by the generated ids of the saved type and master rule instead of
		// their codes.
		assertNotNull(organizationRuleService.findByOrganizationTrxTypeMasterRule(org.getOrganizationId(), type.getTransTypeId(),
				master.getMasterRuleId()));
		Map<String, String> byName = new HashMap<String, String>();
		// The filter is lower case while the stored name starts with "Max", and one rule must
		// still match.
		byName.put("ruleName", "max " + code);
		assertEquals(1, organizationRuleService.findByParameter(byName, org.getOrganizationId(), 0, 10).size());
		// An empty rule name falls back to the type filter; neither lists all the organization's rules.
		assertEquals(1, organizationRuleService.findByParameter(new HashMap<String, String>(), org.getOrganizationId(), 0, -1).size());
		// No matching rule gives an empty rule, not null.
		assertNull(organizationRuleService.findByOrganizationTrxTypeRuleCode(org.getOrganizationId(), code, "NONE").getMaximum());
	}

	@Test
	public void unitsLinkedToAnOrganizationAreFoundAndBillersLeftOut() throws Exception {
		String code = "U" + System.nanoTime();
		Organization org = OrganizationServiceTest.newOrganization(organizationService, code);
		Unit merchant = newUnit(code + "M", "MERCHANT");
		Unit biller = newUnit(code + "B", "BILLER");
		// Both units are saved and linked the same way and differ only in unit type.
		for (Unit unit : new Unit[] { merchant, biller }) {
			unitService.save(unit);
			OrganizationUnit link = new OrganizationUnit();
			link.setUnit(unit);
			link.setOrganization(org);
			link.setBalanceSummarySecurity("0");
			organizationUnitService.save(link);
		}

		// Two units are linked but only one is listed; the merchant and the biller differ only in
		// unit type.
		assertEquals(1, organizationUnitService.findOrganizationUnitByOrganizationId(org.getOrganizationId()).size());
		assertEquals(merchant.getUnitId(), organizationUnitService.findbyOrgIdAccount(org.getOrganizationId(), "AC" + code + "M").getUnit().getUnitId());
		// This lookup by name gets the biller's login id, "L" plus its code, and must return the
		// biller's link.
		assertEquals(biller.getUnitId(), organizationUnitService.findOrganizationUnitByName("L" + code + "B").getUnit().getUnitId());
		assertNotNull(organizationUnitService.findOrganizationUnitByUnitId(merchant.getUnitId()));
		assertNotNull(organizationUnitService.findOrganizationUnitByUnitIdAndOrgId(merchant.getUnitId(), org.getOrganizationId()));
		// Like the call above, this one takes the unit id first and the organization id second.
		assertNotNull(organizationUnitService.findOrganizationUnitByOrgIdandUnitId(merchant.getUnitId(), org.getOrganizationId()));

		// Restricting to MERCHANT gives one of the two linked units, while the New variant below
		// counts both.
		assertEquals(1, unitService.findAllInCO(org.getOrganizationId(), "MERCHANT").size());
		assertEquals(2, unitService.findAllInCONew(org.getOrganizationId()).size());
		// The merchant is linked, so it must be missing from the units not in the organization.
		assertFalse(unitService.findAllNotInCONew(org.getOrganizationId()).stream().anyMatch(u -> u.getUnitId().equals(merchant.getUnitId())));
		// No CORPORATE unit was linked, so this list is empty.
		assertTrue(unitService.findAllInCorporateNew(org.getOrganizationId()).isEmpty());
		assertEquals(merchant.getUnitId(), unitService.findOneByAccountNumberAndUnitType("AC" + code + "M", "MERCHANT").getUnitId());
		assertEquals(merchant.getUnitId(), unitService.findOneFundTransferIfEnable(merchant.getUnitId()).getUnitId());
		// Filters by status ACT and the merchant's exact name, with the three middle filters null
		// and -1 as the last argument.
		assertEquals(1, unitService.findbyParameter("ACT", "Toko " + code + "M", null, null, null, 0, -1).size());
	}

	@Test
	public void anOrganizationWithoutUnitsHasNoneInAndExcludesNothing() throws Exception {
		Organization org = OrganizationServiceTest.newOrganization(organizationService, "E" + System.nanoTime());
		assertTrue(unitService.findAllInCO(org.getOrganizationId(), "MERCHANT").isEmpty());
		Unit unit = newUnit("N" + System.nanoTime(), "MERCHANT");
		unitService.save(unit);
		// The test looks for the new unit among the results instead of counting them, since other
		// units already in the database also qualify.
		assertTrue(unitService.findAllNotInCO(org.getOrganizationId(), "MERCHANT").stream().anyMatch(u -> u.getUnitId().equals(unit.getUnitId())));
		assertTrue(unitService.findAllNotInCONew(org.getOrganizationId()).stream().anyMatch(u -> u.getUnitId().equals(unit.getUnitId())));
	}

	@Test
	public void saveUnitAndUserLinksTheUserOrRollsBackBoth() throws Exception {
		String code = "S" + System.nanoTime();
		Unit unit = newUnit(code, "CORPORATE");
		assertTrue(unitService.saveUnitAndUser(unit, newUser("u" + code)));
		// On success the user, read back by login id, points at the unit that was just saved.
		assertEquals(unit.getUnitId(), userService.getUserByLoginId("u" + code).getUnit().getUnitId());

		// A user without its required function group fails, and the unit is rolled back with it.
		Unit lost = newUnit(code + "X", "CORPORATE");
		// A bare User has no function group or login id, so the call returns false and the unit's
		// account number then finds nothing.
		assertEquals(Boolean.FALSE, unitService.saveUnitAndUser(lost, new User()));
		assertNull(unitService.findOneByAccountNumber("AC" + code + "X"));
		// A login id already taken fails only at commit; that too gives false and rolls back the unit.
		assertEquals(Boolean.FALSE, unitService.saveUnitAndUser(newUnit(code + "T", "CORPORATE"), newUser("u" + code)));
		// The unit with suffix T must also be missing after the failure on the reused login "u" +
		// code.
		assertNull(unitService.findOneByAccountNumber("AC" + code + "T"));
	}

	@Test
	public void eventsAreFoundByCode() throws Exception {
		String code = "EV" + System.nanoTime();
		OrganizationEvent event = new OrganizationEvent();
		event.setOrganization(OrganizationServiceTest.newOrganization(organizationService, code));
		event.setEventCode(code);
		event.setEventName("Ramadan");
		// The event that save returns carries the id used by the lookups below.
		event = organizationEventService.save(event);
		assertEquals(event.getOrganizationEventId(), organizationEventService.findOneByEventCode(code).getOrganizationEventId());
		organizationEventService.remove(event);
		// After remove, the lookup by id gives null.
		assertNull(organizationEventService.findOneById(event.getOrganizationEventId()));
	}

	@Test
	public void subOrganizationsKeepTheirAddressesAndContacts() throws Exception {
		String code = "SB" + System.nanoTime();
		Organization org = OrganizationServiceTest.newOrganization(organizationService, code);
		SubOrganization sub = new SubOrganization();
		sub.setSubOrganizationCode(code);
		sub.setName("Cabang " + code);
		sub.setStatus("ACT");
		sub.setOrganization(org);
		sub = subOrganizationService.saveSubOrganization(sub);
		assertEquals(1, subOrganizationService.getAllSubOrganization(org.getOrganizationId()).size());
		assertEquals(sub.getSubOrganizationId(), subOrganizationService.getSubOrganizationByCode(code).getSubOrganizationId());
		// Searches by exact name with an empty code and status ACT; with the two null filters and
		// -1, only the single match is left.
		assertEquals(1, subOrganizationService.searchSubOrganizations("Cabang " + code, "", "ACT", null, null, 0, -1).size());
		// Stored as created earlier; saving it again after an edit keeps that date.
		Date created = new GregorianCalendar(2020, 0, 1).getTime();
		sub.setCreatedDate(created);
		// The date is written through the repository directly, so the service save of the edited
		// copy below is the only step that could change it.
		subOrganizationRepository.save(sub);
		SubOrganization edited = subOrganizationService.getSubOrganizationById(sub.getSubOrganizationId());
		edited.setName("Cabang Pusat " + code);
		subOrganizationService.saveSubOrganization(edited);
		// Only the instant is compared, through getTime milliseconds.
		assertEquals(created.getTime(), subOrganizationService.getSubOrganizationById(sub.getSubOrganizationId()).getCreatedDate().getTime());

		// The address and contact are attached to the sub-organization passed in, not to its
		// parent organization.
		subOrganizationAddressService.saveSubOrganizationAddress(sub, new SubOrganizationAddress());
		SubOrganizationContact contact = new SubOrganizationContact();
		contact.setContactType("WORK_PHONE");
		contact.setContact("022-123456");
		subOrganizationContactService.saveSubOrganizationContact(sub, contact);
		assertEquals(1, subOrganizationAddressService.findAddressBySubOrganizationId(sub.getSubOrganizationId()).size());
		assertEquals("022-123456",
				subOrganizationContactService.findContactBySubOrganizationId(sub.getSubOrganizationId()).get(0).getContact());
		// An id that no row has gives null.
		assertNull(subOrganizationContactService.findContactById(-1L));
	}

	@Test
	public void coBrandsTheirBillProductsAndUnitsWithTheFirstUser() throws Exception {
		String code = "CB" + System.nanoTime();
		Organization org = OrganizationServiceTest.newOrganization(organizationService, code);
		CoBrand coBrand = new CoBrand();
		coBrand.setOrganization(org);
		coBrand.setName("Brand " + code);
		coBrand.setCode(code);
		coBrand.setLoginId("L" + code);
		coBrand.setAccount("AC" + code);
		coBrand.setBalanceSummarySecurity("100");
		coBrandService.save(coBrand);
		// save sets the id on the co-brand object that was passed in.
		Long id = coBrand.getCobrandId();
		Long orgId = org.getOrganizationId();

		assertEquals(code, coBrandService.getById(id).getCode());
		// With every filter null except the organization id, the single co-brand of this new
		// organization is listed.
		assertEquals(1, coBrandService.getCoBrandList(null, orgId, null, null, null, 0, 10).size());
		assertEquals(1, coBrandService.getCoBrandList("Brand " + code, orgId, code, null, null, 0, 10).size());
		// Here the organization id comes first, then the co-brand id.
		assertEquals(code, coBrandService.getCoBrandByIdAndOrgId(orgId, id).getCode());
		CoBrand cashout = coBrandService.getCoBrandByIdAndOrgIdCashout(orgId, id);
		assertEquals("L" + code, cashout.getLoginId());
		assertEquals("AC" + code, cashout.getAccount());
		assertEquals("100", cashout.getBalanceSummarySecurity());
		// An unknown id gives an empty co-brand, not null, so getCobrandId can be called on it.
		assertNull(coBrandService.getCoBrandByIdAndOrgIdCashout(orgId, -1L).getCobrandId());

		BillProduct product = new BillProduct();
		product.setCode(code);
		CoBrandBillProduct price = new CoBrandBillProduct();
		price.setCobrand(coBrand);
		price.setOrganization(org);
		// The bill product is saved first so the price row refers to a stored product.
		price.setBillproduct(billProductRepository.save(product));
		coBrandBillProductRepository.save(price);
		assertEquals(1, coBrandService.getCoBrandProduct(null, orgId, id, null, null, null, 0, 10).size());
		// The product is found both with the co-brand id and with that filter null.
		assertEquals(1, coBrandService.getCoBrandProduct(null, orgId, null, null, null, null, 0, -1).size());

		CoBrandUnit coBrandUnit = new CoBrandUnit();
		coBrandUnit.setCobrand(coBrand);
		coBrandUnit.setUnit(newUnit(code, "MERCHANT"));
		// Neither the unit nor the user is saved beforehand; this save must store both and link
		// the user to the co-brand unit.
		coBrandUnitService.save(coBrandUnit, newUser("u" + code));
		// The user is reloaded through the repository by the id found from its login, so the link
		// is read from the stored row.
		User user = userRepository.findOne(userService.getUserByLoginId("u" + code).getUserId());
		assertEquals(coBrandUnit.getCobrandUnitId(), user.getCoBrandUnit().getCobrandUnitId());
		assertNotNull(unitService.findOneByAccountNumber("AC" + code));
	}

	@Test
	public void removingACoBrandUnitKeepsTheUnitAnotherOneShares() throws Exception {
		String code = "CR" + System.nanoTime();
		CoBrandUnit removed = new CoBrandUnit();
		removed.setUnit(newUnit(code, "MERCHANT"));
		// This save also stores the new unit, whose id is read on the next line.
		coBrandUnitRepository.save(removed);
		// A second cobrand_unit row pointing at the same unit is inserted with plain SQL.
		new JdbcTemplate(dataSource).update("insert into cobrand_unit (unit_id) values (?)", removed.getUnit().getUnitId());

		// After the first co-brand unit is deleted by id, the unit must still be found by account
		// number because the second row still refers to it.
		coBrandUnitRepository.delete(removed.getCobrandUnitId());
		assertNotNull(unitService.findOneByAccountNumber("AC" + code));
	}
}
