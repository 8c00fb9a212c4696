/*
 * Round-end callback that vibrates, hides the fire, auto-select, skip and sort buttons, and marks
 * the screen as waiting. Given cards and a seat, it lays out the hand row and a new preview row on
 * the board. It then runs deferred callbacks and settles any stored passCount.
 */
package vn.quaratra.tienlen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.game.screen.Card;
import vn.quaratra.game.screen.PlayerWidget;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class RoundStartCallback implements ValueCallback {
	final TienLenScreen screen;
	final byte[] cards;
	final int seat;

	RoundStartCallback(TienLenScreen tienLenScreen, byte[] cardBytes, int seat2) {
		screen = tienLenScreen;
		cards = cardBytes;
		seat = seat2;
	}

	@Override
	public final void accept(Object value) {
		GameController.vibrateShort();

		screen.hideFireButton();
		screen.hideAutoSelectButton();
		screen.hideSkipButton();
		screen.hideSortButton();

		// The listener array is consumed once: its length feeds the seat bubble, then it is
		// cleared.
		if (screen.listener != null) {
			screen.showSeatBubble(screen.listener.length, LocalizedStrings.getText(120));
			screen.listener = null;
		}
		screen.dirty = false;
		screen.isWaiting = true;
		// Layout runs only with non-empty cards and a seat other than -1; otherwise control goes
		// straight to the button and result steps.
		if (cards != null && cards.length != 0 && seat != -1) {
			screen.swapSeats();
			for (int i = 0; i < screen.handCards.size; i++) {
				((Card) screen.handCards.get(i)).remove();
			}
			for (int i = 0; i < screen.previewCards.size; i++) {
				((Card) screen.previewCards.get(i)).remove();
			}
			screen.previewCards.clear();
			for (int i = 0; i < cards.length; i++) {
				screen.previewCards.add(new Card(cards[i], 0));
			}
			screen.previewCards.shrink();
			Image board = (Image) screen.boardStage.findActor("board");
			// Each row is card count times cardWidth, capped at stage width. For example, 13 cards
			// of width 40 on a 480 wide stage give min(520, 480) = 480, so integer spacing is 480
			// / 13 = 36 and the cards overlap.
			int previewTotalWidth = (int) Math.min(screen.previewCards.size * TienLenScreen.cardWidth, screen.boardStage.getWidth());
			int handTotalWidth = (int) Math.min(screen.handCards.size * TienLenScreen.cardWidth, screen.boardStage.getWidth());
			int previewStartX = (int) (board.getX() + (board.getWidth() - previewTotalWidth) / 2.0F);
			// Both rows are centred on the board actor. The preview row sits at its vertical
			// centre, lowered by a quarter card height when it has more cards than the hand.
			int previewY = (int) (board.getY() + (board.getHeight() - TienLenScreen.cardHeight) / 2.0F
					- (screen.previewCards.size > screen.handCards.size ? TienLenScreen.cardHeight / 4.0F : 0.0F));
			int handStartX = (int) (board.getX() + (board.getWidth() - handTotalWidth) / 2.0F);
			int cardOverlap = (int) (TienLenScreen.cardWidth / 3.0F);
			// The hand row sits higher by the frame height plus 6, plus a default card height when
			// designHeight exceeds 480.
			int handYPadding = (AbstractScreen.designHeight > 480 ? GameAssets.cardsDefault[0].getRegionHeight() : 0)
					+ GameAssets.cardFrames[0].getRegionHeight() + 6;
			int previewSpacing = screen.previewCards.size == 0 ? 0 : previewTotalWidth / screen.previewCards.size;
			int handSpacing = screen.handCards.size == 0 ? 0 : handTotalWidth / screen.handCards.size;
			// Preview cards are detached before being re-added, so each is attached once and,
			// being appended last, drawn over the hand row.
			for (int i = 0; i < screen.previewCards.size; i++) {
				((Card) screen.previewCards.get(i)).remove();
			}
			for (int i = 0; i < screen.handCards.size; i++) {
				((Card) screen.handCards.get(i)).setSize(TienLenScreen.cardWidth, TienLenScreen.cardHeight);
				((Card) screen.handCards.get(i)).setPosition(i * handSpacing + handStartX, previewY + handYPadding);
				((Card) screen.handCards.get(i)).setVisible(true);
				screen.boardStage.addActor((Actor) screen.handCards.get(i));
			}
			for (int i = 0; i < screen.previewCards.size; i++) {
				((Card) screen.previewCards.get(i)).setSize(TienLenScreen.cardWidth, TienLenScreen.cardHeight);
				((Card) screen.previewCards.get(i)).setPosition(i * previewSpacing + previewStartX + cardOverlap, previewY);
				((Card) screen.previewCards.get(i)).setVisible(true);
				screen.boardStage.addActor((Actor) screen.previewCards.get(i));
			}
			PlayerHand playerPane = (PlayerHand) screen.findPlayer(seat);
			if (playerPane.cards != null) {
				for (int i = playerPane.cards.size; --i >= 0;) {
					screen.boardStage.removeActor(playerPane.cards.get(i));
				}
			}
		}

		screen.showWaitingButton();
		screen.hideSortButton();

		PlayerWidget statusWidget = screen.findSeatByPlayer(screen.currentTurnPlayer);
		if (statusWidget != null) {
			statusWidget.reset();
		}

		screen.pendingAnimation = null;
		// Deferred callbacks run from last to first, each given null.
		for (int i = screen.deferredActions.size; --i >= 0;) {
			screen.deferredActions.get(i).accept(null);
		}
		screen.animating = false;
		// A positive passCount means win and a negative one means loss, each reset to 0
		// afterwards; zero records VOTAY.
		if (screen.passCount > 0) {
			screen.onWin();
			screen.passCount = 0;
		} else if (screen.passCount < 0) {
			screen.onLose();
			screen.passCount = 0;
		} else {
			GameController.recordEvent(SoundEffect.VOTAY);
		}
	}
}
