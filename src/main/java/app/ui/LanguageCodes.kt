package app.ui

import androidx.compose.runtime.mutableStateOf

/** States the lens rebuild keeps for the screens. */
object LanguageCodes {
    /** The status line shown while the carousels are rebuilt; empty when no rebuild runs. */
    val statusText = mutableStateOf("")

    /** Incremented after each lens rebuild, so readers re-evaluate. */
    val rebuildCount = mutableStateOf(0)

    /** The language code the lens rebuild's shelf and hero steps are building. */
    val selected = mutableStateOf("")

    /** The chosen language code under the name that the language chooser's forwarder sets. */
    val current get() = selected
}
