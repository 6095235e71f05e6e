/*
 * Four static J.b_2 values, each pairing a fixed integer with one of HomeMenuContent's SCROLL
 * constants, first to fourth, and false.
 */
package app.ui;

public abstract class ScrollCacheKeys {
    public static final J.b_2 CONTENT_A = new J.b_2(1057705980, HomeMenuContent.SCROLL_FIRST, false);
    public static final J.b_2 CONTENT_B = new J.b_2(-1463615437, HomeMenuContent.SCROLL_SECOND, false);
    public static final J.b_2 CONTENT_C = new J.b_2(-2051077708, HomeMenuContent.SCROLL_THIRD, false);
    public static final J.b_2 CONTENT_D = new J.b_2(1382854274, HomeMenuContent.SCROLL_FOURTH, false);
}
