/*
 * Forwards one callback value to target, choosing by kind how to cast it and what to store in
 * stateSink.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.catalog.UiEpisode

internal class EventForwarder(
    private val target: (Any?) -> Unit,
    private val stateSink: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val id = value as Long
                stateSink.value = true
                target(id)
            }
            // A live event with exactly one feed sends that feed's streamId to target and leaves
            // stateSink unchanged. With zero or several feeds, for example three, the event itself
            // is stored and target is not called.
            1 -> {
                val event = value as LiveEventItem
                val feeds = event.feeds
                if (feeds.size == 1) {
                    target(feeds[0].streamId)
                } else {
                    stateSink.value = event
                }
            }
            2 -> {
                val episode = value as UiEpisode
                stateSink.value = true
                target(episode)
            }
            else -> {
                val id = value as Long
                stateSink.value = true
                target(id)
            }
        }
    }
}
