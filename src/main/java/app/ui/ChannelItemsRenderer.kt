/*
 * Draws one lazy-list row for each entry of items, where the entry is a Triple of a country label,
 * its channel list and a ChannelGroup. Three values are remembered in replace groups: the
 * country's logo, a see-all callback wrapping loader, and a ChannelCallback built from resolver,
 * country and style. Each value is rebuilt only when one of its keys changes or the slot is still
 * Composer.Empty on first composition. The row is then passed to LiveTvUi.CategoryRow along with
 * the renderer's shared query, pager, keys, labels and extras.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import focus.Query

class ChannelItemsRenderer(
    val items: kotlin.collections.List<*>,
    val query: kotlin.String?,
    val title: (Any?, Any?) -> Any?,
    val loader: (Any?, Any?) -> Any?,
    val resolver: (Any?, Any?) -> Any?,
    val pager: Query,
    val onSelect: (Any?) -> Any?,
    val keys: kotlin.collections.Set<*>,
    val labels: kotlin.collections.Map<*, *>,
    val extras: kotlin.collections.Map<*, *>
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    @OptIn(InternalComposeApi::class)
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var changed = changed
        // When the caller leaves bits 0x30 unset, they are filled from the composer: 0x20 if index
        // changed since the last composition, and 0x10 if it did not. The skip check below relies
        // on these bits.
        if ((changed and 0x30) == 0) {
            changed = changed or (if (composer.changed(index)) 0x20 else 0x10)
        }
        // Nothing changed and the composer may skip this item
        if ((changed and 0x91) == 0x90 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val (first, second, third) = (items[index] as Triple<*, *, *>)
        val country = first as String
        val ch = second as List<*>
        val style = third as ChannelGroup
        val context = composer.consume(LocalContext)
        // Find a channel logo for this country
        composer.startReplaceGroup(-299537240)
        val countryChanged = composer.changed(country)
        var logo = composer.rememberedValue()
        if (countryChanged || logo === Composer.Empty) {
            // The logo comes from the first code whose display name plus " Channels" equals the
            // row label. If no code matches, logo stays null.
            logo = CatalogSignature.codes(context).find { "${CountryCodes.displayName(it)} Channels" == country }
                ?.let(CountryCodes::iconFor)
            composer.updateRememberedValue(logo)
        }
        val gate = logo as String?
        composer.endReplaceGroup()
        val header = "ALL ${C3.q.R0(style.title, " Channels").uppercase()} ►"
        val q = query
        // The query goes through to this row only when it is exactly "seeall:" followed by this
        // row's label. Every other row gets null.
        val searchQuery = if (q == "seeall:$country") q else null

        composer.startReplaceGroup(-299530450)
        val loaderChanged = composer.changed(loader)
        var seeAll = composer.rememberedValue()
        if (loaderChanged || seeAll === Composer.Empty) {
            seeAll = CallbackWrapper(loader, 8)
            composer.updateRememberedValue(seeAll)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(-299522060)
        val cb = composer.changed(resolver) or composer.changed(country) or composer.changed(style)
        var callback = composer.rememberedValue()
        if (cb || callback === Composer.Empty) {
            callback = ChannelCallback(resolver, country, style, 0)
            composer.updateRememberedValue(callback)
        }
        composer.endReplaceGroup()

        LiveTvUi.CategoryRow(
            country, ch, title,
            seeAll as (Any?) -> Unit,
            header,
            callback as () -> Unit,
            searchQuery,
            pager,
            onSelect,
            true,
            keys,
            query,
            labels,
            extras,
            null,
            null,
            country,
            gate,
            composer,
            805306368, 0, 49152
        )
    }
}
