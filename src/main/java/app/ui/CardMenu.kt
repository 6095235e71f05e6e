package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The item menu (a [CardMenuEntry] on AppRoot's back stack): SectionRowContent2's menu body over the screen, its
 * favourite and watch-later toggles set from the item's list_entries rows once they are read (the body shows only
 * the title until then); Remove from Continue Watching (for an entry from it) and Back close it ([onDismiss]).
 */
@Composable
fun CardMenu(entry: CardMenuEntry, onGoToInfo: () -> Unit, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val focus = remember { FocusRequester() }
    val loaded = remember { mutableStateOf(false) }
    val isFavorite = remember { mutableStateOf(false) }
    val isWatchLater = remember { mutableStateOf(false) }
    val menuFocus = remember { mutableStateOf(false) }
    LaunchedEffect(entry) {
        val lists = withContext(Dispatchers.IO) { DatabaseSnapshot.getDatabase(context).getDao().getFlags(entry.itemKey, entry.kind.orEmpty()) }
        isFavorite.value = "favorite" in lists
        isWatchLater.value = "watchlater" in lists
        loaded.value = true
    }
    Box(Modifier.fillMaxSize().background(AppTheme.backgroundColor), contentAlignment = Alignment.Center) {
        Box(Modifier.background(AppTheme.cardColor)) {
            SectionRowContent2(entry, focus, scope, context, onDismiss, onGoToInfo, loaded, isFavorite, menuFocus, isWatchLater)(this)
        }
    }
    LaunchedEffect(loaded.value) { if (loaded.value) focus.requestFocus() }
}
