/*
 * Composes a padded column that holds a lazy list. A row map, an ordered key set and an integer
 * state are remembered once and handed to a launched coroutine block, a row binder on the list
 * modifier and the list's content builder, so all three share the same objects. The mode field
 * picks the variant: 0 selects one set of classes and arguments, and any other value selects the
 * alternatives.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

class DoorsContent(
    private val mode: Int,
    private val content: (Any?, Any?) -> Any?,
    private val filters: Map<String, Any>,
    private val navigator: List<Any>,
    private val pending: MutableState<Any>
) {

    @Composable
    fun Content() {
        val modifier = if (mode == 0) {
            rememberSectionModifier(8, "doors")
        } else {
            rememberSectionModifier(8)
        }.padding(top = 22.dp)
        val focusModifier = remember(content) { FocusRedirector(content, if (mode == 0) 0 else 14) }
        val headerModifier = androidx.compose.ui.focus.a_2.d(modifier, focusModifier)
        Column(modifier = headerModifier) {
            val rowsMap = remember { HashMap<Any, Any>() }
            val keys = remember { LinkedHashSet<Any>() }
            val state = remember { mutableStateOf(0) }
            val pendingMap: suspend CoroutineScope.() -> Unit = remember(filters, keys, rowsMap) {
                if (mode == 0) {
                    UpdateVariantRows(filters, keys, state, rowsMap)
                } else {
                    RefreshRows(filters, keys, state, rowsMap)
                }
            }
            // Unit is the only key, so the effect launches once when Content enters composition
            // and is not relaunched when pendingMap is rebuilt.
            LaunchedEffect(Unit, pendingMap)
            val bindings = remember(rowsMap, keys) {
                RowBinder(rowsMap, state, keys, if (mode == 0) 0 else 2)
            }

            LazyColumn(
                modifier = androidx.compose.foundation.b_2.a(androidx.compose.ui.focus.a_2.a(Modifier, bindings)),
                contentPadding = PaddingValues(horizontal = 40.dp),
                content = remember(navigator, keys, rowsMap) {
                    ChannelRowContent(navigator, keys, rowsMap, state, pending, if (mode == 0) 0 else 1)
                }
            )
        }
    }
}
