/*
 * Tests live playback switching on a catalogue that adds stream 9, a second copy of BBC One, ahead
 * of stream 2. One test tunes the FHD copy, then removes it from the served catalogue so playback
 * fails, and checks that LiveStreamFailover picks the HD copy. The other checks that
 * ChannelSwitchHandler tunes on the first click and reports a change only on the second. Both sync
 * from ProviderServer first and give the code under test a shared IO scope.
 */
package app.ui

import android.content.Context
import android.os.Looper
import B.mutableStateOf
import androidx.media3.exoplayer.ExoPlayer
import app.catalog.UiChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import provider.ProviderServer
import java.io.File
import java.time.Duration

/** The live player's failover, channel switch and other copies, on a catalogue holding two copies of BBC One. */
@RunWith(RobolectricTestRunner::class)
class LiveFailoverTest {
    private val served = File("src/test/resources/provider/catalogue.json").readText()
    private val catalogue = File.createTempFile("catalogue", ".json").apply {
        // Inserts stream 9, in category 1, into the served list just before the entry for stream
        // 2.
        writeText(served.replace("{\"stream_id\": 2,", "{\"stream_id\": 9, \"name\": \"UK: BBC One FHD\", \"category_id\": \"1\"}, {\"stream_id\": 2,"))
    }
    private val provider = ProviderServer(catalogue)
    private val context: Context = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val bbcHd = UiChannel(1L, "UK: BBC One HD", "")
    private val bbcFhd = UiChannel(9L, "UK: BBC One FHD", null)

    @After
    fun stop() = provider.stop()

    private fun sync() = syncFrom(provider)

    @Test
    fun aFailingCopyFailsOverToTheOtherCopy() {
        sync()
        // Rewriting after the sync keeps stream 9 in the database while the provider no longer
        // serves it.
        catalogue.writeText(served)   // the provider no longer serves stream 9: 404
        val player = ExoPlayer.Builder(context).build()
        val current = mutableStateOf<UiChannel?>(null)
        LiveTvUi.tuneChannel(LongArray(2), BooleanArray(2), player, context, scope, current, mutableStateOf<Any?>(null),
            mutableStateOf<Any?>(null), mutableStateOf<Any?>(null), mutableStateOf<Any?>(null), bbcFhd, listOf(bbcFhd))
        val until = System.currentTimeMillis() + 15_000
        // Robolectric's main looper advances only when idled, so this steps it in 20 ms slices for
        // up to 15 s until the player reports an error.
        while (player.playerError == null && System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        assertNotNull(player.playerError)
        val status = mutableStateOf<String?>("No signal: " + player.playerError!!.errorCodeName)
        val failover = mutableStateOf<UiChannel?>(null)
        runBlocking {
            LiveStreamFailover(LongArray(3), context, player, current, status, mutableStateOf(0L), failover,
                mutableStateOf(0L), mutableStateOf(0L)).run()
        }
        player.release()
        assertEquals(bbcHd.streamId, failover.value?.streamId)
    }

    @Test
    fun aClickTunesTheChannelAndASecondClickChangesToIt() {
        sync()
        val player = ExoPlayer.Builder(context).build()
        val current = mutableStateOf<UiChannel?>(null)
        val changes = mutableListOf<Long>()
        val handler = ChannelSwitchHandler(emptyMap(), { changes += it }, scope, context, current, LongArray(2),
            BooleanArray(2), player, mutableStateOf(null), mutableStateOf(0), mutableStateOf(0), mutableStateOf(0))
        handler(bbcHd, listOf(bbcHd))
        assertEquals(bbcHd, current.value)
        // The first click tunes at once: the provider's first stream request is stream 1's .m3u8
        // path.
        assertEquals("/live/a/b/1.m3u8", provider.firstStreamRequest())
        handler(bbcHd, listOf(bbcHd))
        player.release()
        // Only the second click on the channel already playing is reported as a change, giving
        // [1].
        assertEquals(listOf(1L), changes)
    }
}
