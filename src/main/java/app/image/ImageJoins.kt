// Joins the members that the image helpers read to Coil's sizes, and the focus, state, key and channel members that
// their lambdas read.
package app.image

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import app.catalog.UiChannel

/** The pixel value of a Coil pixel dimension. */
val coil.size.Dimension.Pixels.c: Int get() = px

/** The shared reference (kotlin.jvm.internal.C_2) that the lifecycle wait keeps its observer in. */
typealias C_2 = kotlin.jvm.internal.Ref.ObjectRef<Any?>
/** isFocused and hasFocus of a focus change. */
internal fun FocusState.a() = isFocused
internal fun FocusState.b() = hasFocus

internal fun <T> MutableState<T>.setValue(value: T) {
    this.value = value
}

/** The platform key event under a Compose key event. */
internal val androidx.compose.ui.input.key.KeyEvent.event get() = nativeKeyEvent

/** The name a channel is shown under. */
internal val UiChannel.label get() = name

/** At most the first [max] characters. */
internal fun String.truncate(max: Int) = take(max)
