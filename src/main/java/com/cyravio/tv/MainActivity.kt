/*
 * Runs the app's launch sequence in onCreate and records remote key presses. In order, it points
 * logging at external media storage, gives LicenseManager an install id, certificate digests and a
 * token, starts background warming, and applies preference stamps that request lens rebuilds. It
 * then checks the signing certificate and stops on a plain text screen if it does not match. Only
 * after that check does it load server credentials into ServerConfig, install the Coil image
 * loader, rotate the log, start StartupRunnable, pick a display mode and hand the window to
 * Compose's AppRoot.
 */
package com.cyravio.tv

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.Choreographer
import android.view.KeyEvent
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import coil.Coil
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache
import config.AppSignature
import app.media.ui.ServerConfig
import core.AppRoot
import core.BackgroundWarmer
import app.ui.CountryRegistry
import app.ui.FrameRateMonitor
import app.ui.LanguageUtil
import app.ui.LicenseManager
import app.ui.AppLogger as Logger2
import app.ui.KeyEvents
import app.ui.LogoVault
import app.ui.PriorityRetryGate
import java.io.File
import java.security.MessageDigest
import java.util.UUID
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import tasks.StartupRunnable

class MainActivity : ComponentActivity() {

    /**
     * The opt-in covers the GlobalScope launch below; the deprecation suppression covers
     * GET_SIGNATURES, PackageInfo.signatures and windowManager.defaultDisplay.
     */
    @OptIn(DelicateCoroutinesApi::class)
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned first so every log call in this method goes to one directory; the first
        // external media directory is preferred, with filesDir used when none is available.
        Logger2.logDir = externalMediaDirs.firstOrNull() ?: filesDir

        // Bouncer config: a random per-install id plus the digests of this
        // build's signing certificates.
        LicenseManager.appContext = applicationContext
        // A stored non-blank id is reused; otherwise a new UUID is saved with apply, which writes
        // asynchronously. Any exception leaves the id as the empty string.
        LicenseManager.installId = runCatching {
            val license = getSharedPreferences("license", MODE_PRIVATE)
            license.getString("install", null)?.takeIf { !it.isBlank() }
                ?: UUID.randomUUID().toString().also { license.edit().putString("install", it).apply() }
        }.getOrDefault("")
        // Up to four certificates are hashed, each to 64 lowercase hex characters, and joined with
        // commas, so two certificates give a 129-character string. Null signatures and a thrown
        // exception both yield the empty string.
        LicenseManager.signature = runCatching {
            packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
                ?.take(4)
                ?.joinToString(",") { signature ->
                    MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())
                        .joinToString("") { "%02x".format(it) }
                }
                .orEmpty()
        }.getOrDefault("")
        // The token is read from prefs first; the build-time token is only a fallback.
        val buildToken = ""
        val det = getSharedPreferences("license", MODE_PRIVATE)
        val persisted = det.getString("token", null).orEmpty()
        // A non-blank stored token wins; the build value is written to prefs only when it is
        // non-blank, so an empty token is never persisted.
        val effective = if (persisted.isNotBlank()) {
            persisted
        } else {
            if (buildToken.isNotBlank()) {
                det.edit().putString("token", buildToken).apply()
            }
            buildToken
        }
        LicenseManager.installToken = effective
        val token = LicenseManager.installToken
        // Only the first four characters of the token reach the log. The source label is prefs
        // when a stored token existed, build->prefs when the build value supplied it, and a dash
        // when there is no token.
        Logger2.log(
            "bouncer init: url=${LicenseManager.bouncerUrl.isNotBlank()}" +
                " token=" + (if (token.isBlank()) "NONE" else "set(${token.take(4)}\u2026)") +
                " source=" + when {
                    persisted.isNotBlank() -> "prefs"
                    token.isNotBlank() -> "build->prefs"
                    else -> "-"
                },
        )

        LogoVault.init(this)
        // The flag lives in a process-wide object, so recreating the activity in the same process
        // does not start a second warm-up. GlobalScope keeps the job alive after this activity is
        // destroyed, which is why it gets the application context rather than the activity.
        if (!BackgroundWarmer.started) {
            BackgroundWarmer.started = true
            val context = applicationContext
            GlobalScope.launch(Dispatchers.IO) {
                BackgroundWarmer.warm(context)
            }
        }
        // Fresh install: migration stamps pre-satisfied (a follow-up rebuild of
        // an empty DB would heal nothing).
        if (!File(filesDir, "iptv.db").exists()) {
            // Each stamp is written at the exact value its check below compares against, so none
            // of those checks fires on this launch. canon.fox.v is not in this list, so its block
            // still runs once on a fresh install.
            getSharedPreferences("ui", MODE_PRIVATE)
                .edit()
                .putInt("copies.v", 1)
                .putInt("v0101", 3)
                .putInt("live.country.v", 3)
                .putInt("lens.titles.v", 18)
                .putInt("copies.filled", 1)
                .putInt("v0101.filled", 3)
                .putInt("live.country.filled", 3)
                .putBoolean("repair.analyze.v1", true)
                .putInt("hero.art.v", 2)
                .putInt("quality.v", 2)
                .putInt("quality.filled", 2)
                .putBoolean("repair.era.v1", true)
                .putBoolean("repair.colshift.v1", true)
                .putBoolean("repair.brandlang.v1", true)
                .putBoolean("repair.vacuum.v1", true)
                .putBoolean("repair.brainaudit.v1", true)
                .apply()
            Logger2.log("fresh install: migration stamps satisfied (one cold build)")
        }
        // An install without stored lens keys has never built the lens: request a rebuild.
        if (!this.getSharedPreferences("ui", MODE_PRIVATE).contains("lens.keys")) {
            LanguageUtil.setLensRebuildFlag(this)
            Logger2.log("lens v3: migration pending -> rebuild requested")
        }
        // Each stamp below older than its current version triggers one rebuild.
        val prefs = getSharedPreferences("ui", MODE_PRIVATE)
        // Each block writes its new stamp before raising the rebuild flag, so it fires at most
        // once per upgrade. Several blocks can fire on the same launch, and each calls
        // setLensRebuildFlag again.
        if (prefs.getInt("copies.v", 0) < 1) {
            prefs.edit().putInt("copies.v", 1).apply()
            LanguageUtil.setLensRebuildFlag(this)
            Logger2.log("copies backfill stamp -> rebuild")
        }
        if (prefs.getInt("v0101", 0) < 3) {
            prefs.edit().putInt("v0101", 3).apply()
            LanguageUtil.setLensRebuildFlag(this)
            Logger2.log("0.10.17 stamp -> rebuild (junk rows, channel-name countries, Panama tag, anime door)")
        }
        if (prefs.getInt("live.country.v", 0) < 3) {
            prefs.edit().putInt("live.country.v", 3).apply()
            LanguageUtil.setLensRebuildFlag(this)
            Logger2.log("live country stamp -> rebuild")
        }
        if (prefs.getInt("hero.art.v", 0) < 2) {
            prefs.edit().putInt("hero.art.v", 2).apply()
            LanguageUtil.setLensRebuildFlag(this)
            Logger2.log("hero art stamp -> rebuild")
        }
        if (prefs.getInt("quality.v", 0) < 2) {
            prefs.edit().putInt("quality.v", 2).apply()
            LanguageUtil.setLensRebuildFlag(this)
            Logger2.log("quality stamp v2 -> rebuild")
        }
        // Forgets the stored FOX repoint and forces one curation rebuild.
        if (prefs.getInt("canon.fox.v", 0) < 1) {
            // curation.force.once goes into the same edit as the stamp, so the two are stored
            // together; the FOX entry is removed from a separate repoints file.
            prefs.edit().putInt("canon.fox.v", 1).putBoolean("curation.force.once", true).apply()
            this.getSharedPreferences("repoints", MODE_PRIVATE).edit().remove("FOX").apply()
            LanguageUtil.setLensRebuildFlag(this)
            Logger2.log("canon fox v1 -> repoint FOX forgotten, curation rebuild")
        }
        // Stamp 18 matches the value pre-written for fresh installs, so only installs with a lower
        // stored stamp reach this block.
        if (prefs.getInt("lens.titles.v", 0) < 18) {
            prefs.edit().putInt("lens.titles.v", 18).apply()
            LanguageUtil.setLensRebuildFlag(this)
            Logger2.log("lens titles v17: rebuild requested")
        }

        // Authenticity: one of the signing certificates' SHA-256 must match the
        // expected digest. Missing package info or signatures count as authentic.
        val authentic = runCatching {
            // The expected hex digest is built at runtime by XORing each integer with 0x5a and
            // reading the bytes as UTF-8. It is compared with the same lowercase SHA-256 hex form
            // computed for each certificate.
            val codes = intArrayOf(
                60, 108, 105, 98, 57, 104, 105, 108, 105, 60, 62, 98, 63, 108, 98, 110, 104, 99, 99, 57, 59, 62,
                110, 108, 106, 111, 57, 57, 60, 56, 104, 111, 62, 98, 109, 104, 59, 56, 105, 109, 98, 63, 111, 62,
                111, 108, 107, 62, 99, 63, 62, 109, 105, 99, 59, 110, 105, 57, 110, 105, 57, 105, 107, 99,
            )
            val expected = String(codes.map { (it xor 0x5a).toByte() }.toByteArray(), Charsets.UTF_8)
            val info = runCatching {
                packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            }.getOrNull()
            if (info == null) {
                true
            } else {
                val signatures = info.signatures?.toList().orEmpty()
                if (signatures.isEmpty()) {
                    true
                } else {
                    // One matching certificate is enough. AppSignature.verified is assigned only
                    // on this path, so it keeps its prior value when package info or signatures
                    // are missing.
                    val matches = signatures.any { signature ->
                        MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())
                            .joinToString("") { "%02x".format(it) } == expected
                    }
                    AppSignature.verified = matches
                    matches
                }
            }
        }.getOrDefault(true)
        // Returning here skips everything below: server credentials, the image loader, the startup
        // thread and Compose content. The license setup, warm-up and preference stamps above have
        // already run.
        if (!authentic) {
            Logger2.log("AUTHENTICITY FAIL \u2014 not the owner's signature; refusing to run")
            val view = TextView(this)
            view.text = "This copy of Demo App is not authentic."
            view.setPadding(80, 120, 80, 0)
            view.textSize = 22.0f
            setContentView(view)
            return
        }

        val server = getSharedPreferences("server", MODE_PRIVATE)
        // One-time migration of the build's server config into prefs.
        val buildServer = ""
        // Runs only while the server key has never been written and the build value is non-blank.
        // After the first write, contains returns true and the block does not repeat.
        if (!server.contains("server") && buildServer.isNotBlank()) {
            server.edit()
                .putString("server", "")
                .putString("user", "")
                .putString("pass", "")
                .putBoolean("custom", false)
                .apply()
            Logger2.log("server prefs migrated from build config")
        }
        // Missing keys read as empty strings, so these ServerConfig fields are never assigned
        // null.
        ServerConfig.server = server.getString("server", "") ?: ""
        ServerConfig.user = server.getString("user", "") ?: ""
        ServerConfig.pass = server.getString("pass", "") ?: ""
        // A persisted XXX country tag is stripped once.
        if (CountryRegistry.resolveCountries(this).contains("XXX")) {
            CountryRegistry.toggleCountry(this, "XXX")
        }

        // allowRgb565 lets Coil decode opaque images at two bytes per pixel instead of four. The
        // disk cache sits under cacheDir, which the system may clear when storage runs low.
        val imageLoader = ImageLoader.Builder(this)
            .crossfade(false)
            .allowRgb565(true)
            .okHttpClient { OkHttpClient() }
            .memoryCache { MemoryCache.Builder(this).build() }
            .diskCache { DiskCache.Builder().directory(cacheDir.resolve("image_cache")).build() }
            .build()
        Coil.setImageLoader(imageLoader)

        val rootDir = externalMediaDirs.firstOrNull() ?: filesDir
        // One-deep rotation: a log over 2 MB at launch is copied to
        // debug.prev.log and the log starts fresh.
        try {
            val old = File(rootDir, "debug.log")
            // Size is checked only at launch, so the log can grow past 2 MB within a session.
            // Example: a 2.4 MB debug.log overwrites any earlier debug.prev.log and is then
            // deleted, so the next write starts a new file.
            if (old.length() > 2_000_000) {
                old.copyTo(File(rootDir, "debug.prev.log"), overwrite = true)
                old.delete()
            }
        } catch (e: Throwable) {
            // rotation failures are ignored
        }
        Logger2.logDir = rootDir

        // The runnable runs on its own thread, at the same time as the rest of onCreate rather
        // than blocking it.
        Thread(StartupRunnable(this)).start()

        // Log the display modes and switch to the highest refresh rate
        // available at the current resolution.
        try {
            // Activity.display exists from API 30; older versions fall back to
            // windowManager.defaultDisplay.
            val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) this.display
            else windowManager.defaultDisplay
            val cur = display?.mode
            val curPhysW = cur?.physicalWidth
            val curPhysH = cur?.physicalHeight
            val allModes = display?.supportedModes.orEmpty()
            // Only modes at the current physical resolution qualify, and none qualify when the
            // current mode is unknown. Example: with modes 3840x2160@50, 3840x2160@60 and
            // 1920x1080@60 and a current mode of 3840x2160@50, the 60 Hz 4K mode is chosen.
            val best = allModes
                .filter { cur != null && it.physicalWidth == curPhysW && it.physicalHeight == curPhysH }
                .maxByOrNull { it.refreshRate }

            val modesStr = allModes.joinToString(" ") {
                "${it.physicalWidth}x${it.physicalHeight}@${"%.2f".format(it.refreshRate)}"
            }
            Logger2.log(
                "display modes: $modesStr current=${curPhysW}x${curPhysH}@${"%.2f".format(cur?.refreshRate ?: 0f)} chosen=@${"%.2f".format(best?.refreshRate ?: 0f)}",
            )

            // The attributes object is changed and then set back on the window, because changing
            // the returned object alone does not notify the window. Nothing is requested when the
            // best mode is already current.
            if (best != null && (cur == null || best.modeId != cur.modeId)) {
                val win = window
                val attrs = window.attributes
                attrs.preferredDisplayModeId = best.modeId
                win.attributes = attrs
            }
        } catch (e: Throwable) {
            // display mode selection is best effort
        }

        val choreographer = Choreographer.getInstance()
        // Choreographer.getInstance returns the instance for the calling thread, here the main
        // thread, so the monitor receives main-thread frame callbacks.
        choreographer.postFrameCallback(FrameRateMonitor(choreographer))

        setContent {
            AppRoot()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Each key press bumps the retry generation and records the last key.
        if (event.action == KeyEvent.ACTION_DOWN) {
            // Only ACTION_DOWN counts, and that includes the repeated downs from a held key, so
            // holding a button keeps raising the generation. KEYCODE_DPAD_UP is stored as DPAD_UP,
            // and uptimeMillis does not advance during deep sleep.
            PriorityRetryGate.generation.incrementAndGet()
            KeyEvents.lastKey = KeyEvent.keyCodeToString(event.keyCode)
                .removePrefix("KEYCODE_")
            KeyEvents.lastKeyTime = SystemClock.uptimeMillis()
            Logger2.log("key ${KeyEvents.lastKey}")
        }
        // The event is always passed on, so recording a key never consumes it.
        return super.dispatchKeyEvent(event)
    }
}
