/*
 * Singleton p.d_2 whose b() always returns the one spec built at class load. Its a() returns how
 * far a span overruns a window inset by a quarter of scrollDelta, or 0 when the span fits.
 */
package app.ui;

public final class OverscrollDecay implements p.d_2 {
    public static final app.ui.OverscrollDecay INSTANCE = new app.ui.OverscrollDecay();
    public static final n.N_2 spec = n.c_2.j(1.0f, 900.0f, null, 4);

    @Override
    public final float a(float minVelocity, float scrollDelta, float scrollDistance) {
        if (scrollDelta >= scrollDistance) {
            return minVelocity;
        }
        // Keep a quarter of the item size as leading margin.
        float margin = scrollDelta * 0.25f;
        // With scrollDelta 40 and scrollDistance 200 the margin is 10. A minVelocity of 5 returns
        // -5, 170 returns 20, and 10 returns 0.
        if (minVelocity < margin) {
            return minVelocity - margin;
        }
        if (minVelocity + scrollDelta > scrollDistance - margin) {
            return (minVelocity + scrollDelta) - (scrollDistance - margin);
        }
        return 0.0f;
    }

    @Override
    public final n.k_2 b() {
        return spec;
    }
}
