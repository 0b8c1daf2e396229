/*
 * Tests SOAPHttpUtil's two send forms against a local HTTP server. The server saves each request
 * body and answers /soap with a SOAP 1.1 envelope in GBK labelled text/xml, and answers every
 * other path with HTML. Sending to a URL must wrap the given element in an envelope body, post it,
 * and return an iterator over the answer's body children. A non-XML answer must raise AppException
 * naming the content type. Sending to a servlet response must write the envelope as UTF-8 XML.
 */
package com.melrolix.common.net.soap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melrolix.common.exception.AppException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Iterator;

import org.apache.commons.io.IOUtils;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

public class SOAPHttpUtilSendTest {

	private static final String ANSWER = "<soap:Envelope xmlns:soap=\"" + SOAPHttpUtil.SOAP11ENV_NS + "\">"
			+ "<soap:Body><first/><second>二</second></soap:Body></soap:Envelope>";

	private HttpServer server;
	private String base;
	/**
	 * Volatile because the server thread writes the field and the test thread reads it after send
	 * returns.
	 */
	private volatile String posted;

	@Before
	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				// The request is saved before the response is sent, so it is already set when the
				// client gets the answer.
				posted = IOUtils.toString(exchange.getRequestBody(), "UTF-8");
				boolean xml = exchange.getRequestURI().getPath().equals("/soap");
				exchange.getResponseHeaders().set("Content-Type", xml ? "text/xml; charset=GBK" : "text/html");
				byte[] body = (xml ? ANSWER : "<html>no</html>").getBytes("GBK");
				exchange.sendResponseHeaders(200, body.length);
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
	public void postsAnEnvelopeAndIteratesTheAnswerBody() throws Exception {
		Iterator it = SOAPHttpUtil.send(base + "/soap", DocumentHelper.createElement("hello"));

		Document request = DocumentHelper.parseText(posted);
		assertEquals("Envelope", request.getRootElement().getName());
		assertEquals(SOAPHttpUtil.SOAP11ENV_NS, request.getRootElement().getNamespaceURI());
		// The first child of the posted Body must be the element passed to send.
		assertEquals("hello", ((Element) request.getRootElement().element("Body").elements().get(0)).getName());

		assertEquals("first", ((Element) it.next()).getName());
		assertEquals("二", ((Element) it.next()).getText());
		// The iterator must end after the two children, so envelope and header elements are not
		// included.
		assertFalse(it.hasNext());
	}

	@Test
	public void answerThatIsNotXmlRaisesAppException() {
		try {
			SOAPHttpUtil.send(base + "/html", DocumentHelper.createElement("hello"));
			fail();
		} catch (AppException e) {
			// The message must contain the returned content type text/html; the message itself is
			// printed if the check fails.
			assertTrue(e.getMsg(), e.getMsg().indexOf("text/html") >= 0);
		}
	}

	@Test
	public void writesTheEnvelopeToAResponse() throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		SOAPHttpUtil.send(response, DocumentHelper.createElement("reply"));

		// The servlet response must declare XML with UTF-8, whatever the platform default is.
		assertEquals("text/xml; charset=UTF-8", response.getContentType());
		Element env = DocumentHelper.parseText(response.getContentAsString()).getRootElement();
		assertEquals(SOAPHttpUtil.SOAP11ENV_NS, env.getNamespaceURI());
		assertEquals("reply", ((Element) env.element("Body").elements().get(0)).getName());
	}
}
