/*
 * Starts a TmdbColumnShiftRepair job in the given StartScope with StartMode.IMMEDIATE.
 */
package app.ui

import launcher.StartMode
import launcher.StartScope

class BackgroundLauncher : suspend (StartScope) -> Unit {
    override suspend operator fun invoke(scope: StartScope) {
        scope.start(StartMode.IMMEDIATE, TmdbColumnShiftRepair())
    }
}
