package app.ui

import androidx.compose.runtime.snapshotFlow

class HeroEventCollector(private val source: HeroSource) {
    /** Collects until cancelled, feeding each value read from [source] into [onHero]. */
    suspend fun collect(onHero: (HeroUi) -> Unit) {
        // Re-reads the source whenever the snapshot state it touches changes.
        snapshotFlow { source.current }.collect { hero ->
            onHero(hero)
        }
    }
}
