/*
 * Sends and answers SOAP 1.1 messages built with dom4j. The client send wraps a request element in
 * an envelope through wrapContext and POSTs it as UTF-8 text/xml through HttpsConnection. It then
 * checks that the reply is text/xml, parses it and returns an iterator over the reply body's child
 * elements. The servlet send wraps an element the same way and writes it to an
 * HttpServletResponse. Transport and parse errors in the client path surface as AppException,
 * while the servlet path only logs or prints them.
 */
package com.melrolix.common.net.soap;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.net.https.HttpsConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class SOAPHttpUtil {
    /**
     * Namespace given, under the prefix soap, to the Envelope and Body elements that wrapContext
     * creates.
     */
    public final static String SOAP11ENV_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    private static Log log = LogFactory.getLog(SOAPHttpUtil.class);
    /**
     * All request options are set before connect, and getContentType is asked only after the
     * envelope is written, because reading response headers makes the connection send the request
     * and accept no more output.
     */
    public static Iterator send(String endPoint, Element request) throws AppException {
    	try {
			PostMethod post = new PostMethod(endPoint);
			log.info("Preparing to send the following SAML request to "
					+ endPoint + '\n' + request.toString());
			// toString gives dom4j's short summary of the element at info level; the full markup
			// is logged only when debug is enabled.
			if (log.isDebugEnabled())
				log.debug("Request.toString(): \t" + request.asXML());

			log.debug("Wrapping request to " + endPoint + " in a SOAP envelope");
			Element envelope = wrapContext(request);


			log.debug("Setting connection properties for connecting to " + endPoint);
			HttpsConnection https = new HttpsConnection(endPoint);
			https.setAllowUserInteraction(false);
			https.setDoOutput(true);
			https.setInstanceFollowRedirects(false);
			https.setRequestMethod("POST");
			https.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			https.setRequestProperty("SOAPAction",
					"http://www.oasis-open.org/committees/security");
			log.info("Connecting to " + endPoint);
			https.connect();
			XMLWriter write = new XMLWriter(https.getOutputStream());
			write.write(envelope);
			log.info("Starting to process response from " + endPoint);
			String content_type = https.getContentType();
			log.info("Response content type is " + content_type);
			// Only types starting with "text/xml" pass, so "text/xml; charset=UTF-8" is accepted
			// while "application/soap+xml" or a missing header is rejected.
			if (content_type == null || !content_type.startsWith("text/xml")) {
				log.error("received an invalid content type in the response ("
						+ (content_type != null ? content_type : "none")
						+ "), with the following content:");
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(https.getInputStream()));
				// Only the first line of the rejected reply is logged.
				log.error(reader.readLine());
				IOUtils.closeQuietly(reader);
					throw new AppException("SOAPHttpUtil.send() detected an invalid content type ("
							+ (content_type != null ? content_type : "none") + ") in the response.");
			}

			log.debug("Unmarshalling response from " + endPoint + " into a DOM document.");
			InputStream in = https.getInputStream();
			try{
				SAXReader saxReader = new SAXReader();
				// external entities in the response are never resolved
				saxReader.setEntityResolver(new EntityResolver() {
					public InputSource resolveEntity(String publicId, String systemId) {
						return new InputSource(new StringReader(""));
					}
				});
				// decoded in the charset the response names, else in UTF-8 as the request is sent
				String charset = StringUtils.substringAfter(content_type, "charset=").trim();
				// content_type is non-null here after the check above. "text/xml;
				// charset=ISO-8859-1" decodes as ISO-8859-1, while plain "text/xml" gives "" and
				// falls back to UTF-8.
				Document doc = saxReader.read(new StringReader(IOUtils.toString(in, charset.length() == 0 ? "UTF-8" : charset)));
				// The envelope's own namespace is reused for the Body lookup, so a body in a
				// different namespace is not found and the call throws.
				Element env=doc.getRootElement();
				// the body element name is matched in three letter cases
				Element body=env.element(new QName("Body",env.getNamespace()));
				if(body==null)
					body=env.element(new QName("BODY",env.getNamespace()));
				if(body==null)
					body=env.element(new QName("body",env.getNamespace()));
				if(body==null)
					throw new AppException("The received envelope has no body.");
				// The whole document is already in memory, so the iterator stays usable after
				// finally closes the stream.
				return body.elementIterator();
			}catch(DocumentException de){
				de.printStackTrace();
				throw new AppException("Parse recive docment exception.");
			}finally{
				IOUtils.closeQuietly(in);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new AppException("Exception ocuured when soap send or recive.");
		}
    }
    
    /**
     * Parses a bare body element and posts it to a fixed endpoint.
     */
    public static void main(String [] args) throws DocumentException, AppException, HttpException, IOException{
    	Document e=DocumentHelper.parseText("<body></body>");
    	send("https://192.168.2.72/sso2/idp/assertionAuth",e.getRootElement());
    }
    
	/**
	 * Writes the element, wrapped in an envelope, as the servlet reply. The content type is set
	 * before any body bytes are written, since headers cannot change once the response is
	 * committed. IO errors are printed or logged, never thrown.
	 */
	public static void send(HttpServletResponse response, Element e) {
		log.info("Warp context with SOAP env.");
		Element env = wrapContext(e);
		try {
			log.info("Set response head to text/xml");
			response.setContentType("text/xml; charset=UTF-8");
			XMLWriter write = new XMLWriter(response.getOutputStream());
			log.info("Send Element to outPutStream:\t" + e.toString());
			write.write(env);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			log.error("Exception accued when send write ENV to out stream.", e1);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}
	/**
	 * Builds soap:Envelope/soap:Body around content, so <hello/> becomes <soap:Envelope
	 * xmlns:soap="..."><soap:Body><hello/></soap:Body></soap:Envelope>. The element is moved in,
	 * not copied, and dom4j rejects it if it already has a parent element.
	 */
	private static Element wrapContext(Element content) {
		Namespace soap = new Namespace("soap", SOAP11ENV_NS);
		Element envelope = DocumentHelper.createElement(new QName("Envelope",
				soap));
		Element body = envelope.addElement(new QName("Body", soap));
		body.add(content);
		return envelope;
	}
}
