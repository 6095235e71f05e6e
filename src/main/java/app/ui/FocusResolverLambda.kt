package app.ui

/**
 * Mode 0 maps a direction to a focus target; any other value installs a mode 0 instance through h.
 */
internal class FocusResolverLambda(
    private val defaultFocus: S.q,
    private val posterFocusRequesters: HashMap<String, S.q>,
    private val selectedPosterState: B.f0_2<Any?>,
    private val useVariantB: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (useVariantB) {
            0 -> {
                val direction = p1 as S.b_2?
                if (direction != null && S.b_2.a(direction.a, 3)) {
                    // The state must hold a non-null String, or the cast throws.
                    val selectedId = selectedPosterState.value as String
                    // "A" and ids without a requester both resolve to defaultFocus.
                    val targetFocus = if (selectedId == "A") defaultFocus else posterFocusRequesters[selectedId]
                    targetFocus ?: defaultFocus
                } else {
                    // A null direction, or any direction other than 3, yields S.q.b.
                    S.q.b
                }
            }
            else -> {
                (p1 as S.l_2).h(FocusResolverLambda(defaultFocus, posterFocusRequesters, selectedPosterState, 0))
                Unit
            }
        }
    }
}
