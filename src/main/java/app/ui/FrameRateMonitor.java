/*
 * Choreographer callback that measures the gap between consecutive frame timestamps. At the end of
 * each window of at least one second it resets its counters. Before resetting, it logs them
 * alongside KeyEvents.lastKey and the milliseconds since KeyEvents.lastKeyTime, but only if a slow
 * frame occurred.
 */
package app.ui;

import android.os.SystemClock;
import android.view.Choreographer;

// Counts frames slower than 25 ms and logs a summary once per second when any occurred.
public final class FrameRateMonitor implements Choreographer.FrameCallback {
    /**
     * Zero means no frame has been seen yet. The first doFrame only records its time, so
     * frameCount counts gaps, not frames.
     */
    public long lastFrameNanos;
    public long windowStart;
    public int frameCount;
    public int slowFrames;
    public long worstMs;

    public FrameRateMonitor(Choreographer choreographer) {
        this.choreographer = choreographer;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        long previousFrame = this.lastFrameNanos;
        if (previousFrame != 0) {
            // Integer division truncates. A gap of 25,900,000 ns gives 25 and is not slow, while
            // 26,000,000 ns gives 26 and is.
            long elapsedMs = (frameTimeNanos - previousFrame) / 1000000;
            this.frameCount++;
            if (elapsedMs > 25) {
                this.slowFrames++;
            }
            if (elapsedMs > this.worstMs) {
                this.worstMs = elapsedMs;
            }
        }
        this.lastFrameNanos = frameTimeNanos;
        if (this.windowStart == 0) {
            this.windowStart = frameTimeNanos;
        }
        if (frameTimeNanos - this.windowStart >= 1000000000) {
            int slow = this.slowFrames;
            if (slow > 0) {
                AppLogger.INSTANCE.log("frames: n=" + this.frameCount + " slow=" + slow + " worst=" + this.worstMs + "ms after " + (KeyEvents.lastKey + "+" + (SystemClock.uptimeMillis() - KeyEvents.lastKeyTime) + "ms"));
            }
            this.frameCount = 0;
            this.slowFrames = 0;
            this.worstMs = 0;
            this.windowStart = frameTimeNanos;
        }
        // A Choreographer callback fires once per post, so re-posting here keeps the monitor
        // running. Nothing in this class stops it.
        this.choreographer.postFrameCallback(this);
    }

    public final Choreographer choreographer;
}
