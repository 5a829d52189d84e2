/*
 * Gives static access to the logged-in user taken from the Spring Security context, and answers
 * whether that user, or the unit it belongs to, holds a given function. The two service beans are
 * fetched from the Spring context on first use and then kept in static fields for every later
 * call. Each lookup goes from SecurityContextHolder to the DraritorUserDetails principal and then
 * to its credential's original object. Every method therefore needs an authenticated
 * DraritorUserDetails principal, and all but getLoggedinId also need that credential to wrap a
 * User.
 */
package draritor.va.core.common.util;

import draritor.security.userdetails.DraritorUserDetails;
import draritor.va.core.entity.Unit;
import draritor.va.core.entity.User;
import draritor.va.core.entity.role.Function;
import draritor.va.core.entity.role.FunctionGroup;
import draritor.va.core.entity.role.FunctionMatrix;
import draritor.va.core.service.FunctionGroupService;
import draritor.va.core.service.FunctionService;
import draritor.va.core.service.exception.BusinessException;

import java.util.Iterator;

import org.springframework.security.core.context.SecurityContextHolder;
import org.zkoss.zkplus.spring.SpringUtil;

public class ContextHelper {

	private static FunctionGroupService functionGroupService = null;
	private static FunctionService functionService = null;

	/**
	 * Looked up by bean name on the first call and cached in the static field for all later calls.
	 */
	private static FunctionGroupService functionGroupService() {
		if (functionGroupService == null) {
			functionGroupService = (FunctionGroupService)SpringUtil.getBean("functionGroupService");
		}
		return functionGroupService;
	}
	private static FunctionService functionService() {
		if (functionService == null) {
			functionService = (FunctionService)SpringUtil.getBean("functionService");
		}
		return functionService;
	}

	/**
	 * Throws ClassCastException if the principal is not a DraritorUserDetails or its credential
	 * does not wrap a User.
	 */
	public static User getUser() {
		DraritorUserDetails loggedInUser = (DraritorUserDetails)SecurityContextHolder.getContext()
				.getAuthentication().getPrincipal();
		return (User)loggedInUser.getCredential().getOriginal();
	}
	
	public static Unit getAgent(){
	    DraritorUserDetails loggedInUser = (DraritorUserDetails)SecurityContextHolder.getContext()
                .getAuthentication().getPrincipal();
	    User usr = (User)loggedInUser.getCredential().getOriginal();
		return usr.getUnit();
	}
	
	public static Long getLoggedinId(){
	    DraritorUserDetails loggedInUser = (DraritorUserDetails)SecurityContextHolder.getContext().getAuthentication().getPrincipal();
	    Long id = null;
	    // Compares the exact class, so a subclass of User or any other credential type leaves the
	    // result null instead of throwing.
	    if(loggedInUser.getCredential().getOriginal().getClass() == User.class){
	        User usr = (User)loggedInUser.getCredential().getOriginal();
	        id = usr.getUserId();
	    }
	    return id;
	}

	public static boolean isUserHasFunction(Function function)
			throws BusinessException {
		boolean result = false;
		// A null function returns false without touching the service or the security context.
		if(function != null){
			result = functionService().isUserHasFunction(
					function.getFunctionId(),
					getUser().getFunctionGroup().getFunctionGroupId());
		}
		
		return result;
	}
	
	public static boolean isUserHasFunction(Long functionId)
			throws BusinessException {
		boolean result = false;
		// Unboxes the id, so null throws NullPointerException; zero or negative ids return false
		// without a service call.
		if(functionId > 0){
			result = functionService().isUserHasFunction(
					functionId, getUser().getFunctionGroup().getFunctionGroupId());
		}
		
		return result;
	}
	
	public static boolean isMemberHasFunction(Function function) throws BusinessException{
				
	    boolean result = false;
	    // Checks the agent unit's function group rather than the user's. The group is reloaded
	    // through the service by id, and this lookup runs before the null checks, so it happens
	    // even for a null function.
	    FunctionGroup functionGroup = functionGroupService().getByFunctionGroupId(getAgent().getFunctionGroup().getFunctionGroupId());
	    
	    if(function !=null && functionGroup !=null){
	        Iterator<FunctionMatrix> iter = functionGroup.getFunctionMatrixes().iterator();
	        while (iter.hasNext()) {
	            FunctionMatrix functionMatrix = iter
	                    .next();
	            // Codes are matched ignoring case, and there is no break: the scan visits every
	            // matrix entry, and any single match leaves result true.
	            if(function.getFunctionCode().equalsIgnoreCase(functionMatrix.getFunctions().getFunctionCode())){
	                result = true;
	            }
	        }
	    }
		return result;
	}
}
