package app.ui

import app.media.ui.ServerConfig
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import provider.ProviderServer

/** A fresh database synced from [provider] under the account [user] / [pass]: what a login and the start's refresh leave. */
fun syncFrom(provider: ProviderServer, user: String = "a", pass: String = "b") = runBlocking {
    val context = RuntimeEnvironment.getApplication()
    DatabaseSnapshot.database = null
    ServerConfig.saveCredentials(context, "127.0.0.1:${provider.port}", user, pass)
    refreshLibrary(context) { }
}

/** The first stream path that the player asked [this] stand-in for, turning the main looper until one comes (5 s at most). */
fun ProviderServer.firstStreamRequest(): String? {
    val until = System.currentTimeMillis() + 5_000
    while (streamRequests.isEmpty() && System.currentTimeMillis() < until) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        Thread.sleep(20)
    }
    return streamRequests.firstOrNull()
}
