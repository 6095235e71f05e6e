package app.ui

/** DisposableEffect body: adds [key] to [keys] and returns the matching dispose action. */
internal class DisposableSetEntry(
    private val keys: MutableSet<String>,
    private val key: String,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val set = keys
        val k = key
        set.add(k)
        // Any kind other than 0 maps to 1, so the dispose action gets only two variants.
        return RemoveFromSetAction(set, k, if (kind == 0) 0 else 1)
    }
}
