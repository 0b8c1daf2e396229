/*
 * Implements X509TrustManager by passing every certificate check to the platform's default trust
 * manager. The constructor builds that trust manager once and keeps it. Each check method then
 * hands its arguments over unchanged, so trust comes from the JVM's configured default trust
 * store.
 */
package com.melrolix.common.net.https;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks certificates with the platform's default trust manager.
 */
public class HttpsX509TrustManager implements X509TrustManager {
	private final X509TrustManager platform;

	public HttpsX509TrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory load the JVM's default trust store, which can be
			// set through the javax.net.ssl.trustStore system properties.
			factory.init((KeyStore) null);
			X509TrustManager found = null;
			TrustManager[] managers = factory.getTrustManagers();
			// Takes the first X509TrustManager in the factory's order and ignores any later ones.
			for (int i = 0; i < managers.length && found == null; i++) {
				if (managers[i] instanceof X509TrustManager) {
					found = (X509TrustManager) managers[i];
				}
			}
			if (found == null) {
				throw new IllegalStateException("No platform X509TrustManager");
			}
			platform = found;
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		platform.checkClientTrusted(chain, authType);
	}

	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		platform.checkServerTrusted(chain, authType);
	}

	public X509Certificate[] getAcceptedIssuers() {
		return platform.getAcceptedIssuers();
	}
}
