package app.ui;

public final class DecayAnimationSpec implements p.d_2 {
    public static final DecayAnimationSpec INSTANCE = new DecayAnimationSpec();
    /**
     * Built once and returned by every call to b().
     */
    public static final n.N_2 decaySpec = n.c_2.j(1.0f, 1200.0f, null, 4);

    @Override
    public final float a(float offset, float size, float containerSize) {
        // Moves the offset back by 30% of the container and ignores size. Example: offset 500 in a
        // container of 1000 gives 500 − 300 = 200.
        return offset - (containerSize * 0.3f);
    }

    @Override
    public final n.k_2 b() {
        return decaySpec;
    }
}
