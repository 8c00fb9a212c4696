/*
 * Reacts to a tap on a task row: when the lantern task is not done or the cake task cannot yet pay
 * out, it opens the shop screen sliding in from the right. Finished tasks and any other value do
 * nothing, as claiming goes through the reward box.
 */
package vn.quaratra.moonfestival;

import iwin.vn.json.message.moonfestival.MoonCakeTask;
import iwin.vn.json.message.moonfestival.MoonLanternTask;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

final class TaskPanelListener implements ValueCallback {
    final MoonFestivalScreen screen;

    TaskPanelListener(MoonFestivalScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void accept(Object data) {
        if (data instanceof MoonLanternTask) {
            MoonLanternTask lanternTask = (MoonLanternTask)data;
            if (!lanternTask.isDone) {
                GameController.screenManager.showShopScreen(ScreenTransition.fromRight);
            }
        } else if (data instanceof MoonCakeTask) {
            MoonCakeTask cakeTask = (MoonCakeTask)data;
            if (!cakeTask.canGetWin) {
                GameController.screenManager.showShopScreen(ScreenTransition.fromRight);
            }
        }

    }
}
