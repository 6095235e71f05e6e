// Joins the minified member names of the Compose Composer, BoxWithConstraintsScope and Modifier that the lowered
// code in app.ui calls.
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.foundation.layout.BoxWithConstraintsScope

fun Composer.X(key: Int) = startReplaceGroup(key)
fun Composer.q(@Suppress("UNUSED_PARAMETER") isNode: Boolean) = endReplaceGroup()
fun Composer.D() = skipping
fun Composer.S() = skipToGroupEnd()
fun Composer.N() = rememberedValue()
fun Composer.h0(value: Any?) = updateRememberedValue(value)
fun Composer.g(value: Any?) = changed(value)

/** BoxWithConstraintsScope's maximum height in dp. */
fun BoxWithConstraintsScope.a() = maxHeight.value

fun androidx.compose.ui.Modifier.e(other: androidx.compose.ui.Modifier) = then(other)

/** FocusState.isFocused and hasFocus. */
fun FocusState.a() = isFocused
fun FocusState.b() = hasFocus
fun Composer.i(value: Any?) = changedInstance(value)

/** FocusRequester.requestFocus (R8's `b`); Java calls it as ComposerMembersKt.b. */
fun FocusRequester.b() = requestFocus()
fun Composer.e(value: Int) = changed(value)
fun Composer.f(value: Long) = changed(value)

/** A lazy item's modifier (LazyItemScope's `a`): as wide as the list. */
fun androidx.compose.foundation.lazy.LazyItemScope.a() = with(this) { androidx.compose.ui.Modifier.fillParentMaxWidth() }
