package config

/** Whether one of the APK's signing certificates matched the expected digest; set by MainActivity when signatures exist. */
object AppSignature {
    @Volatile
    var verified: Boolean = true
}
