/*
 * On touch-down outside a strip that starts at the avatar group's x, removes the title group and
 * marks the title as shown, but only while titleShown is false.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class TogglePanelListener extends InputListener {
    final MainMenuScreen screen;

    TogglePanelListener(MainMenuScreen parent) {
        screen = parent;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y,
                                   int pointer, int button) {
        // The strip is 1.95 top-bar heights wide, bounds excluded; for example, x 10 with a bar
        // height of 40 covers 10 to 88. Every path returns true.
        if (!(x > screen.avatarGroup.getX() && x < screen.avatarGroup.getX() + ScreenLayout.topBarHeight * 1.95F)) {
            if (screen.titleShown == false)
                screen.titleGroup.remove();
            else
                return true;
            screen.titleShown = !screen.titleShown;
        }

        return true;
    }
}
