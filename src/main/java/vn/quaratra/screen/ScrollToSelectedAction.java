/*
 * One-shot action that scrolls the main menu's server list to the button of the current server,
 * then finishes.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;

import vn.quaratra.network.GlobalService;

final class ScrollToSelectedAction extends Action {
    final MainMenuScreen screen;

    ScrollToSelectedAction(MainMenuScreen parent) {
        screen = parent;
    }

    @Override
    public final boolean act(float delta) {
        for (int i = 0; i < GlobalService.getFallbackServers().size; i++) {
            ImageTextButton button = (ImageTextButton) screen.avatarTable.findActor(GlobalService.getFallbackServers().get(i).name);
            if (button != null) {
                if (button.getName().equals(GlobalService.getCurrentResponse().name)) {
                    // The offset is the index times the matched button's height; index 3 with
                    // 40-pixel buttons gives 120. Buttons not found still advance the index.
                    screen.avatarScroll.setScrollY(i * button.getHeight());
                    break;
                }
            }
        }
        return true;
    }
}
