/*
 * A tap flips the main menu's avatar panel between shown and hidden. Pressing dims the menu's info
 * button to 70% opacity, and releasing restores full opacity.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class ToggleButtonListener extends ActorGestureListener {
    final MainMenuScreen screen;

    ToggleButtonListener(MainMenuScreen mainMenuScreen) {
        screen = mainMenuScreen;
    }

    @Override
    public final void tap(InputEvent event, float x, float y, int count,
                          int button) {
        screen.avatarPanel.toggle(!screen.avatarPanel.isPanelShown());
    }

    @Override
    public final void touchDown(InputEvent event, float x, float y,
                                int pointer, int button) {
        // Alpha is written straight onto the button's color object, so the change shows on the
        // next draw without any action.
        screen.infoButton.getColor().a = 0.7f;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer,
                              int button) {
        screen.infoButton.getColor().a = 1.0f;
    }
}
