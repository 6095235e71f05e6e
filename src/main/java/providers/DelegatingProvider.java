/*
 * Holds a state value seeded from the constructor's int, created through ComposeUtils.remember
 * with the default snapshot policy.
 */
package providers;

import runtime.ComposeUtils;
import runtime.MutableCounter;
import runtime.SnapshotPolicy;

public final class DelegatingProvider implements Provider {
    public final MutableCounter delegate$delegate;

    public DelegatingProvider(int value) {
        Seed seed = new Seed(value);
        SnapshotPolicy snapshotPolicy = SnapshotPolicy.DEFAULT;
        this.delegate$delegate = ComposeUtils.remember(seed, snapshotPolicy);
    }
}
