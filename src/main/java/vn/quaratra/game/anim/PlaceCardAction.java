package vn.quaratra.game.anim;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.game.screen.Card;
import vn.me.engine.util.Log2;

/**
 * Finishes a card move. The card goes to seatAreas[pileIndex] face down unless it is the owner's
 * seat, and the owner's card fades first.
 */
final class PlaceCardAction extends Action {
   final CatteTable owner;
   final int seat;
   final int pileIndex;

   PlaceCardAction(CatteTable owner, int seat, int pileIndex) {
      this.owner = owner;
      this.seat = seat;
      this.pileIndex = pileIndex;
   }

   @Override
   public final boolean act(float delta) {
      this.owner.updateInfoLabel();
      Log2.logInfo(this.owner.getLogTag(), "Thiệp-Bài đã được đánh ra");
      Card card = (Card)this.getActor();
      if (this.seat == this.owner.ownerPlayer.rank) {
         this.owner.fadeOutCard(card);
      }

      this.owner.seatAreas[this.pileIndex].addCard(this.seat != this.owner.ownerPlayer.rank, card, true);
      if (this.seat == this.owner.ownerPlayer.rank) {
         this.owner.endOwnTurn();
      } else {
         this.owner.endOpponentTurn();
      }

      // swapSeats returns the previous played card, or null when there is none.
      CatteTable.PlayedCard playedCard = this.owner.swapSeats();
      if (playedCard != null) {
         int seatIndex = this.owner.getSeatIndex(playedCard.seat);
         // With pendingPhase set, played cards are cleared and the previous card goes face up to
         // its seat's pile. When its seat is not found (index below 0) it leaves the hand instead.
         if (this.owner.pendingPhase) {
            this.owner.clearPlayedCards();
            if (seatIndex >= 0) {
               this.owner.seatAreas[seatIndex].addCard(false, playedCard.card, true);
            } else {
               this.owner.removeCardFromHand(playedCard.card);
            }

            // Removed by identity, not equals.
            this.owner.playedCards.removeValue(playedCard, true);
         } else {
            // Otherwise the previous card stays in play at the first fan position.
            this.owner.moveCardToPosition(playedCard.card, this.owner.fanPositions[0]);
         }
      }

      return true;
   }
}
