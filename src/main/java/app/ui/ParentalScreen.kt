package app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import kotlinx.coroutines.Job
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text

/**
 * Parental controls, a PIN of 4 digits in the "parental" prefs. Without a PIN the keypad creates one (entered twice);
 * with one the screen opens locked, and a digit keypad unlocks it ([ParentalPinHandler]'s digit mode: 5 wrong PINs
 * lock the keypad for 30 s, [ParentalLockTimerJob] counts it down; "Forgot PIN?" below it resets the protection,
 * [ProtectionAction] 3). Unlocked: change PIN, remove PIN, and the adult entry's switch ([ParentalSettingsAction] 1).
 */
@Composable
fun ParentalScreen() {
    val context = LocalContext.current
    val prefs = context.getSharedPreferences("parental", Context.MODE_PRIVATE)
    val hasPin = remember { mutableStateOf(prefs.getString("pin", null) != null) }
    // Each opening starts locked while a PIN is set.
    val locked = remember { mutableStateOf(hasPin.value) }
    val changing = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf<Any?>(null) }
    val entered = remember { mutableStateOf("") }
    val firstEntry = remember { mutableStateOf<String?>(null) }
    val lockLeft = remember { mutableStateOf(0L) }
    val adult = remember { mutableStateOf(prefs.getBoolean("adult", false)) }
    val resetArmed = remember { mutableStateOf(false) }
    val forgotArmed = remember { mutableStateOf<Any?>(false) }
    LaunchedEffect(Unit) { ParentalLockTimerJob(context, lockLeft) }
    val complete = { pin: String -> ParentalPinHandler(context, !hasPin.value, changing, message, hasPin, locked)(pin) }
    val digit = { d: Char ->
        if (!hasPin.value || changing.value) {
            // A new PIN: entered twice, the same both times.
            entered.value += d
            if (entered.value.length == 4) {
                val pin = entered.value
                val first = firstEntry.value
                entered.value = ""
                firstEntry.value = if (first == null) pin else null
                if (first == pin) complete(pin) else if (first != null) message.value = "The two PINs differ — enter the new PIN again." to true
            }
        } else if (lockLeft.value == 0L) {
            ParentalPinHandler(false, { it == prefs.getString("pin", null) }, context, complete, entered, message)(d)
        }
    }
    val keypadFocus = remember { FocusRequester() }
    val view = if (locked.value) 0 else if (!hasPin.value || changing.value) 1 else 2
    LaunchedEffect(view) { runCatching { keypadFocus.requestFocus() } }

    Column(Modifier.fillMaxSize().background(AppTheme.surfaceColor).padding(start = 60.dp, top = 40.dp, end = 60.dp)) {
        Text("🔒  Parental controls", color = AppTheme.primaryTextColor, fontSize = 28.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(12.dp))
        val note = when (val m = message.value) {
            true -> "Wrong PIN." to true
            is Pair<*, *> -> m.first.toString() to (m.second == true)
            else -> null
        }
        if (lockLeft.value > 0 && view == 0) {
            Text("Too many wrong PINs — try again in ${lockLeft.value} s.", color = Color(0xFFFF8080), fontSize = 15.sp)
        } else if (note != null) {
            Text(note.first, color = if (note.second) Color(0xFFFF8080) else AppTheme.accentColor, fontSize = 15.sp)
        }
        Spacer(Modifier.height(12.dp))
        if (view != 2) {
            val prompt = when {
                view == 0 -> "Enter your PIN"
                firstEntry.value != null -> "Enter the new PIN again"
                else -> "Choose a 4-digit PIN"
            }
            Text(prompt, color = AppTheme.primaryTextColor, fontSize = 20.sp)
            Text("● ".repeat(entered.value.length) + "○ ".repeat(4 - entered.value.length), color = AppTheme.primaryTextColor, fontSize = 26.sp)
            Spacer(Modifier.height(12.dp))
            listOf("123", "456", "789", "0").forEachIndexed { r, row ->
                Row {
                    row.forEachIndexed { c, d -> KeyButton(d.toString(), focusRequester = if (r == 0 && c == 0) keypadFocus else null) { digit(d) } }
                    if (r == 3) KeyButton("⌫", wide = true) { entered.value = entered.value.dropLast(1) }
                }
            }
            if (view == 0) {
                // A forgotten PIN: the first OK arms the reset, the second removes the PIN and hides adult content.
                Surface(onClick = {
                    val adultHidden = mutableStateOf<Any?>(false)
                    @Suppress("UNCHECKED_CAST")
                    ProtectionAction(context, forgotArmed, hasPin as MutableState<Any?>, adultHidden, message).invoke()
                    // Once reset there is no PIN: the screen leaves the keypad, with adult content hidden.
                    locked.value = hasPin.value == true
                    if (adultHidden.value == true) adult.value = false
                }, modifier = Modifier.padding(vertical = 4.dp)) {
                    SettingsLabelContent(1, forgotArmed)
                }
            }
        } else {
            SettingsButton(HomeMenuContent.CHANGE_PIN_BUTTON, Modifier.focusRequester(keypadFocus)) { changing.value = true; message.value = null }
            SettingsButton(HomeMenuContent.REMOVE_PIN_BUTTON) {
                // ParentalActions' reset: no PIN, adult content hidden (the adult region leaves the countries).
                val adultHidden = mutableStateOf(false)
                ParentalActions(context, hasPin, adultHidden, message).invoke()
                adult.value = !adultHidden.value
            }
            Surface(onClick = { ParentalSettingsAction(context, adult, 1).invoke() }, modifier = Modifier.padding(vertical = 4.dp)) {
                SettingsLabelContent(2, adult)
            }
            // The library reset: the first OK arms it, the second wipes the library and restarts the app.
            Surface(onClick = { ParentalSettingsAction(context, resetArmed, 2).invoke() }, modifier = Modifier.padding(vertical = 4.dp)) {
                SettingsLabelContent(5, resetArmed)
            }
        }
    }
}

/** A button of the screen showing the home menu's text [label] (HomeMenuContent). */
@Composable
private fun SettingsButton(label: HomeMenuContent, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Surface(onClick = onClick, modifier = modifier.padding(vertical = 4.dp)) { label(this, currentComposer, 0) }
}

/**
 * The countries chooser: the country cards of the catalog ([CountryCardsLoader2]: code, movies, shows and channels)
 * in the browse grid ([BrowseContent]: four columns, a card a country, OK follows it or stops following it, a long
 * press makes it the home country); once the followed regions differ from those the screen opened with, the restart
 * card shows and takes focus ([LensChangeRestarter]), and OK on it restarts the app to build the new regions'
 * carousels ([ParentalSettingsAction] 0).
 */
@Composable
fun CountriesScreen() {
    val context = LocalContext.current
    val opened = remember { LensRegions.loadRegions(context) }
    val lens: MutableState<List<String>> = remember { mutableStateOf(opened) }
    val restartCard = remember { FocusRequester() }
    LaunchedEffect(lens.value) { if (lens.value != opened) LensChangeRestarter(lens, restartCard).restart() }
    Column(Modifier.fillMaxSize().background(AppTheme.surfaceColor).padding(start = 60.dp, top = 40.dp, end = 60.dp)) {
        Text("🌐  Countries", color = AppTheme.primaryTextColor, fontSize = 28.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(12.dp))
        if (lens.value != opened) {
            SettingsButton(HomeMenuContent.RESTART_BUTTON, Modifier.focusRequester(restartCard)) {
                ParentalSettingsAction(context, lens, 0).invoke()
            }
        }
        CountriesGrid(context, lens)
    }
}

/**
 * The chooser's grid: the cards load into [cards] and [channels]; the picked codes are the cards of the followed
 * regions, the home country's last (the card marked primary), and [lens] follows the saved regions after each pick.
 */
@Composable
private fun CountriesGrid(context: Context, lens: MutableState<List<String>>) {
    val cards = remember { B.mutableStateOf<List<Triple<String, Int, Int>>>(emptyList()) }
    val channels = remember { B.mutableStateOf<Map<String, Int>>(emptyMap()) }
    val picked = remember { B.mutableStateOf<List<String>>(emptyList()) }
    LaunchedEffect(Unit) { CountryCardsLoader2(context, cards, channels).load() }
    LaunchedEffect(cards.value) {
        val regions = LensRegions.loadRegions(context)
        val keys = cards.value.map { it.first }.filter { CountryCodes.primaryCountry(it) in regions }
        val home = keys.filter { CountryCodes.primaryCountry(it) == regions.firstOrNull() }
        picked.value = keys - home.toSet() + home
    }
    LaunchedEffect(picked.value) { lens.value = LensRegions.loadRegions(context) }
    val gridState = rememberLazyGridState()
    val scope = rememberCoroutineScope()
    val keyTimes = remember { LongArray(2) }
    val scrollJob = remember { B.mutableStateOf<Job?>(null) }
    val composed = remember { HashSet<Int>() }
    val requesters = remember { HashMap<Int, FocusRequester>() }
    val focused = remember { B.mutableStateOf(-1) }
    val shown = remember { B.mutableStateOf(-1) }
    val grid = remember(gridState, scope, context) {
        BrowseContent(keyTimes, composed, requesters, scope, gridState, context, scrollJob, focused, cards, picked, channels, shown)
    }
    grid.invoke(currentComposer, 0)
}
