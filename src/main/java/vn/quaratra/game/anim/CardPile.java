package vn.quaratra.game.anim;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.game.screen.Card;
import vn.quaratra.game.screen.CardActions;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.ui.widget.BackgroundGroup;

/**
 * Holds a row of overlapping cards whose size comes from one target card width. Cards either fly
 * from where they are to the next slot, moving and resizing over 0.32 s, or are placed at once.
 * The final step is always an action that parents the card and appends it to cards. Later cards
 * line up one cardGap right of the newest entry in cards, so that list's order defines the layout.
 */
public final class CardPile extends BackgroundGroup {
   private float cardWidth;
   private float cardHeight;
   float cardGap;
   /**
    * Cards in pile order; peek() is the rightmost card, which the next card is offset from.
    */
   Array<Card> cards = new Array<>(6);

   public CardPile() {
      // The pile and every card added to it are made untouchable.
      this.setTouchable(Touchable.disabled);
      this.setCardWidth(ScreenLayout.itemSize - ScreenLayout.padding * 2);
   }

   public final float getCardWidth() {
      return this.cardWidth;
   }

   public final void setCardWidth(float w) {
      // Height keeps the card's aspect ratio, and the gap is the scaled width of the first card
      // frame. If Card.cardWidth is 60, cardHeight is 80, w is 45 and the frame is 20 wide, the
      // scale is 0.75, giving height 60, gap 15 and pile size 90×60.
      float scale = w / (float)Card.cardWidth;
      this.cardWidth = w;
      this.cardHeight = this.cardWidth * (float)Card.cardHeight / (float)Card.cardWidth;
      this.cardGap = scale * (float)GameAssets.cardFrames[0].getRegionWidth();
      // The pile is sized to show four cards: three gaps plus one full card width.
      this.setSize(this.cardGap * 3.0F + this.cardWidth, this.cardHeight);
   }

   public final void addCards(Array<Card> cards) {
      for (int i = 0; i < cards.size; ++i) {
         Card card = cards.get(i);
         card.setTouchable(Touchable.disabled);
         AppendCardAction appendAction = new AppendCardAction(this, card);
         CardActions.flipIn(card);
         Vector2 vector2 = new Vector2();
         if (this.cards.size > 0) {
            Card peek = this.cards.peek();
            // These two conversions give the stage position of the top card's origin when it has
            // no rotation or scale. The next card goes one gap to its right.
            vector2.set(-peek.getX(), -peek.getY());
            vector2 = peek.localToStageCoordinates(peek.localToParentCoordinates(vector2));
            vector2.add(this.cardGap, 0.0F);
         } else {
            vector2.set(this.getX(), this.getY());
         }

         // The flight and the resize run together, and the card is appended to the pile only after
         // they finish.
         SequenceAction sequence = Actions.action(SequenceAction.class);
         sequence.addAction(Actions.parallel(Actions.moveTo(vector2.x, vector2.y, 0.32F, Interpolation.exp10Out), Actions.sizeTo(this.cardWidth, this.cardHeight, 0.32F)));
         sequence.addAction(appendAction);
         card.addAction(sequence);
      }
   }

   /**
    * Adds one card. hideFace turns a face-up card (cardValue 0 or above) face down, by a flip
    * during animation or by setCard(-1) at once. animate chooses between the flight and immediate
    * placement.
    */
   public final void addCard(boolean hideFace, Card card, boolean animate) {
      card.setTouchable(Touchable.disabled);
      Action action = new AddCardToPileAction(this, card);
      if (animate) {
         Action flipAction = CardActions.flipIn(card);
         Vector2 vector2 = new Vector2();
         if (this.cards.size > 0) {
            Card peek = this.cards.peek();
            vector2.set(-peek.getX(), -peek.getY());
            vector2 = peek.localToStageCoordinates(peek.localToParentCoordinates(vector2));
            vector2.add(this.cardGap, 0.0F);
         } else {
            vector2.set(this.getX(), this.getY());
         }

         SequenceAction sequence = Actions.action(SequenceAction.class);
         if (hideFace && card.cardValue >= 0) {
            sequence.addAction(flipAction);
         }

         sequence.addAction(Actions.parallel(Actions.moveTo(vector2.x, vector2.y, 0.32F, Interpolation.exp10Out), Actions.sizeTo(this.cardWidth, this.cardHeight, 0.32F)));
         sequence.addAction(action);
         card.addAction(sequence);
      } else {
         if (hideFace && card.cardValue >= 0) {
            card.setCard((byte)-1, card.mode);
         }

         card.setSize(this.cardWidth, this.cardHeight);
         // Without animation the append action runs at once, so the card is in the pile before
         // this method returns.
         action.act(0.0F);
      }

   }

   public final float getCardHeight() {
      return this.cardHeight;
   }

   public final float getCardGap() {
      return this.cardGap;
   }

   /**
    * Empties the pile at once instead of waiting for the stage to run an action.
    */
   public final void clearPile() {
      (new ClearPileAction(this)).act(0.0F);
   }
}
