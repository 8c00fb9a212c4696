/*
 * Lets the user drag the main menu's content panel sideways and snaps it open or closed on
 * release. The panel's x runs from 0, fully shown, down to minus its width, fully hidden. While
 * dragging, the wheel view moves with it at one third the distance, and on release it is animated
 * to the opposite edge. The side and arrow images are switched to match the end the panel heads
 * to.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class SlideDragListener extends InputListener {

        /**
         * Set only in touchDown, so each drag offset is measured from where the touch began.
         */
        float lastTouchX;
        final MainMenuScreen screen;

        SlideDragListener(MainMenuScreen screen) {
            this.screen = screen;
        }

        @Override
        public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            lastTouchX = x;
            // Returning true claims the touch, so this listener also gets the drag and up events.
            return true;
        }

        @Override
        public final void touchDragged(InputEvent event, float x, float y, int pointer) {
            super.touchDragged(event, x, y, pointer);

            // A move that would put x above 0 is skipped entirely. With the panel at 0 and
            // touch-down at 100, a drag event at 70 moves the panel to -30 and the wheel by -10.
            if (screen.contentPanel.getX() + (x - lastTouchX) <= 0) {
                screen.contentPanel.setX(screen.contentPanel.getX() + (x - lastTouchX));
                screen.wheelView.setX(screen.wheelView.getX() + (x - lastTouchX) / 3f);
            }
        }

        @Override
        public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            super.touchUp(event, x, y, pointer, button);
            screen.sideImage.setVisible(false);
            screen.arrowImage.setVisible(true);
            // Exact ends toggle: a fully hidden panel reopens and a fully shown one closes, each
            // with a 0.5 second wheel move. In between, it snaps to the nearer end: with width
            // 400, x -150 opens and x -250 closes.
            if (screen.contentPanel.getX() == -screen.contentPanel.getWidth()) {
                screen.sideImage.setVisible(false);
                screen.arrowImage.setVisible(true);
                screen.contentPanel.addAction(Actions.moveTo(0, screen.contentGroup.getY(), 0.3f));
                screen.wheelView.addAction(Actions.moveTo(screen.contentPanel.getWidth(), 0, 0.5f));
            } else if (screen.contentPanel.getX() == 0) {
                screen.sideImage.setVisible(true);
                screen.arrowImage.setVisible(false);
                screen.contentPanel.addAction(Actions.moveTo(-screen.contentPanel.getWidth(), screen.contentGroup.getY(), 0.3f));
                screen.wheelView.addAction(Actions.moveTo(0, 0, 0.5f));
            } else if (screen.contentPanel.getX() > -screen.contentPanel.getWidth() / 2) {
                screen.contentPanel.addAction(Actions.moveTo(0, screen.contentGroup.getY(), 0.3f));
                screen.wheelView.addAction(Actions.moveTo(screen.contentPanel.getWidth(), 0, 0.3f));
            } else {
                screen.sideImage.setVisible(true);
                screen.arrowImage.setVisible(false);
                screen.contentPanel.addAction(Actions.moveTo(-screen.contentPanel.getWidth(), screen.contentGroup.getY(), 0.3f));
                screen.wheelView.addAction(Actions.moveTo(0, 0, 0.3f));
            }
        }
    }
