/*
 * Handles the server-info reply that LoadGameSupportCallback asked for. It sets the custom game
 * filter from the reply's allGame flag, then either requests the game list or applies the current
 * filter list. Finally it shows one of two localized messages depending on that flag.
 */
package vn.quaratra.screen;

import vn.quaratra.models.JOAllGameSupport;
import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class GameSupportResultCallback implements ValueCallback {
    JOAllGameSupport gameSupport;
    final LoadGameSupportCallback parentCallback;

    GameSupportResultCallback(LoadGameSupportCallback parent) {
        this.parentCallback = parent;
    }

    @Override
    public final void accept(Object arg) {
        gameSupport = (JOAllGameSupport) arg;
        // A null reply, or a null allGame, turns the custom filter off.
        if (gameSupport != null && gameSupport.allGame != null)
            GameController.setUseCustomFilter(gameSupport.allGame);
        else
            GameController.setUseCustomFilter(false);

        // An empty filter list triggers a game-list request instead of applying the filter.
        if (GameController.getFilterList().size == 0)
            GlobalService.requestGameList();
        else
            GameController.setFilter(GameController.getFilterList());

        if (gameSupport != null &&
                gameSupport.allGame != null && gameSupport.allGame) {
            int count = GameController.getFilterList().size;
            // The count shown is the filter size minus (default size − 1); for example, 10 filters
            // with a default of 4 gives 7. When the list is not that large, the count comes from
            // supportedGameIds.length instead.
            if (count > GameController.getDefaultFilter().size - 1)
                Dialogs.showMessage(String.format(LocalizedStrings.getText(977), count - (GameController.getDefaultFilter().size - 1)), false);
            else
                Dialogs.showMessage(String.format(LocalizedStrings.getText(977), GameController.supportedGameIds.length - (GameController.getDefaultFilter().size - 1)), false);

        } else
            Dialogs.showMessage(LocalizedStrings.getText(978), false);
    }
}
