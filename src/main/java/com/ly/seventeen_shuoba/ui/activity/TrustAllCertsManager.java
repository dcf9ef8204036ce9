/*
 * X509 trust manager that defers every check to the platform default trust manager, looked up on
 * each call. When no default X509 manager can be obtained, client and server checks throw
 * CertificateException and the accepted issuer list is empty. The constructor argument is ignored.
 */
package com.ly.seventeen_shuoba.ui.activity;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllCertsManager implements X509TrustManager {

    TrustAllCertsManager(CheckNetworkActivity checkNetworkActivity) {
    }

    @Override // javax.net.ssl.X509TrustManager
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A new factory is built on every call, so nothing is cached between handshakes.
        X509TrustManager trustManager = defaultTrustManager();
        if (trustManager == null) {
            throw new CertificateException("No default X509TrustManager");
        }
        trustManager.checkClientTrusted(chain, authType);
    }

    @Override // javax.net.ssl.X509TrustManager
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        X509TrustManager trustManager = defaultTrustManager();
        if (trustManager == null) {
            throw new CertificateException("No default X509TrustManager");
        }
        // A rejection from the default manager propagates as a CertificateException, which makes
        // the TLS handshake fail.
        trustManager.checkServerTrusted(chain, authType);
    }

    @Override // javax.net.ssl.X509TrustManager
    public X509Certificate[] getAcceptedIssuers() {
        X509TrustManager trustManager = defaultTrustManager();
        if (trustManager == null) {
            // An empty array, never null, is returned when no default manager exists.
            return new X509Certificate[0];
        }
        return trustManager.getAcceptedIssuers();
    }

    // Platform trust manager backed by the system trust store, or null if none is available
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // The first X509TrustManager the factory offers is used; other manager types are
            // skipped.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Lookup or initialisation errors become null, which callers turn into a rejection or
            // an empty issuer list.
            return null;
        }
        return null;
    }
}
