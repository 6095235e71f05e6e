package app.ui

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.catalog.UiChannel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// What the copy picker (CopyPickerScreen) calls that no other file holds.

/** A copy picker row's click (the picker's name for PlayerSetupAction: park focus, tune the copy, pin it to the card). */
typealias CopyRowClick = PlayerSetupAction

/** The theme colours that R8 merged into the country tables (CountryNameTables is CountryCodes). */
typealias CountryNameTables = CountryCodes

val CountryCodes.textPrimary: Color get() = primaryTextColor
val CountryCodes.textSecondary: Color get() = secondaryTextColor
val CountryCodes.surface: Color get() = surfaceColor
val CountryCodes.accent: Color get() = accentColor

/**
 * The copy lookup as the picker's "look the copies up" action (ProtectionAction's mode 1) launches it on the IO
 * dispatcher: [LiveCopySearch] for [channel] (under [fragment] when the card has one), its rows into [rowsState].
 */
@Suppress("UNCHECKED_CAST")
fun LiveCopySearch(
    fragment: String?, channel: UiChannel, context: Context, rowsState: MutableState<Any?>, @Suppress("UNUSED_PARAMETER") completion: Any?,
): suspend CoroutineScope.() -> Unit = { LiveCopySearch(fragment, channel, context, rowsState as MutableState<List<UiChannel>>) }

/**
 * Pins [channel] as the copy that the card [title] plays from now on: NetworkRepointer (the "repoints" preference that
 * [repointChannelIds] reads, and the featured row of that network in the database). Launched by CopyRowClick as a
 * coroutine body (Function2 of the scope and the continuation).
 */
class PinCopyTask(
    private val context: Context, private val title: String, private val channel: UiChannel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val repoint: suspend () -> Unit = { NetworkRepointer(context, title, channel).run() }
        return (repoint as (Continuation<Unit>) -> Any?)(continuation as Continuation<Unit>)
    }
}

/** The picker's Play label ([kind] 0); [highlighted] when the card is the channel playing now. */
class PlayButtonLabel(val kind: Int, val highlighted: Boolean) : (BoxScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        val label: @Composable () -> Unit = {
            Text(
                "▶  Play", color = if (highlighted) accentColor else primaryTextColor, fontSize = 15.sp,
                fontWeight = if (highlighted) FontWeight.Bold else FontWeight.Medium,
            )
        }
        (label as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** A copy's row label: the copy's full name, which tells the copies apart ([kind] 3, the copy picker's rows). */
class CopyRowLabel(val copy: UiChannel, val kind: Int) : (BoxScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        val label: @Composable () -> Unit = { Text(copy.name, color = primaryTextColor, fontSize = 15.sp, maxLines = 1) }
        (label as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** The copy picker's fixed labels, as the composable lambdas that its surfaces take. */
object CopyPickerLabels {
    private val lookup: @Composable BoxScope.() -> Unit = {
        Text("🔎  Other copies", color = primaryTextColor, fontSize = 15.sp, fontWeight = FontWeight.Medium)
    }

    /** The label of the button that looks the card's copies up. */
    @JvmField
    val lookupLabel: ComposableLambda = lookup as? ComposableLambda ?: composableLambdaInstance(-1117842557, false, lookup)
}
