// A stand-in for the payout gateway at the URL of system parameter BLUEPAYDISBURSE
// (TransactionServiceImpl.disbursementRelease): it keeps the JSON body of each POST in memory and
// answers {"status":"success"}.
// Run: java stubs/PayoutGatewayStub.java 8092   (tests start it in-process with start(0))
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PayoutGatewayStub {

	/** The bodies of the payout requests received, in order. */
	public static final List<String> REQUESTS = new CopyOnWriteArrayList<>();

	private static HttpServer server;

	/** Starts the stub on the port (0: a free one) once; later calls return the running one. */
	public static synchronized HttpServer start(int port) throws Exception {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
			server.createContext("/", exchange -> {
				if (!"POST".equals(exchange.getRequestMethod())) {
					exchange.sendResponseHeaders(405, -1);
					exchange.close();
					return;
				}
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				try (InputStream in = exchange.getRequestBody()) {
					byte[] buffer = new byte[4096];
					for (int n; (n = in.read(buffer)) > 0;) {
						body.write(buffer, 0, n);
					}
				}
				REQUESTS.add(body.toString("UTF-8"));
				System.out.println("Payout request: " + body.toString("UTF-8"));
				byte[] answer = "{\"status\":\"success\"}".getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json");
				exchange.sendResponseHeaders(200, answer.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(answer);
				}
			});
			server.start();
		}
		return server;
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8092;
		start(port);
		System.out.println("Payout gateway stub on http://localhost:" + port + "/");
	}
}
