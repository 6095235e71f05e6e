// Joins the names of package netutil to OkHttp's platform helpers (okhttp3.internal.platform.Platform).
package netutil

import okhttp3.Protocol
import okhttp3.internal.platform.Platform

object ProtocolConverter {
    /** The ALPN names of [protocols] (OkHttp's alpnProtocolNames: HTTP/1.0 is not offered). */
    fun toProtocolNames(protocols: List<String>): List<String> = Platform.alpnProtocolNames(protocols.map { Protocol.get(it) })

    /** Whether the code runs on Android's runtime. */
    fun isAndroid(): Boolean = Platform.isAndroid
}
