/*
 * Function object for focus properties with two modes chosen by caseId. Mode 0 receives a
 * FocusProperties scope and installs a mode-1 copy of itself, with the same fields, as the enter
 * handler. Mode 1 then picks which episode's requester takes focus when focus enters this list.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import app.catalog.UiEpisode

class FocusOrder(val items: List<UiEpisode>, val selected: UiEpisode?, val focusedIndex: MutableState<Int>, val ids: Set<Long>, val cache: HashMap<Long, FocusRequester>, val index: Int, val caseId: Int) : (Any?) -> Any? { override fun invoke(o: Any?): Any? { when(caseId) {
    0 -> { val scope=o as FocusProperties; @Suppress("UNCHECKED_CAST") scope.enter=FocusOrder(items,selected,focusedIndex,ids,cache,index,1) as (FocusDirection) -> FocusRequester; return Unit }
    else -> {
  // Prefer the focused item, then the selected episode of this season, then the last item
  val focusedRequester=findRequester(ids,cache,items.getOrNull(focusedIndex.value)?.episodeId)
  // Each fallback runs only when the lookup before it gives null. When all of them give null,
  // FocusRequester.Default keeps the default focus search.
  return focusedRequester
      ?: findRequester(ids,cache,selected?.takeIf{it.season==index}?.episodeId)
      ?: findRequester(ids,cache,items.lastOrNull()?.episodeId)
      ?: FocusRequester.Default
} } } }
