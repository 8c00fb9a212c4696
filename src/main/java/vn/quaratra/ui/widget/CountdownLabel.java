/*
 * Label that counts down whole seconds while it is drawn and calls onFinish once the time runs
 * out.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.TimeUtils;

import vn.me.engine.ui.ValueCallback;

public final class CountdownLabel
        extends Label {
    public ValueCallback onFinish;
    private long startTime;
    private long durationMillis;
    private long remainingMillis;
    private boolean running;

    public CountdownLabel(final LabelStyle style) {
        super("", style);
    }

    public final void finish() {
        this.running = false;
        if (this.onFinish != null) {
            this.onFinish.accept(this);
        }
    }

    public final void start(final long millis) {
        this.durationMillis = millis;
        this.startTime = TimeUtils.millis();
        this.remainingMillis = millis;
        // Shows floored seconds at start: start(5000) shows "5".
        this.setText("" + this.remainingMillis / 1000);
        this.pack();
        this.running = true;
    }

    @Override
    public final void draw(final Batch batch, final float parentAlpha) {
        // Nothing is drawn before start or after finish; the frame that reaches zero is still
        // drawn.
        if (this.running) {
            // Time is checked only when draw runs, so onFinish fires on the first frame drawn
            // after expiry.
            this.remainingMillis = this.durationMillis - (TimeUtils.millis() - this.startTime);
            // Shows remaining / 1000 + 1: at 4800 ms left it shows 5, and from 999 down to 1 ms it
            // shows 1.
            this.setText("" + (this.remainingMillis / 1000 + 1));
            if (this.remainingMillis <= 0) {
                this.finish();
            }
            super.draw(batch, parentAlpha);
        }
    }
}
