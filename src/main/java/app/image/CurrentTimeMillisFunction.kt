/*
 * Wraps System.currentTimeMillis as a zero-argument function, and each invoke of the shared
 * currentTimeMillisRef returns the current epoch time in milliseconds, boxed.
 */
package app.image

import kotlin.jvm.internal.o_2

internal class CurrentTimeMillisFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : o_2(arity, owner, name, signature, flags), Function0<Any?> {
    override fun invoke(): Any? {
        return System.currentTimeMillis()
    }

    companion object {
        @JvmField
        val currentTimeMillisRef = CurrentTimeMillisFunction(0, System::class.java, "currentTimeMillis", "currentTimeMillis()J", 0)
    }
}
