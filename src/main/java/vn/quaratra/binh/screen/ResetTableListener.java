package vn.quaratra.binh.screen;

import vn.quaratra.client.SoundManager;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class ResetTableListener implements ValueCallback {
    ResetTableListener(BinhScreen table) {
        this.table = table;
    }

    @Override
    public void accept(Object value) {
        GameController.playSound(SoundManager.SoundEffect.CHIABAI_CHAM);
        table.restoreAllCards();
        // Every card left after restoreAllCards loses its running actions and selection and is shown
        // again before the arrange screen is rebuilt.
        for (int i = 0; i < table.getPlayerHand().cards.size; i++) {
            table.getPlayerHand().cards.get(i).clearActions();
            table.getPlayerHand().cards.get(i).selected = false;
            table.getPlayerHand().cards.get(i).setVisible(true);
        }
        table.buildArrangeScreen();
        table.updateMoneyLabels();
    }

    final BinhScreen table;
}
