/*
 * Handles a key's press and release by mode: mode 0 copies the flag into holding and sets label to
 * false on press.
 */
package app.ui

import androidx.compose.runtime.MutableState

/** Shared press/release wiring for the keypads. */
class KeyLabelUpdater(
  private val mode: Int,
  private val holding: MutableState<Any?>,
  private val label: MutableState<Any?>
) : (Boolean) -> Unit {
  override operator fun invoke(p: Boolean) {
    when (mode) {
      0 -> {
        holding.value = p
        if (p) label.value = false
      }
      // On release the label is cleared only if it still shows this key's symbol, so a label set
      // by another key stays in place.
      1 -> if (p) { holding.value = "⌫"; label.value = "⌫" }
           else if (label.value == "⌫") label.value = ""
      2 -> if (p) { holding.value = "CLR"; label.value = "CLR" }
           else if (label.value == "CLR") label.value = ""
      else -> if (p) { holding.value = "␣"; label.value = "␣" }
              else if (label.value == "␣") label.value = ""
    }
  }
}
