/*
 * Runs the suspend job stored under key and returns its result.
 */
package app.ui

suspend fun MapInvokeCoroutine(jobs: Map<Int, (suspend () -> Boolean)>, key: Int): Boolean {
    // A missing key yields false without suspending.
    return jobs[key]?.invoke() ?: false
}
