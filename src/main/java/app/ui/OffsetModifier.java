/*
 * A w.b_2 whose U does nothing and whose g0 recomputes the rect from the packed size held in
 * padding.
 */
package app.ui;

public final class OffsetModifier implements w.b_2 {
    public final B.f0_2 padding;
    public final float radius;

    public OffsetModifier(B.f0_2 state, float radius) {
        this.padding = state;
        this.radius = radius;
    }

    @Override
    public final Object U(w.c_2 request, w.d_2 continuation) {
        return j3.D_2.a;
    }

    @Override
    public final T.d_2 g0(T.d_2 rect) {
        long size = F0.IntSizes.packed(this.padding.getValue());
        // A packed size of 0 keeps rect. Otherwise, for example, a high int of 300, a low int of
        // 200 and radius 16 give 0, -16, 300, 216.
        if (size != 0L) {
            float offset = this.radius;
            return new T.d_2(0.0f, -offset, (int) (size >> 32), ((int) (size & 4294967295L)) + offset);
        }
        return rect;
    }
}
