/*
 * Answers whether the signed-in user holds a permission, reading authorities from the Spring
 * Security context. An authority is either matched exactly or read as function|level, where the
 * level is a bit mask. The one-argument isGranted tries the exact match first, then splits its
 * argument with translate and defers to the function-and-level check. Anonymous or missing
 * authentication always yields false.
 */
package draritor.va.core.service.impl;

import draritor.va.core.service.Authorization;

import java.util.Collection;

import org.springframework.security.authentication.AuthenticationTrustResolver;
import org.springframework.security.authentication.AuthenticationTrustResolverImpl;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;

/**
 * This is an implementation of Authorization service.
 *
 */
@Service("authorizationImpl")
public class AuthorizationImpl implements Authorization {

    /**
     * Used only to tell anonymous tokens apart in getAuthentication.
     */
    private final AuthenticationTrustResolver authenticationTrustResolver =
            new AuthenticationTrustResolverImpl();

    /**
     * The delimiter used in an authority code between the function name and privilege level.
     */
    public static final String LEVEL_DELIMITER = "|";

    @Override
    public boolean isGranted(String roleCode) {
        Authentication auth = getAuthentication();

        if (auth == null || auth.getPrincipal() == null) {
            return false;
        }

        Collection<? extends GrantedAuthority> authorities = auth.getAuthorities();
        if (authorities == null) {
            return false;
        }
        // Exact string match on the whole code, including any |level suffix.
        for (GrantedAuthority grantedAuthority : authorities) {
            if (roleCode.equals(grantedAuthority.getAuthority())) {
                return true;
            }
        }

        // Fall back to checking the role code as function|level
        FunctionAndLevel fl = translate(roleCode);
        // Example: "REPORT|3" with no exact match becomes function REPORT and mask 3, and a held
        // authority "REPORT|2" then grants, since 2 & 3 = 2.
        if (fl != null) {
            return isGranted(fl.function, fl.level);
        }
        return false;
    }

    protected static class FunctionAndLevel {

        final String function;
        final int level;

        FunctionAndLevel(String function, int level) {
            this.function = function;
            this.level = level;
        }
    }

    protected FunctionAndLevel translate(String roleCode) {
        try {
            int delimiterIdx = roleCode.lastIndexOf(LEVEL_DELIMITER);
            // With no delimiter, or one as the last character, there is no level to read, so null
            // ends the fallback.
            if (delimiterIdx == -1 || delimiterIdx >= roleCode.length() - 1) {
                return null;
            }
            String function = roleCode.substring(0, delimiterIdx);
            // lastIndexOf splits on the final delimiter, so "A|B|5" gives function "A|B" and level
            // 5; a non-numeric level throws, and the catch turns that into null.
            int privilegeLevel = Integer.parseInt(roleCode.substring(delimiterIdx + 1));
            return new FunctionAndLevel(function, privilegeLevel);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean isGranted(String function, int privilegeLevel) {
        Authentication auth = getAuthentication();

        if (auth == null || auth.getPrincipal() == null) {
            return false;
        }

        Collection<? extends GrantedAuthority> authorities = auth.getAuthorities();
        return isGranted(function, privilegeLevel, authorities);
    }

    /**
     * Given an authority code, get its privilege level.
     */
    protected int getPrivilegeLevel(String roleCode) {
        try {
            int delimiterIdx = roleCode.lastIndexOf(LEVEL_DELIMITER);
            return Integer.parseInt(roleCode.substring(delimiterIdx + 1));
        } catch (Exception e) {
            // An unreadable level counts as 0, which ANDs to 0 and so grants nothing.
            return 0;
        }
    }

    /**
     * Check function and privilege level against the user's authorities.
     */
    protected boolean isGranted(String function, int privilegeLevel, Collection<? extends GrantedAuthority> authorities) {
        if (authorities == null) {
            return false;
        }
        // An authority must be longer than the function plus delimiter, so "REPORT|" with nothing
        // after it is skipped.
        int functionLengthPlus1 = function.length() + 1;
        for (GrantedAuthority grantedAuthority : authorities) {
            String authCode = grantedAuthority.getAuthority();
            if (authCode.length() > functionLengthPlus1 && authCode.startsWith(function + LEVEL_DELIMITER)) {
                // levels are bit flags; any shared bit grants access
                int computedLevel = getPrivilegeLevel(authCode) & privilegeLevel;
                // Example: a held level of 5 (binary 101) against a requested 2 (010) gives 0 and
                // is refused, while against a requested 4 it gives 4 and is granted.
                if (computedLevel > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Get the authentication object of the current user, or null if anonymous.
     */
    protected Authentication getAuthentication() {
        Authentication auth = SecurityContextHolder.getContext().getAuthentication();
        // Anonymous tokens become null, so both isGranted methods treat them like no login.
        if (!authenticationTrustResolver.isAnonymous(auth)) {
            return auth;
        }
        return null;
    }
}
