package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The activation button's coroutine (SearchButtonAction mode 2 launches it): activationCoroutine with the code that
 * [code] holds, [next] once activated, the message in [status] and [loading] cleared on a refusal. [completion] is
 * the completion that the compiled call hands over; a launched coroutine takes none (null).
 */
class ActivationCoroutine(
    private val context: Context,
    private val code: MutableState<*>,
    private val next: () -> Any?,
    private val status: MutableState<*>,
    private val loading: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) = activationCoroutine(
        code as MutableState<String>, { next() }, context, status as MutableState<Pair<String, Boolean>>, loading as MutableState<Boolean>,
    )
}
