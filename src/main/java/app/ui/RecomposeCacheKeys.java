/*
 * Two static J.b_2 values pairing fixed integers with HomeMenuContent's RECOMPOSE constants and
 * false.
 */
package app.ui;

public abstract class RecomposeCacheKeys {
    public static final J.b_2 CONTENT_A = new J.b_2(-1209832889, HomeMenuContent.RECOMPOSE_FIRST, false);
    public static final J.b_2 CONTENT_B = new J.b_2(-262665946, HomeMenuContent.RECOMPOSE_SECOND, false);
}
