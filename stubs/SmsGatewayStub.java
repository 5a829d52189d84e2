// A stand-in for the SMS gateway behind url.sms.service (SmsServiceImpl.sendSmsNotif): it answers
// every GET with "ACK|<id>" and keeps each message's query parameters in memory.
// Run: java stubs/SmsGatewayStub.java 8091   (tests start it in-process with start(port))
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmsGatewayStub {

	/** The messages received, each as its query parameters (username, mobilenum, fullmesg, ...). */
	public static final List<Map<String, String>> MESSAGES = new CopyOnWriteArrayList<>();

	private static HttpServer server;

	/** Starts the stub on the port once; later calls return the running one. */
	public static synchronized HttpServer start(int port) throws Exception {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
			server.createContext("/", exchange -> {
				Map<String, String> message = new HashMap<>();
				String query = exchange.getRequestURI().getRawQuery();
				for (String pair : query == null ? new String[0] : query.split("&")) {
					String[] kv = pair.split("=", 2);
					message.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
				}
				MESSAGES.add(message);
				System.out.println("SMS to " + message.get("mobilenum") + ": " + message.get("fullmesg"));
				byte[] body = ("ACK|" + MESSAGES.size()).getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			});
			server.start();
		}
		return server;
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8091;
		start(port);
		System.out.println("SMS gateway stub on http://localhost:" + port + "/sms");
	}
}
