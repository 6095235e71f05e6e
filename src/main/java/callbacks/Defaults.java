/*
 * Builds one shared pair of the default snapshot policy and default Level, set once when the class
 * loads.
 */
package callbacks;

import kotlin.Pair;
import runtime.SnapshotPolicy;

public abstract class Defaults {
    public static final Pair DEFAULT;

    static {
        Level level = Level.DEFAULT;
        SnapshotPolicy snapshotPolicy = SnapshotPolicy.DEFAULT;
        DEFAULT = new Pair(snapshotPolicy, level);
    }
}
