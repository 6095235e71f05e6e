package app.ui

/** Runs a [BrowseIndexUpdater] through [ModeRunner.start] in [StartMode.IMMEDIATE]. */
internal class ImmediateDispatchJob(
    private val block: kotlin.jvm.internal.Ref.IntRef,
) {
    /**
     * The updater receives block and null; scope only starts it.
     */
    suspend fun run(scope: ModeRunner) {
        scope.start(
            StartMode.IMMEDIATE,
            BrowseIndexUpdater(block, null),
        )
    }
}
