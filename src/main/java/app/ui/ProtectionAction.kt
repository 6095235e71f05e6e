/*
 * Packs five click handlers into one function object. Each secondary constructor fixes a mode and
 * maps its arguments onto the shared state and arg1–arg4 slots. Modes 0 and 4 filter the version
 * list held in state by a label and kind, pass the matches to longestTrack or longestSource, and
 * store the result. Mode 1 launches a live copy search on the IO dispatcher, mode 2 launches a
 * rail restore coroutine, and mode 3 arms or performs a parental protection reset.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.catalog.UiChannel
import app.catalog.UiMovieDetail
import app.catalog.VersionDetail
import app.ui.LiveCopySearch
import app.ui.RailRestoreCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The type of each arg slot depends on mode, and invoke casts per branch. Mode 0's constructor
 * takes arg4 before arg3, so argument order matters.
 */
class ProtectionAction private constructor(private val mode: Int, private val state: MutableState<Any?>, private val arg1: Any?, private val arg2: Any?, private val arg3: Any?, private val arg4: Any?) : () -> Unit {
    constructor(state: MutableState<Any?>, arg1: String, arg2: String, arg4: UiMovieDetail, arg3: MutableState<Any?>) : this(0, state, arg1, arg2, arg3, arg4)
    constructor(state: MutableState<Any?>, arg1: String, arg2: String, arg3: MutableState<Any?>, arg4: MutableState<Any?>) : this(4, state, arg1, arg2, arg3, arg4)
    constructor(scope: CoroutineScope, state: MutableState<Any?>, focusRequester: FocusRequester, arg3: MutableState<Any?>, arg4: MutableState<Any?>) : this(2, state, scope, focusRequester, arg3, arg4)
    constructor(scope: CoroutineScope, arg1: String?, arg2: UiChannel, arg4: Context, state: MutableState<Any?>) : this(1, state, arg1, arg2, scope, arg4)
    constructor(context: Context, state: MutableState<Any?>, arg3: MutableState<Any?>, arg2: MutableState<Any?>, arg4: MutableState<Any?>) : this(3, state, context, arg2, arg3, arg4)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (this.mode) {
            0 -> {
                val versions = mutableListOf<VersionDetail>()
                for (element in this.state.value as List<VersionDetail>) {
                    if (trackDisplayName(this.arg4 as UiMovieDetail, element) == this.arg1 && element.kind == this.arg2) {
                        versions.add(element)
                    }
                }
                // Nothing is written when no version matches or longestTrack returns null, so the
                // previous selection stays.
                longestTrack(versions)?.let { (this.arg3 as MutableState<Any?>).value = it }
            }

            1 -> {
                val context = this.arg4 as Context
                // state here is the target handed to the search coroutine, not a version list.
                val setState = this.state
                (this.arg3 as CoroutineScope).launch(Dispatchers.IO, block = LiveCopySearch(this.arg1 as String?, this.arg2 as UiChannel, context, setState, null))
            }

            2 -> {
                val setState = this.state
                (this.arg1 as CoroutineScope).launch(block = RailRestoreCoroutine(setState, this.arg3 as MutableState<Any?>, this.arg4 as MutableState<Any?>, this.arg2 as FocusRequester, null))
            }

            3 -> {
                val state = this.state
                // A call while state is false only sets it to true. The reset runs on a later call
                // while it is still true, and then clears state.
                if (state.value as Boolean) {
                    val context = this.arg1 as Context
                    val editor = context.getSharedPreferences("parental", 0).edit()
                    // Removes the PIN, turns adult content off and zeroes the fail count and lock
                    // time; apply commits asynchronously.
                    editor.remove("pin").putBoolean("adult", false).putInt("fails", 0).putLong("lockUntil", 0L).apply()
                    // The XXX category is removed only when the loaded set contains it.
                    if ("XXX" in CategorySource.load(context)) CategorySource.remove(context, "XXX")
                    AppLogger.log("parental reset to safe default")
                    (this.arg3 as MutableState<Any?>).value = false
                    state.value = false
                    (this.arg2 as MutableState<Any?>).value = true
                    (this.arg4 as MutableState<Any?>).value = Pair("Protection reset — PIN removed, adult content hidden. Create a new PIN anytime.", false)
                } else {
                    state.value = true
                }
            }

            else -> {
                val versions = mutableListOf<VersionDetail>()
                for (element in this.state.value as List<VersionDetail>) {
                    // In this mode arg3 is a MutableState fed to the label formatter, not a result
                    // target.
                    if (formatSourceLabel(this.arg3 as MutableState<Any?>, element) == this.arg1 && element.kind == this.arg2) {
                        versions.add(element)
                    }
                }
                // Unlike mode 0, only the chosen version's id is stored, and only when
                // longestSource returns one.
                longestSource(versions)?.let {
                    val lvClick = this.arg4 as MutableState<Any?>
                    lvClick.value = it.id
                }
            }
        }
    }
}
