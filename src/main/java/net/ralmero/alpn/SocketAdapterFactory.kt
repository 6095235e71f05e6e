// Makes the socket adapter for the sockets of one security provider (the factories that DelegatingSocketAdapter
// and the adapters' companions hold).
package net.ralmero.alpn

import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket
import org.conscrypt.Conscrypt
import platform.BouncyCastleSupport
import platform.ConscryptSupport

interface SocketAdapterFactory {
    /** Whether [socket] belongs to this factory's provider. */
    fun isSupported(socket: SSLSocket): Boolean

    fun create(socket: SSLSocket): SocketAdapter
}

/** Conscrypt's sockets, where Conscrypt is present. */
internal class ConscryptSocketAdapterFactory : SocketAdapterFactory {
    override fun isSupported(socket: SSLSocket): Boolean = ConscryptSupport.isSupported && Conscrypt.isConscrypt(socket)

    override fun create(socket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
}

/** BouncyCastle's JSSE sockets, where BouncyCastle is present. */
internal class BouncyCastleSocketAdapterFactory : SocketAdapterFactory {
    override fun isSupported(socket: SSLSocket): Boolean = BouncyCastleSupport.isSupported && socket is BCSSLSocket

    override fun create(socket: SSLSocket): SocketAdapter = BouncyCastleSocketAdapter()
}
