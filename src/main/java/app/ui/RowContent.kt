/*
 * Renders one of two composable bodies, chosen by kind. Kind 0 draws a clickable, focusable
 * surface for each MenuOption in rows. Any other kind draws a details panel for one MediaItem,
 * with an image, a text column and a row of position dots. The constructor arguments change type
 * with kind: rows is an ArrayList of options or a MediaItem, and selection is a FocusRequester or
 * a List, so the caller must pass the pairing that matches kind. focusState and focusCallback go
 * into the callbacks built in kind 0, and the dots row reads them back as the active index and a
 * Boolean.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import app.catalog.MediaItem
import androidx.tv.material3.ClickableSurfaceShape

class RowContent(
    private val rows: Any, // Список жанров или выбранный элемент
    private val selection: Any,
    private val focusState: MutableState<*>,
    private val focusCallback: MutableState<*>,
    private val kind: Int,
) : (Any, Composer, Int) -> Unit {
    override fun invoke(scope: Any, composer: Composer, flags: Int) {
        val requester = selection
        val list = rows
        when (kind) {
            // --- Горизонтальный список жанров ---
            0 -> {
                // Skips only when bit 0x1 is clear, bit 0x10 is set and the composer allows
                // skipping. For example, flags 16 with composer.skipping skips the body, while
                // flags 17 always runs it.
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // rows must be an ArrayList of MenuOption here, or the casts throw. An empty
                    // list draws nothing.
                    for ((index, item) in (list as ArrayList<*>).withIndex()) {
                        val genre = item as MenuOption
                        val isFirst = index == 0
                        // Each loop pass opens its own replace group, so the remembered click
                        // action lives in a separate slot per option. It is rebuilt only when
                        // composer.changed reports a different genre in that slot.
                        composer.startReplaceGroup(1331049736)
                        val invalid = composer.changed(genre)
                        var local = composer.rememberedValue()
                        if (invalid || local === Composer.Empty) {
                            local = InlineAction(genre, 0, focusState)
                            composer.updateRememberedValue(local)
                        }
                        val onClick = local as () -> Unit
                        composer.endReplaceGroup()
                        var c: Modifier = Modifier

                        // Only the option at index 0 gets the requester, so requesting focus lands
                        // on the first option.
                        if (isFirst) {
                            c = c.focusRequester(requester as FocusRequester)
                        }

                        // Unlike the click action, this focus callback has no changed() check. It
                        // is built once, when its slot is empty, and then reused.
                        composer.startReplaceGroup(1331055797)
                        var local2 = composer.rememberedValue()
                        if (local2 === Composer.Empty) {
                            local2 = OneArgCallback(focusCallback, 4)
                            composer.updateRememberedValue(local2)
                        }
                        val onFocus = local2 as (FocusState) -> Unit
                        composer.endReplaceGroup()

                        val base = c.onFocusChanged(onFocus)
                        val shape = x.f_2.a(6)
                        // The only per-option difference in colors is the first argument: selected
                        // options pass 0.4f with AppTheme.accent, and the others pass 0.1f.
                        val colors = G2.x_2.b(
                            if (genre.selected) U.t_2.b(0.4f, AppTheme.accent) else U.t_2.b(0.1f, U.t_2.c),
                            AppTheme.textPrimary,
                            AppTheme.accent,
                            U.t_2.c,
                            composer,
                            3504,
                            240
                        )

                        // The same shape goes into all five slots of ClickableSurfaceShape, so the
                        // outline does not change between focused, pressed and disabled states.
                        G2.a0_2.a(
                            onClick, base, null, false, 0.0f,
                            ClickableSurfaceShape(shape, shape, shape, shape, shape),
                            colors, null, null, null, null,
                            J.c_2.c(-1316731496, RowItemContent(genre, 0), composer),
                            composer, 0, 48, 1948
                        )
                    }
                }
            }

            else -> {
                // Same skip rule as kind 0: for example, flags 16 with a skipping composer leaves
                // the details panel unchanged.
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val detailsMod = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.a_2.j(Modifier, 1.0f), 380f
                    )
                    // Three layouts nest here: the outer box, the details column and the dots row.
                    val outerBox: @Composable () -> Unit = { Box(detailsMod) {
                    // The Box receiver is kept here so the dots row further down can build its
                    // modifier from it.
                    val columnContent = this
                    val entry = list as MediaItem

                    // Состояние ошибки загрузки фонового изображения, сбрасывается при смене элемента
                    composer.startReplaceGroup(193504255)
                    // Because the flag is keyed on entry.id, moving to another item returns it to
                    // false. A true value left over from the previous item never carries over.
                    val targetChanged = composer.changed(entry.id)
                    var synopsisExpanded = composer.rememberedValue()
                    if (targetChanged || synopsisExpanded === Composer.Empty) {
                        synopsisExpanded = B.d_2.M(false, B.a0_2.n)
                        composer.updateRememberedValue(synopsisExpanded)
                    }
                    val expandSynopsisState = synopsisExpanded as MutableState<Boolean>
                    composer.endReplaceGroup()

                    // Фоновое изображение, при ошибке или отсутствии используется постер
                    val backdrop = entry.backdrop
                    // Example: with the flag false and a non-blank backdrop, the backdrop URL is
                    // used. With a blank or null backdrop, or the flag true, this is null and the
                    // poster URL below takes its place.
                    val actualSynopsis =
                        if (!expandSynopsisState.value && backdrop != null && !backdrop.isBlank()) {
                            AppTheme.backdropUrl(backdrop)
                        } else {
                            null
                        }
                    val finalSynopsis = actualSynopsis ?: AppTheme.posterUrl(entry.poster)

                    val fontSize = AppTheme.imageOptions
                    val synopsisMod = androidx.compose.foundation.layout.a_2.h(Modifier, 1.0f)
                    val synopsisGravity = N.a_2.j
                    // Uses the same condition as the image source, so the style and the URL always
                    // switch together.
                    val activeStyle =
                        if (!expandSynopsisState.value && backdrop != null && !backdrop.isBlank()) {
                            k0.h_2.a
                        } else {
                            k0.h_2.b
                        }

                    composer.startReplaceGroup(193518681)
                    val synopsisChanged = composer.changed(expandSynopsisState)
                    var synopsisClicked = composer.rememberedValue()
                    // The flag reaches code outside this function only through this callback. When
                    // entry.id changes, a new state object is remembered, synopsisChanged turns
                    // true, and a callback bound to the new state replaces the old one.
                    if (synopsisChanged || synopsisClicked === Composer.Empty) {
                        synopsisClicked = OneArgCallback(expandSynopsisState, 6)
                        composer.updateRememberedValue(synopsisClicked)
                    }
                    val toggleSynopsis = synopsisClicked as (Any?) -> Unit
                    composer.endReplaceGroup()

                    AppTheme.RemoteImage(
                        finalSynopsis, fontSize, synopsisMod, synopsisGravity, toggleSynopsis,
                        activeStyle, composer, 3456, 0
                    )

                    // Текст деталей (название, год, рейтинг, описание)
                    val infoRowMod = androidx.compose.foundation.layout.a_2.v(
                        androidx.compose.foundation.layout.a_2.s(Modifier, 40f, 110f, 0.0f, 0.0f, 12), 560f
                    )
                    Column(infoRowMod) {

                    // Falls back to entry.name when title is null.
                    G2.d0_2.b(
                        entry.title ?: entry.name, null, AppTheme.textPrimary,
                        android.support.v4.media.session.b_2.K(38), null, y0.l_2.n, null, 0L, null, null, 0L,
                        0, false, 2, 0, null, null, composer, 200064, 3072, 122834
                    )
                    s.r_2.b(composer, androidx.compose.foundation.layout.a_2.k(Modifier, 8f))

                    val rating = entry.rating
                    // Joins only the non-null parts with three spaces. For example, year 2020 and
                    // rating 7.56 give "2020   ★ 7.6", and both null give an empty line.
                    // String.format follows the default locale, so the decimal separator can be a
                    // comma.
                    G2.d0_2.b(
                        listOfNotNull(
                            entry.year?.toString(),
                            if (rating != null) String.format("★ %.1f", rating.toDouble()) else null,
                        ).joinToString("   "),
                        null, AppTheme.accent, android.support.v4.media.session.b_2.K(17), null, y0.l_2.m, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026
                    )

                    s.r_2.b(composer, androidx.compose.foundation.layout.a_2.k(Modifier, 10f))
                    // A null plot shows as empty text rather than failing.
                    G2.d0_2.b(
                        entry.plot ?: "", null, AppTheme.textSecondary,
                        android.support.v4.media.session.b_2.K(14), null, null, null, 0L, null, null, 0L,
                        0, false, 4, 0, null, null, composer, 3456, 3072, 122866
                    )
                    }

                    // Индикаторы позиции внизу
                    val bottomScreenGroup = androidx.compose.foundation.layout.a_2.s(
                        columnContent.a(Modifier, N.a_2.p), 0.0f, 0.0f, 0.0f, 14f, 7
                    )
                    Row(bottomScreenGroup) {

                    composer.startReplaceGroup(608976766)
                    val destination = requester
                    // In this branch, selection must be a List; its size sets the number of dots,
                    // and its elements are not read.
                    for ((index, _) in (destination as List<*>).withIndex()) {
                        // focusState.value must be a Number. With the value 2 and four elements,
                        // only the third dot is active.
                        val isActive = index == (focusState.value as Number).toInt()
                        val dotPadding = androidx.compose.foundation.layout.a_2.q(Modifier, 5f, 0.0f, 2)
                        // The active dot gets 36f and 13f; every other dot gets 9f and 9f.
                        val w = androidx.compose.foundation.layout.a_2.u(
                            dotPadding,
                            if (isActive) 36f else 9f,
                            if (isActive) 13f else 9f,
                        )

                        // The active dot takes the accent color only while focusCallback holds
                        // true; otherwise it uses 0.9f of textPrimary. Inactive dots use 0.4f of
                        // textSecondary.
                        val dotColor = when {
                            isActive && (focusCallback.value as Boolean) -> AppTheme.accent
                            isActive -> U.t_2.b(0.9f, AppTheme.textPrimary)
                            else -> U.t_2.b(0.4f, AppTheme.textSecondary)
                        }

                        val cornerSize = x.d_2(50)
                        s.m_2.a(
                            androidx.compose.foundation.a_2.b(
                                w, dotColor, x.e_2(cornerSize, cornerSize, cornerSize, cornerSize)
                            ),
                            composer, 0
                        )
                    }

                    composer.endReplaceGroup()
                    }
                    } }
                    (outerBox as (Composer, Int) -> Unit)(composer, 0)
                }
            }
        }
    }
}
