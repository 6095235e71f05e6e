// The focus claims' and licence checks' names (settings, licence and search pieces).
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester
import androidx.room.TransactionScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.foundation.lazy.grid.LazyGridState

/** Moves the list back so that [index] is its first item. */
suspend fun LazyListState.trimTo(index: Int) = scrollToItem(index)

/** Moves the grid back so that [index] is its first item. */
suspend fun androidx.compose.foundation.lazy.grid.LazyGridState.trimTo(index: Int) = scrollToItem(index)

/** CacheTrimJob as a launch block (KeyNavigationHandler2's five-row jump onto an item not yet composed). */
internal fun CacheTrimJob(loader: LazyGridState, attempt: Int, key: Int, cache: HashMap<Int, FocusRequester>, @Suppress("UNUSED_PARAMETER") completion: Any?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { CacheTrimJob(loader, attempt, key, cache).run() }

/** Scrolls [grid] back before cell [index] and focuses the cell once composed (CacheTrimJob), [delta] the move that led there. */
suspend fun scrollToCell(grid: LazyGridState, delta: Int, index: Int, cache: HashMap<Int, FocusRequester>) = CacheTrimJob(grid, delta, index, cache).run()

/** The Int [state] holds. */
fun unwrapInt(state: androidx.compose.runtime.MutableState<Int>): Int = state.value

/** A grid's name in the key logs: its kind. */
val Grid.id: String get() = kind

/** The platform key event that a Compose key event wraps. */
val androidx.compose.ui.input.key.KeyEvent.a: android.view.KeyEvent get() = nativeKeyEvent

/** Cancels the job (with [cause], if any). */
fun kotlinx.coroutines.Job.e(cause: java.util.concurrent.CancellationException?) = cancel(cause)

/** A lazy list's state, as the cache jobs name it. */
typealias CallbackMap = callbacks.CallbackMap

/** Scrolls the list so that item [index] is composed and first, for its focus handle to be used (ReleaseHandles). */
suspend fun LazyListState.awaitRelease(index: Int) = scrollToItem(index)

/**
 * ReleaseHandles for a grid (KeyNavigationHandler3's launch block): scrolls [store] so that item [id] is composed, lets
 * two frames pass, then requests the item's focus handle; a failed scroll or request does nothing.
 */
fun ReleaseHandles(store: androidx.compose.foundation.lazy.grid.LazyGridState, id: Int, handles: MutableMap<Int, FocusRequester>): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    runCatching { store.scrollToItem(id) }
    repeat(2) { androidx.compose.runtime.withFrameNanos { } }
    runCatching { handles[id]?.requestFocus() }
}

/** Requests focus on this requester, retrying each frame until it is attached (see [awaitReadyWithRetry]). */
suspend fun FocusRequester.awaitReadyWithRetry(tag: String?): Boolean = app.ui.awaitReadyWithRetry(this, tag)

suspend fun CountryCodes.claimFocus(requester: FocusRequester, tag: String?): Boolean = app.ui.awaitReadyWithRetry(requester, tag)

/** A grid's label in the claim logs: its title. */
val Grid.label: String get() = title

/** Whether the licence server's answer licenses this install. */
val LicenseResult.licensed: Boolean get() = ok

/** Whether the last licence answer licensed this install. */
val LicenseManager.licensed: Boolean get() = licenseStatus?.ok == true

/** The licence ping (LicensePing) on the IO dispatcher: the server's answer, or null when there is none. */
suspend fun LicenseManager.runOnIo(): LicenseResult? = refreshLicense() as LicenseResult?

/** Activates [code] with the licence server: the provider label it names, or the refusal. */
suspend fun LicenseManager.fetchProviderConfig(context: Context, code: String): Result<String> =
    withContext(Dispatchers.IO) { ActivateRequest(code, context).run() }

/** The app restarts (the activation's and the remote config's). */
internal typealias LensWidgetRefresher = LanguageUtil

/** The audio language reset (ResetAudioLanguage) as a transaction body. */
internal fun ResetAudioLanguage(lang: String, @Suppress("UNUSED_PARAMETER") completion: Any?): suspend (TransactionScope<Unit>) -> Unit =
    { ResetAudioLanguage(lang).run(it) }

/** Requests focus on this requester. */
fun FocusRequester.request() = requestFocus()

/** Requests focus on [requester], retrying each frame until it is attached; false when it never was. */
suspend fun requestFocusSafely(requester: FocusRequester, tag: String?): Boolean = awaitReadyWithRetry(requester, tag)

/** A focus claim timed under the retry gate ([ProbeTiming] is [PriorityRetryGate]) at the gate's lowest priority. */
suspend fun PriorityRetryGate.run(label: String, attempts: Int, block: suspend (Long) -> Boolean): Boolean =
    run(label, 0, attempts, action = block)

/** Sets a flag state that the screens read (a claim's "waiting" flag). */
fun app.state.CachedLazy.setFlag(flag: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    flag.value = value
}

/** Fetches a licence server path into [target] (DownloadFile); false when the licence isn't ready or the GET fails. */
suspend fun LicenseManager.download(path: String, target: java.io.File): Boolean = DownloadFile(path, target).download()

/** The logo packs the licence server offers (the logo manifest's countries); fails when the manifest can't be had. */
suspend fun LicenseManager.listSellerCodes(): Set<String> = kotlinx.coroutines.coroutineScope {
    LogoManifestFetcher()(this) ?: throw IllegalStateException("logo manifest unavailable")
}

/** The country codes that get no international ("io-") logo pack: the tags that name no country. */
internal object KeyUtils {
    val skipCodes: Set<String> get() = LanguageUtil.ignoredTags
}

/** The logos on disk by pack, and their reload. */
val LogoVault.logoIndex: Map<String, Set<String>> get() = logoPacks
fun LogoVault.loadLogoPacks(context: Context) = init(context)

/** The countries whose logos the vault keeps: the selected ones. */
fun ensureVaultCountries(context: Context): List<String> = CountryRegistry.resolveCountries(context)

/** Downloads the missing logo packs of [countries] (LogoPackDownloader). */
suspend fun kotlinx.coroutines.CoroutineScope.logoVaultEnsure(countries: List<String>, context: Context) =
    LogoPackDownloader(countries, context)(this)
