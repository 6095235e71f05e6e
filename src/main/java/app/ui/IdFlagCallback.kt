package app.ui

/**
 * Binds a fixed id so one shared callback can tell its callers apart.
 */
class IdFlagCallback(
    private val callback: (Int, Boolean) -> Unit,
    private val id: Int,
    private val mode: Int
) : (S.t_2) -> Unit {
    override fun invoke(focusState: S.t_2) = callback(id, focusState.a())
}
