/*
 * A timer that turns elapsed time into a progress value, optionally shaped by an Interpolation.
 * start resets and runs it, update advances it while it runs, and stop, finish and tryStart pause,
 * end or resume it.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.math.Interpolation;

/**
 * Class này dùng để tính toán progress thay đổi theo thời gian dựa trên một range.
 *
 */
public final class TweenTimer {
    public Interpolation interpolation;

    private boolean running;

    private boolean complete;

    private float progress, elapsed;

    public float duration;

    public final void start() {
        reset();
        this.running = true;
    }

    public final void update(float delta) {
        if (running) {
            // Completion is checked before delta is added, so the end is noticed on the update
            // after elapsed reaches duration. With a duration of 1 and deltas of 0.5, progress
            // goes 0.5, 1.0, and then the next call marks it complete. A duration of 0 completes
            // on the first update.
            complete = (elapsed >= duration);
            if (complete) {
                progress = 1f;
                running = false;
            } else {
                // Without an interpolation, progress is simply elapsed / duration.
                elapsed += delta;
                progress = elapsed / duration;

                if (interpolation != null) {
                    progress = interpolation.apply(progress);
                }
            }
        }
    }

    public final void reset() {
        running = false;
        elapsed = 0;
        progress = 0;
        complete = false;
    }

    /**
     * Jumps to the end state without touching elapsed.
     */
    public final void finish() {
        this.running = false;
        this.progress = 1f;
        this.complete = true;
    }

    public final float getProgress() {
        return progress;
    }

    public final boolean isRunning() {
        return running;
    }

    public final boolean isComplete() {
        return complete;
    }

    /**
     * Pauses but keeps elapsed, so tryStart can resume from the same point.
     */
    public final void stop() {
        running = false;
    }

    /**
     * Resumes without resetting. Once the timer has completed, only start runs it again.
     */
    public final boolean tryStart() {
        if (!complete) {
            running = true;
            return true;
        }

        return false;
    }
}
