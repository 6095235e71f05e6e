/*
 * Turns parental PIN input into a single callback, whose argument type is set by the constructor
 * used. The first public constructor selects mode 0, which takes a whole String PIN. The second
 * selects mode 1, which takes one Char at a time. The PIN, the failure count and the lock deadline
 * live in the "parental" SharedPreferences. Each mode uses only the nullable fields its
 * constructor fills, which is why they are dereferenced with !!.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * Parental PIN handler. Mode 0 takes a complete PIN and changes, creates or unlocks with it;
 * mode 1 takes single digits, and once 4 are entered verifies the PIN, locking for 30s after 5 failures.
 */
internal class ParentalPinHandler private constructor(
    private val mode: Int,
    private val isCreating: Boolean,
    private val context: Context,
    private val pinSet: MutableState<Boolean>?,
    private val message: MutableState<Any?>?,
    private val lockedState: MutableState<Boolean>?,
    private val unlockedState: MutableState<Boolean>?,
    private val entered: MutableState<String>?,
    private val onCheck: ((String) -> Boolean)?,
    private val onSuccess: ((String) -> Unit)?,
) : (Any) -> Unit {
    // PIN mode: change, create or unlock with a complete PIN.
    constructor(
        context: Context,
        isCreating: Boolean,
        pinSet: MutableState<Boolean>,
        message: MutableState<Any?>,
        lockedState: MutableState<Boolean>,
        unlockedState: MutableState<Boolean>,
    ) : this(0, isCreating, context, pinSet, message, lockedState, unlockedState, null, null, null)

    // Digit-entry mode: accumulate toward 4 digits, then verify the PIN.
    constructor(
        isCreating: Boolean,
        onCheck: (String) -> Boolean,
        context: Context,
        onSuccess: (String) -> Unit,
        entered: MutableState<String>,
        message: MutableState<Any?>,
    ) : this(1, isCreating, context, null, message, null, null, entered, onCheck, onSuccess)

    /**
     * Passing a Char in mode 0 or a String in mode 1 throws ClassCastException at the cast.
     */
    override fun invoke(value: Any) {
        if (mode == 0) {
            val clean = value as String
            // pinSet is checked first, so a change takes precedence over creation even when
            // isCreating is true.
            if (pinSet!!.value) {
                context.getSharedPreferences("parental", Context.MODE_PRIVATE).edit().putString("pin", clean).apply()
                pinSet.value = false
                message!!.value = "PIN changed." to false
                AppLogger.log("parental pin changed")
            } else if (isCreating) {
                context.getSharedPreferences("parental", Context.MODE_PRIVATE).edit().putString("pin", clean).apply()
                lockedState!!.value = true
                message!!.value = "PIN created." to false
                AppLogger.log("parental pin created")
            } else {
                // This branch writes nothing to preferences; it only updates the two states and
                // clears the message.
                lockedState!!.value = true
                unlockedState!!.value = false
                message!!.value = null
                AppLogger.log("parental unlocked")
            }
            return
        }
        val digit = value as Char
        val enteredRef = entered!!
        // Digits are ignored in creating mode and once 4 are held, so a fifth key press has no
        // effect.
        if (isCreating || enteredRef.value.length >= 4) return
        enteredRef.value = enteredRef.value + digit
        // false clears a previous wrong-PIN flag; true is set below on a failed check.
        message!!.value = false
        if (enteredRef.value.length == 4) {
            val pin = enteredRef.value
            // With no onCheck supplied, any 4 digits take the success path.
            if (onCheck != null && !onCheck.invoke(pin)) {
                val prefs = context.getSharedPreferences("parental", Context.MODE_PRIVATE)
                // With 4 stored failures, this one makes 5, so the counter resets to 0 and
                // lockUntil is set to now plus 30000 ms; this handler does not read lockUntil
                // itself.
                val fails = prefs.getInt("fails", 0) + 1
                if (fails >= 5) {
                    prefs.edit().putInt("fails", 0).putLong("lockUntil", System.currentTimeMillis() + 30000).apply()
                    AppLogger.log("parental pin locked 30s")
                } else {
                    prefs.edit().putInt("fails", fails).apply()
                }
                enteredRef.value = ""
                message.value = true
            } else {
                // A correct PIN clears both the failure count and the lock. The entry is emptied
                // before onSuccess runs, but onSuccess still gets the PIN through the local copy.
                context.getSharedPreferences("parental", Context.MODE_PRIVATE)
                    .edit().putInt("fails", 0).putLong("lockUntil", 0).apply()
                enteredRef.value = ""
                onSuccess!!.invoke(pin)
            }
        }
    }
}
