/*
 * Tap listener that setBackgroundRegion attaches when it creates the background image; a tap
 * removes the panel only while its dismissOnTap flag is set.
 */
package vn.me.engine.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class PanelTapListener extends ActorGestureListener {
    private BackgroundGroup panel;

    PanelTapListener(BackgroundGroup owner) {
        this.panel = owner;
    }

    @Override
    public final void tap(InputEvent event, float x, float y, int count, int button) {
        if (panel.dismissOnTap) {
            panel.remove();
        }
    }
}
