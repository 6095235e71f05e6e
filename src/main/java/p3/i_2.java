// Joins the minified name p3.i_2 to a Kotlin suspend lambda: a coroutine frame (ContinuationImpl) that the coroutine
// library starts through create(); the Java class that extends it implements the function type of its arity.
package p3;

public abstract class i_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl implements kotlin.coroutines.jvm.internal.SuspendFunction {
    public i_2(int arity, kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}
