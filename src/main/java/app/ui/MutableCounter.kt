package app.ui

import androidx.compose.runtime.MutableState

/** A state used as a counter: its value is bumped so that its readers see a change ([LensRegions.state]). */
class MutableCounter(state: MutableState<Int>) : MutableState<Int> by state
