/*
 * Draws one live-channel section as a lazy-list item through LiveSections: variant 0 gives the
 * Premium Channels section and any other variant the Sports section. Both get the same channels,
 * header content, row state, item click, expanded keys, flags and labels. They differ in titles,
 * the integers given to the callback wrappers, the single see-all tag each accepts, and the
 * section key that unlocks the focus requester and index click handler.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester

class PremiumSportsRow(
    private val variant: Int,
    private val seeAllTag: String?,
    private val premiumFilter: FocusRequester,
    private val premiumOnClick: (String) -> Unit,
    private val channels: List<String>,
    private val headerContent: (String, String) -> Unit,
    private val onMoreClick: (String, String) -> Unit,
    private val onAllClick: (String, String) -> Unit,
    private val rowState: FocusRequester,
    private val onItemClick: (String) -> Unit,
    private val expandedKeys: Set<String>,
    private val itemFlags: Map<String, Boolean>,
    private val itemLabels: Map<String, String>,
    private val sectionKey: String,
) {
    @Composable
    fun LazyItemScope.Content() {
        if (variant == 0) {
            // remember keyed on onMoreClick keeps the same wrapper across recompositions and
            // builds a new one only when a different lambda is passed; the same holds for the
            // all-click wrapper below.
            val moreClick = remember(onMoreClick) { SectionItemCallback(onMoreClick, 7) }
            val allClick = remember(onAllClick) { SectionAction(onAllClick, 2) }
            // seeAllTag reaches LiveSections only when it equals seeall:essentials, while
            // focusedKey always gets the raw tag. focusRequester and onItemClickIdx are set only
            // when sectionKey is prem, so with sectionKey sport this branch passes null for both.
            LiveSections(
                "\u2605 Premium Channels",
                channels,
                headerContent,
                onMoreClick = moreClick,
                "ALL PREMIUM \u25ba",
                allClick,
                seeAllTag = if (seeAllTag == "seeall:essentials") seeAllTag else null,
                rowState = rowState,
                onItemClick = onItemClick,
                loadMoreOnDemand = true,
                expandedKeys = expandedKeys,
                focusedKey = seeAllTag,
                itemFlags = itemFlags,
                itemLabels = itemLabels,
                focusRequester = if (sectionKey == "prem") premiumFilter else null,
                onItemClickIdx = if (sectionKey == "prem") premiumOnClick else null,
                seeAllHeaderTag = "prem",
            )
        } else {
            val moreClick = remember(onMoreClick) { SectionItemCallback(onMoreClick, 9) }
            val allClick = remember(onAllClick) { SectionAction(onAllClick, 3) }
            // Mirrors the premium call with sports values: seeall:sports is the only see-all tag
            // passed through, and sectionKey sport is the only key that hands over the focus
            // requester and index click handler.
            LiveSections(
                "\ud83c\udfc6 Sports",
                channels,
                headerContent,
                onMoreClick = moreClick,
                "ALL SPORTS \u25ba",
                allClick,
                seeAllTag = if (seeAllTag == "seeall:sports") seeAllTag else null,
                rowState = rowState,
                onItemClick = onItemClick,
                loadMoreOnDemand = true,
                expandedKeys = expandedKeys,
                focusedKey = seeAllTag,
                itemFlags = itemFlags,
                itemLabels = itemLabels,
                focusRequester = if (sectionKey == "sport") premiumFilter else null,
                onItemClickIdx = if (sectionKey == "sport") premiumOnClick else null,
                seeAllHeaderTag = "sport",
            )
        }
    }
}
