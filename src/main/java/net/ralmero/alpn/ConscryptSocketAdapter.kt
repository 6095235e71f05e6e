/*
 * Handles ALPN for Conscrypt sockets through Conscrypt's static API. Each socket call first checks
 * Conscrypt.isConscrypt, so for other sockets selectedProtocol returns null and configureProtocols
 * leaves the socket unchanged.
 */
package net.ralmero.alpn

import javax.net.ssl.SSLSocket
import netutil.ProtocolConverter
import org.conscrypt.Conscrypt
import platform.ConscryptSupport

internal class ConscryptSocketAdapter : SocketAdapter {

    override fun isSupported(socket: SSLSocket): Boolean = Conscrypt.isConscrypt(socket)

    override fun selectedProtocol(socket: SSLSocket): String? =
        if (isSupported(socket)) Conscrypt.getApplicationProtocol(socket) else null

    override fun supportsAlpn(): Boolean = ConscryptSupport.isSupported

    override fun configureProtocols(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<String>
    ) {
        if (isSupported(socket)) {
            // Session tickets are turned on together with setting the protocol list.
            Conscrypt.setUseSessionTickets(socket, true)
            Conscrypt.setApplicationProtocols(socket, ProtocolConverter.toProtocolNames(protocols).toTypedArray())
        }
    }

    companion object {
        internal val factory = ConscryptSocketAdapterFactory()
    }

}
