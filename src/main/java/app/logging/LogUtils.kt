package app.logging

import app.ui.AppLogger

/** Log lines joined from their parts; a null part prints as "null". */
object LogUtils {
    fun warn(message: String, detail: String?) = AppLogger.log(message + detail)

    fun warnDetail(message: String, kind: String, separator: String, detail: String?) =
        AppLogger.log(message + kind + separator + detail)

    /** The throwable's class name, as the log lines name a failure. */
    fun describe(t: Throwable): String = t::class.java.simpleName

    /** The parts of a failure's log line, joined and logged. */
    fun concat(message: String, kind: String, separator: String, detail: String?) = warnDetail(message, kind, separator, detail)

    /** The failure's name in a log line, as [describe]. */
    fun stackTrace(t: Throwable): String = describe(t)
}
