package app.ui

import androidx.compose.runtime.mutableStateOf

/** The setup's status line: what the setup is doing now, shown beside its progress until it is ready ("" while it says nothing). */
object SetupStatus {
    val message = mutableStateOf("")
}
