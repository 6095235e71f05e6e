// Joins the minified grab-bag kotlinx.serialization.json.internal.a_2 to the members that the code calls.
package kotlinx.serialization.json.internal;

public final class a_2 {
    private a_2() {
    }

    /** One step of a data class's hashCode: (hash so far + the hash of value) times the multiplier. */
    public static int b(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /** [a], [b] and [c] joined into one string. */
    public static String g(String a, String b, String c) {
        return a + b + c;
    }

    /** [builder] with [a] and [b] appended, as a string. */
    public static String i(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
