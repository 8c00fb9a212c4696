/*
 * Sorts the owning player's cards with CardLogic.sortByValue and then makes the screen's menu
 * visible. With no owner player, no card array or an empty one, it returns at once and neither
 * step runs.
 */
package vn.quaratra.chiabai;

import vn.quaratra.game.screen.CardLogic;
import vn.quaratra.tienlen.PlayerHand;
import vn.me.engine.ui.ValueCallback;

final class RefreshCardsListener implements ValueCallback {
    final TienLenScreen owner;

    RefreshCardsListener(TienLenScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object object) {
        if (((TienLenScreen) this.owner).ownerPlayer == null || ((PlayerHand) ((TienLenScreen) this.owner).ownerPlayer).cards == null || ((PlayerHand) ((TienLenScreen) this.owner).ownerPlayer).cards.size == 0) {
            return;
        }
        CardLogic.sortByValue(((PlayerHand) ((TienLenScreen) this.owner).ownerPlayer).cards);
        ((TienLenScreen) this.owner).setMenuVisible(true);
    }
}
