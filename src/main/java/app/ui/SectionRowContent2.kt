/*
 * Keeps the inputs for two different Compose bodies in one class and draws one of them when
 * invoked: a home category row, or the body of an item's context menu. Both constructors write
 * into the same untyped fields, so each field's real type depends on sectionIndex, and invoke
 * casts it back before use. The row branches give CategoryRow a fixed title, see-all label,
 * category string and numeric arguments for SeeAllAction and ItemClickAction. The menu branch
 * builds remembered action objects from the captured MutableStates and shows them as MenuButtons.
 */
package app.ui

import actions.ActionScope
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

/**
 * Indices 0..5 render one home section row; index 6 renders the body of an item's context menu.
 */
class SectionRowContent2 {
    /**
     * Chooses the body in invoke: 0 to 5 each pick one category row, and any other value picks the
     * menu; the menu constructor sets 6.
     */
    val sectionIndex: Int
    /**
     * A String? key for rows, compared against that row's see-all key; a MenuTarget for the menu.
     */
    val sectionKey: Any?
    val modifier: FocusRequester
    /**
     * The channel list for rows; the ActionScope for the menu.
     */
    val items: Any?
    val context: Any?
    val onSeeAllClick: Function<*>
    /**
     * Holds the row item-click callback, or the menu's go-to-info callback; onSeeAllClick likewise
     * holds the remove-from-continue callback in the menu.
     */
    val onItemClick: Function<*>
    /**
     * From here on the fields hold the row's favorite callback, id set and two maps, or, in the
     * menu, the menuOpen, isFavorite, menuFocus and isWatchLater states, in that order.
     */
    val onFavoriteChange: Any?
    val favoriteIds: Any?
    val favoritesMap: Any?
    val watchLaterMap: Any?

    constructor(
        target: MenuTarget, modifier: FocusRequester, scope: ActionScope, context: Context,
        onRemoveFromContinue: () -> Unit, onGoToInfo: () -> Unit, menuOpen: MutableState<Boolean>,
        isFavorite: MutableState<Boolean>, menuFocus: MutableState<Boolean>, isWatchLater: MutableState<Boolean>
    ) {
        // 6 lies outside the row range 0..5, so invoke takes the menu branch.
        sectionIndex = 6
        sectionKey = target
        this.modifier = modifier
        items = scope
        this.context = context
        // The menu reuses row fields by position, and invoke must cast each one back to the type
        // stored here; a different type makes the as-cast throw ClassCastException.
        onSeeAllClick = onRemoveFromContinue
        onItemClick = onGoToInfo
        onFavoriteChange = menuOpen
        favoriteIds = isFavorite
        favoritesMap = menuFocus
        watchLaterMap = isWatchLater
    }

    /**
     * Generic casts such as List<Channel> or Map<String, Favorite> are unchecked at runtime, so a
     * wrong element type shows up only where the elements are used.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(receiver: Any) {
        // The row branches differ only in title, see-all label, category string and the two
        // numbers passed to SeeAllAction and ItemClickAction.
        if (sectionIndex == 0) {
            // The key goes to CategoryRow twice: once unchanged, and once as the see-all key only
            // when it equals this row's string. For example, "seeall:faith" is passed through
            // here, and any other key becomes null. Keying remember on the callback keeps the same
            // action object across recompositions until the callback changes.
            val key = sectionKey as String?
            CategoryRow("🙏 Faith", items as List<Channel>, context as (Any?, Any?) -> Unit, remember(onSeeAllClick) { SeeAllAction(onSeeAllClick as (Any?, Any?) -> Unit, 4) }, "ALL FAITH ►", remember(onItemClick) { ItemClickAction(onItemClick as (Any?, Any?) -> Unit, 0) }, if (key == "seeall:faith") key else null, modifier, onFavoriteChange as (Any?) -> Unit, true, favoriteIds as Set<String>, key, favoritesMap as Map<String, Favorite>, watchLaterMap as Map<String, WatchLater>, category = "faith")
        } else if (sectionIndex == 1) {
            // Same pattern; only "seeall:mus" becomes the see-all key.
            val key = sectionKey as String?
            CategoryRow("🎵 Music", items as List<Channel>, context as (Any?, Any?) -> Unit, remember(onSeeAllClick) { SeeAllAction(onSeeAllClick as (Any?, Any?) -> Unit, 5) }, "ALL MUSIC ►", remember(onItemClick) { ItemClickAction(onItemClick as (Any?, Any?) -> Unit, 1) }, if (key == "seeall:mus") key else null, modifier, onFavoriteChange as (Any?) -> Unit, true, favoriteIds as Set<String>, key, favoritesMap as Map<String, Favorite>, watchLaterMap as Map<String, WatchLater>, category = "mus")
        } else if (sectionIndex == 2) {
            val key = sectionKey as String?
            CategoryRow("🧸 Kids", items as List<Channel>, context as (Any?, Any?) -> Unit, remember(onSeeAllClick) { SeeAllAction(onSeeAllClick as (Any?, Any?) -> Unit, 10) }, "ALL KIDS ►", remember(onItemClick) { ItemClickAction(onItemClick as (Any?, Any?) -> Unit, 4) }, if (key == "seeall:kids") key else null, modifier, onFavoriteChange as (Any?) -> Unit, true, favoriteIds as Set<String>, key, favoritesMap as Map<String, Favorite>, watchLaterMap as Map<String, WatchLater>, category = "kids")
        } else if (sectionIndex == 3) {
            val key = sectionKey as String?
            CategoryRow("📰 News", items as List<Channel>, context as (Any?, Any?) -> Unit, remember(onSeeAllClick) { SeeAllAction(onSeeAllClick as (Any?, Any?) -> Unit, 11) }, "ALL NEWS ►", remember(onItemClick) { ItemClickAction(onItemClick as (Any?, Any?) -> Unit, 5) }, if (key == "seeall:news") key else null, modifier, onFavoriteChange as (Any?) -> Unit, true, favoriteIds as Set<String>, key, favoritesMap as Map<String, Favorite>, watchLaterMap as Map<String, WatchLater>, category = "news")
        } else if (sectionIndex == 4) {
            val key = sectionKey as String?
            CategoryRow("🎥 Movies & Cinema", items as List<Channel>, context as (Any?, Any?) -> Unit, remember(onSeeAllClick) { SeeAllAction(onSeeAllClick as (Any?, Any?) -> Unit, 12) }, "ALL CINEMA ►", remember(onItemClick) { ItemClickAction(onItemClick as (Any?, Any?) -> Unit, 6) }, if (key == "seeall:cine") key else null, modifier, onFavoriteChange as (Any?) -> Unit, true, favoriteIds as Set<String>, key, favoritesMap as Map<String, Favorite>, watchLaterMap as Map<String, WatchLater>, category = "cine")
        } else if (sectionIndex == 5) {
            // This is the last row index; any sectionIndex outside 0..5, not just 6, falls through
            // to the menu branch.
            val key = sectionKey as String?
            CategoryRow("🌎 En Español", items as List<Channel>, context as (Any?, Any?) -> Unit, remember(onSeeAllClick) { SeeAllAction(onSeeAllClick as (Any?, Any?) -> Unit, 13) }, "ALL ESPAÑOL ►", remember(onItemClick) { ItemClickAction(onItemClick as (Any?, Any?) -> Unit, 7) }, if (key == "seeall:esp") key else null, modifier, onFavoriteChange as (Any?) -> Unit, true, favoriteIds as Set<String>, key, favoritesMap as Map<String, Favorite>, watchLaterMap as Map<String, WatchLater>, category = "esp")
        } else {
            // Recovers the menu constructor's types from the shared fields.
            val target = sectionKey as MenuTarget
            val scope = items as ActionScope
            val appContext = context as Context
            // The fixed width keeps the menu the same size whatever the title, and the title is
            // limited to one line.
            Column(Modifier.padding(horizontal = 28.dp, vertical = 22.dp).width(340.dp)) {
                Text(target.title, color = AppColors.textPrimary, fontSize = 19.sp, fontWeight = FontWeight.Bold, maxLines = 1)
                Spacer(Modifier.height(14.dp))
                // The buttons appear only while menuOpen is true; otherwise the column shows just
                // the title and the spacer.
                if ((onFavoriteChange as MutableState<Boolean>).value) {
                    val isFavorite = favoriteIds as MutableState<Boolean>
                    // The label is chosen from the current state, so flipping isFavorite
                    // recomposes this button with the opposite text.
                    val favoriteLabel = if (isFavorite.value) "Remove from Favorites" else "\u2665  Add to Favorites"
                    // remember has no keys here, so the handler built on first composition is kept
                    // for as long as this body stays composed.
                    val focusHandler = remember { MenuFocusHandler(favoritesMap as MutableState<Boolean>, 0) }
                    // Keyed on scope, context and target, so a new target gets a fresh action; the
                    // watch-later toggle below is built the same way with 1 in place of 0.
                    val toggleFavorite = remember(scope, appContext, target) { ToggleListAction(isFavorite, scope, appContext, target, 0) }
                    // Only this button receives the FocusRequester and focus handler; the others
                    // use MenuButton's defaults.
                    MenuButton(favoriteLabel, modifier, focusHandler, toggleFavorite)
                    val isWatchLater = watchLaterMap as MutableState<Boolean>
                    val watchLaterLabel = if (isWatchLater.value) "Remove from Watch Later" else "+  Add to Watch Later"
                    val toggleWatchLater = remember(scope, appContext, target) { ToggleListAction(isWatchLater, scope, appContext, target, 1) }
                    MenuButton(watchLaterLabel, onClick = toggleWatchLater)
                    // The callback used here is the onRemoveFromContinue argument, stored in
                    // onSeeAllClick.
                    if (target.inContinueWatching) {
                        val onRemove = onSeeAllClick as () -> Unit
                        val removeAction = remember(scope, appContext, target, onRemove) { RemoveFromContinueAction(scope, appContext, target, onRemove, 0) }
                        MenuButton("Remove from Continue Watching", onClick = removeAction)
                    }
                    // In the menu, onItemClick holds the constructor's onGoToInfo.
                    val onGoToInfo = onItemClick as () -> Unit
                    val goToInfo = remember(onGoToInfo) { GoToInfoAction(0, onGoToInfo) }
                    MenuButton("Go to info", onClick = goToInfo)
                    Spacer(Modifier.height(6.dp))
                    Text("BACK closes", color = AppColors.textSecondary, fontSize = 12.sp)
                }
            }
        }
    }

    /**
     * Row constructor; invoke draws a row only for sectionIndex 0 to 5, and context here is a
     * two-argument callback, not an Android Context.
     */
    constructor(
        sectionKey: String?, items: List<Channel>, context: (Any?, Any?) -> Unit, onSeeAllClick: (Any?, Any?) -> Unit,
        onItemClick: (Any?, Any?) -> Unit, modifier: FocusRequester, onFavoriteChange: (Any?) -> Unit,
        favoriteIds: Set<String>, favoritesMap: Map<String, Favorite>, watchLaterMap: Map<String, WatchLater>,
        sectionIndex: Int
    ) {
        this.sectionIndex = sectionIndex
        this.sectionKey = sectionKey
        this.items = items
        this.context = context
        this.onSeeAllClick = onSeeAllClick
        this.onItemClick = onItemClick
        // Unlike the menu constructor, each field here holds the argument of the same name.
        this.modifier = modifier
        this.onFavoriteChange = onFavoriteChange
        this.favoriteIds = favoriteIds
        this.favoritesMap = favoritesMap
        this.watchLaterMap = watchLaterMap
    }
}
