package app.ui

class FocusPropertiesSetter2(private val kind: Int, private val enabled: Boolean) : (S.l_2) -> Unit {

    override fun invoke(scope: S.l_2) {
        when (kind) {
            // Any kind value, including unknown ones, ends in the same f(enabled) call.
            0 -> scope.f(enabled)
            else -> scope.f(enabled)
        }
    }
}
