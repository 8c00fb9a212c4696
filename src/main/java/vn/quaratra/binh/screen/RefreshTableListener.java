/*
 * Callback that redraws the board for one round's result. It clears boardGroup, moves the old seat
 * info onto boardStage, looks up the seat for the item's player and shows a bubble with the hand
 * type name. It then puts that seat info and the round's cards back on boardGroup before adding
 * the group as a panel with the bubble on top.
 */
package vn.quaratra.binh.screen;

import vn.quaratra.ui.widget.Callout;
import vn.lanbevan.iwin.GameController;
import vn.me.engine.ui.ValueCallback;

final class RefreshTableListener implements ValueCallback {
    RefreshTableListener(BinhScreen owner, RoundInfo item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void accept(Object value) {
        // After the board is cleared, the old game info is placed on the stage and the seat of
        // item.playerId becomes the new one.
        owner.boardGroup.clear();

        if (owner.gameInfo != null) {
            owner.boardStage.addActor(owner.gameInfo);
        }
        owner.gameInfo = owner.findSeatByPlayer(item.playerId);

        Callout callout = owner.showSeatBubble(item.playerId, BinhScreen.getHandTypeName(item.handType));
        // On screens scaled below 1 on either axis, the seat info is left off the board group.
        if (owner.gameInfo != null && GameController.screenScaleX >= 1 && GameController.screenScaleY >= 1) {
            owner.boardGroup.addActor(owner.gameInfo);
        }
        if (item.cards != null && item.cards.size != 0) {
            for (int i = 0; i < item.cards.size; i++) {
                owner.boardGroup.addActor(item.cards.get(i));
            }
        }
        owner.addPanel(owner.boardGroup);
        owner.addActor(callout);
    }

    final BinhScreen owner;
    final RoundInfo item;
}
