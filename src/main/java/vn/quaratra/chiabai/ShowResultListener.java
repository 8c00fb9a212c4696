/*
 * Closes out a round on the owning screen and shows the results. accept hides the fire,
 * auto-select, skip and sort buttons, puts the screen in its waiting state, resets the current
 * seat's widget, runs the pending callbacks, settles roundCounter into onWin or onLose, then fills
 * infoPopup from the three arrays given at construction, which are parallel by index.
 */
package vn.quaratra.chiabai;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

import vn.quaratra.game.screen.PlayerWidget;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.screen.LocalizedStrings;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class ShowResultListener implements ValueCallback {
    final int[] playerIds;
    final byte[][] cards;
    final int[] scores;
    final TienLenScreen owner;

    ShowResultListener(TienLenScreen owner, int[] playerIds, byte[][] cards, int[] scores) {
        this.owner = owner;
        this.playerIds = playerIds;
        this.cards = cards;
        this.scores = scores;
    }

    @Override
    public final void accept(Object object) {
        GameController.vibrateShort();
        ((TienLenScreen) this.owner).hideFireButton();
        ((TienLenScreen) this.owner).hideAutoSelectButton();
        ((TienLenScreen) this.owner).hideSkipButton();
        ((TienLenScreen) this.owner).hideSortButton();
        // When tableListener is set, its length is the seat number for a bubble with text 120;
        // clearing it afterwards keeps a later call from showing the bubble again.
        if (((TienLenScreen) this.owner).tableListener != null) {
            ((TienLenScreen) this.owner).showSeatBubble(((TienLenScreen) this.owner).tableListener.length, LocalizedStrings.getText(120));
            ((TienLenScreen) this.owner).tableListener = null;
        }
        ((TienLenScreen) this.owner).layoutDirty = false;
        ((TienLenScreen) this.owner).isWaiting = true;
        ((TienLenScreen) this.owner).showWaitingButton();
        ((TienLenScreen) this.owner).hideSortButton();
        // The seat widget is looked up by currentSeat and reset only if one is found.
        PlayerWidget player = ((TienLenScreen) this.owner).findSeatByPlayer(((TienLenScreen) this.owner).currentSeat);
        if (player != null) {
            player.reset();
        }
        ((TienLenScreen) this.owner).activeSubDialog = null;
        // Callbacks run from last to first, each with a null argument; the list is not cleared
        // here.
        int i = ((TienLenScreen) this.owner).pendingCallbacks.size;
        while (--i >= 0) {
            ((ValueCallback) ((TienLenScreen) this.owner).pendingCallbacks.get(i)).accept(null);
        }
        ((TienLenScreen) this.owner).roundInProgress = false;
        // Positive calls onWin, negative onLose, zero neither. The counter is zeroed before the
        // call, so a roundCounter of 5 becomes 0 and onWin runs once.
        if (((TienLenScreen) this.owner).roundCounter > 0) {
            ((TienLenScreen) this.owner).roundCounter = 0;
            ((TienLenScreen) this.owner).onWin();
        } else if (((TienLenScreen) this.owner).roundCounter < 0) {
            ((TienLenScreen) this.owner).roundCounter = 0;
            ((TienLenScreen) this.owner).onLose();
        }
        Array arr = new Array();
        Array<UserLevelItem> players = new Array<UserLevelItem>();
        IntArray keptScores = new IntArray();
        int i2 = 0;
        while (i2 < this.playerIds.length) {
            UserLevelItem player2 = ((TienLenScreen) this.owner).findPlayer(this.playerIds[i2]);
            // Ids with no matching player are dropped together with their cards and scores.
            if (player2 != null) {
                players.add(player2);
                arr.add(this.cards[i2]);
                // Scores may be null or shorter than the ids: with 3 found players and 2 scores
                // the third gets none. A null scores array passes null to setItems rather than an
                // empty one.
                if (this.scores != null && i2 < this.scores.length) {
                    keptScores.add(this.scores[i2]);
                }
            }
            ++i2;
        }
        ((TienLenScreen) this.owner).infoPopup.setItems(players, this.scores == null ? null : keptScores.toArray(), arr);
        ((TienLenScreen) this.owner).infoPopup.show(this.owner);
    }
}
