package app.ui

import androidx.compose.runtime.mutableStateOf

/** The live home's process-wide flags: its rows have loaded once; the launch channel is not to be opened. */
object LiveState {
    val loaded = mutableStateOf(false)
    val suppressLaunch = mutableStateOf(false)
}
