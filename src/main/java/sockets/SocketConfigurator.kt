// Joins the names of package sockets to Android's SSL socket settings (android.net.ssl.SSLSockets).
package sockets

import android.net.ssl.SSLSockets
import javax.net.ssl.SSLSocket

object SocketConfigurator {
    /** Turns session tickets on for [socket], as OkHttp does before it sets the ALPN protocols. */
    fun configure(socket: SSLSocket) = SSLSockets.setUseSessionTickets(socket, true)
}
