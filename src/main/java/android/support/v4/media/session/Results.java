// Reads a coroutine frame's resumed result for the b_2 join: a failed Result is thrown (kotlin.ResultKt.throwOnFailure).
package android.support.v4.media.session;

final class Results {
    private Results() {
    }

    static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
