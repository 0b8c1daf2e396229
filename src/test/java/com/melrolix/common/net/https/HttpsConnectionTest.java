/*
 * Tests HttpsConnection over HTTPS and over plain HTTP. The first test uses keytool to create a
 * self-signed server key, exports its certificate into a separate trust store and serves HTTPS on
 * loopback. It points the JVM's trust-store system properties at that store and expects the page
 * text, then restores the properties. The second test serves a GBK body with a matching charset
 * header. It expects correctly decoded text on 200 and an IOException on 404.
 */
package com.melrolix.common.net.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HttpsConnectionTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsFromAServerInTheTrustStore() throws Exception {
		File keys = new File(folder.getRoot(), "server.p12");
		File trust = new File(folder.getRoot(), "trust.p12");
		File cert = new File(folder.getRoot(), "server.cer");
		keytool("-genkeypair", "-alias", "server", "-keyalg", "RSA", "-dname", "CN=127.0.0.1",
				"-ext", "SAN=ip:127.0.0.1", "-keystore", keys.getPath());
		keytool("-exportcert", "-alias", "server", "-keystore", keys.getPath(), "-file", cert.getPath());
		// The trust store holds only the exported certificate, not the private key, so the client
		// trusts this server without holding its key.
		keytool("-importcert", "-noprompt", "-alias", "server", "-file", cert.getPath(), "-keystore", trust.getPath());

		KeyStore ks = KeyStore.getInstance("PKCS12");
		ks.load(new FileInputStream(keys), "changeit".toCharArray());
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, "changeit".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		// The server needs only its key managers; null trust managers and a null random source
		// leave those parts at the defaults.
		ssl.init(kmf.getKeyManagers(), null, null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = "secure".getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		// System properties apply to the whole JVM, so the previous trust-store value is saved
		// here and restored in the finally block to keep this test from affecting others.
		String saved = System.getProperty("javax.net.ssl.trustStore");
		System.setProperty("javax.net.ssl.trustStore", trust.getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
		try {
			HttpsConnection https = new HttpsConnection("https://127.0.0.1:" + server.getAddress().getPort() + "/");
			https.connect();
			assertEquals("secure", https.getResult());
		} finally {
			// The password property was not saved beforehand, so it is simply cleared.
			System.clearProperty("javax.net.ssl.trustStorePassword");
			if (saved == null) {
				System.clearProperty("javax.net.ssl.trustStore");
			} else {
				System.setProperty("javax.net.ssl.trustStore", saved);
			}
			server.stop(0);
		}
	}

	@Test
	public void decodesInTheNamedCharsetAndRaisesAnErrorStatus() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = "订单".getBytes("GBK");
				exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=GBK");
				// /ok answers 200 and every other path answers 404, both with the same body.
				exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 404, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			// getResult is called without connect() and still fetches the page, and an http URL is
			// accepted as well as https.
			assertEquals("订单", new HttpsConnection(base + "/ok").getResult());
			try {
				new HttpsConnection(base + "/gone").getResult();
				fail();
			} catch (IOException e) {
				// the 404
			}
		} finally {
			server.stop(0);
		}
	}

	/**
	 * Runs the JDK's keytool from java.home and adds the store password and store type PKCS12
	 * after the given arguments. For example, 3 arguments give a command of 8 entries, and entries
	 * 4 to 7 hold the added options. Output is merged and read fully before waitFor, so a full
	 * pipe cannot stall the process. A non-zero exit fails the test with that output as the
	 * message.
	 */
	private static void keytool(String... args) throws Exception {
		String[] command = new String[args.length + 5];
		command[0] = new File(System.getProperty("java.home"), "bin/keytool").getPath();
		System.arraycopy(args, 0, command, 1, args.length);
		command[args.length + 1] = "-storepass";
		command[args.length + 2] = "changeit";
		command[args.length + 3] = "-storetype";
		command[args.length + 4] = "PKCS12";
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		String out = org.apache.commons.io.IOUtils.toString(p.getInputStream(), "UTF-8");
		assertEquals(out, 0, p.waitFor());
	}
}
