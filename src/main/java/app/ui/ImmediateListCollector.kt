/*
 * Starts a CollectTask over items in the given TaskScope with StartMode.IMMEDIATE and passes
 * resultHolder to it.
 */
package app.ui

import app.tasks.StartMode
import app.tasks.TaskScope

internal class ImmediateListCollector(
    private val items: List<Any>,
    private val resultHolder: kotlin.jvm.internal.Ref.IntRef
) {
    suspend operator fun invoke(scope: TaskScope) {
        scope.go(StartMode.IMMEDIATE, CollectTask(items, resultHolder, null))
    }
}
