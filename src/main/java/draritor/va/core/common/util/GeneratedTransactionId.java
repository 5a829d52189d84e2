package draritor.va.core.common.util;

import java.util.Date;

import org.springframework.stereotype.Service;

@Service("generatedTransactionId")
public class GeneratedTransactionId {

	  // The millisecond of each thread's last id.
	  private static final ThreadLocal<Long> lastMillis = ThreadLocal.withInitial(() -> 0L);

	  public String generateTrxId(String type) 
	  {
	   // Format is type, ".", epoch milliseconds, then thread id, e.g. "P.10007". A thread's second
	   // call within one millisecond waits for the next one, so its ids never repeat.
	   long millis = new Date().getTime();
	   while (millis == lastMillis.get()) {
	     millis = new Date().getTime();
	   }
	   lastMillis.set(millis);
	   return type + "." + millis + Thread.currentThread().getId();
	  }
}
