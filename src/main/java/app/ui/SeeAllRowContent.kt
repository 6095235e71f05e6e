/*
 * Renders one lazy-list row by handing its fields to LiveTvUi.EventCarousel, with focus hooks
 * attached only where the row key or style calls for them.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

/** Row content showing the event carousel; focus hooks depend on the row key and style. */
internal class SeeAllRowContent(
    private val items: List<Any>,
    private val logosLoaded: Set<Any>,
    private val imageLang: Float,
    private val route: () -> Unit,
    private val eventRoute: FocusRequester,
    private val onEventTapped: (EventAsset) -> Unit,
    private val firstTileFocus: FocusRequester,
    private val onTileFocused: (Int) -> Unit,
    private val eventKey: String,
    private val rowStyle: String,
) {
    @Composable
    fun Content(scope: LazyItemScope) {
        // eventRoute is passed only for the row keyed seeall:events. firstTileFocus and
        // onTileFocused are passed only when rowStyle is marquee. In other rows takeIf yields null
        // in their place.
        LiveTvUi.EventCarousel(
            items,
            logosLoaded,
            imageLang,
            route,
            eventRoute.takeIf { eventKey == "seeall:events" },
            onEventTapped,
            firstTileFocus.takeIf { rowStyle == "marquee" },
            onTileFocused.takeIf { rowStyle == "marquee" },
        )
    }
}
