/*
 * Runs the parental-control screen and the countries chooser inside an AppHost backed by a
 * ProviderServer whose catalogue gains two US adult categories. Each test syncs from the provider
 * first, may seed the "parental" preferences, then starts the app through started(), which waits
 * for the "lens.rebuild" preference to clear. Assertions read both the screen texts and the stored
 * keys pin, fails, lockUntil and adult, so every step is checked on screen and in storage. The
 * teardown swaps the screen out and settles before stopping the provider.
 */
package app.ui

import android.content.Context
import host.AppHost
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import provider.ProviderServer
import java.io.File

/** Parental controls and the countries chooser, opened from the home rail, on a provider stand-in's account. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class ParentalTest {
    // The test catalogue with two adult live categories for the US.
    private val catalogue = File.createTempFile("catalogue", ".json").apply {
        // Parsed as JSON rather than edited as text, so the new categories and channels are
        // appended to the existing arrays whatever their layout.
        val c = JSONObject(File("src/test/resources/provider/catalogue.json").readText())
        c.getJSONArray("live_categories").put(JSONObject().put("category_id", "9").put("category_name", "US| XXX ADULT"))
        // Stream 9 sits in category 9; the adult test expects it as US: NIGHT only once the adult
        // switch is on.
        c.getJSONArray("live").put(JSONObject().put("stream_id", 9).put("name", "US: NIGHT").put("category_id", "9"))
        // 18+ alone marks a category adult too.
        c.getJSONArray("live_categories").put(JSONObject().put("category_id", "10").put("category_name", "US| LATE 18+"))
        c.getJSONArray("live").put(JSONObject().put("stream_id", 10).put("name", "US: LATE").put("category_id", "10"))
        writeText(c.toString())
    }
    private val provider = ProviderServer(catalogue)
    /**
     * A getter, so each use reads the application of the test currently running rather than one
     * captured when the class was built.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Read afresh on each use; tests seed it before started() and read it back after key presses.
     */
    private val parental get() = context.getSharedPreferences("parental", Context.MODE_PRIVATE)

    @Before
    fun account() {
        syncFrom(provider)
    }

    /**
     * Set by started(), so the teardown can reach the host even when a test keeps its own local
     * val.
     */
    private var host: AppHost? = null

    @After
    fun stop() {
        // The screen leaves the window, so its lock timer (a loop on the UI dispatcher) ends before Robolectric resets
        // the main looper for the next test: a dispatch left queued there would stall the next test's recomposer.
        host?.run { activity.setContentView(android.view.View(activity)); settle(300) }
        provider.stop()
    }

    /** The start's lens rebuild (a new install requests one) has run: keys do not race it. */
    private fun started() = AppHost().also { host = it }.apply {
        // Up to 60 waits of 250 ms, about 15 s; settling stops once the key is gone, and the loop
        // ends quietly if it never clears.
        repeat(60) { if (context.getSharedPreferences("ui", Context.MODE_PRIVATE).contains("lens.rebuild")) settle(250) }
    }

    private fun AppHost.openParental() {
        // Five downs on the rail and OK open parental controls in these tests.
        repeat(5) { press("DPAD_DOWN") }
        press("DPAD_CENTER")
        settle(1500)
    }

    /** 1, 2, 3, 4 on the keypad, from the focused 1. */
    private fun AppHost.pin1234() =
        listOf("DPAD_CENTER", "DPAD_RIGHT", "DPAD_CENTER", "DPAD_RIGHT", "DPAD_CENTER", "DPAD_DOWN", "DPAD_LEFT", "DPAD_LEFT", "DPAD_CENTER").forEach { press(it) }

    /**
     * Four OKs on the focused 1 key enter 1111, which every test here uses as the wrong PIN.
     */
    private fun AppHost.pin1111() = repeat(4) { press("DPAD_CENTER") }

    @Test
    fun aPinIsCreatedTwiceLocksEachOpeningRefusesAWrongPinUnlocksAndIsRemoved() {
        val host = started()
        host.openParental()
        assertTrue(host.texts().toString(), "Choose a 4-digit PIN" in host.texts())
        host.pin1234()
        assertTrue("Enter the new PIN again" in host.texts())
        // pin1234 ends on 4 (from 3 down to 6, then left twice), so Up puts the focus back on 1
        // for the second entry.
        host.press("DPAD_UP")
        host.pin1234()
        assertTrue(host.texts().toString(), "PIN created." in host.texts())
        assertEquals("1234", parental.getString("pin", null))
        host.press("BACK")
        host.openParental()
        assertTrue(host.texts().toString(), "Enter your PIN" in host.texts())
        host.pin1111()
        assertTrue(host.texts().toString(), "Wrong PIN." in host.texts())
        // One wrong entry stores fails = 1; the correct entry below resets it.
        assertEquals(1, parental.getInt("fails", 0))
        host.pin1234()
        assertTrue(host.texts().toString(), "[Change PIN…]" in host.texts())
        // The default of -1 proves the key was written as 0 rather than left absent.
        assertEquals(0, parental.getInt("fails", -1))
        host.press("DPAD_DOWN")
        host.press("DPAD_CENTER")
        assertTrue(host.texts().toString(), "PIN removed — adult content hidden again. Create a new PIN anytime." in host.texts())
        assertNull(parental.getString("pin", null))
        assertTrue("Choose a 4-digit PIN" in host.texts())
    }

    @Test
    fun fiveWrongPinsLockTheKeypadUntilTheLockTimePasses() {
        parental.edit().putString("pin", "1234").commit()
        val host = started()
        host.openParental()
        repeat(5) { host.pin1111() }
        // Five wrong 1111 entries set lockUntil more than 25 s ahead and put the fail count back
        // to 0.
        assertTrue(parental.getLong("lockUntil", 0) > System.currentTimeMillis() + 25_000)
        assertEquals(0, parental.getInt("fails", -1))
        host.settle(600)
        assertTrue(host.texts().toString(), host.texts().any { it.startsWith("Too many wrong PINs — try again in ") })
        // The right PIN is not taken while locked.
        host.pin1234()
        assertTrue("Enter your PIN" in host.texts())
        // The lock time passes.
        parental.edit().putLong("lockUntil", System.currentTimeMillis()).commit()
        host.settle(600)
        // Up returns the focus to the 1 key after the presses made during the lock.
        host.press("DPAD_UP")
        host.pin1234()
        assertTrue(host.texts().toString(), "[Change PIN…]" in host.texts())
    }

    @Test
    fun aForgottenPinIsResetByTwoPressesBelowTheKeypad() {
        parental.edit().putString("pin", "1234").putBoolean("adult", true).commit()
        val host = started()
        host.openParental()
        // Four downs pass the keypad's rows to the reset action below it.
        repeat(4) { host.press("DPAD_DOWN") }
        assertTrue(host.texts().toString(), "[Forgot PIN? Reset protection…]" in host.texts())
        host.press("DPAD_CENTER")
        assertTrue(host.texts().toString(), "[Press again to confirm: remove PIN + hide adult content]" in host.texts())
        // The first press only asks for confirmation; the PIN stays until the second.
        assertEquals("1234", parental.getString("pin", null))
        host.press("DPAD_CENTER")
        assertFalse(parental.contains("pin"))
        // With true as the default, a false result means adult was stored as false, not merely
        // absent.
        assertFalse(parental.getBoolean("adult", true))
        assertTrue(host.texts().toString(), "Choose a 4-digit PIN" in host.texts())
        assertFalse("Enter your PIN" in host.texts())
    }

    @Test
    fun adultChannelsStayHiddenUntilTheUnlockedSwitchShowsThem() {
        parental.edit().putString("pin", "1234").commit()
        val host = started()
        val dao = runBlocking { DatabaseSnapshot.getDatabase(context).getDao() }
        // Each call runs the US grouping again, so the second call sees the changed adult setting;
        // all groups' channel names are flattened into one list.
        val usChannels = { runBlocking { LiveGroupsTask(listOf("US"), context, dao, Regex(" HD$"), null).invoke(this) }.flatMap { it.second }.map { it.name } }
        // With adult hidden only ESPN is listed, though the catalogue now also holds NIGHT and
        // LATE.
        assertEquals(listOf("US: ESPN"), usChannels())
        host.openParental()
        host.pin1234()
        host.press("DPAD_DOWN")
        host.press("DPAD_DOWN")
        host.press("DPAD_CENTER")
        assertTrue(host.texts().toString(), "[🔞  Adult entry: SHOWN in Countries picker (PIN required to check it)]" in host.texts())
        assertTrue(parental.getBoolean("adult", false))
        // Sorted, since only membership is checked; LATE comes through its 18+ category just as
        // NIGHT comes through XXX ADULT.
        assertEquals(listOf("US: ESPN", "US: LATE", "US: NIGHT"), usChannels().sorted())
    }

    @Test
    fun rebuildFromScratchRestartsOnAFreshLibraryWithoutTheOldWatchHistory() {
        parental.edit().putString("pin", "1234").commit()
        // Gives the account a watched movie, so the home screen shows Continue Watching before the
        // wipe.
        movieWatched(provider, "a", "b")
        val host = started()
        assertTrue(host.texts().toString(), "Continue Watching" in host.texts())
        val first = host.activity
        host.openParental()
        host.pin1234()
        repeat(3) { host.press("DPAD_DOWN") }
        host.press("DPAD_CENTER")
        assertTrue(host.texts().toString(), "[Press again: wipes library + watch history, rebuilds fresh]" in host.texts())
        host.press("DPAD_CENTER")
        // A different activity instance shows the app restarted; closed staying false means the
        // host still has a live activity.
        assertNotSame(first, host.activity)
        assertFalse(host.closed)
        // The next start opens the new iptv.db: the old library's movie and its Continue Watching are gone.
        host.settle(1500)
        assertFalse(host.texts().toString(), "Continue Watching" in host.texts())
        val dao = runBlocking { DatabaseSnapshot.getDatabase(context).getDao() }
        // Movie 101's history is absent from the database obtained after the restart.
        assertNull(runBlocking { dao.findWatchHistory("101", "movie") })
    }

    @Test
    fun aNewRegionRestartsTheAppWhichRebuildsTheLensAndShowsTheRegionsChannels() {
        val host = started()
        val first = host.activity
        // Eight downs on the rail and OK open the countries chooser.
        repeat(8) { host.press("DPAD_DOWN") }
        host.press("DPAD_CENTER")
        host.settle(1500)
        host.press("DPAD_DOWN")
        host.press("DPAD_RIGHT")
        // Down, right and OK add a second country; the stored lens.keys value US,UK below confirms
        // it was UK.
        host.press("DPAD_CENTER")
        host.settle(300)
        assertTrue(host.texts().toString(), "[▶  Restart Sample Player to build your carousels  ·  OK        (BACK = keep choosing)]" in host.texts())
        host.press("DPAD_CENTER")
        assertNotSame(first, host.activity)
        assertFalse(host.closed)
        val ui = context.getSharedPreferences("ui", Context.MODE_PRIVATE)
        assertEquals("US,UK", ui.getString("lens.keys", null))
        // Up to 40 waits of 250 ms, about 10 s, for the restarted app's lens rebuild to clear its
        // key.
        repeat(40) { if (ui.contains("lens.rebuild")) host.settle(250) }
        assertFalse(ui.contains("lens.rebuild"))
        assertTrue(host.texts().toString(), "🌐" in host.texts())
        repeat(3) { host.press("DPAD_DOWN") }
        host.press("DPAD_CENTER")
        // Up to 12 settles of 250 ms, stopping as soon as the United Kingdom row appears.
        repeat(12) { if ("United Kingdom Channels" !in host.texts()) host.settle(250) }
        assertTrue(host.texts().toString(), "United Kingdom Channels" in host.texts())
    }
}
