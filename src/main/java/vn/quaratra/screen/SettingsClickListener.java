/*
 * Click handler held by the main menu screen; the base ClickListener handles the click first, then
 * the screen manager switches to the message screen.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

/**
 * Any click on the chat badge opens the message screen, with no transition.
 */
final class SettingsClickListener extends ClickListener {
        final MainMenuScreen screen;

        SettingsClickListener(MainMenuScreen screen) {
            this.screen = screen;
        }

        @Override
        public final void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            GameController.screenManager.showMessageScreen(ScreenTransition.none);
        }
    }
