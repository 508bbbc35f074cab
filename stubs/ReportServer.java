// Stand-in for the push server that takes PushActivity's reports: prints each report it receives and answers 204.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;

public class ReportServer {
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			System.out.println(new String(exchange.getRequestBody().readAllBytes()));
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		});
		server.start();
	}
}
