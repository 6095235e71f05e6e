/*
 * Handles ALPN on platform SSL sockets through android.net.ssl.SSLSockets and SSLParameters.
 * configureProtocols writes the protocol names into the socket's parameters, and selectedProtocol
 * reads back the negotiated protocol.
 */
package net.ralmero.alpn

import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket
import netutil.ProtocolConverter
import sockets.SocketConfigurator

class AndroidSocketAdapter : SocketAdapter {
    override fun isSupported(socket: SSLSocket): Boolean = SSLSockets.isSupportedSocket(socket)

    override fun selectedProtocol(socket: SSLSocket): String? {
        val socketBuffer = socket
        // An empty protocol string, which means none was negotiated, is turned into null.
        return socketBuffer.applicationProtocol?.takeUnless { it == "" }
    }

    override fun supportsAlpn(): Boolean = ProtocolConverter.isAndroid() && Build.VERSION.SDK_INT >= 29

    override fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<String>) {
        try {
            SocketConfigurator.configure(socket)
            val sslParameters = socket.sslParameters
            sslParameters.applicationProtocols = ProtocolConverter.toProtocolNames(protocols).toTypedArray()
            // The edited parameters are assigned back to the socket, and only then does the
            // protocol list apply to it.
            socket.sslParameters = sslParameters
        } catch (iae: IllegalArgumentException) {
            throw IOException("Android internal error", iae)
        }
    }
}
