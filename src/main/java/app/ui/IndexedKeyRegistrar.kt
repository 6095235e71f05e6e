/*
 * Adds key to the shared set when the effect runs and returns a ClearEntryOnDispose for the same
 * set and key, with a caseIndex outside 0..7 turned into 8.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectScope

class IndexedKeyRegistrar(private val keys: MutableSet<Int>, private val key: Int, private val caseIndex: Int) : (DisposableEffectScope) -> ClearEntryOnDispose {
    override fun invoke(p1: DisposableEffectScope): ClearEntryOnDispose {
        keys.add(key)
        // Every index outside 0..7 shares the last variant
        return ClearEntryOnDispose(keys, key, if (caseIndex in 0..7) caseIndex else 8)
    }
}
