// Joins the minified focus members that the lowered code in app.ui calls: FocusDirection's value and equality,
// FocusRequester.Default and Cancel, and the FocusProperties enter and exit handlers.
package app.ui

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

/** FocusDirection's value: 1 Next, 2 Previous, 3 Left, 4 Right, 5 Up, 6 Down, 7 Enter, 8 Exit. */
val FocusDirection.a: Int
    get() = when (this) {
        FocusDirection.Next -> 1
        FocusDirection.Previous -> 2
        FocusDirection.Left -> 3
        FocusDirection.Right -> 4
        FocusDirection.Up -> 5
        FocusDirection.Down -> 6
        FocusDirection.Enter -> 7
        FocusDirection.Exit -> 8
        else -> 0
    }

/** Whether two FocusDirection values are the same direction. */
fun FocusDirection.Companion.a(value: Int, other: Int) = value == other

/** FocusRequester.Default. */
val FocusRequester.Companion.b: FocusRequester get() = FocusRequester.Default

/** Sets where focus goes when it leaves the focused group: [handler] maps the direction to a requester. */
@Suppress("DEPRECATION")
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun FocusProperties.h(handler: (Any?) -> Any?) {
    exit = { direction -> handler(direction) as FocusRequester }
}

/** FocusRequester.Cancel. */
val FocusRequester.Companion.c: FocusRequester get() = FocusRequester.Cancel

/** Sets where focus goes when it enters the group: [handler] maps the direction to a requester. */
@Suppress("DEPRECATION")
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun FocusProperties.d(handler: (Any?) -> Any?) {
    enter = { direction -> handler(direction) as FocusRequester }
}

/** A focus effect's result: when the effect leaves, [CurtainLiftAction] hands focus to its requester. */
typealias FocusDisposableEffectResult = CurtainLiftAction
