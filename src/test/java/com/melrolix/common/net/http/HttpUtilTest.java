/*
 * Starts the JDK's built-in HTTP server on a free loopback port for each test. The path /page
 * answers 200 with "page body", and every other path answers 404 with "gone". The tests expect
 * getUrlContent to return the body on 200 and to throw AppException whose message holds the status
 * code after a tab for any other code.
 */
package com.melrolix.common.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.melrolix.common.exception.AppException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpUtilTest {

	private HttpServer server;
	private String base;

	@Before
	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				boolean found = exchange.getRequestURI().getPath().equals("/page");
				byte[] body = (found ? "page body" : "gone").getBytes("UTF-8");
				// The length is set to the exact number of body bytes, so the client knows where
				// the body ends.
				exchange.sendResponseHeaders(found ? 200 : 404, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void returnsTheBodyOn200() throws Exception {
		assertEquals("page body", HttpUtil.getUrlContent(base + "/page"));
	}

	@Test
	public void otherCodesRaiseAppException() throws Exception {
		try {
			HttpUtil.getUrlContent(base + "/missing");
			fail();
		} catch (AppException e) {
			// The expected message is the fixed prefix, a tab, then the numeric status code 404.
			assertEquals("http error code:\t404", e.getMsg());
		}
	}
}
