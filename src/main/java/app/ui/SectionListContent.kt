/*
 * Adds sections to a LazyListScope in a fixed order: header, featured, continue, one entry per
 * recent item, favorites, then trending, new, genre, popular, search and other rows. Each block is
 * added only when its list is non-empty. Every row builder receives the same callbacks, focus
 * requesters, title strings, maps and key sets. The unchecked casts narrow those shared values to
 * the types each builder expects. Because generics are erased, a list or map holding other element
 * types does not fail here; it fails with a ClassCastException when the builder reads an element.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.runtime.currentComposer

/** Renders all the content sections into the LazyColumn. */
@Suppress("UNCHECKED_CAST")
internal class SectionListContent(
    private val headerItems: List<Any>, private val featuredItems: List<Any>, private val continueItems: List<Any>, private val recentItems: List<Any>,
    private val favoriteItems: List<Any>, private val trendingItems: List<Any>, private val newItems: List<Any>, private val genreItems: List<Any>,
    private val popularItems: List<Any>, private val searchItems: List<Any>, private val otherItems: List<Any>, private val expandedKeys: Set<Any?>,
    private val itemSpacing: Float, private val onHeaderTap: Function0<Unit>, private val rowModifier: FocusRequester, private val onItemClick: Function1<Any?, Unit>,
    private val gridModifier: FocusRequester, private val onSelect: Function1<Any?, Unit>, private val sectionTitle: String, private val sectionSubtitle: String,
    private val onMoreClick: Function2<Any?, Any?, Unit>, private val onRemove: Function2<Any?, Any?, Unit>,
    private val stateMap: Map<Any?, Any?>, private val statusMap: Map<Any?, Any?>, private val onAction: Function2<Any?, Any?, Unit>,
    private val selectedKeys: Set<Any?>
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // item(null, null) gives no key, so each entry is tracked by position, and adding or
        // emptying an earlier section shifts the later ones. Only this header row uses
        // expandedKeys and onHeaderTap.
        if (headerItems.isNotEmpty()) scope.item(null, null) { SeeAllRowContent(headerItems, expandedKeys as Set<Any>, itemSpacing, onHeaderTap, rowModifier, onItemClick, gridModifier, onSelect, sectionTitle, sectionSubtitle).Content(this) }
        if (featuredItems.isNotEmpty()) scope.item(null, null) { with(FavoritesRowItem(gridModifier, onSelect, featuredItems, onMoreClick, onRemove, rowModifier, onItemClick, sectionTitle, stateMap, statusMap, sectionSubtitle)) { invoke(0) } }
        // The continue and favorite rows share PremiumSportsRow and are told apart by its first
        // argument: 0 here and 1 for favorites.
        if (continueItems.isNotEmpty()) scope.item(null, null) { with(PremiumSportsRow(0, sectionTitle, gridModifier, onSelect, continueItems as List<String>, onMoreClick, onRemove, onAction, rowModifier, onItemClick, selectedKeys as Set<String>, stateMap as Map<String, Boolean>, statusMap as Map<String, String>, sectionSubtitle)) { Content() } }
        // This needs no emptiness guard, because an empty recentItems adds zero items. Each index
        // builds a new ChannelItemsRenderer and calls it with the current composer and 0.
        scope.items(recentItems.size) { index -> ChannelItemsRenderer(recentItems, sectionTitle, onMoreClick, onRemove, onAction, rowModifier, onItemClick, selectedKeys, stateMap, statusMap)(this, index, currentComposer, 0) }
        if (favoriteItems.isNotEmpty()) scope.item(null, null) { with(PremiumSportsRow(1, sectionTitle, gridModifier, onSelect, favoriteItems as List<String>, onMoreClick, onRemove, onAction, rowModifier, onItemClick, selectedKeys as Set<String>, stateMap as Map<String, Boolean>, statusMap as Map<String, String>, sectionSubtitle)) { Content() } }
        // The six SectionRowContent2 rows differ only in their list and last argument: trending 2,
        // new 3, genre 4, popular 5, search 0 and other 1, so the number does not follow placement
        // order.
        if (trendingItems.isNotEmpty()) scope.item(null, null) { SectionRowContent2(sectionTitle, trendingItems as List<Channel>, onMoreClick, onRemove, onAction, rowModifier, onItemClick, selectedKeys as Set<String>, stateMap as Map<String, Favorite>, statusMap as Map<String, WatchLater>, 2)(this) }
        if (newItems.isNotEmpty()) scope.item(null, null) { SectionRowContent2(sectionTitle, newItems as List<Channel>, onMoreClick, onRemove, onAction, rowModifier, onItemClick, selectedKeys as Set<String>, stateMap as Map<String, Favorite>, statusMap as Map<String, WatchLater>, 3)(this) }
        if (genreItems.isNotEmpty()) scope.item(null, null) { SectionRowContent2(sectionTitle, genreItems as List<Channel>, onMoreClick, onRemove, onAction, rowModifier, onItemClick, selectedKeys as Set<String>, stateMap as Map<String, Favorite>, statusMap as Map<String, WatchLater>, 4)(this) }
        if (popularItems.isNotEmpty()) scope.item(null, null) { SectionRowContent2(sectionTitle, popularItems as List<Channel>, onMoreClick, onRemove, onAction, rowModifier, onItemClick, selectedKeys as Set<String>, stateMap as Map<String, Favorite>, statusMap as Map<String, WatchLater>, 5)(this) }
        if (searchItems.isNotEmpty()) scope.item(null, null) { SectionRowContent2(sectionTitle, searchItems as List<Channel>, onMoreClick, onRemove, onAction, rowModifier, onItemClick, selectedKeys as Set<String>, stateMap as Map<String, Favorite>, statusMap as Map<String, WatchLater>, 0)(this) }
        // If every list here and recentItems are all empty, the scope receives nothing.
        if (otherItems.isNotEmpty()) scope.item(null, null) { SectionRowContent2(sectionTitle, otherItems as List<Channel>, onMoreClick, onRemove, onAction, rowModifier, onItemClick, selectedKeys as Set<String>, stateMap as Map<String, Favorite>, statusMap as Map<String, WatchLater>, 1)(this) }
    }
}
