/*
 * Loads a set of ids on the IO dispatcher and stores it in targetState, but only when the source
 * kind is "all"; for any other kind the state is left untouched.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadChannelIdsTask(
    private val source: SearchInParams,
    private val context: Context,
    private val targetState: MutableState<Set<Any?>>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (source.kind == "all") {
            val targetIds = withContext(Dispatchers.IO, NetLogoAssetLister(context, null)) as Set<Any?>
            targetState.value = targetIds
        }
    }
}
