/*
 * Runs ChannelSpy for the query inside coroutineScope, suspending until it finishes.
 */
package app.ui

import kotlinx.coroutines.coroutineScope

suspend fun contentFetch(
    query: String,
    listener: CallbackMap,
) {
    coroutineScope(ChannelSpy(query, HeroEventCollector(listener, null), null))
}
