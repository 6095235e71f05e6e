/*
 * Runs the startup task once with a pending lens rebuild flag, then checks what it leaves behind:
 * the country cards stored in the "ui" preferences, the flag cleared and exactly one rebuild
 * counted. The catalogue is copied to a temp file and served locally, and the saved credentials
 * point the startup sync at that server's port.
 */
package app.ui

import android.content.Context
import app.media.ui.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import provider.ProviderServer
import tasks.StartupRunnable
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LensRebuildTest {
    private val catalogue = File.createTempFile("catalogue", ".json").apply { writeText(File("src/test/resources/provider/catalogue.json").readText()) }
    private val provider = ProviderServer(catalogue)
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = provider.stop()

    @Test
    fun startupSyncRunsTheRequestedLensRebuildAndCardsTheLiveChannelsCountries() {
        DatabaseSnapshot.database = null
        ServerConfig.saveCredentials(context, "127.0.0.1:${provider.port}", "a", "b")
        // An install without lens keys requests the rebuild at start (MainActivity).
        LanguageUtil.setLensRebuildFlag(context)
        StartupRunnable(context).run()
        val ui = context.getSharedPreferences("ui", Context.MODE_PRIVATE)
        // tag|movies|shows|channels, the star region (US) first
        assertEquals("US|0|0|1;UK|0|0|2", ui.getString("countries.cards.v2", null))
        // The flag's key is removed once the run is done, and the counter below shows a single
        // rebuild.
        assertFalse(ui.contains("lens.rebuild"))
        assertEquals(1, LanguageCodes.rebuildCount.value)
    }
}
