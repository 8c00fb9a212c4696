/*
 * Runs a card-table screen where each seat gets three cards: it lays out seats, bet and status
 * labels, and card slot positions, then animates dealing and shows card faces as server messages
 * arrive. initLayout must run first, because it fills the static layout values, the slot table and
 * the card array that every later method indexes. Round messages such as startGame, startRound and
 * onRoundEnded call dealToSeats, and resetTimer puts the table back to its idle state. The cards
 * array holds three cards per displayed seat, and isPlaying, isWaiting, cardResults and
 * roundResult together decide when a win or loss is announced and when an owner change may be
 * applied.
 */
package vn.quaratra.baicao;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import java.lang.reflect.Array;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.game.board.GameRequests;
import vn.quaratra.game.screen.BoardScreen;
import vn.quaratra.game.screen.Card;
import vn.quaratra.game.screen.CardActions;
import vn.quaratra.game.screen.PlayerWidget;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.ui.widget.CountingLabel;
import vn.me.engine.ui.BackgroundGroup;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ActorUtils;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

public final class BaiCaoTable extends BoardScreen {
	/**
	 * Layout sizes are static, so every instance shares the values computed by the most recent
	 * initLayout call.
	 */
	static float unitScale;
	static float cardScaleW;
	private static float cardGapW;
	private static float cardWidth;
	private static float cardHeight;
	private static float cardStepW;
	private static float cardStepH;
	/**
	 * Card slot targets indexed [seat][card], with three cards per seat, rebuilt by initLayout for
	 * the active game type.
	 */
	static Vector2[][] slotPositions;
	private static Vector2 centerPoint;
	private static int cardCount;
	static int columnCount;
	/**
	 * True from the start of dealToSeats; while it is set, showCards ignores incoming face values.
	 */
	boolean isDealing;
	BackgroundGroup overlay;
	Card frontCard, backCard;
	public int turnIndex, mySeatIndex;
	private CountingLabel[] betLabels;
	/**
	 * Cards are stored column-major: card k of displayed seat s sits at s + columnCount * k. For
	 * example, with columnCount 4, seat 1 uses indices 1, 5 and 9.
	 */
	Card[] cards;
	private Label[] statusLabels;
	ImageTextButton squeezeButton;
	private ImageTextButton betButton;
	private int[] betAmounts;
	private float boardX, boardY, boardWidth, boardHeight;
	/**
	 * The current user's three card faces, where -1 means not yet known; resetTimer refills it
	 * with -1 and startGame or startRound replace the array with the server's.
	 */
	byte[] cardResults = new byte[3];
	/**
	 * pendingSeat holds an owner change received mid-round that resetTimer applies later (-1 means
	 * none); roundResult holds the user's last money result until showResult or onMoneyChanged
	 * uses it.
	 */
	private int pendingSeat = -1, roundResult = 0;
	private boolean needsRelayout = false, nutSignaled = false;

	public BaiCaoTable(IWinGame game) {
		super(game);
		needsRelayout = true;
	}

	/**
	 * Reveals all three of the user's cards; revealCard itself skips any card that is already face
	 * up or off the stage.
	 */
	static void revealAllCards(BaiCaoTable table) {
		if (table.cardResults != null) {
			for (int i = 0; i < 3; i++) {
				table.revealCard(i);
			}
		}
	}

	static void revealCardAt(BaiCaoTable table, int index) {
		table.revealCard(index);
	}

	// Shows the enlarged card overlay used to squeeze (peek at) one of the own cards
	static void showSqueezeOverlay(BaiCaoTable table, Card card, byte face) {
		if (table.overlay == null) {
			table.overlay = new BackgroundGroup();
			table.overlay.setSize(designWidth, designHeight);
			table.overlay.resetBackground();
			table.backCard = new Card((byte) -1, 0);
			table.frontCard = new Card(face, 2);
			table.backCard.setSize(Card.cardWidth * 2, Card.cardHeight * 2);
			table.frontCard.setSize(Card.cardWidth * 2, Card.cardHeight * 2);
			table.backCard.setOrigin(table.backCard.getWidth() / 2, table.backCard.getHeight() / 2);
			table.overlay.addActor(table.frontCard);
			table.overlay.addActor(table.backCard);
		}
		// Positions and the face are reapplied on every call, so the same overlay can show
		// whichever card was chosen. Old listeners are cleared so that only one drag listener,
		// bound to the current card, stays on the back card.
		table.frontCard.setPosition((table.overlay.getWidth() - table.frontCard.getWidth()) / 2, (table.overlay.getHeight() - table.frontCard.getHeight()) / 2);
		table.backCard.setPosition(table.frontCard.getX(), table.frontCard.getY());
		table.frontCard.setCard(face, 2);
		table.frontCard.clearListeners();
		table.backCard.clearListeners();
		table.backCard.addListener(new CardDragListener(table, card, face));
		table.addActor(table.overlay);
	}

	/**
	 * Always returns false after ending the dealing state, so it can be used directly as a boolean
	 * result.
	 */
	static boolean clearDealing(BaiCaoTable table) {
		table.isDealing = false;
		return false;
	}

	/**
	 * The occupied array is indexed by displayed seat, where 1 marks a seat that receives cards;
	 * seats with any other value get no actions and are not added to the stage.
	 */
	private void dealToSeats(final int[] occupied) {
		isDealing = true;

		// Every card, including those of empty seats, is turned face down, reset in size, scale
		// and rotation, and stacked at the board centre before any movement starts.
		for (int i = 0; i < cardCount; ++i) {
			cards[i].clearActions();
			cards[i].setScale(1);
			cards[i].setCard((byte) -1, 2);
			cards[i].setSize(cardWidth, cardHeight);
			cards[i].setOrigin(cards[i].getWidth() / 2, cards[i].getHeight() / 2);
			cards[i].setRotation(0);
			ActorUtils.centerActor(cards[i], centerPoint.x, centerPoint.y);
		}

		// Layout animation targets and delays for dealing cards
		ParallelAction[] moveActions = new ParallelAction[cardCount];
		int activeSeats = 0;

		for (int i = 0; i < occupied.length; ++i) {
			if (occupied[i] == 1) {
				++activeSeats;
			}
		}

		int dealDelayIndex = 0;
		int finalCardIndex = 0;

		for (int seat = 0; seat < occupied.length; ++seat) {
			if (occupied[seat] == 1) {
				for (int variant = 0; variant < 3; ++variant) {
					// Cards are dealt round-robin: first card to each active seat, then the
					// second, then the third. With 3 active seats, the second active seat's third
					// card waits (2 * 3 + 1) * 0.04 = 0.28 s.
					finalCardIndex = seat + columnCount * variant;
					// Each card runs the deal callback, then moves to its slot
					moveActions[finalCardIndex] = Actions.parallel(Actions.sequence(new ChiaBaiAction(this),
							Actions.moveTo(slotPositions[seat][variant].x, slotPositions[seat][variant].y, 0.04F)));
					// Delays animation to simulate sequential dealing
					if (finalCardIndex == 0) {
						cards[finalCardIndex].addAction(moveActions[finalCardIndex]);
					} else {
						cards[finalCardIndex].addAction(Actions.delay((variant * activeSeats + dealDelayIndex) * 0.04F, moveActions[finalCardIndex]));
					}

					boardStage.addActor(cards[finalCardIndex]);
				}

				++dealDelayIndex;
			}
		}

		// finalCardIndex ends on the last active seat's third card, which has the longest delay,
		// so the follow-up action runs after the whole deal. If no seat is active it stays 0 and
		// the follow-up attaches to card 0.
		if (!isPlaying) {
			cards[finalCardIndex].addAction(Actions.after(new UpdateSlotsAction(this)));
		} else {
			cards[finalCardIndex].addAction(Actions.after(new RefreshAction(this)));
		}
	}
	
	/**
	 * Rebuilds the right-hand button column from scratch: the bet button always, and the squeeze
	 * button only when show is true.
	 */
	private void setMenuVisible(boolean show) {
		rightTable.clearChildren();
		rightTable.defaults().expand().fillX().right();
		rightTable.add(betButton);
		if (show)
			rightTable.add(squeezeButton);
	}
	
	/**
	 * Uses the same column-major index as the cards array. The card flips to the stored face only
	 * when it is still face down (negative value) and on the stage, so repeated calls do not
	 * replay the animation.
	 */
	private void revealCard(int index) {
		if (this.cardResults != null) {
			int cardIndex = BaiCaoTable.columnCount * index + this.mySeatIndex;
			Card card = cards[cardIndex];			
			if (card.cardValue < 0 && card.hasParent()) {
				card.addAction(Actions.sequence(CardActions.pulse(card, this.cardResults[index]), new ReturnCardAction(this, card)));
			}
		}
	}
	
	/**
	 * Acts only between rounds: if the table owner is the current user, the start button is hidden
	 * and reset; otherwise the start selection follows the user's vip flag.
	 */
	private void updateInfoLabel() {
		if (!isPlaying && !isWaiting) {
			if (this.ownerId == ownerPlayer.rank) {
				hideStart();
				resetStartButton();
			} else {
				selectStartButton(this.ownerPlayer.vip);
			}
		}
	}
	
	@Override
	public final void initLayout() {
		super.initLayout();
		// Base sizes depend on game type 17 and on screens 320 units tall or shorter. cardHeight
		// keeps the Card aspect ratio at the chosen width, and the step sizes set how far
		// overlapping cards are offset.
		unitScale = GameController.gameType == 17 ? (designHeight <= 320 ? (ScreenLayout.itemSize * 1.5F) : (7 * PlayerWidget.bigAvatarSize / 5)) : (designHeight <= 320 ? ScreenLayout.itemSize * 2 : Card.cardHeight);
		cardScaleW = Card.cardWidth * unitScale / Card.cardHeight;
		cardGapW = GameController.gameType == 17 ? (designHeight <= 320 ? cardScaleW * GameAssets.cardFrames[0].getRegionWidth() * 1.5F / GameAssets.cardRegion.getRegionWidth() : cardScaleW / 2) : cardScaleW;
		cardWidth = GameController.gameType == 17 ? (float) ScreenLayout.innerSize : ScreenLayout.itemSize;
		cardHeight = Card.cardHeight * cardWidth / Card.cardWidth;
		cardStepW = GameController.gameType == 17 ? cardWidth * GameAssets.cardFrames[0].getRegionWidth() * 1.5F / GameAssets.cardRegion.getRegionWidth() : cardWidth;
		cardStepH = cardHeight * GameAssets.cardFrames[0].getRegionHeight() * 2 / GameAssets.cardRegion.getRegionHeight();
		int index;
		// Removes actors from an earlier layout pass so a repeated initLayout does not leave
		// duplicate seats, labels, cards or buttons on the stage.
		if (this.needsRelayout) {
			if (this.menuItems2 != null) {
				this.menuItems2.clear();
			}

			if (this.seats != null) {
				for (int i = 0; i < this.seats.length; ++i) {
					if (this.seats[i] != null && this.seats[i].hasParent()) {
						this.seats[i].remove();
					}
				}
				this.seats = null;
			}

			if (this.betLabels != null) {
				for (int i = 0; i < this.betLabels.length; ++i) {
					if (this.betLabels[i] != null) {
						this.betLabels[i].remove();
					}
				}
			}

			if (this.cards != null) {
				for (int i = 0; i < this.cards.length; ++i) {
					this.cards[i].remove();
				}
			}

			if (this.statusLabels != null) {
				for (int i = 0; i < this.statusLabels.length; ++i) {
					if (this.statusLabels[i] != null) {
						this.statusLabels[i].remove();
					}
				}
			}

			if (this.squeezeButton != null) {
				this.squeezeButton.remove();
			}

			if (this.betButton != null) {
				this.betButton.remove();
			}
		}

		// Game type 11 uses 4 displayed seats with bet labels; game type 17 uses 6 seats and
		// status labels only. No other value is handled here, so columnCount, cardCount and
		// slotPositions keep their previous values.
		switch (GameController.gameType) {
			case 11 :
				this.seatTypes = new byte[2];
				this.seatTypes[0] = 2;
				this.seatTypes[1] = 3;
				mySeatIndex = 0;
				columnCount = 4;
				cardCount = 12;
				this.seatOrder = new int[columnCount];
				TextureAtlas.AtlasRegion boardTexture = GameAssets.boardRegion;
				buildSeatLayout(this.boardStage);
				this.betLabels = new CountingLabel[columnCount];
				this.statusLabels = new Label[columnCount];
				this.betAmounts = new int[columnCount];
				this.boardX = boardImage.getX();
				this.boardY = boardImage.getY();
				this.boardWidth = boardImage.getWidth();
				this.boardHeight = boardImage.getHeight();
				centerPoint = new Vector2(this.boardX + boardWidth / 2, this.boardY + boardHeight / 2);
				Label.LabelStyle boldStyle = new Label.LabelStyle();
				boldStyle.font = GameAssets.boldFont;
				boldStyle.fontColor = ScreenLayout.textDark;
				Color lightGreen = ScreenLayout.lightGreen;
				Label.LabelStyle nameStyle = new Label.LabelStyle();
				nameStyle.background = new NinePatchDrawable(GameAssets.nameBackground);
				nameStyle.font = GameAssets.regularFont;
				nameStyle.fontColor = Color.WHITE;
				// The bet label width is measured from a wide sample amount, and the status label
				// width from its sample text plus the nine-patch side padding, so each label's
				// size stays fixed as its text changes.
				int betLabelWidth = (int) new GlyphLayout(boldStyle.font, "999.999.999").width;
				int statusLabelWidth = (int) (new GlyphLayout(nameStyle.font, " Ba Tien ").width + nameStyle.background.getLeftWidth() + nameStyle.background.getRightWidth());

				for (int i = 0; i < columnCount; ++i) {
					this.betLabels[i] = new CountingLabel("0", boldStyle);
					this.betLabels[i].setHighlightColor(lightGreen);
					this.betLabels[i].setTouchable(Touchable.disabled);
					this.betLabels[i].setAlignment(1, 1);
					this.betLabels[i].setWidth(betLabelWidth);
					this.boardStage.addActor(this.betLabels[i]);
					this.statusLabels[i] = new Label(" ", nameStyle);
					this.statusLabels[i].setTouchable(Touchable.disabled);
					this.statusLabels[i].setAlignment(1, 1);
					// Lowers the alpha by 0.1, so status labels draw slightly translucent over the
					// board.
					this.statusLabels[i].getColor().a -= 0.1F;
					this.statusLabels[i].setSize(statusLabelWidth, nameStyle.font.getLineHeight() + nameStyle.background.getTopHeight() + nameStyle.background.getBottomHeight());
					PlayerWidget targetSeat = this.getSeat(i);
					switch (i) {
						case 0 :
							// Seat 0 is the user's own seat, centred above the top table; seats 1
							// to 3 place their labels beside or above their seat widget.
							this.betLabels[i].setPosition((float) this.getWidth() / 2 - this.betLabels[i].getWidth() / 2, this.topTable.getTop() + unitScale);
							this.statusLabels[i].setPosition((float) this.getWidth() / 2 - this.statusLabels[i].getWidth() / 2, this.topTable.getTop());
							break;
						case 1 :
							this.betLabels[i].setPosition(targetSeat.getRight() - this.betLabels[i].getWidth(), targetSeat.getY() - this.betLabels[i].getHeight());
							this.statusLabels[i].setPosition(targetSeat.getRight() - this.statusLabels[i].getWidth(), targetSeat.getTop());
							break;
						case 2 :
							this.betLabels[i].setPosition(targetSeat.getRight(), targetSeat.getY() + targetSeat.getHeight() / 2);
							this.statusLabels[i].setPosition(targetSeat.getRight(), targetSeat.getY() + targetSeat.getHeight() / 2 - this.statusLabels[i].getHeight());
							break;
						case 3 :
							this.betLabels[i].setPosition(targetSeat.getX(), targetSeat.getY() - this.betLabels[i].getHeight());
							this.statusLabels[i].setPosition(targetSeat.getX(), targetSeat.getTop());
					}
				}

				int[] slotDimensions = new int[]{columnCount, 3};
				// Creates a columnCount by 3 array through reflection; the loop below replaces
				// each row anyway.
				slotPositions = (Vector2[][]) Array.newInstance(Vector2.class, slotDimensions);

				for (int variant = 0; variant < columnCount; ++variant) {
					PlayerWidget seat = seats[variant];
					slotPositions[variant] = new Vector2[3];

					for (int i = 0; i < 3; ++i) {
						float slotX;
						float slotY;
						switch (variant) {
							case 1 :
								slotX = seat.getX() - cardWidth;
								// Stacks three cards vertically, centred on the seat's middle. The
								// top card starts half the stack height above that middle, and
								// each later card moves down by cardStepH.
								slotY = seat.getY() + seat.getHeight() / 2 + (cardHeight + 2 * cardStepH) / 2 - cardHeight - i * cardStepH;
								break;
							case 2 :
								slotX = (float) getWidth() / 2 - (cardWidth + 2 * cardStepW) / 2 + i * cardWidth;
								slotY = seat.getY() - cardHeight;
								break;
							case 3 :
								slotX = seat.getRight();
								slotY = seat.getY() + seat.getHeight() / 2 + (cardHeight + 2 * cardStepH) / 2 - cardHeight - i * cardStepH;
								break;
							default :
								// The user's own cards sit side by side along the top table,
								// centred on the screen and spaced by cardGapW.
								slotX = (float) getWidth() / 2 - (2 * cardGapW + cardScaleW) / 2 + i * cardGapW;
								slotY = this.topTable.getTop();
						}

						slotPositions[variant][i] = new Vector2(slotX, slotY);
					}
				}
				break;
			case 17 :
				this.seatTypes = new byte[3];
				this.seatTypes[0] = 0;
				this.seatTypes[1] = 2;
				this.seatTypes[2] = 3;
				mySeatIndex = 0;
				columnCount = 6;
				cardCount = 18;
				this.seatOrder = new int[columnCount];
				Rectangle boardRect = buildSeatsForCount(boardStage);
				this.boardX = boardRect.x;
				this.boardY = boardRect.y;
				this.boardWidth = boardRect.width;
				this.boardHeight = boardRect.height;
				Label.LabelStyle style = new Label.LabelStyle();
				style.background = new NinePatchDrawable(GameAssets.nameBackground);
				style.font = GameAssets.regularFont;
				style.fontColor = Color.WHITE;
				this.statusLabels = new Label[columnCount];
				int labelWidth = (int) (new GlyphLayout(style.font, " Ba Tien ").width + style.background.getLeftWidth() + style.background.getRightWidth());

				// Seats 3 and 5 pin their labels to the right and left screen edges; the others
				// centre the label over the seat, except seat 0, which sits beside its seat a unit
				// above the top table.
				for (index = 0; index < columnCount; ++index) {
					this.statusLabels[index] = new Label(" ", style);
					this.statusLabels[index].setTouchable(Touchable.disabled);
					this.statusLabels[index].setAlignment(1, 1);
					this.statusLabels[index].getColor().a -= 0.1F;
					this.statusLabels[index].setSize(labelWidth, style.font.getLineHeight() + style.background.getTopHeight() + style.background.getBottomHeight());
					PlayerWidget targetSeat = seats[index];
					float ax;
					float ay;
					switch (index) {
						case 1 :
						case 2 :
						case 4 :
							ax = targetSeat.getX() + targetSeat.getWidth() / 2 - labelWidth / 2;
							ay = targetSeat.getTop();
							break;
						case 3 :
							ax = this.getWidth() - labelWidth;
							ay = targetSeat.getTop();
							break;
						case 5 :
							ax = 0;
							ay = targetSeat.getTop();
							break;
						default :
							ax = targetSeat.getRight();
							ay = this.topTable.getTop() + unitScale;
					}

					this.statusLabels[index].setPosition(ax, ay);
				}

				centerPoint = new Vector2(this.boardX + boardWidth / 2, this.boardY + boardHeight / 2);
				int[] dims = new int[]{columnCount, 3};
				slotPositions = (Vector2[][]) Array.newInstance(Vector2.class, dims);

				for (int i = 0; i < columnCount; ++i) {
					slotPositions[i] = new Vector2[3];
					float cy = seats[i].getY() + seats[i].getHeight() / 2 - cardHeight / 2;

					for (int j = 0; j < 3; ++j) {
						float x;
						switch (i) {
							case 1 :
							case 2 :
							case 5 :
								// Seats 1, 2 and 5 fan their cards to the right of the seat, seats
								// 3 and 4 fan them to its left so the last card ends two steps
								// past the seat's left edge, and seat 0 aligns its cards with the
								// seat's bottom edge.
								x = seats[i].getRight() + cardStepW * j;
								break;
							case 3 :
							case 4 :
								x = seats[i].getX() - cardWidth - 2 * cardStepW + cardStepW * j;
								break;
							default :
								x = seats[i].getRight() + cardGapW * j;
								cy = seats[i].getY();
						}

						slotPositions[i][j] = new Vector2(x, cy);
					}
				}
		}

		// The card array is recreated on every layout pass, so references to older cards stop
		// being updated.
		this.cards = new Card[cardCount];

		for (index = 0; index < cardCount; ++index) {
			this.cards[index] = new Card((byte) -1, 2);
			this.cards[index].clearListeners();
			this.cards[index].setOrigin(this.cards[index].getWidth() / 2, this.cards[index].getHeight() / 2);
			// Only the user's own column stays touchable; those three cards get a tap or fling
			// listener that carries the card's position 0 to 2.
			if (index % columnCount != this.mySeatIndex) {
				this.cards[index].setTouchable(Touchable.disabled);
			}

			this.cards[index].setFaceUp(true);
		}

		for (index = 0; index < 3; ++index) {
			this.cards[columnCount * index + this.mySeatIndex].addListener(new TapFlingListener(this, index));
		}

		// Buttons are created once and only have their text refreshed on later passes, which keeps
		// their listeners attached.
		if (this.betButton == null) {
			this.betButton = WidgetFactory.createSkinImageTextButton(GameAssets.skin, LocalizedStrings.getText(318), this.readyCallback);
			this.betButton.setName("Đặt cược");
		} else {
			this.betButton.setText(LocalizedStrings.getText(318));
		}

		this.rightTable.clearChildren();
		this.rightTable.defaults().expand().fillX().minWidth(this.topTable.getWidth() / 6).right();
		this.rightTable.add(this.betButton);
		if (this.extraButton == null) {
			this.extraButton = WidgetFactory.createSkinImageTextButton(GameAssets.skin, LocalizedStrings.getText(913), this.returnListener);
			this.extraButton.setName("Cược Hết");
		} else {
			this.extraButton.setText(LocalizedStrings.getText(913));
		}

		if (this.squeezeButton == null) {
			this.squeezeButton = WidgetFactory.createYellowImageTextButton(GameAssets.skin, LocalizedStrings.getText(647), new CardSlotCallback(this));
			this.squeezeButton.setName("Nặn bài");
		} else {
			this.squeezeButton.setText(LocalizedStrings.getText(647));
		}

		this.rightTable.add(this.squeezeButton);
		this.squeezeButton.setVisible(false);
		// The money button is shown on the board for every game type except 11.
		if (GameController.gameType != 11) {
			this.boardStage.addActor(this.moneyButton);
		} else {
			this.moneyButton.remove();
		}

		// Centres the bet bar vertically in the space between the top table and the top of the
		// stage.
		this.betBar.setY((this.boardStage.getHeight() + this.topTable.getTop() - this.betBar.getHeight()) / 2);
		if (this.overlay != null) {
			this.overlay.remove();
		}
	}
	
	
	@Override
	public final void setRoomState(byte roomId, byte tableId, int minBet, int maxBet, com.badlogic.gdx.utils.Array<UserLevelItem> players) {
		 // The current user's entry is found before super.setRoomState and resetTimer run, because
		 // updateInfoLabel and onLayoutChanged read ownerPlayer.rank. If the user is not listed, the
		 // previous ownerPlayer stays.
		 for(int i=0;i<players.size;i++) {
	         UserLevelItem playerInfo = players.get(i);
	         if(playerInfo.rank == GameController.currentUser.rank) {
	             this.ownerPlayer = playerInfo;
	             break;
	         }
	     }
		super.setRoomState(roomId, tableId, minBet, maxBet, players);
		resetTimer();
		
	}
	/**
	 * Sets isWaiting first, so an onMoneyChanged that arrives after this call announces the
	 * outcome at once. betResult is the number of rows to read; row i holds a player id and three
	 * card values, and players with no displayed seat are skipped.
	 */
	public final void showResult(byte betResult, int[][] results) {
		this.isWaiting = true;
		GameRequests.requestMinMaxBoard();
		showWaitingButton();
		resetBetBar();
		// Each row holds a player id followed by three card values
		for (int i = 0; i < betResult; i++) {
			int sessionId = this.getSeatIndex(results[i][0]);
			for (int variant = 1; sessionId >= 0 && variant < 4; ++variant) {
				this.cards[(variant - 1) * columnCount + sessionId].setCard((byte) results[i][variant], 2);
			}

		}
		this.squeezeButton.setVisible(false);
		if (this.overlay != null) {
			this.overlay.remove();
		}

		// A stored money result is announced only when all three of the user's faces are known.
		// roundResult is not cleared here; resetTimer sets it back to 0.
		if (this.cardResults != null && this.cardResults[0] >= 0 && this.cardResults[1] >= 0 && this.cardResults[2] >= 0) {
			if (this.roundResult > 0) {
				this.resultText = "Tôi đã thắng ván bài này!";
				onWin();
			} else if (this.roundResult < 0) {
				this.resultText = "Tôi đã thua ván bài này!";
				onLose();
			}
		}
	}

	@Override
	public final void sendMoneyUpdate(int amount) {
		GameRequests.sendRequestWithId(
				(GameController.gameType == 11 ? (short) 24 : (short) 19),
				this.roomId, this.tableId, amount);
	}
	
	/**
	 * Ignores players with no displayed seat; for others it updates the animated label and caches
	 * the amount.
	 */
	public final void showBet(int amount, int playerId) {
		GameController.recordEvent(SoundEffect.BET);
		int seat = getSeatIndex(playerId);
		if (seat >= 0) {
			this.betLabels[seat].setValue(amount);
			this.betAmounts[seat] = amount;
		}
	}

	@Override
	public final void onMoneyChanged(int playerId, int result, String message) {
		super.onMoneyChanged(playerId, result, message);
		if (playerId == GameController.currentUser.rank) {
			this.roundResult = result;
			if (this.isWaiting) {
				if (this.roundResult > 0) {
					this.roundResult = 0;
					onWin();
				} else if (this.roundResult < 0) {
					this.roundResult = 0;
					onLose();
				}
			}

		}
	}
	
	
	/**
	 * Times arrive in seconds and are turned into milliseconds for the bet range. Bets are
	 * restored only in game type 11, and cards are dealt only when hasCards is true.
	 */
	public final void startRound(int timeToBet, int timeWait, int[][] betResults, int[] betAmounts, int betCount,
			byte[] cardResults, boolean hasCards) {
		Dialogs.clearNotice();
		GameController.vibrateLong();
		GameController.recordEvent(SoundEffect.BUZZ);
		this.turnSeconds = timeToBet;
		if (GameController.gameType == 11) {
			for (int i = 0; i < betCount; i++) {
				int sessionId = getSeatIndex(betResults[i][0]);
				if (sessionId >= 0) {
					this.betLabels[sessionId].setValue(betAmounts[i]);
					this.betAmounts[sessionId] = betAmounts[i];
				}
			}

		}
		if (hasCards) {
			this.cardResults = cardResults;
			this.hideStart();
			this.resetSeats();

			int[] activeSeats = new int[columnCount];

			// A seat receives cards when its player has a rank other than -1 and the vip flag is
			// set, or when the player is the table owner.
			for (int i = 0; i < columnCount; ++i) {
				UserLevelItem playerData = players.get(i);
				if(playerData !=null) {
					int seat = getSeatIndex(playerData.rank);
					
					if (playerData != null && ((playerData.rank != -1 && playerData.vip) || playerData.rank == ownerId)) {
						activeSeats[seat] = 1;
					} else {
						activeSeats[seat] = 0;
					}
				}
			}

			// Faces are set after the deal because dealToSeats turns every card face down; the
			// moving cards then show the faces given in betResults during their flight.
			this.dealToSeats(activeSeats);
			this.isPlaying = true;
			this.resetPlayersReady();
			this.betButton.setVisible(false);
			setMenuVisible(true);
			this.setBetRange((long) (timeToBet * 1000), (long) (timeWait * 1000));

			for (int i = 0; i < betCount; ++i) {
				int sessionId = this.getSeatIndex(betResults[i][0]);
				if (sessionId >= 0) {
					for (int variant = 0; variant < 3; ++variant) {
						this.cards[columnCount * variant + sessionId].setCard((byte) betResults[i][variant + 1], 2);
					}

				}
			}

		}
	}
	
	/**
	 * The first status message from the current user in a round plays a signal sound and snaps the
	 * user's three cards back to normal scale at the top table line; nutSignaled keeps this from
	 * repeating until resetTimer.
	 */
	public final void showPlayerMessage(int playerId, String message) {
		int sessionId = this.getSeatIndex(playerId);
		this.statusLabels[sessionId].setText(message);
		this.boardStage.addActor(this.statusLabels[sessionId]);
		if (playerId == this.ownerPlayer.rank && !this.nutSignaled) {
			this.nutSignaled = true;
			GameController.recordEvent(SoundEffect.BAI_CAO_BAO_HIEU_NUT);

			for (int variant = 0; variant < 3; ++variant) {
				Card card = this.cards[columnCount * variant + this.mySeatIndex];
				card.setScale(1.0F);
				card.setY(this.topTable.getTop());
			}

		}
	}
	
	public final void showCards(int playerId, byte[] cards) {
		int sessionId = getSeatIndex(playerId);
		if (!isDealing) {
			if (playerId != this.ownerPlayer.rank) {
				GameController.recordEvent(SoundEffect.LATBAI);
			}
			// Other players' reveals play a flip sound, while the user's own reveal stays silent.
			for (int variant = 0; variant < 3; ++variant) {
				this.cards[columnCount * variant + sessionId].setCard(cards[variant], 2);
			}
		} 		
	}
	
	
	/**
	 * In game type 11 the first betResult rows mark active seats. Otherwise every row is scanned,
	 * and a seat is active when its second value is -1 or greater.
	 */
	public final void onRoundEnded(int betResult, int[][] results) {
		// Each row starts with a player id
		this.roundActive = true;
		this.isPlaying = true;
		this.isWaiting = false;
		this.hideStart();
		this.resetSeats();
		int[] activeSeats = new int[columnCount];

		for (int i = 0; i < columnCount; ++i) {
			activeSeats[i] = 0;
		}

		int sessionId;
		int i;
		if (GameController.gameType == 11) {
			for (i = 0; i < betResult; ++i) {
				sessionId = this.getSeatIndex(results[i][0]);
				if (sessionId >= 0) {
					activeSeats[sessionId] = 1;
				}
			}
		} else {
			for (i = 0; i < results.length; ++i) {
				sessionId = this.getSeatIndex(results[i][0]);
				if (sessionId >= 0 && results[i][1] >= -1) {
					activeSeats[sessionId] = 1;
				}
			}
		}

		this.dealToSeats(activeSeats);

		// Known faces are applied after the deal for the same reason as in startRound: dealToSeats
		// resets every card to face down.
		for (i = 0; i < betResult; ++i) {
			sessionId = this.getSeatIndex(results[i][0]);
			if (sessionId >= 0) {
				for (int variant = 1; variant < 4; ++variant) {
					this.cards[(variant - 1) * columnCount + sessionId].setCard((byte) results[i][variant], 2);
				}
			}
		}

		this.betButton.setVisible(false);
	}
	
	
	@Override
	public final void onLanguageChanged(Language language) {
		super.onLanguageChanged(language);
		this.betButton.setText(LocalizedStrings.getText(318));
		this.extraButton.setText(LocalizedStrings.getText(913));
		this.squeezeButton.setText(LocalizedStrings.getText(647));
	}
	/**
	 * timeToBet is in seconds and is converted to milliseconds; every listed player with a rank
	 * other than -1 and a displayed seat receives cards.
	 */
	public final void startGame(byte[] cardResults, byte timeToBet) {
		Dialogs.clearNotice();
		GameController.recordEvent(SoundEffect.BAI_START_GAME);
		GameController.vibrateShort();
		this.cardResults = cardResults;
		this.hideStart();
		this.resetSeats();

		int[] activeSeats = new int[columnCount];

		for (int i = 0; i < columnCount; ++i) {
			activeSeats[i] = 0;
		}

		for (int i = 0; i < columnCount; ++i) {
			if (players.get(i) != null) {
				int index = this.getSeatIndex(players.get(i).rank);
				if (players.get(i).rank != -1 && index >= 0) {
					activeSeats[index] = 1;
				}
			}
		}

		this.dealToSeats(activeSeats);
		this.isPlaying = true;
		this.resetPlayersReady();
		this.betButton.setVisible(false);
		setBetValue((long) (timeToBet * 1000));
		setMenuVisible(true);	
	}
	
	
	@Override
	public final void resetTimer() {
		super.resetTimer();
		this.roundResult = 0;

		for (int i = 0; i < this.cardResults.length; ++i) {
			this.cardResults[i] = -1;
		}

		this.roundActive = false;

		for (int i = 0; i < this.cards.length; ++i) {
			this.cards[i].remove();
			this.cards[i].clearActions();
		}

		this.isPlaying = false;
		this.isWaiting = false;
		this.hideStartButtonLater();
		this.updateInfoLabel();
		this.resetBetBar();
		// An owner change that arrived during a round is applied only now that play has stopped,
		// followed by a seat layout refresh.
		if (this.pendingSeat != -1) {
			changeOwner(this.pendingSeat);
			this.onLayoutChanged();
			this.pendingSeat = -1;
		}
		this.squeezeButton.setVisible(false);
		for (int i = 0; i < columnCount; i++) {
			this.statusLabels[i].clearActions();
			this.statusLabels[i].setText("");
			this.statusLabels[i].remove();
		}

		if (GameController.gameType == 11) {
			// Bet labels on seats 1 and up show only for a present player who is not the owner.
			// The user's own label and the bet button show only when the user is not the owner.
			for (int i = 1; i < this.seatOrder.length; ++i) {
				betLabels[i]
						.setVisible(players.get(this.seatOrder[i]) != null && players.get(this.seatOrder[i]).rank != -1
								&& players.get(this.seatOrder[i]).rank != this.ownerId);
				PlayerWidget playerWidget = this.getSeat(i);
				if(playerWidget !=null) {
					playerWidget.reset();
				}
			}
			betLabels[0].setVisible(this.ownerPlayer.rank != this.ownerId);
			this.betButton.setVisible(this.ownerPlayer.rank != this.ownerId);
			setMenuVisible(false);
		} else {
			this.betButton.setVisible(false);
		}
		nutSignaled = false;
	}
	
	
	@Override
	public final void onPlayerLeave(int playerId,int newOwner) {
		GameController.recordEvent(SoundEffect.LEAVE_BOARD);
		if (this.isPlaying) {
			int seat = this.getSeatIndex(playerId);
			if(seat >=0) {
				if(GameController.gameType == 11) {
					betLabels[seat].setVisible(false);
				}
				for (int i = 0; i < 3; ++i) {
					this.cards[columnCount * i + seat].remove();
				}
			}
		}
		removePlayer(playerId);
		if (!this.isPlaying && !this.isWaiting) {
			changeOwner(newOwner);
			pendingSeat = -1;
			this.onLayoutChanged();
			updateInfoLabel();
		} else if (newOwner != this.ownerId) {
			this.pendingSeat = newOwner;
		}
	}
	
	
	@Override
	protected final void onLayoutChanged() {
		// For game type 11, the user's list position goes first and the other positions follow
		// cyclically. For example, with 4 positions and the user at 2, seatOrder becomes 2, 3, 0,
		// 1.
		if (GameController.gameType == 11) {
			int activeCount = 0;
			
			for (int i = 0; i < players.size; ++i) {				
				UserLevelItem playerData = players.get(i);
				if (playerData != null && playerData.rank != -1) {
					++activeCount;
				}
				if(playerData !=null && playerData.rank == this.ownerPlayer.rank) {
					 this.seatOrder[0] = (byte)i;
				 }
			}
			

			int seatIndex = this.seatOrder[0] + 1;

			int idx;
			for (idx = 1; idx < this.seatOrder.length; ++idx) {
				if (seatIndex >= this.seatOrder.length) {
					seatIndex = 0;
				}

				this.seatOrder[idx] = (byte) seatIndex++;
			}

			// When exactly one listed player has a rank other than -1, the first listed player who
			// is not the current user is swapped into displayed seat 1, so that player sits in the
			// second position.
			if (activeCount == 1) {
				for (idx = 0; idx < this.seatOrder.length; ++idx) {
					UserLevelItem currentPlayer = players.get(this.seatOrder[idx]);

					if (currentPlayer.rank != -1 && currentPlayer.rank != this.ownerPlayer.rank) {
						int temp = this.seatOrder[1];
						this.seatOrder[1] = this.seatOrder[idx];
						this.seatOrder[idx] = temp;
						break;
					}
				}
			}

			for(idx = 0; idx < this.seatOrder.length; ++idx) {
				UserLevelItem playerData = players.get(this.seatOrder[idx]);
				// Seat widgets are looked up by the actor names player0, player1 and so on,
				// matching displayed positions.
				PlayerWidget seat = (PlayerWidget) boardStage.findActor("player" + idx);
				if (playerData != null) {
					seat.setPlayer(playerData);
					seat.updateStatus(playerData.vip);
				}
				
				betLabels[idx]
						.setVisible(playerData != null && playerData.rank != -1 && playerData.rank != this.ownerId);
			}
			betLabels[0].setVisible(this.ownerPlayer.rank != this.ownerId);
			this.betButton.setVisible(this.ownerPlayer.rank != this.ownerId && !isWaiting && !isPlaying);
		} else {
			int ownerSeat = -1;
			int idx;

			// For the other game types, the order starts as the identity and is then rotated only
			// if the current user is found among the players.
			for (idx = 0; idx < this.seatOrder.length; ++idx) {
				this.seatOrder[idx] = idx;
				if (this.players.get(idx).rank == GameController.currentUser.rank) {
					ownerSeat = idx;
				}
			}

			if (ownerSeat >= 0) {
				this.seatOrder[this.mySeatIndex] = ownerSeat;
				int slot = this.mySeatIndex + 1;
				int playerSlot = ownerSeat + 1;

				// Fill the other five seats in order, starting after the current user
				for (idx = 0; idx < 5; ++idx) {
					int wrappedPlayer = playerSlot % 6;
					int wrappedSlot = slot % 6;
					slot = wrappedSlot + 1;
					playerSlot = wrappedPlayer + 1;
					this.seatOrder[wrappedSlot] = wrappedPlayer;
				}
			}

			for (idx = 0; idx < this.seatOrder.length; ++idx) {
				UserLevelItem currentPlayer = this.players.get(this.seatOrder[idx]);
				PlayerWidget seat = this.getSeat(idx);
				seat.setPlayer(currentPlayer);
				seat.updateStatus(currentPlayer.vip);
			}
		}

		this.updateInfoLabel();
	}
	
	
	@Override
	protected final void showMoneyDialog() {
		if (GameController.gameType != 17
				|| GameController.currentUser.rank == this.ownerId) {
			super.showMoneyDialog();
		}

	}
	
	@Override
	public final void onWin() {
		super.onWin();
		GameController.recordEvent(SoundEffect.BAI_THANG);
	}

	@Override
	public final void onLose() {
		super.onLose();
		GameController.recordEvent(SoundEffect.BAI_THUA);
	}
}
