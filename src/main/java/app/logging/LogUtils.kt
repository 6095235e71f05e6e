package app.logging

import app.ui.AppLogger

/** Log lines joined from their parts; a null part prints as "null". */
object LogUtils {
    fun warn(message: String, detail: String?) = AppLogger.log(message + detail)

    fun warnDetail(message: String, kind: String, separator: String, detail: String?) =
        AppLogger.log(message + kind + separator + detail)

    /** The throwable's class name, as the log lines name a failure. */
    fun describe(t: Throwable): String = t::class.java.simpleName
}
