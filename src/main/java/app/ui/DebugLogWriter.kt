package app.ui

import java.io.File

private class DebugLogWriter(
    private val mode: Int,
) : Runnable {
    /**
     * Only mode 0 does work, and it loops forever. take() blocks while the queue is empty, and any
     * other mode returns at once.
     */
    override fun run() {
        when (mode) {
            0 -> while (true) {
                // Block for the first line, then drain whatever else is queued.
                val builder = StringBuilder(DebugLog.queue.take())
                builder.append('\n')
                while (true) {
                    val line = DebugLog.queue.poll() ?: break
                    builder.append(line)
                    builder.append('\n')
                }
                // Append the batch; failures are ignored.
                runCatching {
                    // With no dir set, the batch is dropped and never retried.
                    val dir = DebugLog.dir ?: return@runCatching
                    File(dir, "debug.log").appendText(builder.toString())
                }
            }
        }
    }
}
