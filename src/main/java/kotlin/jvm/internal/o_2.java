// Joins the minified name kotlin.jvm.internal.o_2 to the Kotlin function reference (FunctionReferenceImpl).
package kotlin.jvm.internal;

public class o_2 extends FunctionReferenceImpl {
    public o_2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
