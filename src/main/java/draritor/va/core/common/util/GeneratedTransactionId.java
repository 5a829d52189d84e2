package draritor.va.core.common.util;

import java.util.Date;

import org.springframework.stereotype.Service;

@Service("generatedTransactionId")
public class GeneratedTransactionId {

	  public String generateTrxId(String type) 
	  {
	   // Format is type, ".", epoch milliseconds, then thread id, e.g. "P.10007".
	   String result = type + "." + new Date().getTime()+""+Thread.currentThread().getId();
	   return result;
	  }
}
