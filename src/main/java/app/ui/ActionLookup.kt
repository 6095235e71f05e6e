package app.ui

/** Invokes the action registered for [id] in [actions]; false when none is registered. */
internal class ActionLookup(
    private val actions: Map<Int, suspend () -> Boolean>,
    private val id: Int,
) {
    /**
     * n is ignored; an unregistered id yields false instead of throwing.
     */
    suspend operator fun invoke(n: Long): Boolean = actions[id]?.invoke() ?: false
}
