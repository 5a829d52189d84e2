/*
 * Builds a virtual account number by appending the phone number to bin, keeping only its last ten
 * characters for lengths 10 to 13.
 */
package draritor.va.core.common.util;

import org.springframework.stereotype.Service;

@Service("generatedVirtualAccount")
public class GenerateVirtualAccount {
	
	  public String generateVA(String bin,String phone) 
	  {
		  System.out.println(phone.length());
		  if (phone.length()==10) {
		   return bin + phone;
		  } else if (phone.length()==11){
		   return bin + phone.substring(1,phone.length());
		  } else if (phone.length()==12){		  
		   return bin + phone.substring(2,phone.length());
		  } else {		  
		   // Every other length drops three characters: a 9-character phone keeps six.
		   return bin + phone.substring(3,phone.length());
		  }		  
	  }
	
	public static void main(String[] args) {
		
		GenerateVirtualAccount gen = new GenerateVirtualAccount();
		
		System.out.println(gen.generateVA("850500", "081234567890"));
		
	}

}
