/*
 * Two static J.b_2 values, each pairing a fixed integer with a HomeMenuContent constant and false.
 */
package app.ui;

public abstract class ComposableCacheKeys {
    public static final J.b_2 CONTENT_A = new J.b_2(-1027106645, HomeMenuContent.CACHE_FIRST, false);
    public static final J.b_2 CONTENT_B = new J.b_2(1325682186, HomeMenuContent.CACHE_SECOND, false);
}
