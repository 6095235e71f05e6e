/*
 * Fills a lazy list with five single items in a fixed order, each built from its own content class
 * that gets a subset of the constructor's states and callbacks, then adds a run of items sized by
 * entries. Every content object is wrapped through J.b_2 with a distinct integer and true before
 * it reaches the scope.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

/** LazyColumn content: five fixed items, then one item per entry of the entries list. */
class LazyColumnBuilder(
  private val onAction: ((Any?, Any?) -> Any?), private val prefs: MutableState<List<String>>,
  private val onKey: (Any?) -> Unit, private val onRefresh: FocusRequester,
  private val onSelect: MutableState<String>, private val context: Context,
  private val onOpen: (Any?) -> Unit, private val onPick: (Any?) -> Unit,
  private val toggled: MutableState<Boolean>, private val lookup: Map<String, Any?>,
  private val selection: MutableState<List<Any?>>, private val recentState: MutableState<Int?>,
  private val onItemAction: (Any?, Any?) -> Unit, private val onItemLongAction: (Any?, Any?) -> Unit,
  private val infoState: MutableState<Any?>, private val firstSection: MutableState<Any?>,
  private val onItemClick: (Any?) -> Unit, private val secondSection: MutableState<Int?>,
  private val entries: MutableState<List<Any?>>,
) : (LazyListScope) -> Unit {
  /**
   * Reads entries.value.size when it runs, so the trailing run matches the list's size at that
   * moment; an empty list leaves just the five fixed items.
   */
  override fun invoke(h: LazyListScope) {
    h.item(content = J.b_2(815217953, HeaderSection(onAction, prefs, onKey, onRefresh, onSelect, 1), true))
    h.item(content = J.b_2(240438538, FilterChipsItem(context, onOpen, onPick, toggled, onAction, lookup, selection), true))
    h.item(content = J.b_2(-1258775, ContinueWatchingSection(onAction, recentState, onItemAction, onItemLongAction, onKey, onPick, lookup, selection, infoState), true))
    // Both shortcut items use the same content class and differ only in the section state and the
    // final 2 or 3.
    h.item(content = J.b_2(-242956088, LibraryShortcutItem(onAction, firstSection, onItemAction, onItemClick, onPick, lookup, selection, infoState, 2), true))
    h.item(content = J.b_2(-484653401, LibraryShortcutItem(onAction, secondSection, onItemAction, onItemClick, onPick, lookup, selection, infoState, 3), true))
    h.items(count = entries.value.size, itemContent = J.b_2(-396993096, SeriesScreens(context, onPick, onAction, entries, infoState, selection, onItemAction, onItemClick, lookup), true))
  }
}
