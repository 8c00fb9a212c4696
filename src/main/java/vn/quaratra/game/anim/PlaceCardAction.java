package vn.quaratra.game.anim;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.game.screen.Card;
import vn.me.engine.util.Log2;

/**
 * The last step of a card's action sequence, where getActor is the card being placed. It puts that
 * card on the pile at pileIndex, face down unless the seat is the owner's rank, and lays out the
 * hand again. It then handles the card that swapSeats returns. That card either goes to its seat's
 * pile and leaves playedCards, or moves to the first discard position.
 */
final class PlaceCardAction extends Action {
   final PhomTable owner;
   final int seat;
   final int pileIndex;

   PlaceCardAction(PhomTable owner, int seat, int pileIndex) {
      this.owner = owner;
      this.seat = seat;
      this.pileIndex = pileIndex;
   }

   @Override
   public final boolean act(float delta) {
      // Resetting discarding first lets the table accept the next discard once this card lands.
      this.owner.discarding = false;
      Log2.logInfo(this.owner.getScreenName(), "Thiệp-Bài đã được đánh ra");
      Card card = (Card)this.getActor();
      if (this.seat == this.owner.ownerPlayer.rank) {
         // The owner's own card is faded out of the hand before being handed to the pile.
         this.owner.fadeOutCard(card);
      }

      this.owner.seatAreas[this.pileIndex].addCard(this.seat != this.owner.ownerPlayer.rank, card, true);
      if (this.seat == this.owner.ownerPlayer.rank) {
         this.owner.layoutHand();
      } else {
         this.owner.layoutHand();
      }

      PhomTable.PlayedCard playedCard = this.owner.swapSeats();
      if (playedCard != null) {
         int seatIndex = this.owner.getSeatIndex(playedCard.seat);
         // With nextPhase set, played cards are cleared and the previous card goes face up to
         // its seat's pile. When its seat is not found (index below 0) it leaves the hand instead.
         if (this.owner.nextPhase) {
            this.owner.nextPhase = false;
            if (seatIndex >= 0) {
               this.owner.seatAreas[seatIndex].addCard(false, playedCard.card, true);
            } else {
               this.owner.fadeOutCard(playedCard.card);
            }

            this.owner.playedCards.removeValue(playedCard, true);
         } else {
            // Without a phase change, the earlier card stays in play and only moves to the shared
            // discard spot.
            PhomTable.moveCardTo(playedCard.card, this.owner.discardPositions[0]);
         }
      }

      return true;
   }
}
