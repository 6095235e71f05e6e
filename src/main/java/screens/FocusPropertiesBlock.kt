package screens

import focus.FocusProperties

/** Lets the target take focus only while its index is valid (non-negative). */
class FocusPropertiesBlock(@JvmField val idx: Int, @JvmField val variant: Int) : Function1<Any?, Any?> {
    override fun invoke(s: Any?): Any? {
        val requester = s as FocusProperties

        // A negative idx blocks focus. For example, -1 gives false and 0 gives true.
        requester.setCanFocus(idx >= 0)
        return Unit
    }
}
