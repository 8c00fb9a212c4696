/*
 * Ends a round for one seat. After a vibration and a sound, it picks the win or lose handler by
 * comparing the seat with the owner player's rank, clears the playing flags, hides the menu and
 * resets seats. It then takes one card per byte off that seat's card stack, rewrites each card's
 * value and deals it toward the seat. A DealFinish rides on the last card so the whole batch is
 * handed to the seat area once.
 */
package vn.quaratra.game.anim;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.client.SoundManager;
import vn.quaratra.game.screen.Card;
import vn.lanbevan.iwin.GameController;

final class DealCards extends Action {
    final PhomTable owner;
    final int seat;
    final byte[] data;

    DealCards(PhomTable phomTable, int seatId, byte[] cardValues) {
        super();
        owner = phomTable;
        seat = seatId;
        data = cardValues;
    }

    @Override
    public final boolean act(float delta) {
        Card card;
        GameController.vibrateShort();
        GameController.playSoundEffect(SoundManager.SoundEffect.U);
        if (seat == owner.ownerPlayer.rank)
            owner.onWin();
        else
            owner.onLose();
        owner.isPlaying = false;
        owner.isWaiting = true;
        owner.setMenuVisible(false);
        owner.resetSeats();
        // The loop fills this array before any deal action can run, and DealFinish keeps it by
        // reference, so it sees every card.
        Array<Card> array = new Array<>(data.length);
        int index = owner.getSeatIndex(seat);
        PlayerState player = (PlayerState) owner.findPlayer(seat);
        // If the seat has no index or no state, no cards move, but positionInfoLabel still runs.
        if (index >= 0 && player != null) {
            DealFinish finish = new DealFinish(this, index, array);
            for (int i = 0; i < data.length; i++) {
                // Cards come off the end of the player's stack, and card.mode is kept so only the
                // value changes.
                card = player.cards.pop();
                array.add(card);
                card.setCard(data[i], card.mode);
                // Only the last card carries finish. With an empty data array, finish is created
                // but never attached, so addCards is not reached.
                owner.dealCardTo(index, card, owner.deckPositions[index], i == data.length - 1 ? finish : null);
            }
        }
        owner.positionInfoLabel(seat);
        return true;
    }
}
