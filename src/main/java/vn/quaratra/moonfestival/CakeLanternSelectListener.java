/*
 * Handles a tap on an available reward box. It records the lantern or cake task in the screen's
 * static pendingTask, has the adapter notify its listeners so rows can rebind in the pending
 * state, and sends the matching claim request. A second claim of the same kind is refused while
 * one is pending.
 */
package vn.quaratra.moonfestival;

import iwin.vn.json.message.JsonMessage;
import iwin.vn.json.message.moonfestival.MoonCakeTask;
import iwin.vn.json.message.moonfestival.MoonGetCakeWin;
import iwin.vn.json.message.moonfestival.MoonGetLanternWin;
import iwin.vn.json.message.moonfestival.MoonLanternTask;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;

final class CakeLanternSelectListener implements ValueCallback {
    final MoonFestivalScreen screen;

    CakeLanternSelectListener(MoonFestivalScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void accept(Object data) {
        // Only a pending task of the same kind blocks the claim; a pending cake task is
        // overwritten here by the lantern task, and the reverse below.
        if (data instanceof MoonLanternTask) {
            if (MoonFestivalScreen.pendingTask instanceof MoonLanternTask) {
                Log2.logInfo("MoonFestivalGameScreen", "đang pending MoonLanternTask");
            } else {
                MoonFestivalScreen.pendingTask = (MoonLanternTask)data;
                // Runs before the request is sent, so rows can rebind and show the pending state
                // at once.
                screen.adapter.notifyListeners();
                MoonGetLanternWin lanternWin = new MoonGetLanternWin();
                JsonMessage lanternMessage = new JsonMessage("GET_WIN_LANTERN_TASK", lanternWin);
                GlobalService.sendJsonRequest(lanternMessage.toJson());
            }
        } else if (data instanceof MoonCakeTask) {
            if (MoonFestivalScreen.pendingTask instanceof MoonCakeTask) {
                Log2.logInfo("MoonFestivalGameScreen", "đang pending MoonCakeTask");
            } else {
                MoonCakeTask cakeTask = (MoonCakeTask)data;
                MoonFestivalScreen.pendingTask = cakeTask;
                screen.adapter.notifyListeners();
                int cakeBoxId = cakeTask.id;
                MoonGetCakeWin cakeWin = new MoonGetCakeWin();
                // The cake claim names its box by the task id; the lantern claim carries no id.
                cakeWin.cakeBoxId = cakeBoxId;
                JsonMessage cakeMessage = new JsonMessage("GET_WIN_CAKE_TASK", cakeWin);
                GlobalService.sendJsonRequest(cakeMessage.toJson());
            }
        }

    }
}
