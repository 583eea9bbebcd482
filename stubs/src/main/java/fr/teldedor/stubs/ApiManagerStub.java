package fr.teldedor.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the API manager's search web service: answers the registered APIs (apis.json)
 * whose apiname is among the query's apiname values.
 */
public class ApiManagerStub {

	/**
	 * Starts the stand-in on localhost.
	 * @param port port, 0 for any free one
	 * @return the started server
	 */
	public static HttpServer start(int port) throws IOException {
		final ObjectMapper mapper = new ObjectMapper();
		final JsonNode apis = mapper.readTree(ApiManagerStub.class.getResource("/apis.json"));
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Set<String> names = new HashSet<String>();
				String query = exchange.getRequestURI().getRawQuery();
				if (query != null) {
					for (String param : query.split("&")) {
						String[] pair = param.split("=", 2);
						if (pair.length == 2 && URLDecoder.decode(pair[0], "UTF-8").equals("apiname")) {
							names.add(URLDecoder.decode(pair[1], "UTF-8"));
						}
					}
				}
				ArrayNode found = mapper.createArrayNode();
				for (JsonNode api : apis) {
					if (names.contains(api.get("apiname").asText())) {
						found.add(api);
					}
				}
				byte[] body = mapper.writeValueAsBytes(found);
				exchange.getResponseHeaders().set("Content-Type", "application/json");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		start(port);
		System.out.println("API manager stand-in on http://localhost:" + port);
	}

}
