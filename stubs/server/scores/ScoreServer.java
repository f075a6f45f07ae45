// A stand-in for the game's score server, scores.example, which is not here: an HTTPS server on
// 127.0.0.1:443 that prints each request it gets and answers 200 with an empty body.
// Start it with: java stubs/server/scores/ScoreServer.java [key store, default target/scores.p12]
package scores;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.function.Consumer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ScoreServer {

	/**
	 * Starts the server with the key store that stubs/keystore.sh makes; each request is handed to
	 * onRequest as "METHOD /path?query".
	 */
	public static HttpsServer start(String keyStore, char[] password, Consumer<String> onRequest)
			throws Exception {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyStore)) {
			keys.load(in, password);
		}
		KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		managers.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(managers.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", exchange -> {
			onRequest.accept(exchange.getRequestMethod() + " " + exchange.getRequestURI());
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? args[0] : "target/scores.p12", "changeit".toCharArray(), System.out::println);
		System.out.println("score server stand-in on https://127.0.0.1:443");
	}
}
