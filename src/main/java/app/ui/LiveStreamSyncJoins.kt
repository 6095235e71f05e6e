package app.ui

import app.catalog.StreamQueryDao
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * [LiveStreamSync.Companion.fetchStreamNamesForCategory] in the form that its continuation frame calls: run with
 * [continuation], which gets the count of renamed channels; COROUTINE_SUSPENDED is returned while it runs.
 */
fun LiveStreamSync.Companion.fetchStreamNamesForCategory(
    scope: CoroutineScope?, snapshot: LinkedHashMap<*, *>?, dao: StreamQueryDao?, categoryId: String?, continuation: Continuation<Any?>,
): Any? = suspend { fetchStreamNamesForCategory(scope!!, snapshot!!, dao!!, categoryId!!) }
    .startCoroutineUninterceptedOrReturn(continuation)
