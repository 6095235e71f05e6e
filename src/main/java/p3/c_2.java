// Joins the minified name p3.c_2 to the Kotlin coroutine frame (ContinuationImpl): a suspend function's saved locals.
package p3;

public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public c_2(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}
