// Joins the minified name p3.f_2 to the Kotlin coroutines' boxing of primitives (kotlin.coroutines.jvm.internal.Boxing).
package p3;

public final class f_2 {
    private f_2() {}

    /** An int boxed as a coroutine frame hands it on. */
    public static Integer b(int value) {
        return Integer.valueOf(value);
    }
}
