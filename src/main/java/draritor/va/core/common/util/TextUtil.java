/*
 * Builds account numbers from phone numbers and organization codes by stripping a dialing prefix
 * and fixing each part to a set length with padding. Also offers small text helpers for emptiness
 * checks, joining, formatting, random codes and truncation. stringSizeFixed does the sizing for
 * every generator.
 */
package draritor.va.core.common.util;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class TextUtil {

    private static final String[] CHARS = {"ABCDEFGHIJKLMNOPQRSTUVWXYZ", "0123456789"};
    
    private static final int LENGTH_ORG_CODE = 6;
    private static final int LENGTH_UNIT_CODE = 6;
    private static final int LENGTH_MST_ACCOUNT = 16;
    private static final char PADDING_MST_ACCOUNT = '0';
    private static final String PREFIX_PHONENUMBER = "0";

    /**
     * Returns null when orgCode is null or empty. Example: phone "+628123456789" with orgCode
     * "ABC" strips to "8123456789" and is right-fitted to 13 characters as "0008123456789".
     * masterAccountGenerator then pads the code to "ABC000" and keeps the first 16 of the joined
     * 19 characters, giving "ABC0000008123456".
     */
    public static String generateMasterAccount(String phoneNumber, String orgCode){
    	if (!TextUtil.isExist(orgCode)){
			return null;
		}
    	
    	return masterAccountGenerator(
				orgCode, stringSizeFixed(getPhoneNumberWithoutPrefix(phoneNumber), "right", (LENGTH_MST_ACCOUNT - orgCode.length()), PADDING_MST_ACCOUNT));
    }
    
    /**
     * A length below 1 skips sizing and joins bin, "0" and the stripped number. Otherwise the
     * number is right-fitted to the space left after bin: bin "8888", phone "08123" and length 10
     * give "8888008123".
     */
    public static String generateVirtualAccount(String bin, String phoneNumber, int length){
    	
    	phoneNumber= getPhoneNumberWithoutPrefix(phoneNumber);
    	
    	if(length < 1){
    		return bin+"0"+phoneNumber;
    	}
    	
    	return bin+stringSizeFixed(phoneNumber, "right", (length - bin.length()), PADDING_MST_ACCOUNT);
    }
    
    
    public static String getPhoneNumberWithoutPrefix(String phoneNumber){
    	
    	String countryPrefix= "+62";
    	String trunkPrefix= PREFIX_PHONENUMBER;

    	// Only one prefix is removed, and "+62" is checked first, so "+620812" becomes "0812". The
    	// number must be non-null and at least three characters long, because substring(0, 3) runs
    	// first.
    	if(phoneNumber.substring(0, countryPrefix.length()).equalsIgnoreCase(countryPrefix)){
    		
    		return phoneNumber.substring(countryPrefix.length(), phoneNumber.length());
    		
    	}else if(phoneNumber.substring(0, trunkPrefix.length()).equalsIgnoreCase(trunkPrefix)){
    		
    		return phoneNumber.substring(trunkPrefix.length(), phoneNumber.length());
    	}

    	return phoneNumber;
    }
    
    public static String masterAccountGenerator(String orgCode, String data) {
    	String paddedOrgCode = orgCode;

    	// A code shorter than six characters is padded with zeros on the right, and a longer one
    	// is cut to its first six. A null orgCode leaves data to be sized alone.
    	if (orgCode != null && orgCode.length() != LENGTH_ORG_CODE){
    		paddedOrgCode = stringSizeFixed(orgCode, "left", LENGTH_ORG_CODE, '0');
    	}

    	return stringSizeFixed((paddedOrgCode==null?data:paddedOrgCode + data), "left", LENGTH_MST_ACCOUNT, PADDING_MST_ACCOUNT);
    }

    /**
     * Any non-null non-String counts as existing. A String needs at least one character, so " "
     * exists. isEmpty returns the exact opposite.
     */
    public static boolean isExist(Object object){
    	if(object != null){
	    	if(object instanceof String){
	    		return ((String)object).length() == 0 ? false : true;
	    	} else {
	    		return true;
	    	}
    	} else {
    		return false;
    	}
    }

    public static boolean isEmpty(Object object){
    	if(object == null){
    		return true;
    	} else if(object instanceof String){
    		return ((String)object).length() == 0 ? true : false;
    	} else {
    		return false;
    	}
    }
    
    public static String generateId() {
        return UUID.randomUUID().toString();
    }

    /**
     * A delimiter is added only once the result is non-empty, so leading empty elements vanish:
     * ["", "a"] gives "a", while ["a", "", "b"] gives "a,,b". Anything other than a List or
     * String[] gives "".
     */
    public static String listToString(Object objects, char delimeter) {
        String result = "";
        if(objects instanceof List) {
        	for(String object : (List<String>) objects) {
                if(!result.equals("")) {
                    result += delimeter;
                }
                result += object;
            }
        } else if(objects instanceof String[]) {
        	for(String object : (String[]) objects) {
                if(!result.equals("")) {
                    result += delimeter;
                }
                result += object;
            }
        }

        return result;
    }

    public static String objectToString(Object data) {
        String result = "";

        if(data instanceof Date) {
            result = new SimpleDateFormat("dd/MM/yyyy").format((Date)data).toString();
        } else if(data instanceof Double) {
            result = ((Double)data).toString();
        } else if(data instanceof Integer) {
            result = ((Integer)data).toString();
        } else if(data instanceof Boolean) {
            result = ((Boolean)data).toString();
        } else if(data instanceof BigDecimal) {
        	result = ((BigDecimal)data).toString();
        } else {
        	// Any other non-null value is cast to String, so it must already be one. Null gives
        	// "".
        	if(data != null){
        		result = (String) data;
        	}
        }

        return result;
    }

    /**
     * "right" puts the padding first and keeps the last size characters, and "left" appends the
     * padding and keeps the first size characters. ("42", "right", 5, '0') gives "00042", and
     * ("123456", "right", 4, '0') gives "3456". Null or empty data, or any other align value,
     * yields size pad characters.
     */
    public static String stringSizeFixed(Object data, String align, int size, char pad) {
        String blankSpace = "";
        String result = objectToString(data);
        
        for (int i = 0; i < size; i++) {
            blankSpace += pad;
        }

        if (isEmpty(data)){
            return blankSpace;
        } else {
    		if (align.equalsIgnoreCase("right")){
        		result = blankSpace + result;
        		return result.substring(result.length() - size);
        	} else if (align.equalsIgnoreCase("left")){
        		result += blankSpace;
        		return result.substring(0, size);
        	}	
    	}
        return blankSpace;
    }

    public static String getAlphaRandom(int length) {
        return getRandom(length, CHARS[0]);
    }

    public static String getNumericRandom(int length) {
        return getRandom(length, CHARS[1]);
    }

    public static String getAlphaNumericRandom(int length) {
        return getRandom(length, CHARS[0] + CHARS[1]);
    }

    /**
     * Each character is drawn independently from charString using SecureRandom, and a length of 0
     * returns an empty string.
     */
    private static String getRandom(int length, String charString) {
        char[] chars = charString.toCharArray();
        Random rnd = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        
        for (int i = 0; i < length; i++) {
            sb.append(chars[rnd.nextInt(chars.length)]);
        }
        
        return sb.toString();
    }
    
    public static String readMoreText(String string, int until) {
		if(string == null){
			return "-";
		} else if(string.length() >= until) {
			return string.substring(0, until) + "....";
		} else {
			return string;
		}
	}
}
