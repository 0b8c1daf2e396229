/*
 * Wraps one URLConnection for one URL. The constructor builds a TLS context from the
 * HttpsX509TrustManager and gives it, with the HttpsHostnameVerifier, to this connection alone.
 * Callers then set request options through the pass-through setters, call connect, write to
 * getOutputStream if output was enabled, and read the reply through getInputStream or getResult.
 * The HTTP-specific methods cast to HttpURLConnection, so they need an http or https URL. If the
 * URL cannot be opened, the error is printed and urlconn stays null.
 */
package com.melrolix.common.net.https;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;


public class HttpsConnection {
	private static Log log = LogFactory.getLog(HttpsConnection.class);

	/**
	 * One trust manager instance per connection, handed only to this object's SSLContext.
	 */
	HttpsX509TrustManager xtm = new HttpsX509TrustManager();

	HttpsHostnameVerifier hnv = new HttpsHostnameVerifier();

	URLConnection urlconn = null;

	String url = "";


	public HttpsConnection(String httpsUrl) {
		url = httpsUrl;
		SSLContext sslContext = null;
		try {
				sslContext = SSLContext.getInstance("TLS");
			// Only the trust manager array is given; a null key manager array leaves key managers
			// to the provider default.
			sslContext.init(null, new X509TrustManager[] { xtm }, new SecureRandom());
		} catch (GeneralSecurityException e) {
			log.error(e.getStackTrace());
		}
		try {
			urlconn = new URL(url).openConnection();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// applies the socket factory and host name verifier to this connection only
		if (urlconn instanceof HttpsURLConnection) {
			HttpsURLConnection httpsConn = (HttpsURLConnection) urlconn;
			// sslContext is null only when getInstance failed; the connection then keeps its
			// default socket factory but still gets the host name verifier.
			if (sslContext != null) {
				httpsConn.setSSLSocketFactory(sslContext.getSocketFactory());
			}
			httpsConn.setHostnameVerifier(hnv);
		}
	}

	public void setAllowUserInteraction(boolean allowUserInteraction) {
		urlconn.setAllowUserInteraction(allowUserInteraction);
	}

	public void setDoOutput(boolean doOutput) {
		urlconn.setDoOutput(doOutput);
	}

	/**
	 * Like the other request setters, this must run before connect; an unknown method name raises
	 * ProtocolException.
	 */
	public void setRequestMethod(String methodName) throws ProtocolException {
		((HttpURLConnection) urlconn).setRequestMethod(methodName);
	}

	public void setRequestProperty(String key, String value) {
		((HttpURLConnection) urlconn).setRequestProperty(key, value);
	}

	public void addRequestProperty(String key, String value) {
		((HttpURLConnection) urlconn).addRequestProperty(key, value);
	}

	public void connect() throws IOException {
		urlconn.connect();
	}
	
	public String getContentType() {
		return ((HttpURLConnection) urlconn).getContentType();
	}

	public OutputStream getOutputStream() throws IOException {
		return urlconn.getOutputStream();
	}
	public InputStream getInputStream() throws IOException {
		return urlconn.getInputStream();
	}


	/**
	 * Reads the whole reply and joins lines without their terminators, so "a\nb" becomes "ab". A
	 * content type of "text/xml; charset=UTF-8" yields "UTF-8", while a null or charset-less type
	 * yields "" and the platform charset. IOExceptions, including MalformedURLException, are
	 * rethrown. Any other exception is printed, and the text read so far is returned.
	 */
	public String getResult() throws IOException {
		String res = "";
		BufferedReader in = null;
		try {
			// decoded in the charset the response names, else in the platform charset
			String charset = StringUtils.trimToEmpty(StringUtils.substringAfter(getContentType(), "charset="));
			in = new BufferedReader(charset.length() == 0 ? new InputStreamReader(urlconn.getInputStream())
					: new InputStreamReader(urlconn.getInputStream(), charset));
			String line;
			while ((line = in.readLine()) != null)
				res += line;
		} catch (MalformedURLException mue) {
			mue.printStackTrace();
			throw mue;
		} catch (IOException ioe) {
			ioe.printStackTrace();
			throw ioe;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(in);
		}
		return res;
	}
	/**
	 * With false, a 3xx reply is handed back to the caller instead of being followed.
	 */
	public void setInstanceFollowRedirects(boolean b){
		((HttpURLConnection) urlconn).setInstanceFollowRedirects(b);
	}
	/**
	 * No request settings are made, so this sends a plain GET and prints the body.
	 */
	public static void main(String[] args) throws IOException {
		
		HttpsConnection https = new HttpsConnection("https://agent.example/");
		https.connect();
		System.out.println(https.getResult());
	}
}
