// Joins the minified name kotlin.jvm.internal.A_2 to the Kotlin captured int (Ref.IntRef), which is final.
package kotlin.jvm.internal;

public final class A_2 {
    /** The captured value. */
    public int i;
}
