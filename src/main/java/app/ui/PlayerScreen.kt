/*
 * Draws a player screen inside a box-with-constraints scope: a browse area offset from the top,
 * and below it a clickable preview card that can switch to fullscreen. screenState picks the
 * browse content: LiveTvUi.LiveSections for HomeScreen, SectionPanel for SectionScreen and
 * ChannelListPanel for ListPanelScreen. Callbacks wrapping the shared B.f0_2 holders are kept in
 * composer slots. A new callback is created when the stored value is the empty marker, or, for the
 * two wrapping a caller-supplied function, when composer.g reports that function. PreviewContent
 * fills the card using the player and the preview holders.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.media3.exoplayer.ExoPlayer
import app.common.StateFunction
import app.core.FocusLambda
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.runtime.Composer
import androidx.tv.material3.ClickableSurfaceShape
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

// Name: PlayerPanel
// Responsibility: Box-with-constraints content that shows the browse area for the current screen state and the preview card.
class PlayerPanel(
    val onPreviewClick: (Any?) -> Unit,
    val cardFocusRequester: FocusRequester,
    val screenState: B.f0_2<PanelScreen>,
    val channelDataMap: Map<*, *>,
    val programDataMap: Map<*, *>,
    val homeListState: LazyListState,
    val homeFocusRequester: FocusRequester,
    val detailFocusRequester: FocusRequester,
    val onChannelClick: (Any?, Any?) -> Unit,
    val sectionFocusRequester: FocusRequester,
    val onItemClick: (Any?) -> Unit,
    val firstRowItems: B.f0_2<List<Any?>>,
    val secondRowItems: B.f0_2<List<Any?>>,
    val thirdRowItems: B.f0_2<List<Any?>>,
    val fourthRowItems: B.f0_2<List<Any?>>,
    val fifthRowItems: B.f0_2<List<Any?>>,
    val sixthRowItems: B.f0_2<List<Any?>>,
    val seventhRowItems: B.f0_2<List<Any?>>,
    val eighthRowItems: B.f0_2<List<Any?>>,
    val ninthRowItems: B.f0_2<List<Any?>>,
    val featuredIds: B.f0_2<Set<Any?>>,
    val extraRowItems: B.f0_2<List<Any?>>,
    val rowIndexState: B.f0_2<Int>,
    val selectedCategory: B.f0_2<String?>,
    val savedItems: B.f0_2<List<Any?>>,
    val savedIds: B.f0_2<Set<Any?>>,
    val lastFocusedState: B.f0_2<Any?>,
    val secondaryFocusState: B.f0_2<Any?>,
    val pendingSelection: B.f0_2<Any?>,
    val sectionFocusState: B.f0_2<Any?>,
    val channelPickState: B.f0_2<Any?>,
    val isFullscreen: B.f0_2<Boolean>,
    val previewState: B.f0_2<Any?>,
    val previewFocused: B.f0_2<Any?>,
    val listFocusRequester: FocusRequester,
    val scope: CoroutineScope,
    val previewListState: LazyListState,
    val player: ExoPlayer,
    val previewChannel: B.f0_2<Any?>,
    val previewChannels: B.f0_2<Any?>,
    val previewError: B.f0_2<Any?>,
    val previewLoading: B.f0_2<Any?>,
    val previewOverlay: B.f0_2<Any?>,
    val previewTimestamp: B.f0_2<Any?>,
    val previewSize: B.f0_2<Any?>,
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(boxScope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        // composer.g(boxScope) is consulted only when the bits of value 2 and 4 in changed are
        // both clear. It adds 4 when it returns true and 2 otherwise, so changed = 0 with a false
        // result gives dirty 2.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.g(boxScope)) 4 else 2) else changed
        // The body is skipped only when dirty masked with 0x13 equals 18 and composer.D() holds.
        // For example, changed = 16 with a false composer.g gives 18 and may skip, while a true
        // result gives 20, which masks to 16 and always draws.
        if ((dirty and 0x13) == 18 && composer.D()) {
            composer.S()
        } else {
            // If boxScope.a() returns 1080, topPadding is 270 and panelHeight is (1080 - 270) *
            // 0.7 = 567. topPadding is also used for the card below, so the browse box and the
            // card share that figure.
            val topPadding = boxScope.a() * 0.25f
            val panelHeight = (boxScope.a() - topPadding) * 0.7f
            composer.X(-1903687155)
            composer.X(-1903684457)
            val isHome = screenState.value is HomeScreen
            // empty is compared against every value read back through composer.N or B.n_2.f. A
            // match means nothing has been stored in that slot yet.
            val empty = B.m_2.a
            val base = N.i_2.a
            val focusModifier: Modifier
            // HomeScreen keeps the plain base modifier. Every other screen adds DispatchLambda(8)
            // through focus.a_2.a, and that lambda is created only while its slot still holds
            // empty.
            if (isHome) {
                focusModifier = base
            } else {
                composer.X(-1359661579)
                var propertiesCached: Any? = composer.N()
                if (propertiesCached === empty) {
                    propertiesCached = DispatchLambda(8)
                    composer.h0(propertiesCached)
                }
                val properties = propertiesCached as (Any?) -> Unit
                composer.q(false)
                focusModifier = androidx.compose.ui.focus.a_2.a(base, properties)
            }
            composer.q(false)
            val boxModifier = androidx.compose.foundation.b_2.a(
                androidx.compose.foundation.layout.a_2.s(
                    androidx.compose.foundation.layout.a_2.h(base, 1.0f), 0.0f, topPadding, 0.0f, 0.0f, 13
                ).e(focusModifier)
            )
            // Set only to 0 in the branches below and passed to x.f_2.a when fullscreen, so the
            // fullscreen shape is always built from 0.
            var fullscreenCorner: Int = 0
            val box: @Composable () -> Unit = { Box(boxModifier) {
            val screen = screenState.value
            if (screen is HomeScreen) {
                composer.X(-1641826426)
                val first = firstRowItems.value
                val second = secondRowItems.value
                val third = thirdRowItems.value
                val fourth = fourthRowItems.value
                val fifth = fifthRowItems.value
                val sixth = sixthRowItems.value
                val seventh = seventhRowItems.value
                val eighth = eighthRowItems.value
                val ninth = ninthRowItems.value
                val featured = featuredIds.value
                val extra = extraRowItems.value
                val rowIndex = rowIndexState.value
                val category = selectedCategory.value
                val saved = savedItems.value
                val savedSet = savedIds.value
                composer.X(-1299842341)
                var backCached: Any? = composer.N()
                if (backCached === empty) {
                    // TwoStateLambda and CategorySelectLambda receive the same selectedCategory
                    // and screenState holders this branch reads, so both callbacks can reach the
                    // values that decide which panel is drawn.
                    backCached = TwoStateLambda(3, selectedCategory, screenState)
                    composer.h0(backCached)
                }
                val onBack = backCached as () -> Unit
                // Each later slot read goes through B.n_2.f with its own integer key, and its
                // result gets the same empty check as composer.N().
                var focusIndexCached: Any? = B.n_2.f(-1299874274, composer, false)
                if (focusIndexCached === empty) {
                    focusIndexCached = StateLambda(lastFocusedState, 20)
                    composer.h0(focusIndexCached)
                }
                val onFocusIndex = focusIndexCached as (Any?) -> Unit
                var secondaryCached: Any? = B.n_2.f(-1299869728, composer, false)
                if (secondaryCached === empty) {
                    secondaryCached = StateLambda(secondaryFocusState, 21)
                    composer.h0(secondaryCached)
                }
                val onSecondaryFocus = secondaryCached as (Any?) -> Unit
                var pendingCached: Any? = B.n_2.f(-1299859375, composer, false)
                if (pendingCached === empty) {
                    pendingCached = StateFunction(pendingSelection, 1)
                    composer.h0(pendingCached)
                }
                val onPending = pendingCached as (Any?, Any?) -> Unit
                var categoryCached: Any? = B.n_2.f(-1299854744, composer, false)
                if (categoryCached === empty) {
                    categoryCached = CategorySelectLambda(selectedCategory, screenState)
                    composer.h0(categoryCached)
                }
                val onCategorySelected = categoryCached as (Any?, Any?) -> Unit
                composer.q(false)
                fullscreenCorner = 0
                // LiveSections gets every row snapshot read above, both data maps, panelHeight and
                // the five callbacks. The three trailing integers are passed as fixed values.
                LiveTvUi.LiveSections(first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, featured,
                    channelDataMap, programDataMap, extra, saved, savedSet, panelHeight, onBack, rowIndex,
                    homeListState, homeFocusRequester, onFocusIndex, category, detailFocusRequester,
                    onSecondaryFocus, onChannelClick, onPending, onCategorySelected, composer, 0, 907542528,
                    1772934)
                composer.q(false)
            } else {
                fullscreenCorner = 0
                // SectionScreen wraps pendingSelection and sectionFocusState in StateLambda codes
                // 22 and 17, which are separate from the callbacks the home branch stores.
                if (screen is SectionScreen) {
                    composer.X(-1299838236)
                    composer.X(-1299836791)
                    var pendingCached: Any? = composer.N()
                    if (pendingCached === empty) {
                        pendingCached = StateLambda(pendingSelection, 22)
                        composer.h0(pendingCached)
                    }
                    val onPending = pendingCached as (Any?) -> Unit
                    var sectionCached: Any? = B.n_2.f(-1299833923, composer, false)
                    if (sectionCached === empty) {
                        sectionCached = StateLambda(sectionFocusState, 17)
                        composer.h0(sectionCached)
                    }
                    val onSectionFocus = sectionCached as (Any?) -> Unit
                    composer.q(false)
                    // Only a sectionId exactly equal to "featured" gets featuredIds.value; any
                    // other id gets k3.x_2.i.
                    LiveTvUi.SectionPanel(screen, onChannelClick, onPending, sectionFocusRequester, onSectionFocus,
                        if (screen.sectionId == "featured") featuredIds.value else k3.x_2.i, composer, 28032)
                    composer.q(false)
                } else {
                    // screen must be a HomeScreen, SectionScreen or ListPanelScreen. Any other
                    // value throws NoWhenBranchMatchedException after the X/q pair.
                    if (screen !is ListPanelScreen) {
                        composer.X(-1299889173)
                        composer.q(false)
                        throw NoWhenBranchMatchedException()
                    }
                    composer.X(-1299827611)
                    val saved = savedItems.value
                    val savedSet = savedIds.value
                    composer.X(-1299824323)
                    var sectionCached: Any? = composer.N()
                    if (sectionCached === empty) {
                        sectionCached = StateLambda(sectionFocusState, 18)
                        composer.h0(sectionCached)
                    }
                    val onSectionFocus = sectionCached as (Any?) -> Unit
                    composer.q(false)
                    composer.X(-1299822275)
                    // Unlike the slots above, this one is also refreshed when
                    // composer.g(onItemClick) returns true. The ItemClickLambda is then rebuilt
                    // around the current onItemClick together with channelPickState.
                    val itemClickChanged = composer.g(onItemClick)
                    var pickCached: Any? = composer.N()
                    if (itemClickChanged || pickCached === empty) {
                        pickCached = ItemClickLambda(onItemClick, channelPickState, 1)
                        composer.h0(pickCached)
                    }
                    val onPick = pickCached as (Any?) -> Unit
                    composer.q(false)
                    LiveTvUi.ChannelListPanel(saved, savedSet, sectionFocusRequester, onSectionFocus, onPick,
                        composer, 3456)
                    composer.q(false)
                }
            }
            } }
            (box as (Composer, Int) -> Unit)(composer, 0)
            composer.q(false)
            composer.X(-1903581566)
            // onCardClick follows the same rule as onPick. It is rebuilt when
            // composer.g(onPreviewClick) returns true or the slot is empty, and it captures
            // isFullscreen and previewState along with onPreviewClick.
            val clickChanged = composer.g(onPreviewClick)
            var clickCached: Any? = composer.N()
            if (clickChanged || clickCached === empty) {
                clickCached = PreviewClickLambda(isFullscreen, 5, onPreviewClick, previewState)
                composer.h0(clickCached)
            }
            val onCardClick = clickCached as () -> Unit
            composer.q(false)
            val cardSize: Modifier
            // In fullscreen the card uses only a_2.h(base, 1.0f). Otherwise it goes through a_2.j
            // and a_2.k with topPadding, then a_2.r with 40, 12, 40 and 8, where the first and
            // third values are sidePadding.
            if (isFullscreen.value) {
                cardSize = androidx.compose.foundation.layout.a_2.h(base, 1.0f)
            } else {
                val sized = androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.layout.a_2.j(base, 1.0f),
                    topPadding
                )
                val sidePadding = 40f
                cardSize = androidx.compose.foundation.layout.a_2.r(sized, sidePadding, 12f, sidePadding, 8f)
            }
            // Each step wraps the previous modifier: cardFocusRequester is added first, then the
            // focus-change StateLambda(previewFocused, 19), then FocusLambda.
            val withRequester = androidx.compose.ui.focus.a_2.b(cardSize, cardFocusRequester)
            composer.X(-1903552441)
            var focusCached: Any? = composer.N()
            if (focusCached === empty) {
                focusCached = StateLambda(previewFocused, 19)
                composer.h0(focusCached)
            }
            val onFocusChanged = focusCached as (Any?) -> Unit
            composer.q(false)
            val withFocusChanged = androidx.compose.ui.focus.a_2.c(withRequester, onFocusChanged)
            composer.X(-1903541392)
            var cardPropertiesCached: Any? = composer.N()
            if (cardPropertiesCached === empty) {
                // FocusLambda receives all three browse-area requesters, along with isFullscreen,
                // screenState, lastFocusedState and sectionFocusState.
                cardPropertiesCached = FocusLambda(homeFocusRequester, sectionFocusRequester, listFocusRequester,
                    isFullscreen, screenState, lastFocusedState, sectionFocusState, 2)
                composer.h0(cardPropertiesCached)
            }
            val cardProperties = cardPropertiesCached as (Any?) -> Unit
            composer.q(false)
            val cardModifier = androidx.compose.ui.focus.a_2.a(withFocusChanged, cardProperties)
            // No rounded corners while fullscreen
            val shape = x.f_2.a(if (!isFullscreen.value) 10 else fullscreenCorner)
            // One shape fills all five ClickableSurfaceShape slots, so the corner stays the same
            // across the card's focused, pressed and disabled states.
            val shapes = ClickableSurfaceShape(shape, shape, shape, shape, shape)
            // The first and third arguments come from the same isFullscreen test, so both colour
            // slots always get the same value.
            val colors = G2.x_2.b(
                if (isFullscreen.value) U.o_2.d(4279506461L) else U.t_2.f, 0L,
                if (isFullscreen.value) U.o_2.d(4279506461L) else U.t_2.f, 0L, composer, 0, 250
            )
            val scale = G2.x_2.c(1.0f, 29)
            // PreviewContent receives the player, the preview holders, both data maps and
            // cardFocusRequester, plus listFocusRequester and previewListState for its list.
            G2.a0_2.a(onCardClick, cardModifier, null, false, 0.0f, shapes, colors, scale, null, null, null,
                J.c_2.c(-1731063971,
                    PreviewContent(listFocusRequester, scope, previewListState, isFullscreen, previewFocused,
                        player, previewChannel, previewChannels, channelDataMap, previewError, cardFocusRequester,
                        previewLoading, previewOverlay, programDataMap, previewTimestamp, previewSize, 1),
                    composer),
                composer, 0, 48, 1820)
        }
    }
}
