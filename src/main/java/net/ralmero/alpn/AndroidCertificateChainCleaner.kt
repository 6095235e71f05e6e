/*
 * Cleans a server certificate chain by having the platform's X509TrustManagerExtensions verify it
 * for the hostname and return the verified chain. Two instances are equal when they wrap the very
 * same trust manager object.
 */
package net.ralmero.alpn

import android.net.http.X509TrustManagerExtensions
import common.CachedLazy
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

/**
 * A certificate chain cleaner that uses [X509TrustManagerExtensions] to clean the chain.
 */
internal class AndroidCertificateChainCleaner(
    private val trustManager: X509TrustManager,
    private val trustManagerExtensions: X509TrustManagerExtensions
) : CachedLazy() {

    override fun equals(other: Any?) = other is AndroidCertificateChainCleaner &&
            other.trustManager === trustManager

    override fun hashCode() = System.identityHashCode(trustManager)

    override fun cleanChain(chain: List<X509Certificate>, hostname: String): List<X509Certificate> {
        try {
            // The auth type passed is always "RSA", whatever the chain holds.
            return trustManagerExtensions.checkServerTrusted(
                chain.toTypedArray(), "RSA", hostname
            )
        } catch (ce: CertificateException) {
            // Rethrows the failure as SSLPeerUnverifiedException, keeping the original message and
            // setting the original as its cause.
            throw SSLPeerUnverifiedException(ce.message).also { it.initCause(ce) }
        }
    }

}
