/*
 * Gesture listener on a panel's background image; on any tap it asks the panel to remove itself if
 * dismissal is enabled.
 */
package vn.me.engine.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class BackgroundTapListener extends ActorGestureListener {
    private BackgroundGroup panel;

    BackgroundTapListener(BackgroundGroup owner) {
        this.panel = owner;
    }

    @Override
    public final void tap(InputEvent event, float x, float y, int count, int button) {
        panel.dismissIfEnabled();
    }
}
