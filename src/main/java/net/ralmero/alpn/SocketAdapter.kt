/*
 * Sets the contract for platform ALPN handling: recognise a socket type, offer protocols and read
 * the negotiated one.
 */
package net.ralmero.alpn

import javax.net.ssl.SSLSocket

interface SocketAdapter {
    fun isSupported(socket: SSLSocket): Boolean

    fun selectedProtocol(socket: SSLSocket): String?

    fun supportsAlpn(): Boolean

    fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<String>)
}
