/*
 * Controls how HTTPS connections check servers, either for a single connection or through the
 * process-wide HttpsURLConnection defaults. The verifier and socket factory built here log the
 * host name or each certificate through Logger and then leave the decision to the platform's
 * default hostname verifier and X509 trust manager, so a check that fails there still fails.
 * enableIgnoreSSLCertificate saves the current default verifier and installs the logging pair, and
 * disableIgnoreSSLCertificate puts back that verifier and a socket factory over the platform trust
 * managers. The isCertCheckingEnabled flag, guarded by the instance lock, turns a repeated call of
 * either method into a no-op.
 */
package tv.belsario.utils.Async;

import java.net.HttpURLConnection;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import tv.belsario.utils.Logger;

public class AsyncSSLManager {
	static final private String LOG_TAG = "AsyncSSLManager";

	/**
	 * Captured once, when the class is initialised and before enableIgnoreSSLCertificate can
	 * replace the default, so the logging verifier hands off to the platform verifier and not to
	 * itself.
	 */
	private static final HostnameVerifier sPlatformHostnameVerifier = HttpsURLConnection
			.getDefaultHostnameVerifier();

	private static AsyncSSLManager sInstance;

	/**
	 * True while the platform defaults are in place, and changed only inside the synchronized
	 * blocks of the enable and disable methods.
	 */
	private boolean isCertCheckingEnabled = true;
	/**
	 * Null until enable first runs, and while it is null disable does nothing.
	 */
	private HostnameVerifier origHostnameVerifier;

	// Singleton
	public static AsyncSSLManager getInstance() {
		// Created on the first call; its flag and saved verifier are the state that enable and
		// disable share.
		if (sInstance == null) {
			sInstance = new AsyncSSLManager();
		}
		return sInstance;
	}

	/**
	 * Changes only this connection and leaves the global defaults alone. The casts throw
	 * ClassCastException for a connection that is not an HttpsURLConnection.
	 */
	public static void ignoreSSLCertificate(HttpURLConnection conn) {
		((HttpsURLConnection) conn)
				.setHostnameVerifier(getHostnameVerifierForIgnoringSSLCertificate());
		((HttpsURLConnection) conn)
				.setSSLSocketFactory(getSocketFactoryForIgnoringSSLCertificate());
	}

	/*
	 * Default SSL Behavior
	 * 
	 */

	public void enableIgnoreSSLCertificate() {
		synchronized (this) {
			// Returning here when the logging pair is already installed stops origHostnameVerifier
			// from being overwritten with the logging verifier.
			if (!isCertCheckingEnabled)
				return;

			origHostnameVerifier = HttpsURLConnection
					.getDefaultHostnameVerifier();

			HttpsURLConnection
					.setDefaultHostnameVerifier(getHostnameVerifierForIgnoringSSLCertificate());
			HttpsURLConnection
					.setDefaultSSLSocketFactory(getSocketFactoryForIgnoringSSLCertificate());

			isCertCheckingEnabled = false;
		}
	}

	public void disableIgnoreSSLCertificate() {
		synchronized (this) {
			if (isCertCheckingEnabled)
				return;

			if (origHostnameVerifier != null) {
				// restore the original hostname verifier
				HttpsURLConnection.setDefaultHostnameVerifier(origHostnameVerifier);

				// Use the platform's default trust managers again
				TrustManager[] trustAllCerts = null;
				try {
					final TrustManagerFactory tmf = TrustManagerFactory
							.getInstance(TrustManagerFactory.getDefaultAlgorithm());
					// A null KeyStore makes the factory load the platform's default trust store.
					tmf.init((KeyStore) null);
					trustAllCerts = tmf.getTrustManagers();

					// Create a secure socket factory with compatible manager
					final SSLContext sc = SSLContext.getInstance("SSL");
					sc.init(null, trustAllCerts, new java.security.SecureRandom());
					HttpsURLConnection.setDefaultSSLSocketFactory(sc
							.getSocketFactory());

					// Set only once the socket factory has been restored. If any step throws, the
					// flag stays false with the verifier already restored, so the next call runs
					// again.
					isCertCheckingEnabled = true;
				}
				catch (Exception ex) {
					// can't do much if there is an exception
					return;
				}
			}
		}
	}

	/*
	 * SSL Validation Behavior
	 * 
	 */

	public static HostnameVerifier getHostnameVerifierForIgnoringSSLCertificate() {
		return new HostnameVerifier() {
			@Override
			public boolean verify(String string, SSLSession ssls) {
				Logger.v(LOG_TAG, "String = " + string);
				// Delegates to the platform verifier that was captured when the class was
				// initialised, so its true or false result is returned unchanged.
				return sPlatformHostnameVerifier.verify(string, ssls);
			}
		};
	}

	/*
	 * Returns a socket factory whose trust manager logs and then validates
	 * server certificates with the platform's default trust manager, or null
	 * if it could not be created.
	 */
	public static SSLSocketFactory getSocketFactoryForIgnoringSSLCertificate() {
		try {
			final X509TrustManager platformTrustManager = getPlatformTrustManager();
			TrustManager[] trustAllCerts = new TrustManager[] { new X509TrustManager() {
				@Override
				public void checkClientTrusted(final X509Certificate[] chain,
						final String authType) throws CertificateException {
					platformTrustManager.checkClientTrusted(chain, authType);
				}

				@Override
				public void checkServerTrusted(final X509Certificate[] chain,
						final String authType) throws CertificateException {
					for (X509Certificate cert : chain) {
						Logger.v(LOG_TAG, "Certificate = " + cert.toString());
					}
					// The platform trust manager decides, and its CertificateException passes up
					// and fails the handshake.
					platformTrustManager.checkServerTrusted(chain, authType);
				}

				@Override
				public X509Certificate[] getAcceptedIssuers() {
					return platformTrustManager.getAcceptedIssuers();
				}
			} };

			// Install the logging trust manager
			final SSLContext sc = SSLContext.getInstance("SSL");
			// Each call builds a new SSLContext and factory, and nothing is cached between calls.
			sc.init(null, trustAllCerts, new java.security.SecureRandom());

			return sc.getSocketFactory();
		}
		catch (Exception ex) {
			// fall through and return null
		}
		// Reached only when getting the platform trust manager or building the context throws, and
		// callers then receive null.
		return null;
	}

	private static X509TrustManager getPlatformTrustManager() throws Exception {
		final TrustManagerFactory tmf = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init((KeyStore) null);
		// Returns the first X509TrustManager among the default managers. If there is none, the
		// exception is caught in getSocketFactoryForIgnoringSSLCertificate, which then returns
		// null.
		for (TrustManager tm : tmf.getTrustManagers()) {
			if (tm instanceof X509TrustManager) {
				return (X509TrustManager) tm;
			}
		}
		throw new IllegalStateException("No X509TrustManager available");
	}
}
