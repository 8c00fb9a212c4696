package vn.quaratra.game.anim;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.game.screen.Card;
import vn.me.engine.util.Log2;

/**
 * Runs when a played card finishes its move; getActor is that card. The earlier card returned by
 * swapSeats goes to its seat's pile, face down for other seats, or fades out if its seat is
 * unknown. The new card then either ends the phase or becomes the single tracked entry at the
 * first discard position.
 */
final class PlayCardAction extends Action {
   final PhomTable owner;
   final int seat;
   final int pileIndex;

   PlayCardAction(PhomTable owner, int seat, int pileIndex) {
      this.owner = owner;
      this.seat = seat;
      this.pileIndex = pileIndex;
   }

   @Override
   public final boolean act(float delta) {
      // Clearing the flag here lets a new discard begin once this card is handled.
      this.owner.discarding = false;
      Log2.logInfo(this.owner.getScreenName(), "Đánh-Bài đã được đánh ra");
      if (this.seat == this.owner.ownerPlayer.rank) {
         this.owner.layoutHand();
      } else {
         this.owner.layoutHand();
      }

      PhomTable.PlayedCard previous = this.owner.swapSeats();
      if (previous != null) {
         int seatIndex = this.owner.getSeatIndex(previous.seat);
         if (previous.seat == this.owner.ownerPlayer.rank) {
            // The owner's earlier card is faded from the hand and then still passed to its seat's
            // pile.
            this.owner.fadeOutCard(previous.card);
         }

         if (seatIndex >= 0) {
            this.owner.seatAreas[seatIndex].addCard(previous.seat != this.owner.ownerPlayer.rank, previous.card, true);
         } else {
            this.owner.fadeOutCard(previous.card);
         }
      }

      // With nextPhase set the new card goes face up to its pile and no played card stays tracked.
      if (this.owner.nextPhase) {
         this.owner.nextPhase = false;
         this.owner.seatAreas[this.pileIndex].addCard(false, (Card)this.getActor(), true);
         this.owner.playedCards.clear();
      } else {
         if (previous != null) {
            // The earlier card is dropped from playedCards before the new one is added, so only
            // the newest play is tracked at the discard position.
            this.owner.playedCards.removeValue(previous, true);
         }

         PhomTable.moveCardTo((Card)this.getActor(), this.owner.discardPositions[0]);
         // The card is recorded with its seat so that the next play can send it to the right pile.
         PhomTable.PlayedCard played = new PhomTable.PlayedCard();
         played.card = (Card)this.getActor();
         played.seat = this.seat;
         this.owner.playedCards.add(played);
      }

      return true;
   }
}
