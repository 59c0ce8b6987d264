/*
 * Stand-in for the tourney site, which can not be reached from here. It serves the lines of a
 * player file at /api/player_list as text/html, one player a line: name,clan,country,host.
 * Run it with the JDK's source launcher: java stubs/TourneySite.java PORT FILE
 */
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import com.sun.net.httpserver.HttpServer;

public class TourneySite {
	public static void main(String[] args) throws Exception {
		Path file = Path.of(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/api/player_list", exchange -> {
			byte[] body = Files.readAllBytes(file);
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("Serving " + file + " at http://127.0.0.1:" + server.getAddress().getPort() + "/api/player_list");
	}
}
