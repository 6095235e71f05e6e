package app.ui

import androidx.compose.ui.focus.FocusRequester
import app.ui2.TypefaceCreator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Tries up to 15 times, 80 ms apart, to request focus on the ticket at the current index;
 * stops at the first request that does not throw and logs when every attempt failed.
 */
suspend fun CoroutineScope.settingsTicketClaim(tickets: List<FocusRequester>) {
    repeat(15) {
        try {
            // The index is read again on each attempt and clamped to the list. With an empty list,
            // every attempt throws.
            val ticket = tickets[TypefaceCreator.initialized.coerceIn(0, tickets.lastIndex)]
            ticket.requestFocus()
            return
        } catch (e: Throwable) {
            // 15 attempts × 80 ms allow about 1.2 s before giving up.
            delay(80)
        }
    }
    AppLogger.log("settings ticket claim FAILED idx=${TypefaceCreator.initialized}")
}
