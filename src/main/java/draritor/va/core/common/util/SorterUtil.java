/*
 * Sorts entity lists in place with Collections.sort, which is stable, so elements that compare
 * equal keep their earlier relative order.
 */
package draritor.va.core.common.util;

import draritor.va.core.entity.OrganizationMember;
import draritor.va.core.entity.OrganizationUnit;
import draritor.va.core.entity.Unit;
import draritor.va.core.entity.role.Function;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SorterUtil {

	/**
	 * Orders members by organization name, ignoring case, so "alpha" comes before "Beta". Each
	 * element needs a non-null organization with a non-null name, or the comparison throws.
	 */
	public static void sortOrganizationMembers(List<OrganizationMember> organizationMembers){
	    Collections.sort(organizationMembers, new Comparator() {
	        @Override
	        public int compare(final Object object1, final Object object2) {
	        	OrganizationMember p1 = (OrganizationMember) object1;
	        	OrganizationMember p2 = (OrganizationMember) object2;
	            return p1.getOrganization().getName().compareToIgnoreCase(p2.getOrganization().getName());
	        }
	    });
	}
	
	/**
	 * Uses the same case-insensitive ordering by organization name, applied to organization units.
	 */
	public static void sortOrganizationAgents(List<OrganizationUnit> organizationAgents){
	    Collections.sort(organizationAgents, new Comparator() {
	        @Override
	        public int compare(final Object object1, final Object object2) {
	        	OrganizationUnit p1 = (OrganizationUnit) object1;
	        	OrganizationUnit p2 = (OrganizationUnit) object2;
	            return p1.getOrganization().getName().compareToIgnoreCase(p2.getOrganization().getName());
	        }
	    });
	}
	
	public static void sortFunctions(List<Function> functions){
	    Collections.sort(functions, new Comparator() {
	        @Override
	        public int compare(final Object object1, final Object object2) {
	        	Function p1 = (Function) object1;
	        	Function p2 = (Function) object2;
	            // Long.compare gives ascending id order without the overflow that subtracting two
	            // large ids could cause.
	            return Long.compare(p1.getFunctionId(), p2.getFunctionId());
	        }
	    });
	}
	
	public static void sortUnits(List<Unit> units){
	    Collections.sort(units, new Comparator() {
	        @Override
	        public int compare(final Object object1, final Object object2) {
	        	Unit p1 = (Unit) object1;
	        	Unit p2 = (Unit) object2;
	            // Unit names are compared ignoring case, and a null name throws.
	            return p1.getName().compareToIgnoreCase(p2.getName());
	        }
	    });
	}
}
