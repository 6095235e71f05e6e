// Joins the minified names of package j3 to the Kotlin standard library.
package j3

object D_2 {
    /** Unit, read as a static field by Java. */
    @JvmField val a: Unit = Unit
}

/** kotlin.Result (m_2) seen from Java, which can neither name nor build the value class: [a] reads a raw outcome's failure, [box] wraps an outcome in a Result. */
class m_2 private constructor() {
    companion object {
        /** The failure of [outcome] (a value or a Result failure as a coroutine body holds it), null for a value. */
        @JvmStatic fun a(outcome: Any?): Throwable? = Result.success(outcome).exceptionOrNull()

        /** [outcome] boxed as a kotlin.Result, a failure staying a failure. */
        @JvmStatic fun box(outcome: Any?): Any = Result.success(outcome)
    }
}
