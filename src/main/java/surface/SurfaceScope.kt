package surface

/** The scope of a tv-material Surface's content. */
typealias SurfaceScope = androidx.compose.foundation.layout.BoxScope
