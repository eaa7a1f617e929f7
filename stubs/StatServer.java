// Stand-in for the app's stat server (its backend, which can't be had here): a small HTTP server on
// 127.0.0.1 that takes the stat form posts, prints each one and records it. Every answer, to a post
// or a GET, is the number of stats recorded so far, as {"recorded":N}.
// Run: java stubs/StatServer.java PORT
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class StatServer {

	public static void main(String[] args) throws Exception {
		List<Map<String, String>> stats = new ArrayList<>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			byte[] answer;
			synchronized (stats) {
				if ("POST".equals(exchange.getRequestMethod())) {
					Map<String, String> stat = new TreeMap<>();
					for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
						String[] kv = pair.split("=", 2);
						stat.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
					}
					stats.add(stat);
					Map<String, String> others = new TreeMap<>(stat);
					String action = others.remove("action"), user = others.remove("user"), count = others.remove("count");
					System.out.println("stat #" + stats.size() + ": action=" + action + " user=" + user
							+ " count=" + (count == null ? 1 : count) + " " + others);
				}
				answer = ("{\"recorded\":" + stats.size() + "}").getBytes(StandardCharsets.UTF_8);
			}
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		System.out.println("stat server listening on 127.0.0.1:" + args[0]);
	}
}
