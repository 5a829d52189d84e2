/*
 * Checks the sorting helpers, each of which reorders the given list in place. Units are ordered by
 * name regardless of case, functions by numeric id, and organization members and agents by their
 * organization's name. co builds an organization that has only a name.
 */
package draritor.va.core.common.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import draritor.va.core.entity.Organization;
import draritor.va.core.entity.OrganizationMember;
import draritor.va.core.entity.OrganizationUnit;
import draritor.va.core.entity.Unit;
import draritor.va.core.entity.role.Function;

public class SorterUtilTest {

	private static Organization co(String name) {
		Organization co = new Organization();
		co.setName(name);
		return co;
	}

	@Test
	public void sortsByNameIgnoringCaseOrById() {
		List<Unit> units = new ArrayList<Unit>();
		for (String name : new String[] {"Zeta", "alpha", "Beta"}) {
			Unit unit = new Unit();
			unit.setName(name);
			units.add(unit);
		}
		SorterUtil.sortUnits(units);
		// A case-sensitive order would put alpha last, after Zeta.
		assertEquals(Arrays.asList("alpha", "Beta", "Zeta"), Arrays.asList(units.get(0).getName(), units.get(1).getName(), units.get(2).getName()));

		List<Function> functions = new ArrayList<Function>();
		for (long id : new long[] {30L, 4L, 12L}) {
			Function function = new Function();
			function.setFunctionId(id);
			functions.add(function);
		}
		SorterUtil.sortFunctions(functions);
		// Numeric order, unlike text order, which would give 12, 30, 4.
		assertEquals(Arrays.asList(4L, 12L, 30L), Arrays.asList(functions.get(0).getFunctionId(), functions.get(1).getFunctionId(), functions.get(2).getFunctionId()));

		OrganizationMember bank = new OrganizationMember();
		bank.setOrganization(co("bank Mandiri"));
		OrganizationMember agency = new OrganizationMember();
		agency.setOrganization(co("Agency"));
		List<OrganizationMember> members = new ArrayList<OrganizationMember>(Arrays.asList(bank, agency));
		SorterUtil.sortOrganizationMembers(members);
		// Agency sorts before the lower-case bank name.
		assertEquals(Arrays.asList(agency, bank), members);

		OrganizationUnit cafe = new OrganizationUnit();
		cafe.setOrganization(co("cafe"));
		OrganizationUnit bakery = new OrganizationUnit();
		bakery.setOrganization(co("Bakery"));
		List<OrganizationUnit> agents = new ArrayList<OrganizationUnit>(Arrays.asList(cafe, bakery));
		SorterUtil.sortOrganizationAgents(agents);
		assertEquals(Arrays.asList(bakery, cafe), agents);
	}
}
