package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.focus.FocusRequester

/** Renders all the content sections into the LazyColumn. */
internal class SectionListContent(
    private val headerItems: List<Any>, private val featuredItems: List<Any>, private val continueItems: List<Any>, private val recentItems: List<Any>,
    private val favoriteItems: List<Any>, private val trendingItems: List<Any>, private val newItems: List<Any>, private val genreItems: List<Any>,
    private val popularItems: List<Any>, private val searchItems: List<Any>, private val otherItems: List<Any>, private val expandedKeys: Set<Any?>,
    private val itemSpacing: Float, private val onHeaderTap: Function0<Unit>, private val rowModifier: FocusRequester, private val onItemClick: Function1<Any, Unit>,
    private val gridModifier: FocusRequester, private val onSelect: Function1<Any?, Unit>, private val sectionTitle: String, private val sectionSubtitle: String,
    private val onMoreClick: Function2<String, List<Any>, Unit>, private val onRemove: Function2<String, Any, Unit>,
    private val stateMap: Map<Any?, Any?>, private val statusMap: Map<Any?, Any?>, private val onAction: Function2<String, Any, Unit>,
    private val selectedKeys: Set<Any?>
) : Function1<LazyListScope, Unit> {
    /**
     * Rows appear in the order of these statements.
     */
    override fun invoke(scope: LazyListScope) {
        // Each item is added with a null key and content type, so it is tracked by position.
        // Adding or removing a section shifts every later one. An empty list adds no row.
        if (headerItems.isNotEmpty()) scope.item(null, null) { SeeAllRowContent(headerItems, expandedKeys, itemSpacing, onHeaderTap, rowModifier, onItemClick, gridModifier, onSelect, sectionTitle, sectionSubtitle) }
        if (featuredItems.isNotEmpty()) scope.item(null, null) { FavoritesRowItem(gridModifier, onSelect, featuredItems, onMoreClick, onRemove, rowModifier, onItemClick, sectionTitle, stateMap, statusMap, sectionSubtitle) }
        // Continue and favorite rows both use PremiumSportsRow; only the last argument, 0 or 1,
        // sets them apart.
        if (continueItems.isNotEmpty()) scope.item(null, null) { PremiumSportsRow(sectionTitle, gridModifier, onSelect, continueItems, onMoreClick, onRemove, onAction, rowModifier, onItemClick, selectedKeys, stateMap, statusMap, sectionSubtitle, 0) }
        // Recent items become one list entry each rather than a single row. An empty list adds
        // nothing, so no check is needed.
        scope.items(recentItems.size) { index -> ChannelItemsRenderer(recentItems, sectionTitle, onMoreClick, onRemove, onAction, rowModifier, onItemClick, selectedKeys, stateMap, statusMap, index) }
        if (favoriteItems.isNotEmpty()) scope.item(null, null) { PremiumSportsRow(sectionTitle, gridModifier, onSelect, favoriteItems, onMoreClick, onRemove, onAction, rowModifier, onItemClick, selectedKeys, stateMap, statusMap, sectionSubtitle, 1) }
        // The trailing argument runs 2, 3, 4, 5 for these rows and then 0 and 1 for the search and
        // other rows.
        if (trendingItems.isNotEmpty()) scope.item(null, null) { SectionRowContent2(sectionTitle, trendingItems, onMoreClick, onRemove, onAction, rowModifier, onItemClick, selectedKeys, stateMap, statusMap, 2) }
        if (newItems.isNotEmpty()) scope.item(null, null) { SectionRowContent2(sectionTitle, newItems, onMoreClick, onRemove, onAction, rowModifier, onItemClick, selectedKeys, stateMap, statusMap, 3) }
        if (genreItems.isNotEmpty()) scope.item(null, null) { SectionRowContent2(sectionTitle, genreItems, onMoreClick, onRemove, onAction, rowModifier, onItemClick, selectedKeys, stateMap, statusMap, 4) }
        if (popularItems.isNotEmpty()) scope.item(null, null) { SectionRowContent2(sectionTitle, popularItems, onMoreClick, onRemove, onAction, rowModifier, onItemClick, selectedKeys, stateMap, statusMap, 5) }
        if (searchItems.isNotEmpty()) scope.item(null, null) { SectionRowContent2(sectionTitle, searchItems, onMoreClick, onRemove, onAction, rowModifier, onItemClick, selectedKeys, stateMap, statusMap, 0) }
        if (otherItems.isNotEmpty()) scope.item(null, null) { SectionRowContent2(sectionTitle, otherItems, onMoreClick, onRemove, onAction, rowModifier, onItemClick, selectedKeys, stateMap, statusMap, 1) }
    }
}
