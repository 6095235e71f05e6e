/*
 * Holds the app's shared colours, the shade gradients laid over backdrop images, and the Compose
 * helpers the TV screens use for posters, shaded images, focus borders, focus zoom, scroll
 * logging, focus retry and bring-into-view padding. Image paths become TMDB URLs through the w342
 * and w1280 helpers, and shadedImage hands a ShadeGradient to Coil as a transformation. AppTheme,
 * Palette and the onboarding vals only re-expose the top-level colours under other names, so
 * editing a top-level colour changes every alias. awaitReadyWithRetry suspends on frames, so it
 * must run in a coroutine that has a frame clock, such as a LaunchedEffect.
 */
package app.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.relocation.bringIntoViewResponder
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.CardBorder
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest

/**
 * Colours are ARGB values, and the leading 0xFF byte makes each one fully opaque.
 */
val surfaceColor = Color(0xFF101218)
val accentColor = Color(0xFF7C5CFA)
val primaryTextColor = Color(0xFFF0F0F5)
val secondaryTextColor = Color(0xFFA0A4B0)
val cardColor = Color(0xFF1C1F2A)

// Surface color 0x101218 with the given alpha in the top byte.
fun alphaColor(alpha: Float) = ((alpha * 255f).toInt() shl 24) or 0x00101218

/**
 * Each shade runs from opaque surface colour at stop 0 through partial alpha at 0.5 to lower alpha
 * at 1; here alphaColor(0.8f) truncates 204.0 to 0xCC and alphaColor(0.25f) truncates 63.75 to
 * 0x3F, giving 0xCC101218 and 0x3F101218.
 */
val detailShade = ShadeGradient(
    colors = intArrayOf(0xFF101218.toInt(), alphaColor(0.8f), alphaColor(0.25f)),
    stops = floatArrayOf(0f, 0.5f, 1f),
    topShade = 0.45f, bottomShade = 1f, cacheKey = "detail1"
)

/**
 * alphaColor(0.85f) truncates 216.75 to 0xD8 and alphaColor(0.35f) truncates 89.25 to 0x59, so
 * this shade stays darker than detailShade at both later stops.
 */
val seriesShade = ShadeGradient(
    colors = intArrayOf(0xFF101218.toInt(), alphaColor(0.85f), alphaColor(0.35f)),
    stops = floatArrayOf(0f, 0.5f, 1f),
    topShade = 0.35f, bottomShade = 0.9f, cacheKey = "series1"
)

/**
 * The last colour is alphaColor(0f), which is 0x00101218 and fully transparent, so this gradient
 * fades out entirely at its end stop.
 */
val heroShade = ShadeGradient(
    colors = intArrayOf(0xFF101218.toInt(), alphaColor(0.55f), alphaColor(0f)),
    stops = floatArrayOf(0f, 0.5f, 1f),
    topShade = 0.4224f, bottomShade = 0.704f, cacheKey = "hero1"
)

/**
 * Keys are upper-case and matched exactly. mapOf keeps the last value for a repeated key, so "PK"
 * resolves to "Urdu" and "EX" to "ExYu", and the other repeats resolve to whichever value appears
 * last.
 */
val TOP_TITLE_NARRATION_CODE_MAP = mapOf(
    "EN" to "English", "IN" to "Indian", "AR" to "Arabic", "TR" to "Turkish", "PK" to "Pakistani", "BD" to "Bangla", "KU" to "Kurdish", "PH" to "Filipino", "HU" to "Hungarian", "PR" to "Persian", "IR" to "Persian", "DE" to "German", "FR" to "French", "ES" to "Spanish", "IT" to "Italian", "NL" to "Dutch", "PL" to "Polish", "SV" to "Swedish", "DA" to "Danish", "NO" to "Norwegian", "SC" to "Nordic", "GR" to "Greek", "AL" to "Albanian", "RU" to "Russian", "PT" to "Portuguese", "BG" to "Bulgarian", "IS" to "Icelandic", "RO" to "Romanian", "SE" to "Swedish", "FI" to "Finnish", "CZ" to "Czech", "SK" to "Slovak", "HR" to "Croatian", "SR" to "Serbian", "SL" to "Slovenian", "MK" to "Macedonian", "BS" to "Bosnian", "UA" to "Ukrainian", "UK" to "Ukrainian", "LT" to "Lithuanian", "LV" to "Latvian", "EE" to "Estonian", "ET" to "Estonian", "HE" to "Hebrew", "IL" to "Hebrew", "FA" to "Persian", "HI" to "Hindi", "TA" to "Tamil", "TE" to "Telugu", "MR" to "Marathi", "GU" to "Gujarati", "EX" to "Ex-Yugoslav", "SO" to "Somali", "ZH" to "Chinese",
    "AF" to "Afrikaans", "PK" to "Urdu", "ML" to "Malayalam", "KN" to "Kannada", "UR" to "Urdu", "SW" to "Swahili", "AM" to "Amharic", "NE" to "Nepali", "SI" to "Sinhala", "TI" to "Tigrinya", "MS" to "Malay", "HY" to "Armenian", "KK" to "Kazakh", "KA" to "Georgian", "AZ" to "Azerbaijani", "UZ" to "Uzbek", "MT" to "Maltese", "PA" to "Punjabi", "BN" to "Bangla", "TH" to "Thai", "VI" to "Vietnamese", "ID" to "Indonesian", "MY" to "Malay", "JA" to "Japanese", "JP" to "Japanese", "KO" to "Korean", "KR" to "Korean", "ZH" to "Chinese", "CN" to "Chinese", "TW" to "Chinese", "DK" to "Danish", "AZ" to "Azerbaijani", "KA" to "Georgian", "AM" to "Armenian", "SQ" to "Albanian", "EL" to "Greek", "CA" to "Catalan", "EU" to "Basque", "GL" to "Galician", "AF" to "Afrikaans", "SW" to "Swahili", "SO" to "Somali", "AM2" to "Amharic", "TL" to "Filipino", "LA" to "Latino",
    "MX" to "Mexican", "BR" to "Brazilian", "QC" to "Québécois", "EX" to "ExYu", "AS" to "Assamese", "BE" to "Belarusian", "BO" to "Tibetan", "CE" to "Chechen", "CY" to "Welsh", "DV" to "Dhivehi", "DZ" to "Dzongkha", "EO" to "Esperanto", "FO" to "Faroese", "FY" to "Frisian", "GA" to "Irish", "GD" to "Scottish Gaelic", "GU" to "Gujarati", "HA" to "Hausa", "HT" to "Haitian Creole", "HY" to "Armenian", "IG" to "Igbo", "JV" to "Javanese", "KK" to "Kazakh", "KL" to "Greenlandic", "KM" to "Khmer", "KS" to "Kashmiri", "KY" to "Kyrgyz", "LB" to "Luxembourgish", "LO" to "Lao", "MG" to "Malagasy", "MI" to "Maori", "MN" to "Mongolian", "MR" to "Marathi", "MS" to "Malay", "MT" to "Maltese", "NE" to "Nepali", "OC" to "Occitan", "OR" to "Odia", "PS" to "Pashto", "QU" to "Quechua", "RW" to "Kinyarwanda", "SA" to "Sanskrit", "SD" to "Sindhi", "SI" to "Sinhala", "SN" to "Shona", "SU" to "Sundanese", "TG" to "Tajik", "TK" to "Turkmen", "TT" to "Tatar", "UG" to "Uyghur", "UZ" to "Uzbek", "WO" to "Wolof", "XH" to "Xhosa", "YI" to "Yiddish", "YO" to "Yoruba", "ZU" to "Zulu"
)

// Poster at w342; shows the centered title while there is no path or loading failed.
@Composable
fun posterImage(posterPath: String?, title: String, modifier: Modifier) {
    // Keyed on posterPath, so a new path clears an earlier failure and tries loading again.
    var failed by remember(posterPath) { mutableStateOf(false) }
    Box(modifier.background(cardColor)) {
        // This check and the one below are exact opposites, so the title text and the image never
        // show together; while an image is still loading, only the card background sits behind it.
        if (failed || posterPath == null) {
            Box(Modifier.fillMaxSize().padding(8.dp), contentAlignment = Alignment.Center) {
                Text(
                    title, color = secondaryTextColor, fontSize = 13.sp,
                    fontWeight = FontWeight.Medium, textAlign = TextAlign.Center, maxLines = 6
                )
            }
        }
        if (!failed && posterPath != null) {
            AsyncImage(
                model = w342ImageUrl(posterPath),
                contentDescription = title,
                modifier = Modifier.fillMaxSize(),
                onState = { if (it is AsyncImagePainter.State.Error) failed = true },
                contentScale = ContentScale.Crop
            )
        }
    }
}

@Composable
fun trackListScroll(name: String, state: LazyListState) {
    // Keyed on state only, so passing a new name with the same state keeps logging the first name.
    // snapshotFlow emits only when the index changes, so holding still produces no log lines.
    LaunchedEffect(state) {
        snapshotFlow { state.firstVisibleItemIndex }.collect { AppLogger.log("scroll[$name] first=$it") }
    }
}

@Composable
fun trackGridScroll(name: String?, state: LazyGridState) {
    LaunchedEffect(state) {
        // A null name is logged as "scroll[null]".
        snapshotFlow { state.firstVisibleItemIndex }.collect { AppLogger.log("scroll[$name] first=$it") }
    }
}

@Composable fun shadedImage(
    url: String?, shade: ShadeGradient, modifier: Modifier,
    alignment: Alignment = Alignment.Center, onState: (AsyncImagePainter.State) -> Unit = {},
    contentScale: ContentScale = ContentScale.Crop
) {
    // No content description is given, so these images are decorative to accessibility services,
    // and a null url gives the request no data.
    AsyncImage(
        ImageRequest.Builder(LocalContext.current)
            .data(url)
            .transformations(shade)
            .allowHardware(true)
            .build(),
        null, modifier, onState = onState, alignment = alignment, contentScale = contentScale
    )
}

// Blank or missing paths give no URL.
fun w1280ImageUrl(path: String?): String? =
    path?.takeUnless { it.isBlank() }?.let { "https://image.tmdb.org/t/p/w1280" + it }

/**
 * Only the focused border is overridden; the other border states keep the CardDefaults values.
 */
@Composable
fun cardFocusBorder(): CardBorder = CardDefaults.border(
    focusedBorder = Border(BorderStroke(3.dp, accentColor), shape = RoundedCornerShape(8.dp))
)

/**
 * Scales the drawn content up around its center while [focused]; the zoom-in
 * uses [transitionDurationMs], the zoom-out a fixed 80ms tween.
 */
@Composable
fun Modifier.focusZoomModifier(
    focused: Boolean, zoom: Float = 1.2f, transitionDurationMs: Int = 140
): Modifier {
    // The spec follows the current focused value, so zooming in to 1.2 takes transitionDurationMs
    // while dropping back to 1 always takes 80ms.
    val currentScale by animateFloatAsState(
        targetValue = if (focused) zoom else 1f,
        animationSpec = if (focused) tween(transitionDurationMs) else tween(80),
        label = "focusZoom"
    )
    // graphicsLayer() is called on the receiver, so the caller's modifier chain is kept. Scaling
    // happens only in drawing, so layout size is unchanged and a 1.2 zoom draws 20% past the
    // node's bounds.
    return graphicsLayer().drawWithContent {
        // scale pivots on the centre of the draw area by default.
        scale(currentScale) { this@drawWithContent.drawContent() }
    }
}

// Blank or missing paths give no URL.
fun w342ImageUrl(path: String?): String? =
    path?.takeUnless { it.isBlank() }?.let { "https://image.tmdb.org/t/p/w342" + it }

// Tries requestFocus up to 30 times, waiting one frame after each failure.
suspend fun awaitReadyWithRetry(
    requester: FocusRequester, tag: String?
): Boolean {
    // Holds the most recent failure so that the exhausted log can show why focus never took.
    var lastError: Throwable? = null
    repeat(30) {
        // The return leaves the whole function on the first success, so up to 30 attempts are made
        // and the count of frames waited is one fewer than the attempts used.
        try { requester.requestFocus(); return true }
        catch (t: Throwable) {
            lastError = t
        }
        // Waits for the next frame so composition and layout can attach the requester before the
        // next attempt; at 60 fps, 30 tries span about half a second.
        withFrameNanos { }
    }
    // A null tag turns off this log line, and the error message is cut to 90 characters.
    if (tag != null) AppLogger.log("reqWhenReady[$tag] EXHAUSTED err=${lastError?.message?.take(90)}")
    return false
}

// Feeds this node's size and the padding in pixels to a bring-into-view responder.
@OptIn(ExperimentalFoundationApi::class)
@Composable fun bringIntoViewModifier(
    padding: Dp, tag: String = "?"
): Modifier {
    // The padding is turned into pixels with the current density, for example 16.dp at density 2
    // becomes 32px.
    val paddingPx = with(LocalDensity.current) { padding.toPx() }
    // Remembered once, so the same state object is reused by every responder built below.
    val size = remember { mutableStateOf(IntSize.Zero) }
    // Keyed on paddingPx and tag, so a density or padding change builds a new responder while the
    // measured size carries over.
    val responder = remember(paddingPx, tag) { OffsetModifier(B.joined<IntSize>(size), paddingPx) }
    // Starts a fresh Modifier rather than extending one, so callers attach it with then;
    // onSizeChanged writes the size that the responder reads.
    return Modifier.onSizeChanged { size.value = it }.bringIntoViewResponder(responder)
}

/** The theme values that screens read as AppTheme.x. */
object AppTheme {
    /**
     * Every member copies a top-level colour, so several names share one value; accentColor and
     * primaryColor are identical.
     */
    val accentColor = app.ui.accentColor
    val primaryColor = app.ui.accentColor
    val backgroundColor = app.ui.surfaceColor
    val cardColor = app.ui.cardColor
    val primaryTextColor = app.ui.primaryTextColor
    val secondaryTextColor = app.ui.secondaryTextColor
    // The mini-EPG's text colours.
    val textPrimary = app.ui.primaryTextColor
    val textSecondary = app.ui.secondaryTextColor
    // The search keys' colours.
    val surfaceColor = app.ui.cardColor
    val contentColor = app.ui.primaryTextColor
    val focusedColor = app.ui.accentColor
    // The cards' container colours, resting and focused.
    val containerColor = app.ui.cardColor
    /**
     * The focused container is the accent colour, so focus shows as a colour change on top of any
     * border.
     */
    val focusedContainerColor = app.ui.accentColor

    /** Takes focus back to [requester], retrying until it is ready ([awaitReadyWithRetry]; [tag] names it in the log). */
    suspend fun recover(requester: FocusRequester, tag: String?) = awaitReadyWithRetry(requester, tag)

    /** Requests [requester]'s focus until it takes it (see the top-level awaitReadyWithRetry). */
    suspend fun awaitReadyWithRetry(requester: FocusRequester, tag: String?) = app.ui.awaitReadyWithRetry(requester, tag)
}

// Onboarding palette.
val Background = surfaceColor
/**
 * Background and ButtonBackground alias surfaceColor and cardColor, so they follow theme changes
 * while White and the Slate tones stay fixed.
 */
val White = Color.White
val Slate300 = Color(0xFFCBD5E1)
val Slate400 = Color(0xFF94A3B8)
val ButtonBackground = cardColor

/** The rail's colours. */
object Palette {
    /**
     * Accent and accent refer to the same colour, and TextDim and textMuted are both Slate400.
     */
    val Accent = accentColor
    val TextDim = Slate400
    val TextSecondary = secondaryTextColor
    val background = surfaceColor
    /**
     * The JVM getter is named getAccentColor instead of getAccent, which changes only Java-side
     * access; Kotlin code still reads Palette.accent.
     */
    @get:JvmName("getAccentColor") val accent = accentColor
    val textMuted = Slate400
}
