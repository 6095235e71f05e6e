// Joins the name LooperDispatcher to kotlinx.coroutines.android: the coroutine dispatcher of a Handler's looper.
package app.browse

import android.os.Handler
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

typealias LooperDispatcher = HandlerDispatcher

/** The dispatcher that runs coroutines on [handler]'s looper. */
fun LooperDispatcher(handler: Handler): LooperDispatcher = handler.asCoroutineDispatcher()
