/*
 * Drives the showdownCountdown label over a 10 second TemporalAction, giving the same text as
 * CountdownAction at every step.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

final class CountdownTimerAction extends TemporalAction {
    final XiToTableScreen screen;

    CountdownTimerAction(XiToTableScreen screen) {
        super(10f);
        this.screen = screen;
    }

    @Override
    protected final void update(float percent) {
        // At percent 0 the text is 10, at 0.5 it is 10 - round(5) = 5, and it is 0 on completion.
        this.screen.showdownCountdown.setText(new StringBuilder().append(10 - MathUtils.round(10f * percent)).toString
                ());
    }
}
