// Joins the name common.CachedLazy to OkHttp's certificate chain cleaner (okhttp3.internal.tls): [cleanChain] is its
// clean, over X.509 certificates.
package common

import androidx.compose.ui.input.key.KeyEventType
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import okhttp3.internal.tls.CertificateChainCleaner

abstract class CachedLazy : CertificateChainCleaner() {
    abstract fun cleanChain(chain: List<X509Certificate>, hostname: String): List<X509Certificate>

    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> =
        cleanChain(chain.map { it as X509Certificate }, hostname)

    companion object {
        /** Whether the key event [type] is the one numbered [value] (1 up, 2 down). */
        fun typeEquals(type: KeyEventType, value: Int): Boolean = type == when (value) {
            1 -> KeyEventType.KeyUp
            2 -> KeyEventType.KeyDown
            else -> KeyEventType.Unknown
        }
    }
}
