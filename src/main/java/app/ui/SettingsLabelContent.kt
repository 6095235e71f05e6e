/*
 * Renders the text of one settings button chosen by kind and switches the wording on the shared
 * state. Every kind except 4 casts that state to Boolean as a busy or confirm flag, so a null or
 * non-Boolean value throws. Kind 4 reads the state as an optional status string. Every label
 * except kind 4's second line uses the strong weight.
 */
package app.ui

import android.support.v4.media.session.b_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun SettingsLabelContent(kind: Int, checkingState: MutableState<*>) {
    when (kind) {
        // While checking is true, the label shows progress text in place of the OK prompt.
        0 -> TextComposable(
            if (checkingState.value as Boolean) "Checking…" else "Check again  ·  OK",
            Modifier.padding(horizontal = 26.dp, vertical = 12.dp),
            fontSize = b_2.K(16),
            fontWeight = ColorValue.strong,
        )
        // True means a first press has started the PIN reset, so the label asks for a second
        // press.
        1 -> TextComposable(
            if (checkingState.value as Boolean) "Press again to confirm: remove PIN + hide adult content" else "Forgot PIN? Reset protection…",
            Modifier.padding(horizontal = 18.dp, vertical = 10.dp),
            fontSize = b_2.K(13),
            fontWeight = ColorValue.strong,
        )
        // True describes the adult entry as shown in the picker; false describes it as hidden.
        2 -> TextComposable(
            if (checkingState.value as Boolean) "🔞  Adult entry: SHOWN in Countries picker (PIN required to check it)" else "🔞  Adult entry: HIDDEN from Countries picker (click to show)",
            Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
            fontSize = b_2.K(15),
            fontWeight = ColorValue.strong,
        )
        // The same flag swaps in busy text while the test runs.
        3 -> TextComposable(
            if (checkingState.value as Boolean) "Testing…" else "🔌  Test & Save",
            Modifier.padding(horizontal = 24.dp, vertical = 11.dp),
            fontSize = b_2.K(15),
            fontWeight = ColorValue.strong,
        )
        4 -> {
            // Stacks a fixed title above a status line.
            Column(Modifier.padding(horizontal = 22.dp, vertical = 12.dp)) {
                TextComposable(
                    "Send diagnostics to Alex  ·  OK",
                    fontSize = b_2.K(16),
                    fontWeight = ColorValue.strong,
                )
                // A null state shows the default description; any non-null string replaces it.
                TextComposable(
                    (checkingState.value as String?) ?: "Sends the app's log (no playlist, no passwords) so a problem can be read, not guessed.",
                    Modifier.padding(top = 4.dp),
                    fontSize = b_2.K(13),
                )
            }
        }
        else -> TextComposable(
            if (checkingState.value as Boolean) "Press again: wipes library + watch history, rebuilds fresh" else "🧹  Rebuild library from scratch…",
            Modifier.padding(horizontal = 18.dp, vertical = 9.dp),
            fontSize = b_2.K(13),
            fontWeight = ColorValue.strong,
        )
    }
}
