/*
 * Ten-second TemporalAction that counts the showdownCountdown label down from 10 to 0.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

final class CountdownAction extends TemporalAction {
    final XiToTableScreen screen;

    CountdownAction(XiToTableScreen screen) {
        super(10f);
        this.screen = screen;
    }

    @Override
    protected final void update(float percent) {
        // percent runs from 0 to 1, so at 0.34 the label shows 10 - round(3.4) = 7.
        this.screen.showdownCountdown.setText(new StringBuilder().append(10 - MathUtils.round(10f * percent)).toString());
    }
}
