/*
 * Fills a lazy grid when invoked with a LazyGridScope, in a fixed order: the favorites section,
 * then the watch-later section, then an optional footer. Each of the two list sections takes one
 * snapshot of its MutableState list and may add a header. It then adds one grid entry per item.
 * Each entry's content is a CategoryTileContent that shares the same selection, flag, editing and
 * cache values, with a section index of 0 for favorites or 1 for watch later. The footer adds one
 * entry for the whole footer list.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.grid.LazyGridScope

class HomeGridContent(
    val category: SearchInParams,
    val footerContent: ((Any?) -> Any?)?,
    val favoriteItems: MutableState<List<Any?>>,
    val selectedIds: Set<String>,
    val flagState: MutableState<Any?>,
    val isEditing: Boolean,
    val itemCache: HashMap<Any?, Any?>,
    val favoritesContent: (Any?) -> Any?,
    val watchLaterItems: MutableState<List<Any?>>,
    val watchLaterContent: (Any?) -> Any?,
    val footerItems: MutableState<List<Any?>>,
    val footerState: MutableState<Any?>
) : (Any?) -> Any? {
    /**
     * The argument must be a LazyGridScope, because the cast below throws ClassCastException for
     * anything else.
     */
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as LazyGridScope
        // Section headers are only shown for the categories listed in searchScopes
        if (favoriteItems.value.isNotEmpty() && category.kind in SearchComposables.searchScopes) {
            LazyGridScope.A(scope, GridItemLambda(23), HomeGridSingletons.favoritesHeader)
        }
        // The list is read once into a local, so the item count and the lambdas below all use one
        // list even if favoriteItems is reassigned later.
        val value: List<Any?> = favoriteItems.value
        val favoritesKeys = F3.u_2(16)
        scope.B(
            value.size,
            B.g_2(favoritesKeys, 18, value),
            ListItemLambda(10, value),
            J.b_2(
                1229287273,
                CategoryTileContent(
                    value,
                    selectedIds,
                    flagState,
                    isEditing,
                    itemCache,
                    favoritesContent,
                    0
                ),
                true
            )
        )
        // The watch-later header comes after every favorites entry, and it follows the same
        // non-empty and searchScopes rule as the favorites header.
        if (watchLaterItems.value.isNotEmpty() && category.kind in SearchComposables.searchScopes) {
            LazyGridScope.A(scope, GridItemLambda(25), HomeGridSingletons.watchLaterHeader)
        }
        val value2: List<Any?> = watchLaterItems.value
        val watchLaterKeys = F3.u_2(17)
        scope.B(
            value2.size,
            B.g_2(watchLaterKeys, 19, value2),
            ListItemLambda(11, value2),
            J.b_2(
                1229287273,
                CategoryTileContent(
                    value2,
                    selectedIds,
                    flagState,
                    isEditing,
                    itemCache,
                    watchLaterContent,
                    1
                ),
                true
            )
        )
        // The footer section needs a non-empty footerItems and a non-null footerContent. Unlike
        // the two sections above, it ignores category.kind.
        if (footerItems.value.isNotEmpty()) {
            val del = footerContent
            if (del != null) {
                LazyGridScope.A(scope, GridItemLambda(26), HomeGridSingletons.footerHeader)
                val footerKey = GridItemLambda(27)
                // The footer is a single grid entry. Its CategoryItemContent receives the
                // footerItems state object itself, not a snapshot of its value.
                LazyGridScope.A(
                    scope,
                    footerKey,
                    J.b_2(
                        -1278043605,
                        CategoryItemContent(
                            footerItems,
                            flagState,
                            footerState,
                            del,
                            isEditing
                        ),
                        true
                    )
                )
            }
        }
        return Unit
    }
}
