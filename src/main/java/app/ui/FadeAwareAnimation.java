/*
 * Wraps a p.d_2 so that a() returns 0 while reduceMotion holds true and defers to the delegate
 * otherwise. b() returns the n.k_2 read from the delegate once, at construction.
 */
package app.ui;

public final class FadeAwareAnimation implements p.d_2 {
    public final p.d_2 delegate;
    public final B.f0_2 reduceMotion;
    public final n.k_2 animation;

    public FadeAwareAnimation(p.d_2 transform, B.f0_2 motion) {
        this.delegate = transform;
        this.reduceMotion = motion;
        this.animation = transform.b();
    }

    @Override
    public final float a(float f6, float f7, float f8) {
        if (((Boolean) this.reduceMotion.getValue()).booleanValue()) {
            return 0.0f;
        }
        return this.delegate.a(f6, f7, f8);
    }

    @Override
    public final n.k_2 b() {
        return this.animation;
    }
}
