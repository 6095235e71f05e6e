package app.ui

import android.util.Log
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread

object AppLogger {
    @Volatile
    var logDir: File? = null

    /**
     * Capped at 2000 lines; offer drops new lines when full instead of blocking the caller.
     */
    private val logQueue = LinkedBlockingQueue<String>(2000)
    private val writerThread by lazy {
        thread(isDaemon = true) {
            while (true) {
                val line = logQueue.take()
                // Lines taken while logDir is null are discarded.
                logDir?.let { File(it, "debug.log").appendText("$line\n") }
            }
        }
    }

    /** The lines waiting for the writer, and the folder of debug.log. */
    val queue: LinkedBlockingQueue<String> get() = logQueue
    val dir: File? get() = logDir

    @JvmStatic fun log(msg: String) {
        try {
            android.util.Log.d("TvClient", msg)
        } catch (e: Throwable) {
            // logging must never fail the caller
        }
        // the first call starts the writer thread
        writerThread
        // Milliseconds modulo 100000, e.g. 1700000012345 becomes 12345, so the stamp wraps every
        // 100 seconds.
        val stamped = "${System.currentTimeMillis() % 100000} $msg"
        logQueue.offer(stamped)
    }

    /** log's lines go to the debug.log file as well. */
    fun logToFile(msg: String) = log(msg)
}

typealias AppLog = AppLogger
typealias Logger2 = AppLogger
typealias FocusLogger = AppLogger
typealias OneLogger = AppLogger
