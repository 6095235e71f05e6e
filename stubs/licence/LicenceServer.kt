// Stand-in for the app's licence server and gateway (LicenseManager.baseUrl https://license-server.example and
// BuildConfig.BOUNCER_URL https://app-gateway.example), which are not rebuilt: it ALWAYS REFUSES. The app's URL
// constants stay; the host reaches this machine through the JVM's HTTPS proxy setting (https.proxyHost/https.proxyPort,
// set by the pom's run profile and by the tests) and trusts its certificate (stand-in.p12, javax.net.ssl.trustStore).
// It answers CONNECT for those two hosts only, speaks TLS with that certificate and answers every request with a
// refusal the code reads: POST /v1/activate -> 403 {"error":"unknown code"}, any other path -> 403
// {"error":"revoked","fatal":true}. Other hosts get 502. Each call is printed as "licence request METHOD host path".
// Start: mvn -q compile org.codehaus.mojo:exec-maven-plugin:3.6.4:java -Dexec.mainClass=licence.LicenceServer -Dexec.args="8443"
package licence

import java.io.BufferedInputStream
import java.io.File
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.KeyStore
import java.util.Collections
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import kotlin.concurrent.thread

class LicenceServer(port: Int = 0, keyStore: File = File("stubs/licence/stand-in.p12")) {
    private val server = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
    val port: Int get() = server.localPort

    /** The calls answered, "METHOD host path", in order. */
    val calls: MutableList<String> = Collections.synchronizedList(ArrayList())

    private val tls = SSLContext.getInstance("TLS").apply {
        val ks = KeyStore.getInstance("PKCS12").apply { keyStore.inputStream().use { load(it, PASSWORD) } }
        init(KeyManagerFactory.getInstance("SunX509").apply { init(ks, PASSWORD) }.keyManagers, null, null)
    }

    init {
        thread(isDaemon = true, name = "licence stand-in") {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { runCatching { socket.use { tunnel(it) } } }
            }
        }
    }

    fun stop() = server.close()

    private fun tunnel(socket: Socket) {
        val input = BufferedInputStream(socket.getInputStream())
        val connect = readHead(input).firstOrNull().orEmpty().split(' ')
        val host = connect.getOrNull(1).orEmpty().substringBefore(':')
        if (connect.firstOrNull() != "CONNECT" || host !in HOSTS) {
            println("licence stand-in: no tunnel to ${connect.getOrNull(1)}")
            socket.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".toByteArray())
            return
        }
        socket.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray())
        socket.getOutputStream().flush()
        val tlsSocket = tls.socketFactory.createSocket(socket, host, 443, true) as SSLSocket
        tlsSocket.useClientMode = false
        tlsSocket.use { answer(it, host) }
    }

    private fun answer(socket: SSLSocket, host: String) {
        val input = BufferedInputStream(socket.inputStream)
        val head = readHead(input)
        val (method, path) = head.firstOrNull().orEmpty().split(' ').let { it.getOrElse(0) { "" } to it.getOrElse(1) { "" } }
        val length = head.drop(1).firstOrNull { it.startsWith("content-length:", ignoreCase = true) }
            ?.substringAfter(':')?.trim()?.toIntOrNull() ?: 0
        input.readNBytes(length)
        calls.add("$method $host $path")
        println("licence request $method $host $path")
        val body = if (path.substringBefore('?') == "/v1/activate") """{"error":"unknown code"}"""
        else """{"error":"revoked","fatal":true}"""
        val bytes = body.toByteArray()
        socket.outputStream.write(
            ("HTTP/1.1 403 Forbidden\r\nContent-Type: application/json\r\nContent-Length: ${bytes.size}\r\n" +
                "Connection: close\r\n\r\n").toByteArray() + bytes,
        )
        socket.outputStream.flush()
    }

    /** The request line and header lines up to the blank line. */
    private fun readHead(input: InputStream): List<String> {
        val lines = ArrayList<String>()
        val line = StringBuilder()
        while (true) {
            val b = input.read()
            if (b < 0) return lines
            if (b == '\n'.code) {
                if (line.isEmpty()) return lines
                lines.add(line.toString()); line.setLength(0)
            } else if (b != '\r'.code) line.append(b.toChar())
        }
    }

    companion object {
        private val PASSWORD = "stand-in".toCharArray()
        val HOSTS = setOf("license-server.example", "app-gateway.example")

        @JvmStatic
        fun main(args: Array<String>) {
            val server = LicenceServer(args.getOrNull(0)?.toInt() ?: 8443)
            println("licence stand-in (always refuses) on 127.0.0.1:${server.port}: HTTPS proxy for ${HOSTS.joinToString()}")
            Thread.currentThread().join()
        }
    }
}
