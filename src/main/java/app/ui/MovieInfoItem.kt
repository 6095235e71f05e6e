/*
 * Draws the detail block for one movie in a lazy list: a focusable column with the title, a
 * metadata line, the overview, optional director and cast lines, a button row for play, favorites
 * and watch later, and, when versions exist, a row of audio, subtitle and version pickers. The
 * column's focus handler and each button's action are objects kept in the composer and rebuilt
 * only when their key values change or nothing is stored yet. The state holders passed in are read
 * during composition to pick icons, labels and enabled flags.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import app.catalog.UiMovieDetail
import app.catalog.VersionDetail
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.runtime.Composer
import androidx.compose.foundation.lazy.LazyListState

class MovieInfoItem(
    val scope: CoroutineScope,
    val navigator: LazyListState,
    val focusState: B.f0_2<Boolean>,
    val lastFocused: B.f0_2<Boolean>,
    val movie: UiMovieDetail,
    val context: Context,
    val selectionPanel: FocusRequester,
    val index: Int,
    val onItemClick: (Any?) -> Unit,
    val movieId: Long,
    val selectedAudioTrack: B.f0_2<String?>,
    val playback: B.f0_2<Boolean>,
    val favoriteState: B.f0_2<VersionDetail?>,
    val versionState: B.f0_2<VersionDetail?>,
    val isFavorite: B.f0_2<Boolean>,
    val isWatchLater: B.f0_2<Boolean>,
    val tracks: B.f0_2<List<VersionDetail>>,
    val icons: List<FocusRequester>,
    val posterImage: B.f0_2<String?>
) : (androidx.compose.foundation.lazy.a_2, Composer, Int) -> Unit {

    override fun invoke(itemScope: androidx.compose.foundation.lazy.a_2, composer: Composer, changed: Int) {
        // When the bits under mask 6 of changed are zero, 4 or 2 is OR-ed in from the composer's
        // check of itemScope. For example, changed 0 with that check true gives dirty 4.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.g(itemScope)) 4 else 2) else changed
        // Mask 0x13 is 19, so this branch needs bits 2 and 16 set and bit 1 clear, plus
        // composer.D() true. With dirty 4 the masked value is 0, so the content below is composed.
        if ((dirty and 0x13) == 18 && composer.D()) {
            composer.S()
        } else {
            val modifier = N.i_2.a
            val itemModifier = itemScope.a()
            val horizontalPadding = 56f
            val paddedModifier = androidx.compose.foundation.relocation.a_2.a(
                androidx.compose.foundation.layout.a_2.s(itemModifier, horizontalPadding, 40f, horizontalPadding, 0.0f, 8),
                detailRelocationRequester
            )
            composer.X(-1266733622)
            val scope = this.scope
            val scopeChanged = composer.i(scope)
            val navigator = this.navigator
            val focusKeysChanged = scopeChanged or composer.g(navigator)
            var focusCallback = composer.N()
            val empty = B.m_2.a
            // A new FocusChangeAction is built when the scope or navigator check reports a change,
            // or when the value read from the composer is the empty marker. Otherwise the value
            // read is used as the handler.
            if (focusKeysChanged || focusCallback === empty) {
                focusCallback = FocusChangeAction(focusState, lastFocused, scope, navigator, 0)
                composer.h0(focusCallback)
            }
            val onFocusChanged = focusCallback as (Any?) -> Unit
            composer.q(false)
            val columnModifier = androidx.compose.ui.focus.a_2.c(paddedModifier, onFocusChanged)

            // The info column.
            val column: @Composable () -> Unit = { PlainColumn(columnModifier) {
            val movie = this.movie
            val displayTitle = movie.displayTitle
            // displayTitle wins; title is used only when displayTitle is null.
            val title = displayTitle ?: movie.title
            val primaryColor = primaryTextColor
            G2.d0_2.b(title, null, primaryColor, android.support.v4.media.session.b_2.K(38), null, y0.l_2.n, null, 0L, null, null,
                0L, 0, false, 2, 0, null, null, composer, 200064, 3072, 122834)
            val smallGap = 10f
            s.r_2.b(composer, androidx.compose.foundation.layout.a_2.k(modifier, smallGap))

            val year = movie.year?.toString()
            // The rating gets one decimal place, so 7.46 shows as 7.5. A null rating drops the
            // entry entirely.
            val rating = movie.rating?.let { "\u2605 %.1f".format(it.toDouble()) }
            // Minutes are split into hours and remainder: 135 gives "2h 15m" and 45 gives "0h
            // 45m".
            val runtime = movie.runtimeMinutes?.let {
                val minutes = it.toInt()
                "${minutes / 60}h ${minutes % 60}m"
            }
            // Null parts are dropped before joining, so a movie with only a year shows just the
            // year. One with none of the four parts gives an empty line.
            val metadata = listOfNotNull(year, rating, runtime, movie.certification).joinToString("  \u00b7  ")
            val secondaryColor = secondaryTextColor
            G2.d0_2.b(metadata, null, secondaryColor, android.support.v4.media.session.b_2.K(16), null, y0.l_2.m, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
            val mediumGap = 14f
            s.r_2.b(composer, androidx.compose.foundation.layout.a_2.k(modifier, mediumGap))

            // A null overview is drawn as empty text, so the gaps around it do not change.
            val overview = movie.overview ?: ""
            val overviewColor = U.t_2.b(0.9f, primaryColor)
            val overviewSize = android.support.v4.media.session.b_2.K(15)
            G2.d0_2.b(overview, androidx.compose.foundation.layout.a_2.v(modifier, 620f), overviewColor, overviewSize, null, null, null, 0L, null, null,
                0L, 0, false, 3, 0, null, null, composer, 3504, 3072, 122864)
            s.r_2.b(composer, androidx.compose.foundation.layout.a_2.k(modifier, smallGap))

            var director = movie.director
            // Blank names count as missing, so a whitespace-only director produces no "Directed
            // by" line.
            if (director == null || director.isBlank()) {
                director = null
            }
            composer.X(1330730209)
            if (director != null) {
                G2.d0_2.b("Directed by  " + director, null, mutedTextColor, android.support.v4.media.session.b_2.K(14), null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058)
            }
            composer.q(false)

            var cast = movie.cast
            if (cast == null || cast.isBlank()) {
                cast = null
            }
            composer.X(1330735975)
            if (cast != null) {
                // Cast is split on comma-space and cut to the first five names, so "A, B, C, D, E,
                // F" keeps A through E.
                val starring = B.n_2.A("Starring  ", cast.split(", ").take(5).joinToString(", "))
                val starringColor = mutedTextColor
                val starringSize = android.support.v4.media.session.b_2.K(14)
                G2.d0_2.b(starring, androidx.compose.foundation.layout.a_2.v(modifier, 680f), starringColor, starringSize, null, null, null, 0L, null,
                    null, 0L, 0, false, 1, 0, null, null, composer, 3504, 3072, 122864)
            }
            composer.q(false)
            val sectionGap = 12f
            s.r_2.b(composer, androidx.compose.foundation.layout.a_2.k(modifier, sectionGap))

            // The button row.
            PlainRow {
            val requesterModifier = androidx.compose.ui.focus.a_2.b(modifier, selectionPanel)
            composer.X(788671740)
            val index = this.index
            val indexChanged = composer.e(index)
            var focusProperties = composer.N()
            val selectedAudioTrack = this.selectedAudioTrack
            // Only index is checked as a key here. selectedAudioTrack is captured when the action
            // is built, but a change to it does not rebuild the action.
            if (indexChanged || focusProperties === empty) {
                focusProperties = FocusPropertiesAction(index, 0, selectedAudioTrack)
                composer.h0(focusProperties)
            }
            val onFocusProperties = focusProperties as (Any?) -> Unit
            composer.q(false)
            val propertiesModifier = androidx.compose.ui.focus.a_2.a(requesterModifier, onFocusProperties)
            composer.X(788674857)
            var playbackCallback = composer.N()
            // This handler has no keys. It is built only when the stored value is the empty
            // marker.
            if (playbackCallback === empty) {
                playbackCallback = StateUpdateAction(playback, 3)
                composer.h0(playbackCallback)
            }
            val onPlaybackFocus = playbackCallback as (Any?) -> Unit
            composer.q(false)
            // The play modifier is layered on propertiesModifier, which is layered on the
            // selection panel requester modifier, so all three apply to the play button.
            val playModifier = androidx.compose.ui.focus.a_2.c(propertiesModifier, onPlaybackFocus)
            val white = U.t_2.c
            val buttonColors = G2.f_2.a(U.t_2.b(0.14f, white), primaryColor, secondaryColor, white, composer, 240)
            val buttonScale = G2.f_2.b(1.08f, 29)
            val cornerRadius = 8f
            val buttonShape = G2.f_2.c(x.f_2.a(cornerRadius), 30)
            composer.X(788665395)
            val onItemClick = this.onItemClick
            val clickChanged = composer.g(onItemClick)
            val movieId = this.movieId
            val playKeysChanged = clickChanged or composer.f(movieId)
            var playAction = composer.N()
            val favoriteState = this.favoriteState
            // The play action is rebuilt when onItemClick or movieId changes; favoriteState is
            // captured but is not a key. Its last argument is 2, against 0 for favorites and 1 for
            // watch later.
            if (playKeysChanged || playAction === empty) {
                playAction = MovieClickAction(onItemClick, movieId, favoriteState, 2)
                composer.h0(playAction)
            }
            val onPlay = playAction as () -> Unit
            composer.q(false)
            val playContent = J.c_2.c(422920616, PlayButtonContent(favoriteState, 0, versionState), composer)
            a.a_2.i(onPlay, playModifier, buttonScale, buttonShape, buttonColors, playContent, composer, 3884)
            s.r_2.b(composer, androidx.compose.foundation.layout.a_2.v(modifier, mediumGap))

            val isFavorite = this.isFavorite
            val favoriteIcon = if (isFavorite.value) "\u2665" else "\u2661"
            val favoriteSelected = isFavorite.value
            // Favorites, watch later and every picker below are enabled only when index is
            // non-negative and selectedAudioTrack holds null.
            val favoriteEnabled = index >= 0 && selectedAudioTrack.value == null
            composer.X(788733078)
            val context = this.context
            // The favorite action is keyed on context and movieId, and the watch-later action
            // below uses the same keys.
            val favoriteKeysChanged = composer.i(context) or composer.f(movieId)
            var favoriteAction = composer.N()
            if (favoriteKeysChanged || favoriteAction === empty) {
                favoriteAction = MovieClickAction(context, movieId, isFavorite, 0)
                composer.h0(favoriteAction)
            }
            val onFavorite = favoriteAction as () -> Unit
            composer.q(false)
            W3.d_2.c(favoriteIcon, "Favorites", favoriteSelected, favoriteEnabled, onFavorite, composer, 48)
            s.r_2.b(composer, androidx.compose.foundation.layout.a_2.v(modifier, smallGap))

            val isWatchLater = this.isWatchLater
            val watchLaterIcon = if (isWatchLater.value) "\u2713" else "+"
            val watchLaterSelected = isWatchLater.value
            val watchLaterEnabled = index >= 0 && selectedAudioTrack.value == null
            composer.X(788744310)
            val watchLaterKeysChanged = composer.i(context) or composer.f(movieId)
            var watchLaterAction = composer.N()
            if (watchLaterKeysChanged || watchLaterAction === empty) {
                watchLaterAction = MovieClickAction(context, movieId, isWatchLater, 1)
                composer.h0(watchLaterAction)
            }
            val onWatchLater = watchLaterAction as () -> Unit
            composer.q(false)
            W3.d_2.c(watchLaterIcon, "Watch Later", watchLaterSelected, watchLaterEnabled, onWatchLater, composer, 48)
            }

            composer.X(1330847313)
            val tracks = this.tracks
            // The picker row, and the gap above it, appear only when at least one track is listed.
            if (!tracks.value.isEmpty()) {
                s.r_2.b(composer, androidx.compose.foundation.layout.a_2.k(modifier, sectionGap))
                val selectedVersion = favoriteState.value
                val originalLanguage = movie.originalLanguage
                // With no version selected, selectedLanguage stays null and the audio label falls
                // back to audioLanguage.
                val selectedLanguage = if (selectedVersion != null) {
                    TrackLabels.languageOf(selectedVersion, originalLanguage)
                } else {
                    null
                }
                // The fallback language is kept only when some track has it. If no track matches,
                // it is cleared so the label relies on selectedLanguage.
                var audioLanguage = movie.audioLanguage ?: preferredAudioLanguage(context)
                if (tracks.value.none { it.language == audioLanguage }) {
                    audioLanguage = null
                }
                // Versions sharing the selected audio language and subtitles
                val matchingVersions = tracks.value.count { track ->
                    TrackLabels.languageOf(track, originalLanguage) == selectedLanguage &&
                        track.subtitleLanguage == favoriteState.value?.subtitleLanguage
                }
                val versionLabels = TrackLabels.versionLabels(tracks.value, originalLanguage)

                // The track picker row.
                PlainRow {
                // The audio label prefers the selected version's language. Without one it uses
                // audioLanguage, which may itself be null after the check above.
                val audioLabel = TrackLabels.displayLanguage(selectedLanguage ?: audioLanguage)
                val icons = this.icons
                // icons needs at least two entries here, plus a third when the Version picker is
                // shown, or the indexing throws.
                val audioRequester = icons[0]
                val audioEnabled = index >= 0 && selectedAudioTrack.value == null
                composer.X(788802255)
                var audioAction = composer.N()
                val posterImage = this.posterImage
                // The picker actions have no change keys; each is built only when the stored value
                // is the empty marker. The first argument, 0, 1 or 2, matches the audio, subtitle
                // and version pickers.
                if (audioAction === empty) {
                    audioAction = TrackPickerAction(0, posterImage, selectedAudioTrack)
                    composer.h0(audioAction)
                }
                val onAudio = audioAction as () -> Unit
                composer.q(false)
                y3.a_2.i("Audio", audioLabel, audioRequester, audioEnabled, onAudio, composer, 24582)
                s.r_2.b(composer, androidx.compose.foundation.layout.a_2.v(modifier, smallGap))

                val subtitleLabel = y3.a_2.S(favoriteState.value?.subtitleLanguage)
                val subtitleRequester = icons[1]
                val subtitleEnabled = index >= 0 && selectedAudioTrack.value == null
                composer.X(788811598)
                var subtitleAction = composer.N()
                if (subtitleAction === empty) {
                    subtitleAction = TrackPickerAction(1, posterImage, selectedAudioTrack)
                    composer.h0(subtitleAction)
                }
                val onSubtitles = subtitleAction as () -> Unit
                composer.q(false)
                y3.a_2.i("Subtitles", subtitleLabel, subtitleRequester, subtitleEnabled, onSubtitles, composer, 24582)

                composer.X(788815991)
                // The Version picker appears only when two or more tracks match both the selected
                // language and the selected subtitle language. For example, two matching tracks
                // give a count of 2 and show it; a single match hides it.
                if (matchingVersions >= 2) {
                    s.r_2.b(composer, androidx.compose.foundation.layout.a_2.v(modifier, smallGap))
                    // If the selected version's id has no entry in versionLabels, the label falls
                    // back to one built from versionNumber. It uses 1 when no version is selected
                    // or the number is null.
                    var versionLabel = versionLabels[favoriteState.value?.id]
                    if (versionLabel == null) {
                        versionLabel = y3.a_2.K(favoriteState.value?.versionNumber ?: 1)
                    }
                    val versionRequester = icons[2]
                    val versionEnabled = index >= 0 && selectedAudioTrack.value == null
                    composer.X(788823897)
                    var versionAction = composer.N()
                    if (versionAction === empty) {
                        versionAction = TrackPickerAction(2, posterImage, selectedAudioTrack)
                        composer.h0(versionAction)
                    }
                    val onVersion = versionAction as () -> Unit
                    composer.q(false)
                    y3.a_2.i("Version", versionLabel, versionRequester, versionEnabled, onVersion, composer, 24582)
                }
                composer.q(false)
                }
            }
            composer.q(false)
            // A final 8-unit gap closes the column after the optional picker row.
            s.r_2.b(composer, androidx.compose.foundation.layout.a_2.k(modifier, 8f))
            } }
            (column as (Composer, Int) -> Unit)(composer, 0)
        }
    }
}
