/*
 * Runs a license check and reports only revocation or expiry. onResult gets the result when it is
 * unlicensed with reason "revoked" or "expired", and null in every other case, including when the
 * check returns null. checking is cleared before onResult runs, and the scope passed in is
 * ignored.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class LicenseStatusChecker(
    val onResult: (LicenseResult?) -> Unit,
    val checking: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    /** The form that ActionRunner launches. */
    constructor(onResult: (LicenseResult?) -> Unit, checking: MutableState<Boolean>, completion: Continuation<*>?) : this(onResult, checking)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val result = LicenseManager.runOnIo()
        checking.value = false
        val result2: LicenseResult?
        when {
            result != null && !result.licensed -> result2 = if (result.reason == "revoked" || result.reason == "expired") result else null
            else -> result2 = null
        }
        onResult(result2)
    }
}
