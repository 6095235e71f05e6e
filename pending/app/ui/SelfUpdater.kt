/*
 * Downloads an update APK, checks its SHA-256 against the expected hash and hands it to the system
 * package installer. run fetches the update info, using the constructor's fallback when the fetch
 * returns null. It downloads on the IO dispatcher, sending progress text through status, then
 * hashes the file and launches the installer on the main dispatcher only when the hashes match. It
 * returns false on a failed download or a hash mismatch, and true once the install activity has
 * started.
 */
package app.ui

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

class SelfUpdater(
    private val status: StateSetter2, private val fallback: UpdateInfo, private val context: Context
) {
    suspend fun run(): Boolean {
        status("Checking…")
        val info = BrainApi.instance.fetchSelfUpdateInfo() ?: fallback
        // Only the APK of the version being installed is kept in the cache
        val updateDir = File(context.cacheDir, "updates").apply { mkdirs() }
        updateDir.listFiles()?.filter { it.name != "client-build-${info.versionCode}.apk" }?.forEach { it.delete() }
        val apkFile = File(updateDir, "client-build-${info.versionCode}.apk")
        val ok = withContext(Dispatchers.IO) {
            BrainClient.instance.downloadApk(info.versionCode, apkFile, { p -> status("Downloading update… $p%") })
        }
        if (!ok) {
            status("Download failed — try again")
            return false
        }
        // The file is hashed in 64 KiB chunks so the whole APK is never held in memory, and each
        // byte becomes two lowercase hex digits, for example 0x0a becomes "0a".
        val sha = FileInputStream(apkFile).use { stream ->
            val digest = MessageDigest.getInstance("SHA-256")
            val buffer = ByteArray(65536)
            while (true) {
                val read = stream.read(buffer)
                // A read of -1 at end of stream, or of 0, ends the loop.
                if (read <= 0) break
                digest.update(buffer, 0, read)
            }
            digest.digest().joinToString("") { "%02x".format(it) }
        }
        // A blank expected hash counts as a mismatch, so an update with no published hash is never
        // installed.
        if (info.sha256.isBlank() || !sha.equals(info.sha256, ignoreCase = true)) {
            AppLog.log("selfupdate sha MISMATCH got=${sha.take(12)} want=${info.sha256.take(12)} vc=${info.versionCode}")
            apkFile.delete()
            BrainApi.cachedUpdateInfo = null
            status("Download did not verify — press OK to try again")
            return false
        }
        AppLog.log("selfupdate downloaded ${apkFile.length()} bytes sha=${sha.take(12)} -> installer")
        // The ".files" authority must match a FileProvider the app declares, or getUriForFile
        // throws.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".files", apkFile)
        // NEW_TASK is needed when the context is not an Activity, and the read grant lets the
        // installer open the content URI.
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        withContext(Dispatchers.Main) { context.startActivity(intent) }
        status("Installing ${info.name}…")
        return true
    }
}
