/*
 * Handles dragging during a card squeeze. Each pan moves the table's backCard, and once it has
 * moved far enough from frontCard, the card is set to slotIndex and the player's three card values
 * are sent to the server. When the finger is lifted, the overlay is removed and the next card in
 * the player's column with a negative value gets the squeeze overlay. If no such card is left, the
 * squeeze button is hidden.
 */
package vn.quaratra.baicao;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.game.screen.Card;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.game.board.GameRequests;
import vn.lanbevan.iwin.GameController;

final class CardDragListener extends ActorGestureListener {
	final BaiCaoTable table;
	final Card card;
	final byte slotIndex;

	CardDragListener(BaiCaoTable baicaotable, Card card, byte slot) {
		// The arguments are, in order, half tap square size, tap count interval, long press
		// duration and maximum fling delay for ActorGestureListener.
		super(0F, 0.1F, 1F, 1F);
		this.table = baicaotable;
		this.card = card;
		this.slotIndex = slot;
	}

	@Override
	public final void pan(InputEvent event, float x, float y, float deltaX,
			float deltaY) {
		super.pan(event, x, y, deltaX, deltaY);
		this.table.backCard.moveBy(deltaX, deltaY);
		// Flip the card once it has been dragged far enough off the front card
		if (this.card.cardValue != this.slotIndex
				&& ((this.table.backCard.getX() - this.table.frontCard.getX()) > this.table.frontCard
						.getWidth() / 4F
						|| (this.table.frontCard.getY() - this.table.backCard
								.getY()) > this.table.frontCard.getHeight() / 4F
						|| (this.table.frontCard.getX() - this.table.backCard
								.getX()) >= this.table.frontCard.getWidth()
								- this.table.frontCard.getWidth()
								/ 5F || (this.table.backCard.getY() - this.table.frontCard
						.getY()) >= this.table.frontCard.getHeight()
						- this.table.frontCard.getHeight() / 5F)) {
			GameController.recordEvent(SoundEffect.LATBAI);
			this.card.setCard(this.slotIndex, 2);
			// Cards are stored row by row with columnCount columns, so the player's three cards
			// sit at mySeatIndex, mySeatIndex + columnCount and mySeatIndex + 2 × columnCount.
			byte[] slots = new byte[3];
			slots[0] = this.table.cards[this.table.mySeatIndex].cardValue;
			slots[1] = this.table.cards[this.table.mySeatIndex
					+ BaiCaoTable.columnCount].cardValue;
			slots[2] = this.table.cards[this.table.mySeatIndex
					+ BaiCaoTable.columnCount * 2].cardValue;
			GameRequests.sendCardData(this.table.roomId, this.table.tableId,
					slots);
		}
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		super.touchUp(event, x, y, pointer, button);
		this.table.overlay.remove();
		int i = 0;
		// A negative card value is treated as still hidden. If the loop finds none, it ends with i
		// at 3.
		for (; i < 3; i++) {
			if (this.table.cards[i * BaiCaoTable.columnCount + this.table.mySeatIndex].cardValue < 0) {
				this.table.squeezeButton.setText(LocalizedStrings
						.getText(648));
				BaiCaoTable.showSqueezeOverlay(this.table, 
						this.table.cards[i * BaiCaoTable.columnCount
								+ this.table.mySeatIndex],
						this.table.cardResults[i]);
				break;
			}
		}

		if (i >= 3)
			this.table.squeezeButton.setVisible(false);
	}
}
