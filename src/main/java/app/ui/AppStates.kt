package app.ui

import androidx.compose.runtime.mutableStateOf

/** App-wide UI states: the library refresh's progress in percent (-1 while none is reported). */
object AppStates {
    val progress = mutableStateOf(-1)
}
