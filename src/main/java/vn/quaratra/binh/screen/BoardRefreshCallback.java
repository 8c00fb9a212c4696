/*
 * Restores the board after a round's results and posts each player's money change. It moves
 * opponents' and the owner's cards from the result panel back to boardStage, removes the panel,
 * hands the game info to the stage and resets the seats. It then builds one message per RoundInfo
 * in results and passes it to onMoneyChanged.
 */
package vn.quaratra.binh.screen;

import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

import vn.quaratra.game.screen.Card;
import vn.quaratra.tienlen.PlayerHand;
import vn.quaratra.screen.LocalizedStrings;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class BoardRefreshCallback implements ValueCallback {
    final BinhScreen screen;
    final Array results;

    BoardRefreshCallback(final BinhScreen screen, final Array results) {
        super();
        this.screen = screen;
        this.results = results;
    }

    public final void accept(final Object o) {
        for (int i = this.screen.players.size - 1; i >= 0; --i) {
            // Seats with rank -1, the owner's seat and hands with no cards are skipped; the
            // owner's cards are moved just below.
            if (this.screen.players.get(i).rank != -1 && this.screen.players.get(i).rank != this.screen.ownerPlayer.rank && ((PlayerHand) this.screen.players.get(i)).cards != null) {
                for (int j = 0; j < ((PlayerHand) this.screen.players.get(i)).cards.size; ++j) {
                    this.screen.boardStage.addActor(((PlayerHand) this.screen.players.get(i)).cards.get(j));
                }
            }
        }
        for (Card card : this.screen.getPlayerHand().cards) {
            this.screen.boardStage.addActor(card);
        }
        if (this.screen.boardGroup != null && this.screen.boardGroup.getParent() != null) {
            this.screen.boardGroup.remove();
        }
        // gameInfo is moved onto the stage and the field cleared, so a second call does not add it
        // again.
        if (this.screen.gameInfo != null) {
            this.screen.boardStage.addActor(this.screen.gameInfo);
            this.screen.gameInfo = null;
        }
        this.screen.resetSeats();
        this.screen.queueing = false;
        // Set when an opponent other than the current user has extra 2 or 4 and lost the first hand.
        boolean highlightOwner = false;
        final Iterator iterator = this.results.iterator();
        while (iterator.hasNext()) {
            final RoundInfo roundInfo = (RoundInfo) iterator.next();
            if (roundInfo.playerId != GameController.currentUser.rank && (roundInfo.extra == 2 || roundInfo.extra == 4) && roundInfo.delta0 < 0) {
                highlightOwner = true;
                break;
            }
        }
        for (int k = 0; k < this.results.size; k++) {
            RoundInfo roundInfo;
            String str;
            // A total of 20 reads text 396, 20, text 604; 0 reads text 93; -20 reads text 193, 20,
            // text 604, with the sign dropped.
            if ((roundInfo = (RoundInfo) this.results.get(k)).total > 0) {
                str = LocalizedStrings.getText(396) + " " + roundInfo.total + " " + LocalizedStrings.getText(604);
            }
            else if (roundInfo.total == 0) {
                str = LocalizedStrings.getText(93);
            }
            else {
                str = LocalizedStrings.getText(193) + " " + -roundInfo.total + " " + LocalizedStrings.getText(604);
            }
            // Only the owner's message gets the text 355 prefix, and only when the scan above
            // found a match.
            if (highlightOwner && roundInfo.playerId == this.screen.ownerPlayer.rank) {
                str = LocalizedStrings.getText(355) + "! " + str;
            }
            this.screen.onMoneyChanged(roundInfo.playerId, roundInfo.money, str);
        }
    }
}
