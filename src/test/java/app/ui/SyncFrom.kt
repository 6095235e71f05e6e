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

/** An account [user] / [pass] on [provider] and a movie (Alien, 101) watched to 0:45, written through the app's own paths. */
fun movieWatched(provider: ProviderServer, user: String = "alice", pass: String = "secret") = runBlocking {
    val context = RuntimeEnvironment.getApplication()
    DatabaseSnapshot.database = null
    ServerConfig.saveCredentials(context, "127.0.0.1:${provider.port}", user, pass)
    app.ui.MovieBatchWriter.insertBatch(
        arrayListOf(app.catalog.MovieEntity(101, "EN - Alien (1979)", "alien", "10", "mkv", 1700000100, 0, null, null, null, null, null, null, null, 0)),
        MovieStore, context, mutableListOf(),
    )
    DatabaseSnapshot.getDatabase(context).getDao().upsertHistory(app.catalog.WatchHistoryEntity("101", "movie", null, 45_000, 0, false, System.currentTimeMillis()))
}

/** The movies on [list] once a toggle's write has landed (it runs on its own), waiting up to 2 s for [expected]. */
@Suppress("UNCHECKED_CAST")
fun listedMovies(list: String, expected: List<String>): List<String> = runBlocking {
    val context = RuntimeEnvironment.getApplication()
    var names = emptyList<String>()
    repeat(40) {
        names = (DatabaseSnapshot.getDatabase(context).getDao().textPageQuery0(list, 10, 0) as List<app.catalog.UiResume>).map { it.name }
        if (names == expected) return@runBlocking names
        kotlinx.coroutines.delay(50)
    }
    names
}
