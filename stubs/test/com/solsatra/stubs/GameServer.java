// Stand-in for the game's servers (the data server and the push asset host), which are not
// rebuilt here: it serves a folder's files on this machine, over HTTP or, with a certificate made
// for 127.0.0.1 by the JDK's keytool, over HTTPS. Starting an HTTPS one makes this JVM trust it.
package com.solsatra.stubs;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class GameServer implements AutoCloseable {
	final HttpServer server;
	/** When set, each file's rest comes this long after its first 64 KB, as over a slow network. */
	public volatile long delayMillis = 0;

	private GameServer(HttpServer server, final File folder) {
		this.server = server;
		server.createContext("/", exchange -> {
			File file = new File(folder, exchange.getRequestURI().getPath());
			if (file.isFile()) {
				exchange.sendResponseHeaders(200, file.length());
				byte[] data = Files.readAllBytes(file.toPath());
				try (OutputStream out = exchange.getResponseBody()) {
					int first = delayMillis > 0 ? Math.min(data.length, 65536) : data.length;
					out.write(data, 0, first);
					out.flush();
					sleep(delayMillis);
					out.write(data, first, data.length - first);
				} catch (IOException e) {
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}

	public static GameServer http(File folder, int port) throws Exception {
		return new GameServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), folder);
	}

	public static GameServer https(File folder) throws Exception {
		File keys = File.createTempFile("gameserver", ".p12");
		keys.delete();
		char[] password = "gameserver".toCharArray();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", keys.getPath(),
				"-storetype", "PKCS12", "-storepass", "gameserver", "-alias", "server", "-keyalg", "RSA", "-dname", "CN=127.0.0.1",
				"-ext", "SAN=ip:127.0.0.1", "-validity", "2").redirectErrorStream(true).start();
		keytool.getInputStream().readAllBytes();
		keytool.waitFor();
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(keys)) {
			store.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(store, password);
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagers.init(store);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		return new GameServer(server, folder);
	}

	/** host:port of this server. */
	public String host() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
