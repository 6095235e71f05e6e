package app.ui

import kotlinx.coroutines.delay

class ClearValueAfterDelay(
    private val expectedValue: String,
) {
    suspend operator fun invoke() {
        // After 9 seconds; a newer message set in the meantime is kept.
        delay(9000)
        // only clear if it still holds the same message
        if (ErrorMessages.currentMessage.value == expectedValue) {
            ErrorMessages.currentMessage.value = null
        }
    }
}
