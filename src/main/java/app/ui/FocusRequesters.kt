package app.ui

import androidx.compose.ui.focus.FocusRequester

/** The requester of the item [id] when that item is on screen ([ids]), else null. */
internal fun findRequester(ids: Set<Long>, cache: HashMap<Long, FocusRequester>, id: Long?): FocusRequester? =
    id?.takeIf { it in ids }?.let { cache[it] }

/** Requests focus once [requester] can take it, retrying frame by frame ([awaitReadyWithRetry]). */
suspend fun requestFocusSettled(requester: FocusRequester, tag: String?) = awaitReadyWithRetry(requester, tag)

/** A chooser's log tag: its kind (genres, decades, ...). */
val LanguageChooser.tag: String get() = kind
