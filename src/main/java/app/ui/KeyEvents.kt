package app.ui

/** The last remote key pressed (its name without KEYCODE_) and when, in uptime milliseconds; written by MainActivity. */
object KeyEvents {
    @JvmField @Volatile var lastKey: String = ""
    @JvmField @Volatile var lastKeyTime: Long = 0L

    /** Throws the exception of a failed result; any other value passes (ResultKt.throwOnFailure). */
    @JvmStatic fun throwOnFailure(result: Any?) = android.support.v4.media.session.Results.throwOnFailure(result)
}
