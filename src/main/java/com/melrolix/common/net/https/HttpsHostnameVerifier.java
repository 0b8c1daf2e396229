/*
 * Delegates each host name check to the platform default verifier, captured once when the class
 * loads, so later changes to HttpsURLConnection's default do not reach it.
 */
package com.melrolix.common.net.https;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Checks host names with the platform's default verifier.
 */
public class HttpsHostnameVerifier implements HostnameVerifier{
	private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

	public boolean verify(String hostname, SSLSession session) {
		return PLATFORM_VERIFIER.verify(hostname, session);
	};
}
