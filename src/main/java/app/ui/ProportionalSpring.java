package app.ui;

public final class ProportionalSpring implements p.d_2 {
    public static final ProportionalSpring INSTANCE = new ProportionalSpring();

    // Centers the item when it is smaller than the container, otherwise keeps its offset
    @Override // p.d_2
    public final float a(float offset, float size, float containerSize) {
        // Example: offset 50, size 100, container 400 gives 50 + 50 - 200 = -100. An equal size
        // keeps the offset.
        return size >= containerSize ? offset : (offset + (size / 2.0f)) - (containerSize / 2.0f);
    }

    @Override // p.d_2
    public final n.k_2 b() {
        return SPEC;
    }

    /**
     * Built once, so every call to b() returns the same spec instance.
     */
    public static final n.N_2 SPEC = n.c_2.j(1.0f, 900.0f, null, 4);
}
