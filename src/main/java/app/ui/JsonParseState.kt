/*
 * Holds the suspended locals of fetchStreamNamesForCategory (the scope, DAO, JSON reader, parsed
 * map and closeable to release) so parsing can resume where it stopped.
 */
package app.ui

import java.io.Closeable
import java.io.IOException
import android.util.JsonReader
import app.catalog.StreamQueryDao
import kotlinx.coroutines.CoroutineScope

/** Continuation frame for [LiveStreamSync.fetchStreamNamesForCategory]. */
class JsonParseState(completion: n3.c_2<Any?>?) : p3.c_2(completion) {
    var result: Any? = null
    var label = 0
    var scope: CoroutineScope? = null
    var repo: StreamQueryDao? = null
    var ref: kotlin.jvm.internal.A_2? = null
    var reader: JsonReader? = null
    var map: Map<*, *>? = null
    var closeable: Closeable? = null

    @Throws(IOException::class)
    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        // Setting the sign bit marks a resume while keeping the stored step number in the low
        // bits.
        this.label = this.label or Int.MIN_VALUE
        return LiveStreamSync.fetchStreamNamesForCategory(
            null,
            null,
            null,
            null,
            this
        )
    }
}
