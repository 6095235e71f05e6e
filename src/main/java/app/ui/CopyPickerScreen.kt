/*
 * Draws the copy picker's body inside a box scope, choosing its layout by whether copiesState
 * holds null or a list. In the null case a play button runs an ActionHandler built from onPlay and
 * the card, and a lookup button runs a ProtectionAction that receives copiesState as a
 * MutableState. In the list case each copy gets a button whose CopyRowClick carries the title,
 * card, copy list, repository, player, both arrays and every state holder from the constructor.
 * Each click object is read back with composer.N() and replaced through composer.h0 only when a
 * checked input changed or the read value is the one held in empty.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.media3.exoplayer.ExoPlayer
import app.catalog.UiChannel
import androidx.compose.ui.focus.FocusRequester
import androidx.tv.material3.ClickableSurfaceShape
import androidx.compose.foundation.layout.BoxScope
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the copy picker dialog. A header names the card. Until the card's
 * copies are loaded it shows a play button and a button that looks the copies
 * up. Once they are loaded it shows one button per copy and a hint on what OK
 * and BACK do.
 */
class CopyPickerScreen(
    val title: String?,
    val card: UiChannel,
    val focusRequesters: List<FocusRequester>,
    val onPlay: (Any?) -> Unit,
    val repository: CoroutineScope,
    val context: Context,
    val copiesState: B.f0_2<List<UiChannel>?>,
    val highlighted: Boolean,
    val copyIds: LongArray,
    val selected: BooleanArray,
    val player: ExoPlayer,
    val focusRequester: FocusRequester,
    val playingState: B.f0_2<*>,
    val copyState: B.f0_2<*>,
    val errorState: B.f0_2<*>,
    val loadingState: B.f0_2<*>,
    val pageState: B.f0_2<*>,
    val selectedState: B.f0_2<*>,
    val focusState: B.f0_2<*>,
    val dismissState: B.f0_2<*>,
    val closeAction: B.f0_2<*>,
    val backAction: B.f0_2<*>,
    val retryAction: B.f0_2<*>,
) : (BoxScope, Composer, Int) -> Unit {
    /**
     * The unchecked casts below turn the click objects read back from the composer into () -> Unit
     * and turn copiesState into a MutableState<Any?>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        surface: BoxScope,
        composer: Composer,
        changed: Int,
    ) {
        // Only the two bits in 0x11 are tested. For example, changed = 0x12 gives 0x12 and 0x11 =
        // 16, so composer.D() decides whether this branch runs, while changed = 0x13 gives 17 and
        // always builds the column.
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.S()
        } else {
            // Every modifier chain in this method starts from this value, and copy rows without a
            // focus requester use it unchanged.
            val companion = N.i_2.a
            // Built once per call and captured by the column lambda below.
            val columnModifier = androidx.compose.foundation.b_2.a(
                androidx.compose.foundation.layout.a_2.v(
                    androidx.compose.foundation.layout.a_2.p(companion, 28f, 22f),
                    340f,
                ),
            )
            // The column's layout node, set up inline.
            val column: @Composable () -> Unit = {
                Column(columnModifier) {
                    // The header names the card: the given title, else the card's name without decoration.
                    val pickingFor = title ?: C3.q.g1(card.name, ' ', '#', '*', '|', '-')
                    // The same colour is used for the header text and for both button colour sets
                    // in the null case.
                    val textPrimary = CountryNameTables.textPrimary
                    G2.d0_2.b(
                        pickingFor, null, textPrimary, android.support.v4.media.session.b_2.K(19), null, y0.l_2.n, null, 0L,
                        null, null, 0L, 0, false, 1, 0, null, null, composer, 199680, 3072, 122834,
                    )
                    s.r_2.b(composer, androidx.compose.foundation.layout.a_2.k(companion, 14f))
                    // Null and an empty list lead to different branches: null shows the play and
                    // lookup buttons, while an empty list shows the "No other copies found." text.
                    val copies = copiesState.value
                    val empty = B.m_2.a
                    if (copies == null) {
                        // Copies not loaded yet: play the card as it is, or look its copies up.
                        composer.X(139017158)
                        val buttonScale = G2.x_2.c(1.0f, 29)
                        val gap = 8f
                        // This branch reads focusRequesters[0] and focusRequesters[1], so the list
                        // must hold at least two entries while copies is null.
                        val playModifier = androidx.compose.ui.focus.a_2.b(
                            androidx.compose.foundation.layout.a_2.s(companion, 0f, 0f, 0f, gap, 7),
                            focusRequesters[0],
                        )
                        // The value 8f serves both as the argument to a_2.s (the gap) and as the
                        // argument that builds the shape, and one shape fills all five slots of
                        // ClickableSurfaceShape.
                        val shape = x.f_2.a(gap)
                        val shapes = ClickableSurfaceShape(shape, shape, shape, shape, shape)
                        val surfaceColor = CountryNameTables.surface
                        val accent = CountryNameTables.accent
                        val focusedContent = U.t_2.c
                        val colors = G2.x_2.b(surfaceColor, textPrimary, accent, focusedContent, composer, 3072, 240)
                        composer.X(-411155397)
                        // Kotlin's Boolean or does not short-circuit, so both composer checks run
                        // on every pass even when the first already returns true.
                        val playChanged = composer.g(onPlay) or composer.i(card)
                        var playClick = composer.N()
                        // When neither input changed and the stored value is not the empty marker,
                        // the ActionHandler from an earlier pass is reused instead of a new one
                        // being allocated.
                        if (playChanged || playClick === empty) {
                            playClick = ActionHandler(onPlay, 4, card)
                            composer.h0(playClick)
                        }
                        composer.q(false)
                        // The label is produced from PlayButtonLabel(0, highlighted), so the
                        // highlighted flag reaches only the play button.
                        G2.a0_2.a(
                            playClick as () -> Unit, playModifier, null, false, 0f, shapes, colors, buttonScale, null, null, null,
                            J.c_2.c(-1527381325, PlayButtonLabel(0, highlighted), composer), composer, 0, 48, 1820,
                        )
                        val lookupScale = G2.x_2.c(1.0f, 29)
                        val lookupModifier = androidx.compose.ui.focus.a_2.b(
                            androidx.compose.foundation.layout.a_2.s(companion, 0f, 0f, 0f, gap, 7),
                            focusRequesters[1],
                        )
                        val lookupShape = x.f_2.a(gap)
                        val lookupShapes = ClickableSurfaceShape(lookupShape, lookupShape, lookupShape, lookupShape, lookupShape)
                        val lookupColors = G2.x_2.b(surfaceColor, textPrimary, accent, focusedContent, composer, 3072, 240)
                        composer.X(-411105645)
                        // All five checks run because of the non-short-circuit or, and a change in
                        // any of them rebuilds the lookup action.
                        val lookupChanged = composer.i(repository) or composer.g(title) or composer.i(card) or
                            composer.i(context) or composer.g(copiesState)
                        var lookupClick = composer.N()
                        if (lookupChanged || lookupClick === empty) {
                            // The lookup action gets copiesState as a writable state, so a list it
                            // stores there sends the next pass into the list branch.
                            lookupClick = ProtectionAction(repository, title, card, context, copiesState as androidx.compose.runtime.MutableState<Any?>)
                            composer.h0(lookupClick)
                        }
                        composer.q(false)
                        G2.a0_2.a(
                            lookupClick as () -> Unit, lookupModifier, null, false, 0f, lookupShapes, lookupColors, lookupScale,
                            null, null, null, CopyPickerLabels.lookupLabel, composer, 0, 48, 1820,
                        )
                        s.r_2.b(composer, androidx.compose.foundation.layout.a_2.k(companion, 6f))
                        // This hint appears only while copies is null; the list branch shows its
                        // own hint.
                        G2.d0_2.b(
                            "BACK closes", null, CountryNameTables.textSecondary, android.support.v4.media.session.b_2.K(12),
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058,
                        )
                        composer.q(false)
                    } else {
                        composer.X(144088572)
                        composer.X(-410996926)
                        // When the list is empty, only the message is added here; the loop below
                        // then draws no rows, but the closing hint is still shown.
                        if (copies.isEmpty()) {
                            G2.d0_2.b(
                                "No other copies found.", null, CountryNameTables.textSecondary,
                                android.support.v4.media.session.b_2.K(13), null, null, null, 0L, null, null, 0L, 0, false, 0,
                                0, null, null, composer, 3078, 0, 131058,
                            )
                        }
                        composer.q(false)
                        composer.X(-410987645)
                        // One button per copy; the first rows take the given focus requesters.
                        copies.forEachIndexed { index, copy ->
                            val buttonScale = G2.x_2.c(1.0f, 29)
                            // Rows up to focusRequesters.size - 1 take the matching requester and
                            // later rows take none. For example, with two requesters and five
                            // copies, rows 0 and 1 can be focused by requester and rows 2 to 4
                            // cannot.
                            val rowModifier = androidx.compose.foundation.layout.a_2.s(companion, 0f, 0f, 0f, 6f, 7)
                                .e(
                                    if (index < focusRequesters.size) {
                                        androidx.compose.ui.focus.a_2.b(companion, focusRequesters[index])
                                    } else {
                                        companion
                                    },
                                )
                            val shape = x.f_2.a(8f)
                            val shapes = ClickableSurfaceShape(shape, shape, shape, shape, shape)
                            val colors = G2.x_2.b(
                                CountryNameTables.surface, CountryNameTables.textPrimary, CountryNameTables.accent, U.t_2.c,
                                composer, 3072, 240,
                            )
                            composer.X(962032910)
                            // Each row's click object is rebuilt when the title, either array, the
                            // player, context, repository, this copy, the copy list or the card
                            // differs from the previous pass.
                            val rowChanged = composer.g(title) or composer.i(copyIds) or composer.i(selected) or
                                composer.i(player) or composer.i(context) or composer.i(repository) or composer.i(copy) or
                                composer.i(copies) or composer.i(card)
                            var rowClick = composer.N()
                            if (rowChanged || rowClick === empty) {
                                // Besides the row's own copy and the full list, the click object
                                // gets focusRequester and every state holder from the constructor,
                                // and these are not among the checked inputs above.
                                rowClick = CopyRowClick(
                                    title,
                                    copy,
                                    copies,
                                    card,
                                    repository,
                                    focusRequester,
                                    copyIds,
                                    selected,
                                    player,
                                    context,
                                    playingState,
                                    copyState,
                                    errorState,
                                    loadingState,
                                    pageState,
                                    selectedState,
                                    focusState,
                                    dismissState,
                                    closeAction,
                                    backAction,
                                    retryAction,
                                )
                                composer.h0(rowClick)
                            }
                            composer.q(false)
                            // The label comes from CopyRowLabel(copy, 3), so each button shows its
                            // own copy.
                            G2.a0_2.a(
                                rowClick as () -> Unit, rowModifier, null, false, 0f, shapes, colors, buttonScale, null, null,
                                null, J.c_2.c(-1567417486, CopyRowLabel(copy, 3), composer), composer, 0, 48, 1820,
                            )
                        }
                        composer.q(false)
                        s.r_2.b(composer, androidx.compose.foundation.layout.a_2.k(companion, 6f))
                        // The hint depends only on whether title is null: with a title it says OK
                        // also makes the copy this card's copy, and without one it says OK only
                        // plays.
                        val commitHint = if (title != null) {
                            "OK plays it AND makes it this card's copy · BACK closes"
                        } else {
                            "OK plays · BACK closes"
                        }
                        G2.d0_2.b(
                            commitHint, null, CountryNameTables.textSecondary, android.support.v4.media.session.b_2.K(11), null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058,
                        )
                        composer.q(false)
                    }
                }
            }
            (column as (Composer, Int) -> Unit)(composer, 0)
        }
    }
}
