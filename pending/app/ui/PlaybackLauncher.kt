/*
 * Wraps two different coroutine launches behind one function-typed object, so it can be passed
 * wherever an (Any?) -> Any? is expected. Each public constructor fixes the mode and stores its
 * arguments. invoke later casts the stored values back to their real types and starts the work
 * without waiting for it.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import app.catalog.UiChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.compose.ui.focus.FocusRequester

/**
 * The fields are untyped so both constructors can share them, and one slot holds different things
 * per mode: for example, items is a LongArray in mode 0 but a FocusRequester in mode 1.
 */
internal class PlaybackLauncher private constructor(
    private val mode: Int,
    private val scope: CoroutineScope,
    private val context: Context,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val thirdState: MutableState<*>,
    private val fourthState: MutableState<*>,
    private val fifthState: MutableState<*>,
    private val items: Any?,
    private val flags: Any?,
    private val player: Any?
) : (Any?) -> Any? {

    constructor(
        scope: CoroutineScope, context: Context, items: LongArray,
        flags: BooleanArray, player: ExoPlayer,
        firstState: MutableState<Boolean>, secondState: MutableState<Boolean>, thirdState: MutableState<String?>,
        fourthState: MutableState<String>, fifthState: MutableState<Boolean?>
    ) : this(0, scope, context, firstState, secondState, thirdState, fourthState, fifthState, items, flags, player)

    /**
     * Mode 1 stores focusRequester, sixthState and seventhState in the items, flags and player
     * slots.
     */
    constructor(
        scope: CoroutineScope, context: Context,
        firstState: MutableState<Int?>, secondState: MutableState<Boolean>, focusRequester: FocusRequester,
        thirdState: MutableState<Boolean>, fourthState: MutableState<Boolean?>, fifthState: MutableState<Boolean>,
        sixthState: MutableState<String>, seventhState: MutableState<Boolean>
    ) : this(1, scope, context, firstState, secondState, thirdState, fourthState, fifthState, focusRequester, sixthState, seventhState)

    override operator fun invoke(p0: Any?): Any? {
        if (mode == 0) {
            // Mode 0 expects a Long argument; any other type throws ClassCastException before
            // anything is launched.
            scope.launch(block = PlaybackRestorer(
                context, p0 as Long, items as LongArray, flags as BooleanArray,
                player as ExoPlayer, scope,
                (firstState as MutableState<Boolean>), (secondState as MutableState<Boolean>),
                (thirdState as MutableState<String?>),
                (fourthState as MutableState<String?>), (fifthState as MutableState<Boolean?>)
            ))
        } else {
            // Mode 1 expects a UiChannel and runs the loader on the IO dispatcher rather than on
            // the scope's own context.
            scope.launch(Dispatchers.IO, block = FavoriteStatusLoader(
                context, p0 as UiChannel, (firstState as MutableState<Int?>),
                (secondState as MutableState<Boolean>), items as FocusRequester,
                (thirdState as MutableState<Boolean>), (fourthState as MutableState<Boolean?>),
                (fifthState as MutableState<Boolean>),
                flags as MutableState<Boolean?>, player as MutableState<Boolean?>
            ))
        }
        return Unit
    }
}
