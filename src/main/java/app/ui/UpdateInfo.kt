package app.ui

/**
 * The app build the update manifest offers: its version code and name, the SHA-256 of its APK
 * (hex) and its release notes.
 */
data class UpdateInfo(
    val versionCode: Int,
    val name: String,
    val sha256: String,
    val notes: String,
) {
    /** The version name shown to the user. */
    val version: String get() = name
}
