/*
 * Handles fast horizontal flings on the main menu. A leftward fling while the panel is fully shown
 * hides it and brings the wheel view to x 0. A rightward fling while the wheel view is on its
 * first page shows the panel again and moves the wheel to the panel's width.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class SlideFlingListener extends ActorGestureListener {
    final MainMenuScreen screen;

    SlideFlingListener(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void fling(InputEvent event, float velocityX, float velocityY, int button) {
        super.fling(event, velocityX, velocityY, button);
        // Speed must pass 200 in either direction, so velocityX -350 hides the panel while -150
        // does nothing; the leftward case is checked first.
        if (screen.contentPanel.getX() == 0 && velocityX < -200) {
            screen.sideImage.setVisible(true);
            screen.arrowImage.setVisible(false);
            screen.contentPanel.addAction(Actions.moveTo(-screen.contentPanel.getWidth(), screen.contentGroup.getY(), 0.3f));
            screen.wheelView.addAction(Actions.moveTo(0, 0, 0.3f));
        } else if (screen.wheelView.getCurrentPage() == 0 && velocityX > 200) {
            screen.sideImage.setVisible(false);
            screen.arrowImage.setVisible(true);
            screen.contentPanel.addAction(Actions.moveTo(0, screen.contentGroup.getY(), 0.3f));
            screen.wheelView.addAction(Actions.moveTo(screen.contentPanel.getWidth(), 0, 0.5f));
        }
    }
}
