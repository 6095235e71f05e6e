/*
 * Reads and sets ALPN protocols on BouncyCastle JSSE sockets through BCSSLSocket and its
 * parameters. selectedProtocol casts without a check, so a socket that is not a BCSSLSocket throws
 * ClassCastException.
 */
package net.ralmero.alpn

import javax.net.ssl.SSLSocket
import netutil.ProtocolConverter
import org.bouncycastle.jsse.BCSSLSocket
import platform.BouncyCastleSupport

internal class BouncyCastleSocketAdapter : SocketAdapter {
    override fun selectedProtocol(socket: SSLSocket): String? {
        // An empty protocol string is reported as null.
        return (socket as BCSSLSocket).applicationProtocol
            ?.takeUnless { it == "" }
    }
    override fun isSupported(socket: SSLSocket): Boolean = false

    override fun supportsAlpn(): Boolean = BouncyCastleSupport.isSupported

    override fun configureProtocols(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<String>
    ) {
        if (isSupported(socket)) {
            val bcSslSocket = socket as BCSSLSocket
            // The parameters are read, given the protocol names and then assigned back to the
            // socket.
            val bcParams = bcSslSocket.parameters
            bcParams.applicationProtocols = ProtocolConverter.toProtocolNames(protocols).toTypedArray()
            bcSslSocket.parameters = bcParams
        }
    }

    companion object {
        /**
         * A single factory instance is held by the companion object.
         */
        internal val factory = BouncyCastleSocketAdapterFactory()
    }
}
