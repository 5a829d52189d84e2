package draritor.va.core.validator;

import java.math.BigDecimal;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidatorUtil {

    public static final String RGX_CONTAINS_NUMBER = ".*[0-9].*";
    /**
     * The * also accepts the empty string, so containsNumberOnly("") and isAlphaNumeric("") return
     * true.
     */
    public static final String RGX_CONTAINS_NUMBER_ONLY = "[0-9]*";
    /**
     * Allows only ASCII letters, digits and plain spaces. Tabs and accented letters fail.
     */
    public static final String RGX_ALPHA_NUMERIC = "[a-zA-Z0-9 ]*";

    public static boolean isEmpty(String string) {
        return (string == null) ? true : string.trim().isEmpty();
    }

    public static boolean isBlank(String string) {
        return (string == null || string.trim().isEmpty());
    }

    /**
     * Checks whether the String contains a number or not.
     *
     * @param string the string to be assessed.
     * @return TRUE if contains a number, FALSE otherwise.
     */
    public static boolean containsNumber(String string) {
        return (string != null && string.matches(RGX_CONTAINS_NUMBER));
    }

    /**
     * Checks whether the String contains only number or not.
     *
     * @param string the string to be assessed.
     * @return TRUE if contains only number, FALSE otherwise.
     */
    public static boolean containsNumberOnly(String string) {
        return (string != null && string.matches(RGX_CONTAINS_NUMBER_ONLY));
    }

    /**
     * Checks whether the String contains only alphanumeric or not.
     *
     * @param string the string to be assessed.
     * @return TRUE if contains only alphanumeric characters and spaces, FALSE otherwise.
     */
    public static boolean isAlphaNumeric(String string) {
        return (string != null && string.matches(RGX_ALPHA_NUMERIC));
    }

    /**
     * Checks whether the String is an email address in the given mail domain.
     *
     * @param emailAddress the email address to be assessed.
     * @param mailDomain the domain the address must end with.
     * @return TRUE if the address ends with the domain, FALSE otherwise.
     */
    public static boolean isEmailAddress(String emailAddress, String mailDomain) {
        // The domain goes into the pattern as a regular expression, not as literal text. Anything,
        // even nothing, may stand before the @.
        return (emailAddress != null && emailAddress.matches(".*@" + mailDomain + "$"));
    }

    public static boolean checkIfNumber(String in) {
        try {
            // BigDecimal accepts signs and exponents such as "+1" and "1e5". Null and every other
            // failure are caught by the broad catch and give false.
            new BigDecimal(in);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public static boolean checkIfDouble(String in) {
        try {
            // parseDouble also accepts "NaN", "Infinity" and surrounding whitespace. Only
            // NumberFormatException is caught, so the input must not be null.
            Double.parseDouble(in);
        } catch (NumberFormatException ex) {
            return false;
        }
        return true;
    }

    /**
     * Check if the input list is null or empty. If it's null or empty, return true. If it contains at least
     * 1 value, then the method will return false.
     *
     * @param list the list to be assessed.
     * @return true if the list is empty/null, otherwise false.
     */
    public static boolean isEmpty(List<?> list) {
        if (list == null) {
            return true;
        }

        return list.isEmpty();
    }

    /**
     * Check if the input set is null or empty. If it's null or empty, return true. If it contains at least
     * 1 value, then the method will return false.
     *
     * @param set the set to be assessed.
     * @return true if the set is empty/null, otherwise false.
     */
    public static boolean isEmpty(Set<?> set) {
        if (set == null) {
            return true;
        }

        return set.isEmpty();
    }

    public static boolean isEmailValid(String email) {

        boolean isValid = false;

        // The match is case-insensitive, so [A-Z]{2,4} also takes lower-case endings. The last
        // label must be 2 to 4 letters, and email must not be null.
        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        CharSequence inputStr = email;

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }

        return isValid;
    }

    public static boolean isUrlValid(String url) {

        boolean isValid = true;

        try {
            // URI accepts relative references, so plain words without a scheme pass. url must not
            // be null.
            new URI(url);
        } catch (URISyntaxException e) {
            isValid = false;
        }

        return isValid;
    }

    public static boolean isDateBetween(Date date, Date dateFrom, Date dateTo) {
        // Both bounds are exclusive, so a date equal to either end is not between.
        if (date.after(dateFrom) && date.before(dateTo)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isDateOverlaping(Date start1, Date end1, Date start2, Date end2) {

        // isDateBetween excludes endpoints, so the equality checks are what make a shared start or
        // end count as overlap; start2 between start1 and end1 covers a first range that contains the second.
        if (isDateBetween(start1, start2, end2) || isDateBetween(end1, start2, end2) || isDateBetween(start2, start1, end1)
                || start1.compareTo(start2) == 0 || start1.compareTo(end2) == 0
                || end1.compareTo(start2) == 0 || end1.compareTo(end2) == 0) {
            return true;
        }

        return false;
    }

    /**
     * Checks whether the input string contains special characters.
     *
     * @param str the string to be assessed.
     * @return true if contain at least 1 special character, otherwise false.
     */
    public static boolean isSpecialCharacterIncluded(String str) {
        boolean status = false;
        // Any character other than ASCII letters, digits and whitespace counts, including
        // underscore and accented letters.
        String expression = "[^A-Za-z0-9\\s]";

        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(str);
        if (matcher.find()) {
            status = true;
        }
        return status;
    }

    /**
     * Checks whether the input string contains consecutive spaces.
     *
     * @param str the string to be assessed.
     * @return true if contain at least 2 consecutive spaces, otherwise false.
     */
    public static boolean isContainConsecutiveSpaces(String str) {
        // Only the plain space character counts. Tabs and other whitespace do not.
        return (str.matches(".*  .*"));
    }

    public static boolean isSpecialCharacterIncludedCustom(String str, boolean isDash,
            boolean isSlash, boolean isUnderscore) {
        boolean status = false;
        String expression = "[^A-Za-z0-9\\s";

        if (isDash) {
            // Read inside the regex class, this allows both a backslash and a dash.
            expression += "\\\\\\-";
        }

        if (isSlash) {
            expression += "/";
        }

        if (isUnderscore) {
            expression += "\\_";
        }

        expression += "]";
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(str);
        if (matcher.find()) {
            status = true;
        }
        return status;
    }
}
