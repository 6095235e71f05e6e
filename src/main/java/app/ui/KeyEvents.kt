package app.ui

/** The last remote key pressed (its name without KEYCODE_) and when, in uptime milliseconds; written by MainActivity. */
object KeyEvents {
    /** Logs a failure that a key or focus action caught, so it is seen without being thrown. */
    @JvmStatic
    fun report(t: Throwable) = AppLogger.log("key action FAIL ${t::class.simpleName} ${t.message?.take(80)}")

    /** Throws the failure that a resumed coroutine frame was handed (throwOnFailure). */
    @JvmStatic
    fun throwOnFailure(result: Any?) = android.support.v4.media.session.b_2.a0(result)

    @JvmField @Volatile var lastKey: String = ""
    @JvmField @Volatile var lastKeyTime: Long = 0L
}
