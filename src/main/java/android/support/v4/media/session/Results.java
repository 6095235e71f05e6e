// Joins R8's Result helpers of the grab-bag b_2 to the Kotlin standard library's (kotlin.ResultKt).
package android.support.v4.media.session;

public final class Results {
    private Results() {}

    /** A failed result's value (Result.Failure) holding [error]. */
    public static Object createFailure(Throwable error) {
        return kotlin.ResultKt.createFailure(error);
    }

    /** Throws the exception of a failed result; any other value passes. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
