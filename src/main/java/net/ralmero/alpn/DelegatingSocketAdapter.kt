/*
 * Picks a concrete adapter lazily: the first socket the matcher supports creates the delegate.
 * That delegate is then reused for every later socket without checking the matcher again.
 */
package net.ralmero.alpn

import javax.net.ssl.SSLSocket

internal class DelegatingSocketAdapter(
    private val matcher: SocketAdapterFactory
) : SocketAdapter {

    private var delegate: SocketAdapter? = null

    override fun isSupported(socket: SSLSocket): Boolean = matcher.isSupported(socket)

    override fun selectedProtocol(socket: SSLSocket): String? =
        findDelegate(socket)?.selectedProtocol(socket)

    override fun supportsAlpn(): Boolean = true

    override fun configureProtocols(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<String>
    ) {
        findDelegate(socket)?.configureProtocols(socket, hostname, protocols)
    }

    /**
     * Synchronized so that concurrent first calls create at most one delegate; until one exists,
     * unsupported sockets get null and the call does nothing.
     */
    @Synchronized
    private fun findDelegate(socket: SSLSocket): SocketAdapter? {
        if (delegate == null && matcher.isSupported(socket)) {
            delegate = matcher.create(socket)
        }
        return delegate
    }
}
