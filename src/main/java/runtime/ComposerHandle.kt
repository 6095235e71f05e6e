package runtime

import androidx.compose.runtime.Composer

/** The Compose runtime's Composer, with the calls the lowered menu texts make of it. */
typealias ComposerHandle = Composer

fun Composer.skipping(): Boolean = skipping
fun Composer.skipToEnd() = skipToGroupEnd()
