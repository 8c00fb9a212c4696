/*
 * Runs the table screen for a card game with up to four seats. It lays out seats and action
 * buttons, animates dealing from a 52-card deck, and lets the local player pick cards by tapping,
 * swiping sideways or throwing them upward. It checks the pick against the last play and sends it
 * to the server as a packet. Server callbacks such as onCardsPlayed, onTurnChanged,
 * onPlayerFinished, onGameOver and restoreState update the shared state. That state is the owner's
 * hand in the ownerPlayer PlayerHand, the table cards in myCards with their values in lastPlayed
 * and class in comboType, and currentTurnPlayer, which gates the buttons and canInteract.
 * initLayout must run before any other method, because it creates the arrays, buttons, images and
 * effects they all use.
 */
package vn.quaratra.tienlen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.game.board.GameRequests;
import vn.quaratra.game.screen.BoardScreen;
import vn.quaratra.game.screen.Card;
import vn.quaratra.game.screen.CardActions;
import vn.quaratra.game.screen.CardLogic;
import vn.quaratra.game.screen.Payload;
import vn.quaratra.game.screen.PlayerWidget;
import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.ui.widget.AnimationActor;
import vn.me.engine.net.Packet;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.ActorUtils;
import vn.me.engine.ui.BackgroundGroup;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

/**
 * Tiến lên
 */
public final class TienLenScreen extends BoardScreen implements Card.CardEventListener {

    /**
     * Static table card size, set once at class load; cardWidth scales Card.cardWidth by
     * cardHeight / Card.cardHeight, so while cardHeight equals Card.cardHeight it is just
     * Card.cardWidth and the aspect ratio is kept.
     */
    static float cardHeight = Card.cardHeight;
    static float cardWidth = Card.cardWidth * cardHeight / Card.cardHeight;
    /**
     * Size of one face-down pile card: fixed 26 by 34 at design width 480, otherwise scaled, e.g.
     * screenScaleX 1.5 and screenScaleY 1.5 give 39 by 51.
     */
    private static final int pileCardWidth = AbstractScreen.designWidth == 480 ? 26 : (int) (26.0f * GameController.screenScaleX);
    private static final int pileCardHeight = AbstractScreen.designWidth == 480 ? 34 : (int) (34.0f * GameController.screenScaleY);
    /**
     * Offset between neighbouring face-down cards when dealt into an opponent's pile, e.g. 8 px at
     * scale 1 or 12 px at scale 1.5.
     */
    public static final int cardSpacing = (int) (8.0f * GameController.screenScaleX);
    /**
     * Owner cards currently lifted; rebuilt from Card.selected by processSelection and
     * updateInfoLabel and kept in step by onRelease.
     */
    Array<Card> selectedCards;
    /**
     * Becomes myCards when the server rejects a move in onMoveError.
     */
    Array<Card> savedCards;
    /**
     * Callbacks queued by onMoneyChanged while a deal animation runs; whenever flushed they run
     * from the last added back to the first and the array is cleared.
     */
    Array<ValueCallback> deferredActions;
    /**
     * Hand geometry taken from the seat layout in initLayout: the hand starts at the right edge of
     * seat 0, fills the rest of the screen width, and rests at the top of topTable, which is also
     * the base height for lifting selected cards.
     */
    private int handLeft;
    private int handWidth;
    private int handTop;
    /**
     * Shared by the skip button and processSelection, which calls it with 1 when the owner has
     * nothing that can beat the table.
     */
    private ValueCallback skipListener;
    /**
     * Fresh Card copies of the latest play, placed in a centred row on the board and kept hidden
     * while the flying animation runs.
     */
    Array<Card> handCards;
    /**
     * Copies of every play since the table was last cleared; layoutHandCards draws the play before
     * the latest one offset behind it.
     */
    Array<Card> previewCards;
    /**
     * Pulsing card shown at the board centre while the owner's hand is dealt.
     */
    Card highlightCard;
    /**
     * Indexed by finishing place (0 to 3) and sized alike so either language set fits the same
     * box.
     */
    private Image[] rankImages;
    /**
     * Two blinking labels used when gameType is 22: index 0 for the winner, index 1 for everyone
     * else.
     */
    private Label[] statusLabels;
    /**
     * Frame animations centred on the board, scaled against 1024 and 640 pixel wide screens; the
     * first is used for single-card plays by the owner, the second for multi-card plays.
     */
    AnimationActor leftEffect;
    AnimationActor rightEffect;
    /**
     * Values of the cards now on the table; an empty array means the table is clear and any valid
     * selection may be played.
     */
    public byte[] lastPlayed;
    /**
     * Sorted values of the selected cards and their class from CardLogic.classify; a negative
     * class means the selection is not a playable set.
     */
    byte[] selectedValues;
    byte selectedType;
    /**
     * Rank of the player to move, or -1 when none, e.g. after initLayout, resetTimer or a leader's
     * round refresh.
     */
    int currentTurnPlayer;
    TextButton fireButton;
    ImageTextButton sortButton;
    ImageTextButton skipButton;
    ImageTextButton autoSelectButton;
    Payload listener;
    /**
     * Per-seat target positions for dealt face-down cards, indexed by seat and computed once on
     * the first deal.
     */
    int[] pileXs;
    int[] pileYs;
    /**
     * Card actors on the table for the current play; setCurrentCards keeps this same array, not a
     * copy.
     */
    Array<Card> myCards;
    public final int turnTimeout = 143;
    /**
     * Set whenever players join, leave or the room state changes; dealCards reads it to decide
     * whether the first mover must play the lowest card.
     */
    public boolean dirty;
    /**
     * When set, updateInfoLabel only accepts a selection that holds the lowest card of the hand,
     * then clears the flag.
     */
    boolean isFirstTurn;
    /**
     * Class of the play on the table; -1 when the table is clear.
     */
    public byte comboType;
    /**
     * Per seat, the rank of a player restored as finished by restoreState, or -1; onCardsPlayed
     * leaves those seats out of the active count.
     */
    private int[] seatCardValues;
    /**
     * When set, a turn reaching the owner runs processSelection(false), and a pass by the owner
     * postpones the table clear through pendingClear.
     */
    boolean isRoundLeader;
    /**
     * A round clear postponed until the next onCardsPlayed, so the owner's pass as leader does not
     * wipe the table before the next play arrives.
     */
    boolean pendingClear;
    int passCount;
    /**
     * Game-over callback; onGameOver runs it at once unless a deal is animating, in which case
     * startGameAtClient runs it.
     */
    public ValueCallback pendingAnimation;
    /**
     * True from the deal until startGameAtClient; while set, money changes wait in
     * deferredActions.
     */
    public boolean animating;
    /**
     * True from dealCards until onGameOver; onDrop uses it to choose between sending a thrown
     * selection and dropping it.
     */
    private boolean dealing;
    /**
     * Set by onSelect and cleared by onDrop, so a second press during a drag is ignored.
     */
    private boolean dragging;
    /**
     * True only on the owner's turn; the upward throw gesture in onDrag starts only while it is
     * set.
     */
    boolean canInteract;
    /**
     * Set during dealing; while set, onSelect, onDrag, onDrop and onRelease do nothing.
     */
    boolean locked;
    /**
     * Scratch target for each face-down card flying to an opponent's pile in dealCards.
     */
    int targetX;
    int targetY;
    boolean hideHand;
    final float dragThreshold;
    int lastMoveIndex;
    /**
     * Scratch copy of the owner's hand sorted by value, so first() is the lowest card for the
     * first-turn rule.
     */
    private Array<Card> sortedCards;
    /**
     * True while a throw gesture is active, from the moment the dragged card rises above the last
     * swiped card until onDrop.
     */
    boolean dragStarted;
    boolean isSending;
    boolean hasSubmitted;
    boolean isHolding;
    /**
     * Set on the first onDrag after a throw starts; only after that do the ghosts follow the
     * finger.
     */
    boolean secondDragPhase;
    /**
     * Set when a throw is released high enough; tells updateInfoLabel to show the hidden selected
     * cards again at the ghost positions.
     */
    boolean isReordering;
    /**
     * Drag distance summed since the last change of direction on each axis; its x sign decides
     * which way the swipe span grows.
     */
    Vector2 dragOffset;
    Vector2 lastDragOffset;
    /**
     * While true, the first ghost move of a throw adds 30 px upward to the finger's motion; it is
     * cleared after that move.
     */
    boolean allowSlide;
    /**
     * Translucent copies of the thrown cards that follow the finger and are removed in onDrop.
     */
    Array<Card> dragGhosts;
    int dragIndex;
    /**
     * Cards crossed by the current swipe, or cards taking part in the current throw, in the order
     * they were added.
     */
    Array<Card> selectedForDrag;
    /**
     * Set by onDrop after a swipe so the onRelease that follows does not toggle the pressed card a
     * second time.
     */
    boolean justSelected;
    /**
     * 52 card-back images built on the first deal and reused by later deals; onPlayerLeave,
     * resetTimer and startGameAtClient take them off the stage.
     */
    Image[] deckImages;
    /**
     * Board-centre spot where the deck is stacked; -1 until dealCards first computes it.
     */
    private int pileX;
    private int pileY;

    /**
     * Only scalar state and drag scratch collections are set here; card arrays, buttons, images
     * and effects are built in initLayout.
     */
    public TienLenScreen(IWinGame game) {
        super(game);
        this.dirty = true;
        this.isFirstTurn = false;
        this.comboType = -1;
        this.seatCardValues = new int[4];
        this.isRoundLeader = false;
        this.pendingClear = false;
        this.passCount = 0;
        this.pendingAnimation = null;
        this.animating = false;
        this.dealing = true;
        this.dragging = false;
        this.canInteract = true;
        this.locked = false;
        this.targetX = 0;
        this.targetY = 0;
        this.hideHand = false;
        this.dragThreshold = 0.05f;
        this.lastMoveIndex = 0;
        this.sortedCards = new Array<>();
        this.dragStarted = false;
        this.isSending = false;
        this.hasSubmitted = false;
        this.isHolding = false;
        this.secondDragPhase = false;
        this.isReordering = false;
        this.dragOffset = new Vector2();
        this.lastDragOffset = new Vector2();
        this.allowSlide = true;
        this.dragGhosts = new Array<Card>();
        this.dragIndex = -1;
        this.selectedForDrag = new Array<Card>();
        this.justSelected = false;
        this.deckImages = null;
        this.pileX = -1;
        this.pileY = -1;
    }

    /**
     * Resets each seat's pass flag and finished rank; entries of seatOrder outside 0 to
     * seatOrder.length - 1 are skipped, so an unfilled order leaves those seats untouched.
     */
    private void clearSeatState() {
        if (this.seatOrder != null && this.seatCardValues != null) {
            for (int seat = 0; seat < this.seatOrder.length; ++seat) {
                if (this.seatOrder[seat] >= 0 && this.seatOrder[seat] < this.seatOrder.length) {
                    ((PlayerHand) this.players.get(this.seatOrder[seat])).pending = false;
                    this.seatCardValues[seat] = -1;
                }
            }
        }
    }

    /**
     * Drops the current selection and lowers every owner card back to handTop, also showing again
     * any card hidden by a throw; the owner's card array must be non-null.
     */
    private void clearHandView() {
        this.selectedCards.clear();
        this.selectedValues = new byte[0];
        this.selectedType = -1;

        // Walks the hand from the end so each card is shown and its selection animation set
        // regardless of order.
        for (int i = ((PlayerHand) this.ownerPlayer).cards.size - 1; i >= 0; --i) {
            ((PlayerHand) this.ownerPlayer).cards.get(i).setVisible(true);
            CardLogic.animateSelect(((PlayerHand) this.ownerPlayer).cards.get(i), false, this.handTop);
        }
    }

    /**
     * Clears the whole table for a new round: table cards and their values through swapSeats, then
     * the previews. The handCards actors are taken off the stage, but the array is only emptied by
     * the next play.
     */
    private void clearTableCards() {
        this.swapSeats();
        for (int i = 0; i < this.previewCards.size; ++i) {
            this.previewCards.get(i).remove();
        }

        this.previewCards.clear();

        for (int i = 0; i < this.handCards.size; ++i) {
            this.handCards.get(i).remove();
        }
    }

    /**
     * Button helpers map onto setButtonState: hide uses state 0, disable uses state 1 (shown but
     * untouchable), enable uses state 2.
     */
    private void disableFireButton() {
        setButtonState(this.fireButton, 1);
    }

    private void enableFireButton() {
        setButtonState(this.fireButton, 2);
    }

    final void hideFireButton() {
        setButtonState(this.fireButton, 0);
    }

    private void disableAutoSelectButton() {
        setButtonState(this.autoSelectButton, 1);
    }

    private void enableAutoSelectButton() {
        setButtonState(this.autoSelectButton, 2);
    }

    final void hideAutoSelectButton() {
        setButtonState(this.autoSelectButton, 0);
    }

    final void hideSortButton() {
        setButtonState(this.sortButton, 0);
    }

    private void disableSkipButton() {
        setButtonState(this.skipButton, 1);
    }

    private void enableSkipButton() {
        setButtonState(this.skipButton, 2);
    }

    /**
     * Returns the first card with the given value, or null if none has it.
     */
    private static Card findCardByValue(Array<Card> cards, byte value) {
        for (int i = 0; i < cards.size; ++i) {
            if (cards.get(i).cardValue == value) {
                return cards.get(i);
            }
        }

        return null;
    }

    /**
     * Removes only the first card with the value; clearing its actions first stops running
     * animations from moving a detached actor.
     */
    public static void removeCardByValue(byte value, Array<Card> cards) {
        for (int i = 0; i < cards.size; ++i) {
            if (value == cards.get(i).cardValue) {
                cards.get(i).clearActions();
                cards.get(i).remove();
                // The break right after removeIndex keeps the loop from reading the shifted index
                // that follows.
                cards.removeIndex(i);
                break;
            }
        }
    }

    /**
     * Shows the finishing-place image for a seat. A negative seat or place does nothing, and place
     * must be below 4, the size of rankImages. The image starts invisible, centred between
     * topTable's top and the stage top, then fades in while moving to the seat edge facing the
     * board over 0.1 s.
     */
    private void showRankImage(int seat, int rank) {
        if (seat >= 0 && rank >= 0) {
            this.boardStage.addActor(this.rankImages[rank]);
            this.rankImages[rank].getColor().a = 0.0F;
            this.rankImages[rank].clearActions();
            ActorUtils.centerActor(this.rankImages[rank], this.boardStage.getWidth() / 2.0F,
                    this.topTable.getTop() + (this.boardStage.getHeight() - this.topTable.getTop()) / 2.0F);
            float width = this.rankImages[rank].getWidth();
            float height = this.rankImages[rank].getHeight();
            float seatWidth = this.seats[seat].getWidth();
            float seatHeight = this.seats[seat].getHeight();
            float x;
            float y;
            // Place the image on the edge of the seat facing the board
            switch (seat) {
                // Seat 1 uses its left edge, seat 2 its bottom edge, seat 3 its right edge, and
                // any other seat its top edge; the image is centred on that edge.
                case 1:
                    x = this.seats[seat].getX() - width / 2.0F;
                    y = (seatHeight - height) / 2.0F + this.seats[seat].getY();
                    break;
                // E.g. seat 2 at x 100 with width 200 and an image 60 wide gives x = 70 + 100 =
                // 170, with y half the image height below the seat.
                case 2:
                    x = (seatWidth - width) / 2.0F + this.seats[seat].getX();
                    y = this.seats[seat].getY() - height / 2.0F;
                    break;
                case 3:
                    x = this.seats[seat].getRight() - width / 2.0F;
                    y = (seatHeight - height) / 2.0F + this.seats[seat].getY();
                    break;
                default:
                    x = (seatWidth - width) / 2.0F + this.seats[seat].getX();
                    y = this.seats[seat].getTop() - height / 2.0F;
                    break;
            }
            this.rankImages[rank].addAction(Actions.parallel(Actions.fadeIn(0.1F, Interpolation.exp5),
                    Actions.moveTo(x, y, 0.1F, Interpolation.exp5)));
        }
    }

    /**
     * Codes used by every button helper: 0 hides, 1 shows disabled and untouchable, 2 shows
     * enabled and touchable; any other value leaves the button unchanged.
     */
    private static void setButtonState(Button button, int state) {
        switch (state) {
            case 0:
                button.setVisible(false);
                break;
            case 1:
                button.setTouchable(Touchable.disabled);
                button.setDisabled(true);
                button.setVisible(true);
                break;
            case 2:
                button.setTouchable(Touchable.enabled);
                button.setDisabled(false);
                button.setVisible(true);
                break;
            default:
                break;
        }
    }

    final void hideSkipButton() {
        setButtonState(this.skipButton, 0);
    }

    /**
     * Places the latest play (handCards) in a centred row on the board, puts the play before it
     * (from previewCards) just behind it, and re-lays myCards across the board. The copy
     * arithmetic here is repeated in onCardsPlayed to find animation targets, so both must change
     * together.
     */
    private void layoutHandCards() {
        Image board = (Image) this.boardStage.findActor("board");
        // The row is as wide as all cards side by side, capped at the stage width, e.g. 3 cards of
        // width 50 give 150, and with a board at x 100 and width 500 the row starts at 275.
        int rowWidth = (int) Math.min(this.handCards.size * cardWidth, this.boardStage.getWidth());
        float scale = cardWidth / Card.cardWidth;
        int left = (int) (board.getX() + (board.getWidth() - rowWidth) / 2.0F);
        float boardY = board.getY();
        // The row is raised by a quarter card height when earlier plays exist, so the older play
        // drawn behind it stays visible below.
        int top = (int) ((board.getHeight() - cardHeight) / 2.0F + boardY - (this.previewCards.size > this.handCards.size ? cardHeight / 4.0F : 0.0F));
        int previewOffsetX = (int) (cardWidth / 3.0F);
        // The older play is shifted right by a third of a card and up by half a default card face
        // plus one frame height, scaled to table size.
        int previewOffsetY = (int) ((GameAssets.cardsDefault[0].getRegionHeight() / 2 + GameAssets.cardFrames[0].getRegionHeight()) * scale);
        int step;
        // Guarded so an empty play does not divide by zero; step is the horizontal distance
        // between neighbouring cards.
        if (this.handCards.size == 0) {
            step = 0;
        } else {
            step = rowWidth / this.handCards.size;
        }

        for (int i = 0; i < this.previewCards.size; ++i) {
            this.previewCards.get(i).remove();
        }

        // The previous play is shown behind the current one
        int lastPreview = this.previewCards.size - this.handCards.size - 1;
        // lastPreview is the last copy of the previous play. As many copies as the current play
        // has are drawn, ending there; e.g. 5 previews with a 2-card play give lastPreview 2 and
        // draw copies 1 and 2. If fewer exist, the start index is negative and none are drawn.
        if (lastPreview >= 0) {
            int column = 0;
            for (int i = lastPreview - this.handCards.size + 1; i <= lastPreview && i >= 0; ++i) {
                this.previewCards.get(i).setPosition(column * step + left + previewOffsetX, top + previewOffsetY);
                this.boardStage.addActor(this.previewCards.get(i));
                ++column;
            }
        }

        int column = 0;
        for (int i = 0; i < this.handCards.size; ++i) {
            this.handCards.get(i).setPosition(column * step + left, top);
            this.boardStage.addActor(this.handCards.get(i));
            ++column;
        }

        // Sorting before adding the actors keeps the stage order, and so the drawing overlap, in
        // value order.
        CardLogic.sortByValue(this.myCards);

        for (int i = 0; i < this.myCards.size; ++i) {
            this.boardStage.addActor(this.myCards.get(i));
        }

        // Lays myCards across the board with a 30 px margin on each side and makes them
        // untouchable, since table cards cannot be picked.
        CardLogic.layoutRow(this.myCards, (int) board.getX() + 30, (int) (board.getY() + (board.getHeight() - cardHeight) / 2.0F),
                (int) (board.getWidth() - 60.0F), false, Touchable.disabled);
    }

    /**
     * Removes both table card sets from the stage and empties both arrays; the table values in
     * lastPlayed are left to swapSeats.
     */
    private void clearHandCards() {
        for (int i = 0; i < this.previewCards.size; ++i) {
            this.previewCards.get(i).remove();
        }

        this.previewCards.clear();

        for (int i = 0; i < this.handCards.size; ++i) {
            this.handCards.get(i).remove();
        }

        this.handCards.clear();
    }

    /**
     * Takes every place image and status label off the stage; place images also lose pending fade
     * or move actions.
     */
    private void clearRankImages() {
        for (int i = 0; i < this.rankImages.length; ++i) {
            this.rankImages[i].remove();
            this.rankImages[i].clearActions();
        }

        for (int i = 0; i < this.statusLabels.length; ++i) {
            this.statusLabels[i].remove();
        }
    }

    /**
     * Returns the first index holding the value, or -1 when no card matches.
     */
    private static int indexOfCardByValue(Array<Card> cards, byte value) {
        for (int i = 0; i < cards.size; ++i) {
            if (cards.get(i).cardValue == value) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Stores the given array as the table set and derives lastPlayed and comboType from it, so
     * later checks in updateInfoLabel compare against this play.
     */
    private void setCurrentCards(Array<Card> cards) {
        this.myCards = cards;
        this.lastPlayed = CardLogic.valuesOf(cards);
        this.comboType = CardLogic.classify(this.lastPlayed);
    }

    /**
     * Handles a pick request. When no card set in the hand can beat the table and it is the
     * owner's turn, it refreshes the round if the owner leads, otherwise it passes through
     * skipListener, and it returns false. In every other case it either gathers the lifted cards
     * into selectedCards (collectSelected true) or lowers the whole hand, and it returns true.
     */
    boolean processSelection(boolean collectSelected) {
        boolean handled = false;
        // Nothing in hand can beat the table: leader refreshes the round, others skip
        if (CardLogic.chooseCards(this.lastPlayed, (PlayerHand) this.ownerPlayer, this.handTop) == null && this.ownerPlayer.rank == this.currentTurnPlayer) {
            // As leader, the owner sends a turn request and sets the turn to -1 until the server
            // names the next player.
            if (this.isRoundLeader) {
                this.currentTurnPlayer = -1;
                this.isFirstTurn = false;
                TienLenSender.sendTurn(this.roomId, this.tableId);
                Dialogs.clearAllDialogs();
            } else {
                this.skipListener.accept(1);
            }
        } else {
            // Rebuilds selectedCards from each card's own selected flag, so it matches what the
            // player sees.
            if (collectSelected) {
                this.selectedCards.clear();
                for (Card card : ((PlayerHand) this.ownerPlayer).cards) {
                    if (card.selected) {
                        this.selectedCards.add(card);
                    }
                }
            } else {
                for (int i = 0; i < ((PlayerHand) this.ownerPlayer).cards.size; ++i) {
                    CardLogic.animateSelect(((PlayerHand) this.ownerPlayer).cards.get(i), false, this.handTop);
                }
            }

            handled = true;
        }

        return handled;
    }

    /**
     * Finishes the deal on the client. The isPlaying guard lets it run once per deal, because
     * dealCards leaves isPlaying false until then. A game-over callback stored during the deal
     * replaces the usual turn bubble.
     */
    void startGameAtClient() {
        if (!this.isPlaying) {
            this.isPlaying = true;
            Log2.logInfo("TienLenScreen", "startgameatclient");
            if (this.pendingAnimation != null) {
                this.pendingAnimation.accept(null);
                this.pendingAnimation = null;
            } else {
                this.resetPlayersReady();
                this.showSeatBubble(this.currentTurnPlayer, this.findPlayer(this.currentTurnPlayer).nickname + LocalizedStrings.getText(117));
            }

            // Any face-down images still linked to the owner are hidden, since the owner's hand is
            // shown face up.
            PlayerHand owner = (PlayerHand) this.ownerPlayer;
            if (owner.cardImages != null && owner.cardImages.size != 0) {
                for (int i = 0; i < owner.cardImages.size; ++i) {
                    owner.cardImages.get(i).setVisible(false);
                }
            }

            this.setMenuVisible(false);
            this.animating = false;

            // animating was cleared just before, so money changes arriving from now on run at once
            // instead of being queued.
            for (int i = this.deferredActions.size - 1; i >= 0; --i) {
                this.deferredActions.get(i).accept(null);
            }

            this.deferredActions.clear();

            // The deck stack is no longer needed once cards are in hands; dealCards adds the
            // images again next time.
            for (int i = 0; i < this.deckImages.length; ++i) {
                this.deckImages[i].remove();
            }

            GameController.recordEvent(SoundEffect.BAI_START_GAME);
        }
    }

    /**
     * Removes the table cards and resets lastPlayed to empty and comboType to -1, so the next
     * selection is checked as a lead; despite the name, no seat is moved.
     */
    public final void swapSeats() {
        Gdx.app.log("Game Tien len", "Clear current cards.");
        if (this.myCards.size != 0) {
            for (int i = this.myCards.size - 1; i >= 0; --i) {
                this.myCards.get(i).remove();
            }
        }

        // Emptying after removing the actors keeps no stale references for setCurrentCards or
        // findCardByValue.
        this.myCards.clear();
        this.comboType = -1;
        this.lastPlayed = new byte[0];
    }

    /**
     * Builds or refreshes the whole screen and resets all round state. It can run again on the
     * same instance, so collections and widgets are created only when null and otherwise just
     * retranslated.
     */
    @Override
    public final void initLayout() {
        float maxWidth = 0.0F;
        super.initLayout();
        this.highlightCard = new Card();
        // Created once and reused, so the skip button and processSelection always share the same
        // callback.
        if (this.skipListener == null) {
            this.skipListener = new CreateRoomCallback(this);
        }

        this.seatTypes = new byte[3];
        this.seatTypes[0] = 0;
        this.seatTypes[1] = 2;
        this.seatTypes[2] = 3;
        // Created only when null, so a second layout keeps the same array objects that other
        // members may hold.
        if (this.myCards == null) {
            this.myCards = new Array<>();
        }

        if (this.selectedCards == null) {
            this.selectedCards = new Array<>();
        }

        if (this.savedCards == null) {
            this.savedCards = new Array<>();
        }

        if (this.deferredActions == null) {
            this.deferredActions = new Array<>();
        }

        if (this.handCards == null) {
            this.handCards = new Array<>();
        }

        if (this.previewCards == null) {
            this.previewCards = new Array<>();
        }

        BackgroundGroup group;
        if (GameController.gameType == 22) {
            group = this.boardStage;
            TextureAtlas.AtlasRegion frame = GameAssets.tableFrame;
        } else {
            group = this.boardStage;
            if (GameController.gameType == 12) {
                TextureAtlas.AtlasRegion frame = GameAssets.tableFrameA;
            } else {
                TextureAtlas.AtlasRegion frame = GameAssets.tableFrameB;
            }
        }

        // Seats and topTable must exist before the hand geometry below is read from them.
        this.buildSeatLayout(group);
        this.addActor(this.boardStage);
        this.handLeft = (int) this.seats[0].getRight();
        this.handWidth = (int) (this.getWidth() - this.handLeft);
        this.handTop = (int) this.topTable.getTop();
        // Two seats for gameType 22, four otherwise; onLayoutChanged fills the entries with player
        // indexes.
        if (GameController.gameType == 22) {
            this.seatOrder = new int[2];
        } else {
            this.seatOrder = new int[4];
        }

        // Buttons are built once with their click callbacks; later layouts only refresh the label
        // text.
        if (this.fireButton == null) {
            this.fireButton = WidgetFactory.createDefaultTextButton(GameAssets.skin, LocalizedStrings.getText(114), new TurnTimerCallback(this));
            this.fireButton.setName("Button Fire");
        } else {
            this.fireButton.setText(LocalizedStrings.getText(114));
        }

        if (this.sortButton == null) {
            this.sortButton = WidgetFactory.createDefaultImageTextButton(GameAssets.skin, LocalizedStrings.getText(561), new ClearSelectionCallback(this));
            this.sortButton.setName("Button Sort");
        } else {
            this.sortButton.setText(LocalizedStrings.getText(561));
        }

        if (this.skipButton == null) {
            this.skipButton = WidgetFactory.createDefaultImageTextButton(GameAssets.skin, LocalizedStrings.getText(335), this.skipListener);
            this.skipButton.getImageCell().pad(0.0F);
            this.skipButton.setName("Button Skip");
        } else {
            this.skipButton.setText(LocalizedStrings.getText(335));
        }

        if (this.autoSelectButton == null) {
            this.autoSelectButton = WidgetFactory.createDefaultImageTextButton(GameAssets.skin, LocalizedStrings.getText(301), new RefreshTableCallback(this));
            this.autoSelectButton.setName("Button Auto Select");
            this.autoSelectButton.getImageCell().pad(0.0F);
        } else {
            this.autoSelectButton.setText(LocalizedStrings.getText(301));
        }

        // Space left beside leftTable is split into thirds for fire, skip and auto-select, e.g.
        // 600 px gives each a minimum of 200 px; the sort button is not placed in this table.
        float available = this.topTable.getWidth() - this.topTable.getPadLeft() - this.topTable.getPadRight() - this.rightTable.getPadLeft()
                - this.rightTable.getPadRight() - this.screenPadding - this.leftTable.getWidth();
        this.fireButton.setWidth(100.0F * GameController.screenScaleX);
        this.rightTable.clearChildren();
        this.rightTable.add(this.fireButton).minWidth(available / 3.0F);
        this.rightTable.add(this.skipButton).minWidth(available / 3.0F);
        this.rightTable.add(this.autoSelectButton).minWidth(available / 3.0F);
        // Same round reset as resetTimer, so a fresh layout starts with an empty table, no
        // selection and no player to move.
        this.passCount = 0;
        this.swapSeats();
        this.clearHandCards();
        this.selectedCards.clear();
        this.selectedValues = new byte[0];
        this.selectedType = -1;
        this.currentTurnPlayer = -1;
        this.isPlaying = false;
        this.isWaiting = false;
        // The owner's cards are taken off the stage and the array dropped, so dealCards or
        // restoreState must supply a new hand.
        if (this.ownerPlayer != null && ((PlayerHand) this.ownerPlayer).cards != null) {
            for (int i = ((PlayerHand) this.ownerPlayer).cards.size - 1; i >= 0; --i) {
                ((PlayerHand) this.ownerPlayer).cards.get(i).remove();
            }

            ((PlayerHand) this.ownerPlayer).cards = null;
        }

        this.clearSeatState();
        this.resetSeats();
        if (this.deckImages != null) {
            for (int i = 0; i < this.deckImages.length; ++i) {
                this.deckImages[i].remove();
            }
        }

        // Each player's face-down image list is emptied; the images themselves were already taken
        // off the stage above.
        for (int i = this.players.size - 1; i >= 0; --i) {
            if (((PlayerHand) this.players.get(i)).cardImages != null) {
                ((PlayerHand) this.players.get(i)).cardImages.clear();
            }
        }

        this.hideFireButton();
        this.hideSkipButton();
        this.hideSortButton();
        this.hideAutoSelectButton();
        this.resetStartButton();
        // Labels are built once with a forever action that moves the colour to pink over 0.5 s and
        // back to white over 0.4 s.
        if (this.statusLabels == null) {
            this.statusLabels = new Label[2];
            Label.LabelStyle style = new Label.LabelStyle(GameAssets.labelFont, Color.YELLOW);
            Color blinkColor = Color.PINK;

            for (int i = 0; i < this.statusLabels.length; ++i) {
                this.statusLabels[i] = new Label(i == 0 ? LocalizedStrings.getText(396) : LocalizedStrings.getText(193), style);
                this.statusLabels[i].setTouchable(Touchable.disabled);
                this.statusLabels[i].addAction(Actions.forever(Actions.sequence(Actions.color(blinkColor, 0.5F), Actions.color(Color.WHITE, 0.4F))));
            }
        }

        // Each image is sized to the largest width and height across both language sets, so
        // switching language later keeps the same box size.
        if (this.rankImages == null) {
            this.rankImages = new Image[4];
            float maxHeight = 0.0F;

            for (int i = 0; i < this.rankImages.length; ++i) {
                this.rankImages[i] = new Image(this.getDefaultLanguage() == Language.vi ? GameAssets.tienlenEffectsA[i] : GameAssets.tienlenEffectsB[i]);
                this.rankImages[i].setScaling(Scaling.none);
                maxWidth = Math.max(GameAssets.tienlenEffectsB[i].getMinWidth(), Math.max(GameAssets.tienlenEffectsA[i].getMinWidth(), maxWidth));
                maxHeight = Math.max(GameAssets.tienlenEffectsB[i].getMinHeight(), Math.max(GameAssets.tienlenEffectsA[i].getMinHeight(), maxHeight));
            }

            for (int i = 0; i < this.rankImages.length; ++i) {
                this.rankImages[i].setSize(maxWidth, maxHeight);
                this.rankImages[i].layout();
            }
        } else {
            for (int i = 0; i < this.rankImages.length; ++i) {
                if (this.rankImages[i] != null) {
                    this.rankImages[i].setDrawable(this.getDefaultLanguage() == Language.vi ? GameAssets.tienlenEffectsA[i] : GameAssets.tienlenEffectsB[i]);
                    this.rankImages[i].layout();
                }
            }
        }

        // Keeps the place images and labels off the stage until a player finishes.
        this.clearRankImages();
        // At design height 240 the bet bar sits below the button row, otherwise at the top of
        // topTable; it is always 8 px from the right edge.
        this.betBar.setPosition(this.getWidth() - this.betBar.getWidth() - 8.0F,
                designHeight == 240 ? this.getHeight() - buttonSize - this.screenPadding - this.betBar.getHeight() - 5.0F : this.topTable.getTop());
        this.leftEffect = new AnimationActor(GameAssets.tienlenFrames, 0.04F, new ShowRankCallback(this));
        // The single-play effect scales with screen width against 1024, e.g. a 2048 px screen
        // doubles it; it is centred on the board and stopped until a play starts it.
        float scale = Gdx.graphics.getWidth() * 1.0F / 1024.0F;
        Image board = (Image) this.boardStage.findActor("board");
        this.leftEffect.setSize(this.leftEffect.getWidth() * scale, scale * this.leftEffect.getHeight());
        this.leftEffect.setPosition(board.getX() + (board.getWidth() - this.leftEffect.getWidth()) / 2.0F,
                board.getY() + (board.getHeight() - this.leftEffect.getHeight()) / 2.0F);
        this.boardStage.addActor(this.leftEffect);
        this.leftEffect.stop();
        // The multi-card effect scales against 640 instead, e.g. a 1280 px screen doubles it, and
        // is centred and stopped the same way.
        this.rightEffect = new AnimationActor(GameAssets.tienlenManyFrames, 0.04F, new ShowSkipCallback(this));
        float manyScale = Gdx.graphics.getWidth() * 1.0F / 640.0F;
        this.rightEffect.setSize(this.rightEffect.getWidth() * manyScale, manyScale * this.rightEffect.getHeight());
        float effectX = board.getX() + (board.getWidth() - this.rightEffect.getWidth()) / 2.0F;
        float boardY = board.getY();
        this.rightEffect.setPosition(effectX, (board.getHeight() - this.rightEffect.getHeight()) / 2.0F + boardY);
        this.boardStage.addActor(this.rightEffect);
        this.rightEffect.stop();
    }

    /**
     * Shows the remaining wait time; a positive byte of seconds is passed on in milliseconds, e.g.
     * 15 becomes 15000, while zero or negative values are not shown.
     */
    public final void onTimeLeft(byte time) {
        Log2.logError("onGetTimeLeft", "time : " + (int) time);
        if (time > 0) {
            this.setBetValue((long) (time * 1000));
        }

        this.moneyButton.toFront();
        this.isPlaying = false;
        this.isWaiting = false;
    }

    @Override
    public final void setRoomState(byte state, byte count, int tableNumber, int betAmount, Array<UserLevelItem> users) {
        super.setRoomState(state, count, tableNumber, betAmount, users);
        this.dirty = true;
    }

    /**
     * Marks a player as finished; place is zero-based. For the local player, place + 1 from 1 to 4
     * selects a result text (other values leave resultText unchanged), and all action buttons are
     * hidden.
     */
    public final void onPlayerFinished(int rank, byte place) {
        int labelIndex = 0;
        if (rank == GameController.currentUser.rank) {
            switch (place + 1) {
                case 1:
                    this.resultText = LocalizedStrings.getText(838);
                    break;
                case 2:
                    this.resultText = LocalizedStrings.getText(839);
                    break;
                case 3:
                    this.resultText = LocalizedStrings.getText(840);
                    break;
                case 4:
                    this.resultText = LocalizedStrings.getText(841);
                    break;
                default:
                    break;
            }
        }

        if (rank == GameController.currentUser.rank) {
            this.hideFireButton();
            this.hideAutoSelectButton();
            this.hideSkipButton();
            this.hideSortButton();
        }

        // For gameType 22 only win or loss is shown: label 0 for place 0, label 1 otherwise, at
        // the seat's right edge and vertically centred; a rank with no seat shows nothing.
        if (GameController.gameType == 22) {
            boolean winner = place == 0;
            if (rank >= 0) {
                int seat = this.getSeatIndex(rank);
                if (seat >= 0) {
                    PlayerWidget widget = this.seats[seat];
                    if (!winner) {
                        labelIndex = 1;
                    }

                    Label label = this.statusLabels[labelIndex];
                    float right = widget.getRight();
                    float widgetY = widget.getY();
                    label.setPosition(right, widget.getHeight() / 2.0F + widgetY - this.statusLabels[labelIndex].getHeight() / 2.0F);
                    this.boardStage.addActor(this.statusLabels[labelIndex]);
                }
            }
        } else {
            // In the other game types the place image and a bubble with the one-based place are
            // shown at the player's seat.
            this.showRankImage(this.getSeatIndex(rank), (int) place);
            this.showSeatBubble(rank, LocalizedStrings.getText(359) + " " + (place + 1));
        }
    }

    /**
     * Starts a round. It sizes and sorts the owner's cards, sets turn state, stacks the deck at
     * the board centre and animates face-down cards to each opponent and the owner's cards out of
     * the centre. isPlaying is left false, and animating and locked are set, so startGameAtClient
     * can run next and money changes wait in the queue until then.
     */
    public final void dealCards(int turnSeat, byte seconds, Array<Card> myCards) {
        this.dealing = true;
        int screenWidth = AbstractScreen.designWidth;
        // Cards are a tenth of the screen wide with height keeping the Card aspect, e.g. 800 px
        // gives 80 px wide cards.
        int width = (int) (this.getWidth() / 10.0F);
        int height = width * Card.cardHeight / Card.cardWidth;

        for (int i = 0; i < myCards.size; ++i) {
            myCards.get(i).setSize(width, height);
        }

        Dialogs.clearAllDialogs();
        GameController.vibrateShort();

        for (int i = 0; i < myCards.size; ++i) {
            myCards.get(i).setListener(this);
        }

        // The sorted array becomes the owner's hand below and is read with get(0), so the owner
        // must be dealt at least one card.
        CardLogic.sortByValue(myCards);
        this.isPlaying = true;
        this.isFirstTurn = false;
        // The lowest-card rule applies only when the local player moves first and the table
        // changed since the last deal; dirty is not cleared here.
        if (this.dirty && turnSeat == GameController.currentUser.rank) {
            this.isFirstTurn = true;
        }

        ((PlayerHand) this.ownerPlayer).cards = myCards;
        this.turnSeconds = seconds;
        this.currentTurnPlayer = turnSeat;
        PlayerWidget turnWidget = this.findSeatByPlayer(turnSeat);
        if (turnWidget != null) {
            turnWidget.playAmountChange((long) (seconds * 1000));
        }

        // Missing image lists are created and existing ones emptied before the deal fills them.
        for (UserLevelItem player : this.players) {
            if (player != null) {
                if (((PlayerHand) player).cardImages == null) {
                    ((PlayerHand) player).cardImages = new Array<>();
                    continue;
                }

                ((PlayerHand) player).cardImages.clear();
            }
        }

        Log2.logInfo("TienLenScreen", "platychiabaianimation");
        if (this.pileXs == null) {
            // A pile spans one card plus 12 spacings, e.g. 26 + 96 = 122 px. Seats 0 and 2 are
            // centred on the board horizontally, seats 1 and 3 vertically on seat 1. Seat 3 sits
            // one card height right of its widget, seat 2 one card height below its widget, and
            // seat 0 two card heights above the board bottom.
            int spread = cardSpacing * 12;
            int pileLength = pileCardWidth + spread;
            Image board = (Image) this.boardStage.findActor("board");
            this.pileXs = new int[4];
            this.pileXs[0] = this.pileXs[2] = (int) (board.getX() + (board.getWidth() - pileLength) / 2.0F);
            this.pileXs[3] = (int) this.seats[3].getRight() + pileCardHeight;
            this.pileXs[1] = (int) this.seats[1].getX();
            this.pileYs = new int[4];
            float seatY = this.seats[1].getY();
            this.pileYs[1] = this.pileYs[3] = (int) ((this.seats[1].getHeight() - pileLength) / 2.0F + seatY);
            this.pileYs[0] = (int) (board.getY() + pileCardHeight * 2);
            this.pileYs[2] = (int) this.seats[2].getY() - pileCardHeight;
            this.pileX = (int) (board.getX() + (board.getWidth() - pileCardWidth) / 2.0F);
            float boardY = board.getY();
            this.pileY = (int) ((board.getHeight() - pileCardHeight) / 2.0F + boardY);
        }

        // Deck images are built once; later deals reset bounds, rotation and origin and add them
        // again, since the previous deal moved and rotated them.
        if (this.deckImages == null) {
            this.deckImages = new Image[52];

            for (int i = 0; i < this.deckImages.length; ++i) {
                this.deckImages[i] = new Image(GameAssets.cardRegion);
                this.deckImages[i].setBounds(this.pileX, this.pileY, pileCardWidth, pileCardHeight);
                this.boardStage.addActor(this.deckImages[i]);
            }
        } else {
            for (int i = this.deckImages.length; --i >= 0; ) {
                this.deckImages[i].setBounds(this.pileX, this.pileY, pileCardWidth, pileCardHeight);
                this.deckImages[i].setVisible(true);
                this.deckImages[i].setRotation(0.0F);
                this.deckImages[i].setOrigin(0.0F, 0.0F);
                this.boardStage.addActor(this.deckImages[i]);
            }
        }

        // isPlaying goes false so the guard in startGameAtClient will pass; locked blocks card
        // input during the animation.
        this.isPlaying = false;
        this.animating = true;
        Image board = (Image) this.boardStage.findActor("board");
        this.locked = true;
        int deckIndex = 0;
        for (UserLevelItem player : this.players) {
            // Opponents get 13 face-down cards flying to their seats
            if (player != null && player.rank != -1 && player.rank != GameController.currentUser.rank) {
                // Each opponent takes the next 13 deck images, capped at the 52 available, and the
                // index moves by 13 even when fewer were taken.
                PlayerHand hand = (PlayerHand) player;
                if (hand.cardImages == null) {
                    hand.cardImages = new Array<>();
                } else {
                    hand.cardImages.clear();
                }

                for (int i = deckIndex; i < deckIndex + 13; ++i) {
                    if (i < this.deckImages.length) {
                        hand.cardImages.add(this.deckImages[i]);
                    }
                }

                deckIndex += 13;
                int seat = this.getSeatIndex(player.rank);
                float rotation = 0.0F;

                // Seats 1 and 3 stack cards downward by cardSpacing and end turned 90 degrees;
                // seat 2 stacks them to the right, e.g. card 4 lands 4 × 8 = 32 px from the pile
                // start.
                for (int i = 0; i < hand.cardImages.size; ++i) {
                    Image image = hand.cardImages.get(i);
                    image.clearActions();
                    switch (seat) {
                        case 1:
                            this.targetX = this.pileXs[seat];
                            this.targetY = this.pileYs[seat] + cardSpacing * i;
                            rotation = 90.0F;
                            break;
                        case 2:
                            this.targetX = this.pileXs[seat] + cardSpacing * i;
                            this.targetY = this.pileYs[seat];
                            rotation = 0.0F;
                            break;
                        case 3:
                            this.targetX = this.pileXs[seat];
                            this.targetY = this.pileYs[seat] + cardSpacing * i;
                            rotation = 90.0F;
                            break;
                        default:
                            break;
                    }

                    image.addAction(Actions.sequence(Actions.moveTo(this.targetX, this.targetY, 0.3F), new RotateImageAction(this, image, rotation)));
                }
                continue;
            }

            // The owner's own cards are dealt face up in this branch instead of as deck images.
            if (player != null && player.rank == GameController.currentUser.rank) {
                GameController.recordEvent(SoundEffect.CHIA_BAI_LIEN_TUC);
                this.setMenuVisible(false);
                // The highlight card is centred on the board, sized like the owner's first card
                // and given a centred origin so it pulses in place.
                this.highlightCard.setPosition((int) (board.getX() + (board.getWidth() - this.highlightCard.getWidth()) / 2.0F),
                        (int) (board.getY() + (board.getHeight() - this.highlightCard.getHeight()) / 2.0F));
                this.highlightCard.setSize(((PlayerHand) this.ownerPlayer).cards.get(0).getWidth(), ((PlayerHand) this.ownerPlayer).cards.get(0).getHeight());
                this.highlightCard.setOrigin(this.highlightCard.getWidth() / 2.0F, this.highlightCard.getHeight() / 2.0F);
                this.addActor(this.highlightCard);

                int order = 0;
                for (Card card : ((PlayerHand) this.ownerPlayer).cards) {
                    ++order;
                    card.clearActions();
                    // One sequence is queued on the highlight card per owner card: nine pulses of
                    // 0.1 s, a 0.1 s fade, then a PlayCardAction for that card.
                    this.highlightCard.addAction(Actions.sequence(Actions.repeat(9,
                            Actions.sequence(Actions.scaleTo(1.2F, 1.2F, 0.05F), Actions.scaleTo(1.0F, 1.0F, 0.05F))),
                            Actions.alpha(0.0F, 0.1F), new PlayCardAction(this, card)));
                    // The slide target is captured before the card is moved to the board centre,
                    // with a delay growing 0.07 s per card, e.g. the 13th waits 0.91 s.
                    CardActions.slideTo(card, new Vector2(card.getX(), card.getY()), order * 0.07F);
                    // Scaling to pile size and turning the card face down makes it start as part
                    // of the deck stack.
                    card.setScaleX(pileCardWidth / card.getWidth());
                    card.setScaleY(pileCardHeight / card.getHeight());
                    card.setPosition((int) (board.getX() + (board.getWidth() - card.getWidth()) / 2.0F),
                            (int) (board.getY() + (board.getHeight() - card.getHeight()) / 2.0F));
                    card.setFaceUp(false);
                }
            }
        }

        // Deck images no seat took are hidden, e.g. with three opponents 39 are used and images 39
        // to 51 are hidden.
        for (; deckIndex < this.deckImages.length; ++deckIndex) {
            this.deckImages[deckIndex].setVisible(false);
        }

        if (this.currentTurnPlayer == GameController.currentUser.rank) {
            this.enableFireButton();
            this.enableAutoSelectButton();
            this.enableSkipButton();
            this.canInteract = true;
        } else {
            this.canInteract = false;
            this.disableFireButton();
            this.disableAutoSelectButton();
            this.disableSkipButton();
        }

        // Sorting stays available for the whole round, even when it is not the owner's turn.
        setButtonState(this.sortButton, 2);
        // The table owner and the other players hide different start controls.
        if (this.ownerPlayer.rank == this.ownerId) {
            this.hideStart();
        } else {
            this.hideStartButton();
        }
    }

    /**
     * Money changes wait while a deal animates; otherwise the queue runs right away, newest first.
     */
    @Override
    public final void onMoneyChanged(int rank, int amount, String reason) {
        this.deferredActions.add(new VoteCallback(this, rank, amount, reason));
        if (!this.animating) {
            for (int i = this.deferredActions.size - 1; i >= 0; --i) {
                this.deferredActions.get(i).accept(null);
            }

            this.deferredActions.clear();
        }
    }

    /**
     * Applies a pass: the passing player gets a bubble and the turn moves to nextPlayer. On a new
     * round the table is cleared, unless the owner passed while leading, in which case clearing
     * waits for the next play.
     */
    public final void onTurnChanged(int skippedPlayer, int nextPlayer, boolean newRound) {
        this.showSeatBubble(skippedPlayer, LocalizedStrings.getText(335));
        this.currentTurnPlayer = nextPlayer;
        if (newRound) {
            if (skippedPlayer == this.ownerPlayer.rank && this.isRoundLeader) {
                this.pendingClear = newRound;
            } else {
                this.clearTableCards();
                if (this.isPlaying) {
                    this.disableSkipButton();
                }
            }
        }

        // When the next player had passed before, the round has come back to them, so every seated
        // player's pass flag is cleared.
        for (int i = 0; i < this.players.size; ++i) {
            PlayerHand hand = (PlayerHand) this.players.get(this.seatOrder[i]);
            if (hand.rank == nextPlayer && hand.pending) {
                for (int j = 0; j < this.players.size; ++j) {
                    PlayerHand other = (PlayerHand) this.players.get(j);
                    if (other.rank != -1 && other != null) {
                        other.pending = false;
                    }
                }
                break;
            }
        }

        // The new player's timer restarts with the full turn time and the passing player's seat
        // timer is reset.
        PlayerWidget turnWidget = this.getSeat(this.getSeatIndex(nextPlayer));
        if (turnWidget != null) {
            turnWidget.playAmountChange((long) (this.turnSeconds * 1000));
        }

        PlayerWidget prevWidget = this.getSeat(this.getSeatIndex(skippedPlayer));
        if (prevWidget != null) {
            prevWidget.reset();
        }

        // Buttons follow the turn only during play; before the deal ends they keep their current
        // state.
        if (this.isPlaying) {
            if (this.currentTurnPlayer == GameController.currentUser.rank) {
                this.enableFireButton();
                this.enableAutoSelectButton();
                this.enableSkipButton();
                this.canInteract = true;
            } else {
                this.disableFireButton();
                this.disableSkipButton();
                this.disableAutoSelectButton();
                this.canInteract = false;
            }
        }
    }

    /**
     * Rebuilds a game in progress after reconnecting. It applies the owner's hand, replays the
     * last table play, continues the turn timer from elapsed, and marks finished players.
     * finishedPlayers, places and passed are parallel arrays indexed together.
     */
    public final void restoreState(int seconds, int lastPlayer, byte[] lastCards, int nextPlayer, Array<Card> cards, int elapsed,
            int[] finishedPlayers, byte[] places, boolean[] passed) {
        GameController.vibrateLong();
        GameController.recordEvent(SoundEffect.BUZZ);
        this.turnSeconds = seconds;
        this.isPlaying = true;
        if (this.ownerId == GameController.currentUser.rank) {
            this.hideStart();
        } else {
            this.hideStartButton();
        }

        int width;
        int height;
        // Wide layouts use a tenth of the screen per card and narrower ones an eleventh, e.g. 480
        // px gives 43 px after truncation.
        if (AbstractScreen.designWidth >= 800) {
            width = (int) (this.getWidth() / 10.0F);
            height = width * Card.cardHeight / Card.cardWidth;
        } else {
            width = (int) (this.getWidth() / 11.0F);
            height = width * Card.cardHeight / Card.cardWidth;
        }

        for (int i = 0; i < cards.size; ++i) {
            cards.get(i).setSize(width, height);
        }

        // The owner's hand is taken over, wired to this screen's card listener and spread with
        // animation.
        for (int i = 0; i < this.players.size; ++i) {
            PlayerHand hand = (PlayerHand) this.players.get(i);
            if (hand.rank == GameController.currentUser.rank) {
                hand.cards = cards;
                for (Card card : cards) {
                    card.setListener(this);
                }

                this.setMenuVisible(true);
            } else if (!hand.vip || hand.rank == -1) {
                int rank = hand.rank;
                int owner = this.ownerId;
            }
        }

        // Replaying the last play through the normal handler restores lastPlayed, comboType, the
        // table cards and currentTurnPlayer.
        this.onCardsPlayed(lastPlayer, lastCards, nextPlayer);
        // The timer resumes with elapsed seconds already used, e.g. 30 s total and 12 s elapsed.
        PlayerWidget turnWidget = this.findSeatByPlayer(this.currentTurnPlayer);
        if (turnWidget != null) {
            turnWidget.playAmountChangeFrom(seconds * 1000, elapsed * 1000);
        }

        if (this.myCards != null) {
            for (int i = 0; i < this.myCards.size; ++i) {
                this.myCards.get(i).setVisible(true);
            }
        }

        // This walks every seat in seatOrder.
        for (int seat = 0; seat < this.seatOrder.length; ++seat) {
            // Each seated player who appears in finishedPlayers gets their place image, their pass
            // flag from passed, and their rank stored in seatCardValues so onCardsPlayed counts
            // them as out.
            PlayerHand hand = (PlayerHand) this.players.get(this.seatOrder[seat]);
            if (hand.rank != -1) {
                for (int i = 0; i < finishedPlayers.length; ++i) {
                    if (hand.rank == finishedPlayers[i] && finishedPlayers[i] != -1) {
                        hand.status = places[i];
                        this.showRankImage(seat, (int) hand.status);
                        hand.vip = false;
                        hand.pending = passed[i];
                        this.seatCardValues[seat] = finishedPlayers[i];
                        break;
                    }
                }
            }
        }
    }

    @Override
    public final void onPlayerJoin(int index, UserLevelItem info) {
        super.onPlayerJoin(index, info);
        this.dirty = true;
    }

    @Override
    public final void onPlayerReady(int at, boolean ready) {
        super.onPlayerReady(at, ready);
    }

    /**
     * Ends a round. The result callback runs now, or later from startGameAtClient if a deal
     * animation is still running, and the board limits are requested again.
     */
    public final void onGameOver(int winner, byte[] cards) {
        this.dealing = false;
        this.pendingAnimation = new RoundStartCallback(this, cards, winner);
        if (!this.animating) {
            this.pendingAnimation.accept(null);
        }

        GameRequests.requestMinMaxBoard();
    }

    /**
     * Applies a play by source and hands the turn to seat. Any postponed round clear runs first,
     * then the table is replaced with fresh copies of the played values. For the owner the cards
     * fly from the hand with a tilt; for others they fly from the player's seat.
     */
    public final void onCardsPlayed(int source, byte[] rawCards, int seat) {
        if (this.pendingClear) {
            this.clearTableCards();
            this.pendingClear = false;
        }

        if (!this.isPlaying && this.ownerPlayer.rank != this.ownerId) {
            this.hideStartButton();
        }

        // Owner's own play: the table is reset and three separate Card instances are made per
        // value, for myCards, handCards and previewCards.
        if (source == this.ownerPlayer.rank) {
            this.swapSeats();

            for (int i = 0; i < this.handCards.size; ++i) {
                this.handCards.get(i).remove();
            }

            this.handCards.clear();

            for (int i = 0; i < rawCards.length; ++i) {
                this.myCards.add(new Card(rawCards[i], 0));
                this.handCards.add(new Card(rawCards[i], 0));
                this.previewCards.add(new Card(rawCards[i], 0));
            }

            // previewCards keeps growing across plays in a round while handCards holds only this
            // play.
            this.previewCards.shrink();
            this.handCards.shrink();
            // Table values and class are updated before layout so later checks compare against
            // this play.
            this.setCurrentCards(this.myCards);
            this.layoutHandCards();

            // Targets are recomputed with the same formulas as layoutHandCards so each flying card
            // lands on its copy's slot.
            Image board = (Image) this.boardStage.findActor("board");
            int rowWidth = (int) Math.min(this.handCards.size * cardWidth, this.boardStage.getWidth());
            int left = (int) (board.getX() + (board.getWidth() - rowWidth) / 2.0F);
            int top = (int) (board.getY() + (board.getHeight() - cardHeight) / 2.0F - (this.previewCards.size > this.handCards.size ? cardHeight / 4.0F : 0.0F));
            int column = 0;
            int step = this.handCards.size == 0 ? 0 : rowWidth / this.handCards.size;

            // Copies stay hidden so only the flying cards are seen until they land.
            for (int i = 0; i < this.handCards.size; ++i) {
                this.handCards.get(i).setVisible(false);
            }

            // Multi-card plays start the right effect after 0.3 s and single cards the left one.
            if (rawCards.length > 1) {
                this.rightEffect.addAction(Actions.sequence(Actions.delay(0.3F), new ShowHintAction(this)));
            } else {
                this.leftEffect.addAction(Actions.sequence(Actions.delay(0.3F), new ShowPassAction(this)));
            }

            // Tilt the played cards according to where they sat in the hand
            Array<Card> ownCards = ((PlayerHand) this.ownerPlayer).cards;
            // handOffset measures how far the play sat from the middle of the hand. For one card
            // it is index − size / 2; for several it is first + last − size, twice the midpoint
            // offset. E.g. 13 cards with one card at index 2 give −4 and rotation 8; a pair at 10
            // and 11 gives 8 and rotation −16.
            int handOffset;
            if (rawCards != null) {
                if (rawCards.length == 1) {
                    handOffset = indexOfCardByValue(ownCards, rawCards[0]) - ownCards.size / 2;
                } else if (rawCards.length > 1) {
                    handOffset = indexOfCardByValue(ownCards, rawCards[0]) + indexOfCardByValue(ownCards, rawCards[rawCards.length - 1]) - ownCards.size;
                } else {
                    handOffset = 0;
                }
            } else {
                handOffset = 0;
            }

            int rotation = -(int) (handOffset * 2.0F);

            // Each played card still in the owner's hand flies to the next column; the last one is
            // flagged as the end of the group, and as a group only when several cards were played.
            for (int i = 0; i < rawCards.length; ++i) {
                Card handCard = findCardByValue(((PlayerHand) this.ownerPlayer).cards, rawCards[i]);
                Card tableCard = findCardByValue(this.myCards, rawCards[i]);
                tableCard.setVisible(false);
                if (handCard != null && tableCard != null) {
                    boolean isLast;
                    boolean isGroup;
                    if (rawCards.length == 1) {
                        isLast = true;
                        isGroup = false;
                    } else if (i == rawCards.length - 1) {
                        isLast = true;
                        isGroup = true;
                    } else {
                        isLast = false;
                        isGroup = false;
                    }

                    handCard.clearActions();
                    handCard.setSize(this.handCards.get(i).getWidth(), this.handCards.get(i).getHeight());
                    CardActions.highlightPop(handCard, new Vector2(column * step + left, top), rotation, new AnimateSelectedAction(this, i, rawCards), isLast, isGroup);
                    ++column;
                }
            }

            ((PlayerHand) this.ownerPlayer).pending = false;
        } else {
            // Another player's play: same table rebuild, but the cards start at the centre of the
            // source seat and tilt 20 degrees, or −20 for seat 3.
            this.swapSeats();

            for (int i = 0; i < this.handCards.size; ++i) {
                this.handCards.get(i).remove();
            }

            this.handCards.clear();

            for (int i = 0; i < rawCards.length; ++i) {
                this.myCards.add(new Card(rawCards[i], 0));
                this.handCards.add(new Card(rawCards[i], 0));
                this.previewCards.add(new Card(rawCards[i], 0));
            }

            this.previewCards.shrink();
            this.handCards.shrink();
            this.setCurrentCards(this.myCards);
            this.layoutHandCards();

            Image board = (Image) this.boardStage.findActor("board");
            int rowWidth = (int) Math.min(this.handCards.size * cardWidth, this.boardStage.getWidth());
            int left = (int) (board.getX() + (board.getWidth() - rowWidth) / 2.0F);
            int top = (int) (board.getY() + (board.getHeight() - cardHeight) / 2.0F - (this.previewCards.size > this.handCards.size ? cardHeight / 4.0F : 0.0F));
            int step = this.handCards.size == 0 ? 0 : rowWidth / this.handCards.size;

            for (int i = 0; i < this.handCards.size; ++i) {
                this.handCards.get(i).setVisible(false);
            }

            int seatIndex = this.getSeatIndex(source);
            PlayerWidget sourceWidget = this.seats[seatIndex];
            int rotation = 20;
            switch (seatIndex) {
                case 3:
                    rotation = -20;
                    break;
                default:
                    break;
            }

            // Cards fly from the player's seat to the board
            if (sourceWidget != null) {
                float startX = sourceWidget.getX() + sourceWidget.getWidth() / 2.0F;
                float startY = sourceWidget.getY() + sourceWidget.getHeight() / 2.0F;
                int column = 0;

                for (int i = 0; i < this.myCards.size; ++i) {
                    Card card = this.myCards.get(i);
                    card.setPosition(startX, startY);
                    boolean isLast;
                    boolean isGroup;
                    if (this.myCards.size == 1) {
                        isLast = true;
                        isGroup = false;
                    } else if (i == this.myCards.size - 1) {
                        isLast = true;
                        isGroup = true;
                    } else {
                        isLast = false;
                        isGroup = false;
                    }

                    CardActions.highlightPop(card, new Vector2(column * step + left, top), rotation, new AnimateCardsAction(this, rawCards, i), isLast, isGroup);
                    ++column;
                }
            }

            // Counts players who hold cards, minus those marked finished in seatCardValues, and
            // how many have passed.
            int activeCount = 0;
            int passedCount = 0;

            for (int i = 0; i < this.seatOrder.length; ++i) {
                PlayerHand hand = (PlayerHand) this.players.get(this.seatOrder[i]);
                if (hand.rank != -1 && hand != null && hand.cards != null) {
                    ++activeCount;
                }

                if (hand.rank != -1 && hand.rank == this.seatCardValues[i]) {
                    --activeCount;
                }

                if (hand.pending) {
                    ++passedCount;
                }
            }

            // Everyone else has passed: start a new round
            if (passedCount >= activeCount - 1) {
                // When all but one active player passed, e.g. 3 of 4, the pass flags are cleared
                // so a new round starts.
                for (int i = 0; i < this.players.size; ++i) {
                    PlayerHand hand = (PlayerHand) this.players.get(this.seatOrder[i]);
                    if (hand.rank != -1 && hand != null) {
                        hand.pending = false;
                    }
                }
            }
        }

        // The turn now belongs to seat; its timer restarts from turnSeconds, or 30 s when that is
        // zero.
        this.isFirstTurn = false;
        this.currentTurnPlayer = seat;
        if (seat == this.ownerPlayer.rank) {
            GameController.vibrateMedium();

            PlayerWidget currTurnWidget = this.findSeatByPlayer(seat);
            if (currTurnWidget != null) {
                currTurnWidget.playAmountChange(this.turnSeconds == 0 ? 30000L : this.turnSeconds * 1000);
            }

            PlayerWidget prevTurnWidget = this.findSeatByPlayer(source);
            if (prevTurnWidget != null) {
                prevTurnWidget.reset();
            }

            this.enableFireButton();
            this.enableAutoSelectButton();
            this.enableSkipButton();
            this.canInteract = true;
            // A leading owner runs processSelection at once to see whether any set in the hand can
            // beat the table.
            if (this.isRoundLeader) {
                this.processSelection(false);
            }
        } else {
            PlayerWidget currTurnWidget = this.findSeatByPlayer(seat);
            if (currTurnWidget != null) {
                currTurnWidget.playAmountChange(this.turnSeconds == 0 ? 30000L : this.turnSeconds * 1000);
            }

            PlayerWidget prevTurnWidget = this.findSeatByPlayer(source);
            if (prevTurnWidget != null) {
                prevTurnWidget.reset();
            }

            // If the owner just played and the turn passed on, the buttons lock until the turn
            // returns.
            if (source == this.ownerPlayer.rank && this.isPlaying) {
                this.disableFireButton();
                this.disableAutoSelectButton();
                this.disableSkipButton();
                this.canInteract = false;
            }
        }

        // Adding the owner's hand again draws it above the newly added table cards.
        for (int i = 0; i < ((PlayerHand) this.ownerPlayer).cards.size; ++i) {
            this.boardStage.addActor(((PlayerHand) this.ownerPlayer).cards.get(i));
        }
    }

    /**
     * Handles a move rejected by the server: a bubble shows the message and the turn returns to
     * the owner. Table cards are appended to the owner's hand array before swapSeats takes them
     * off the stage. savedCards then becomes the table set and is laid out across the board, and
     * the buttons and selection are reset.
     */
    public final void onMoveError(String msg) {
        this.showSeatBubble(this.ownerPlayer.rank, msg);
        Gdx.app.log("Game Screen", "Move Error");
        this.currentTurnPlayer = GameController.currentUser.rank;

        for (int i = this.myCards.size - 1; i >= 0; --i) {
            ((PlayerHand) this.ownerPlayer).cards.add(this.myCards.get(i));
        }

        this.swapSeats();
        this.clearHandCards();
        this.setMenuVisible(true);
        this.myCards = this.savedCards;
        CardLogic.sortByValue(this.myCards);
        Image board = (Image) this.boardStage.findActor("board");

        for (int i = 0; i < this.myCards.size; ++i) {
            this.myCards.get(i).setSize(cardWidth, cardHeight);
            this.boardStage.addActor(this.myCards.get(i));
        }

        CardLogic.layoutRow(this.myCards, (int) board.getX() + 30, (int) (board.getY() + (board.getHeight() - cardHeight) / 2.0F),
                (int) (board.getWidth() - 60.0F), false, Touchable.disabled);
        this.enableFireButton();
        this.enableAutoSelectButton();
        this.enableSkipButton();
        this.canInteract = true;
        this.clearHandView();
    }

    /**
     * Starts a press on an owner card; ignored while locked or already dragging. The centred
     * origin makes highlight scaling grow around the card's middle.
     */
    @Override
    public final void onSelect(Card card) {
        if (!this.locked && !this.dragging) {
            this.dragIndex = ((PlayerHand) this.ownerPlayer).cards.indexOf(card, true);
            card.setOrigin(card.getWidth() / 2.0F, card.getHeight() / 2.0F);
            card.setHighlighted(true);
            this.justSelected = false;
            this.dragging = true;
        }
    }

    /**
     * Tracks a drag on an owner card and decides between a sideways swipe that marks the cards
     * crossed and an upward throw that carries them as ghosts. Throws start only on the owner's
     * turn.
     */
    @Override
    public final void onDrag(Card card, float deltaX, float deltaY) {
        if (!this.locked) {
            Array<Card> hand = ((PlayerHand) this.ownerPlayer).cards;
            // A change of direction compared with lastDragOffset restarts that axis, so the swipe
            // span is measured from the turning point.
            if (this.lastDragOffset.x < 0.0F && deltaX > 0.0F || this.lastDragOffset.x > 0.0F && deltaX < 0.0F) {
                this.dragOffset.x = 0.0F;
            }

            if (this.lastDragOffset.y < 0.0F && deltaY > 0.0F || this.lastDragOffset.y > 0.0F && deltaY < 0.0F) {
                this.dragOffset.y = 0.0F;
            }

            float previousX = this.dragOffset.x;
            float previousY = this.dragOffset.y;
            this.dragOffset.x += deltaX;
            this.dragOffset.y += deltaY;
            float stepX = this.dragOffset.x - previousX;
            // Angle of this step in degrees (57.295776 is 180 / π); e.g. a step of (5, 1) gives 11
            // and counts as sideways, a step of (1, 5) gives 78 and does not.
            int angle = (int) (MathUtils.atan2(this.dragOffset.y - previousY, stepX) * 57.295776F);
            // Lifting the cards above the last selected one turns the drag into a throw
            if (!this.dragStarted && this.canInteract) {
                // The throw starts when the pressed card is lifted above the top edge of the last
                // swiped card; each swiped card is dimmed to 0.7 alpha and copied as a ghost.
                Card lastSelected = null;
                if (this.selectedForDrag.size > 0) {
                    lastSelected = this.selectedForDrag.get(this.selectedForDrag.size - 1);
                }

                if (lastSelected != null) {
                    float liftedY = card.position.y + card.getY();
                    float lastY = lastSelected.getY();
                    if (liftedY > lastSelected.getHeight() + lastY) {
                        this.dragStarted = true;

                        for (int i = 0; i < this.selectedForDrag.size; ++i) {
                            this.selectedForDrag.get(i).setHighlighted(false);
                            this.selectedForDrag.get(i).setColor(new Color(1.0F, 1.0F, 1.0F, 0.7F));
                            this.dragGhosts.add(this.selectedForDrag.get(i).copy());
                            this.boardStage.addActor(this.dragGhosts.get(i));
                        }

                        // If the first swiped card was already lifted, every other lifted card
                        // joins the throw with its own ghost.
                        if (this.selectedForDrag.size > 0 && this.selectedForDrag.get(0).selected) {
                            for (int i = 0; i < hand.size; ++i) {
                                if (this.selectedForDrag.indexOf(hand.get(i), true) < 0 && hand.get(i).selected) {
                                    hand.get(i).setHighlighted(false);
                                    hand.get(i).setColor(new Color(1.0F, 1.0F, 1.0F, 0.7F));
                                    this.selectedForDrag.add(hand.get(i));
                                    this.dragGhosts.add(hand.get(i).copy());
                                }
                            }

                            for (int i = 0; i < this.dragGhosts.size; ++i) {
                                this.boardStage.addActor(this.dragGhosts.get(i));
                            }
                        }
                    }
                }
            }

            // Each card's visible strip runs from the previous card's right edge (when it
            // overlaps) to the next card's left edge. A card is marked when its strip meets the
            // span between the press point and the current finger x, on either side.
            if (!this.dragStarted && angle % 90 < 45) {
                // Horizontal swipe highlights every card crossed
                this.selectedForDrag.clear();

                for (int i = 0; i < hand.size; ++i) {
                    Card current = hand.get(i);
                    float leftEdge;
                    if (i > 0) {
                        leftEdge = hand.get(i - 1).getRight() > current.getX() ? hand.get(i - 1).getRight() : current.getX();
                    } else {
                        leftEdge = current.getX();
                    }

                    float rightEdge;
                    if (i < hand.size - 1) {
                        rightEdge = hand.get(i + 1).getX() < current.getRight() ? hand.get(i + 1).getX() : current.getRight();
                    } else {
                        rightEdge = current.getRight();
                    }

                    // E.g. pressing at x 100 and dragging +60 marks every card whose strip lies
                    // partly between 100 and 160.
                    if (this.dragOffset.x > 0.0F) {
                        if (leftEdge < card.getX() + card.dragStart.x + this.dragOffset.x && rightEdge > card.getX() + card.dragStart.x) {
                            current.setHighlighted(true);
                            this.selectedForDrag.add(current);
                        } else {
                            current.setHighlighted(false);
                        }
                    } else if (this.dragOffset.x < 0.0F) {
                        if (leftEdge < card.getX() + card.dragStart.x && rightEdge > card.getX() + card.dragStart.x + this.dragOffset.x) {
                            current.setHighlighted(true);
                            this.selectedForDrag.add(current);
                        } else {
                            current.setHighlighted(false);
                        }
                    }
                }
            } else if (this.dragStarted) {
                // During a throw the ghosts follow the finger from the second call on. Any ghost
                // raised above handTop plus a card height lifts its source card if it was not yet
                // selected.
                boolean movedAboveHand = false;

                for (int i = 0; i < this.dragGhosts.size; ++i) {
                    if (this.secondDragPhase) {
                        this.dragGhosts.get(i).moveBy(deltaX, this.allowSlide ? 30.0F + deltaY : deltaY);
                        if (this.dragGhosts.get(i).getY() > this.handTop + Card.cardHeight && !this.selectedForDrag.get(i).selected) {
                            CardLogic.animateSelect(this.selectedForDrag.get(i), true, this.handTop);
                            this.selectedForDrag.get(i).setHighlighted(false);
                            this.selectedForDrag.get(i).setColor(new Color(1.0F, 1.0F, 1.0F, 0.7F));
                            movedAboveHand = true;
                        }
                    }
                }

                // Ghosts are regrouped into a row as wide as the ghosts side by side, centred on
                // the finger, then sorted by value.
                if (this.dragGhosts.size > 0) {
                    int rowWidth = (int) (card.getWidth() * this.dragGhosts.size);
                    int centerX = (int) (card.getX() + card.position.x);
                    CardLogic.arrangeCards(centerX, (int) (card.getY() + card.position.y - card.getHeight() / 2.0F), rowWidth, this.dragGhosts);
                    CardLogic.layoutRow(this.dragGhosts, centerX - rowWidth / 2, (int) (card.getY() + card.position.y), rowWidth, false, Touchable.enabled);
                    CardLogic.sortByValue(this.dragGhosts);
                }

                // Once a card was lifted this way, every other lifted card joins the throw and the
                // ghost row is rebuilt.
                if (movedAboveHand) {
                    for (int i = 0; i < hand.size; ++i) {
                        if (this.selectedForDrag.indexOf(hand.get(i), true) < 0 && hand.get(i).selected) {
                            hand.get(i).setHighlighted(false);
                            hand.get(i).setColor(new Color(1.0F, 1.0F, 1.0F, 0.7F));
                            this.selectedForDrag.add(hand.get(i));
                            this.dragGhosts.add(hand.get(i).copy());
                        }
                    }

                    if (this.selectedForDrag.size > 0) {
                        int rowWidth = (int) (card.getWidth() * this.dragGhosts.size);
                        int centerX = (int) (card.getX() + card.position.x);
                        CardLogic.arrangeCards(centerX, (int) (card.getY() + card.position.y - card.getHeight() / 2.0F), rowWidth, this.dragGhosts);
                        CardLogic.layoutRow(this.dragGhosts, centerX - rowWidth / 2, (int) (card.getY() + card.position.y), rowWidth, false, Touchable.enabled);
                        CardLogic.sortByValue(this.dragGhosts);
                    }

                    for (int i = 0; i < this.dragGhosts.size; ++i) {
                        this.boardStage.addActor(this.dragGhosts.get(i));
                    }
                }

                // The first call only arms the ghost phase; the call after it turns off the extra
                // 30 px lift.
                if (!this.secondDragPhase) {
                    this.secondDragPhase = true;
                } else {
                    this.allowSlide = false;
                }
            }
        }
    }

    /**
     * Ends a press or drag. A throw released high enough is played, a swipe toggles the selection
     * of each card crossed, and all drag state and ghosts are reset.
     */
    @Override
    public final void onDrop(Card card, Card placeholder) {
        if (!this.locked) {
            this.dragging = false;
            boolean wasDragStarted = this.dragStarted;
            if (this.dragStarted) {
                // The placeholder slot in the hand is given back to the dragged card.
                int index = ((PlayerHand) this.ownerPlayer).cards.indexOf(placeholder, true);
                if (index >= 0) {
                    ((PlayerHand) this.ownerPlayer).cards.set(index, card);
                }

                // Cards thrown far enough above the hand are played
                if (this.dragGhosts.size > 0 && this.dragGhosts.get(0).getY() > this.handTop + Card.cardHeight + 10) {
                    // A throw whose first ghost ends more than 10 px above handTop plus a card
                    // height is played: the cards are hidden and, while a game is running,
                    // validated and sent.
                    for (int i = 0; i < this.selectedForDrag.size; ++i) {
                        this.selectedForDrag.get(i).setVisible(false);
                    }

                    this.isReordering = true;
                    if (this.dealing) {
                        this.updateInfoLabel();
                    } else {
                        this.clearHandView();
                    }
                }

                this.dragStarted = false;
            }

            // A swipe without a throw flips the selection of each crossed card; an unmoved press
            // is left to onRelease.
            for (int i = 0; i < this.selectedForDrag.size; ++i) {
                if (this.dragOffset.x != 0.0F && !wasDragStarted) {
                    CardLogic.animateSelect(this.selectedForDrag.get(i), !this.selectedForDrag.get(i).selected, this.handTop);
                }
            }

            // This marks the swipe so the following onRelease does not toggle the pressed
            // card a second time.
            if (this.dragOffset.x != 0.0F) {
                this.justSelected = true;
            }

            // Every hand card goes back to full opacity and loses its highlight, undoing the
            // dimming done during the drag.
            for (int i = 0; i < ((PlayerHand) this.ownerPlayer).cards.size; ++i) {
                ((PlayerHand) this.ownerPlayer).cards.get(i).setColor(Color.WHITE);
                ((PlayerHand) this.ownerPlayer).cards.get(i).setHighlighted(false);
            }

            card.setVisible(true);
            this.isHolding = false;
            this.hasSubmitted = false;
            this.dragOffset.set(0.0F, 0.0F);
            this.secondDragPhase = false;
            this.allowSlide = true;
            this.isReordering = false;
            this.lastDragOffset.set(0.0F, 0.0F);

            // Ghosts are only visual copies and are discarded once the gesture ends.
            for (int i = 0; i < this.dragGhosts.size; ++i) {
                this.dragGhosts.get(i).remove();
            }

            this.dragGhosts.clear();
        }
    }

    /**
     * Stores the payload the screen reports to; nothing else in this class reads it.
     */
    public final void focusInput(Payload payload) {
        this.listener = payload;
    }

    /**
     * Retranslates button texts, swaps place images to the current language set and repacks the
     * status labels so their size matches the new text.
     */
    @Override
    public final void onLanguageChanged(Language language) {
        super.onLanguageChanged(language);
        if (this.fireButton != null) {
            this.fireButton.setText(LocalizedStrings.getText(114));
        }

        if (this.sortButton != null) {
            this.sortButton.setText(LocalizedStrings.getText(561));
        }

        if (this.skipButton != null) {
            this.skipButton.setText(LocalizedStrings.getText(335));
        }

        if (this.autoSelectButton != null) {
            this.autoSelectButton.setText(LocalizedStrings.getText(301));
        }

        if (this.rankImages != null) {
            for (int i = 0; i < this.rankImages.length; ++i) {
                if (this.rankImages[i] != null) {
                    this.rankImages[i].setDrawable(this.getDefaultLanguage() == Language.vi ? GameAssets.tienlenEffectsA[i] : GameAssets.tienlenEffectsB[i]);
                    this.rankImages[i].layout();
                }
            }
        }

        if (this.statusLabels != null) {
            for (int i = 0; i < this.statusLabels.length; ++i) {
                this.statusLabels[i].setText(i == 0 ? LocalizedStrings.getText(396) : LocalizedStrings.getText(193));
                this.statusLabels[i].pack();
            }
        }
    }

    /**
     * Clears everything from the finished round, the same as initLayout's reset. The table owner
     * gets the start button reset, others get it deselected.
     */
    @Override
    public final void resetTimer() {
        super.resetTimer();
        this.passCount = 0;
        this.isFirstTurn = false;
        this.hideFireButton();
        this.hideAutoSelectButton();
        this.hideSkipButton();
        this.hideSortButton();
        this.swapSeats();
        this.clearHandCards();
        this.selectedCards.clear();
        this.selectedValues = new byte[0];
        this.selectedType = -1;
        this.currentTurnPlayer = -1;
        this.isPlaying = false;
        this.isWaiting = false;
        if (((PlayerHand) this.ownerPlayer).cards != null) {
            for (int i = ((PlayerHand) this.ownerPlayer).cards.size - 1; i >= 0; --i) {
                ((PlayerHand) this.ownerPlayer).cards.get(i).remove();
            }

            ((PlayerHand) this.ownerPlayer).cards = null;
        }

        this.clearSeatState();
        this.resetSeats();
        if (this.ownerId == this.ownerPlayer.rank) {
            this.resetStartButton();
        } else {
            this.selectStartButton(false);
        }

        // Deck and face-down images come off the stage and each player's image list is emptied for
        // the next deal.
        if (this.deckImages != null) {
            for (int i = 0; i < this.deckImages.length; ++i) {
                this.deckImages[i].remove();
            }
        }

        for (int i = this.players.size - 1; i >= 0; --i) {
            if (((PlayerHand) this.players.get(i)).cardImages != null) {
                ((PlayerHand) this.players.get(i)).cardImages.clear();
            }
        }

        this.clearRankImages();
    }

    /**
     * During play, the leaving player's face-down images are removed before the base class frees
     * the seat.
     */
    @Override
    public final void onPlayerLeave(int rank, int seat) {
        if (this.isPlaying) {
            PlayerHand hand = (PlayerHand) this.findPlayer(rank);
            if (hand != null && hand.cardImages != null) {
                for (Image image : hand.cardImages) {
                    if (image != null) {
                        image.remove();
                    }
                }
            }
        }

        super.onPlayerLeave(rank, seat);
        this.dirty = true;
    }

    /**
     * Passes a money change straight to the base handler, skipping the queue in onMoneyChanged.
     */
    public final void forwardChatMessage(int rank, int amount, String msg) {
        super.onMoneyChanged(rank, amount, msg);
    }

    /**
     * Toggles a tapped card unless a swipe just handled it; selectedCards follows the card's flag
     * without adding duplicates.
     */
    @Override
    public final void onRelease(Card card) {
        if (!this.locked) {
            if (this.justSelected) {
                this.justSelected = false;
            } else {
                card.setScale(1.0F);
                CardLogic.animateSelect(card, !card.selected, this.handTop);
                card.setHighlighted(false);
                if (card.selected) {
                    if (!this.selectedCards.contains(card, true)) {
                        this.selectedCards.add(card);
                    }
                } else if (this.selectedCards.contains(card, true)) {
                    this.selectedCards.removeValue(card, true);
                }
            }
        }
    }

    /**
     * Sizes the owner's hand, resets each card's transform and lays the cards from handLeft to the
     * screen edge at handTop, spreading them with animation or placing them at once.
     */
    public final void setMenuVisible(boolean animate) {
        int maxColumns = 10;
        if (this.ownerPlayer != null) {
            Array<Card> cards = ((PlayerHand) this.ownerPlayer).cards;
            if (cards != null && cards.size != 0) {
                int width;
                int height;
                // On narrow designs each card takes screen width / min(count, 10), e.g. 800 px
                // with 13 cards gives 80 px and with 5 cards 160 px.
                if (AbstractScreen.designWidth <= 480) {
                    width = (int) (this.getWidth() / (cards.size <= 10 ? cards.size : maxColumns));
                    // Height is capped at the gap from handTop up to where two table card heights
                    // centred on the board begin, and the width shrinks to keep the aspect ratio.
                    height = Card.cardHeight * width / Card.cardWidth;
                    // Keep the hand below the cards on the board
                    if (height > this.boardStage.findActor("board").getY() + (this.boardStage.findActor("board").getHeight() - cardHeight * 2.0F) / 2.0F - this.handTop) {
                        height = (int) (this.boardStage.findActor("board").getY() + (this.boardStage.findActor("board").getHeight() - cardHeight * 2.0F) / 2.0F)
                                - this.handTop;
                        width = Card.cardWidth * height / Card.cardHeight;
                    }
                } else {
                    width = Card.cardWidth;
                    height = Card.cardHeight;
                }

                for (int i = 0; i < cards.size; ++i) {
                    Card card = cards.get(i);
                    card.setTouchable(Touchable.enabled);
                    card.clearActions();
                    card.setScale(1.0F);
                    card.setRotation(0.0F);
                    card.setSize(width, height);
                }

                // Added in hand order so later cards draw on top of earlier ones.
                for (int i = 0; i < cards.size; ++i) {
                    this.boardStage.addActor(cards.get(i));
                }

                if (animate) {
                    CardActions.spreadHorizontally(cards, this.handLeft, this.handTop, this.handWidth);
                } else {
                    CardLogic.layoutRow(cards, this.handLeft, this.handTop, this.handWidth, false, Touchable.enabled);
                }
            }
        }
    }

    /**
     * Rebuilds seat assignment after players change: the owner sits at seat 0 and the others
     * follow in list order. The current turn's timer is read before the seats change and restarted
     * on the new seat afterwards.
     */
    @Override
    protected final void onLayoutChanged() {
        int previousSeat = -1;
        long frameValue = 0L;
        long targetMoney = 0L;
        if (this.isPlaying) {
            previousSeat = this.getSeatIndex(this.currentTurnPlayer);
            if (previousSeat >= 0 && previousSeat < this.seats.length) {
                frameValue = this.seats[previousSeat].getFrameValue();
                targetMoney = this.seats[previousSeat].getTargetMoney();
                this.seats[previousSeat].reset();
            }
        }

        // Finds the owner by rank and counts seated players.
        int playerCount = 0;
        for (int i = 0; i < this.players.size; ++i) {
            UserLevelItem player = this.players.get(i);
            if (player.rank != -1) {
                ++playerCount;
            }

            if (player.rank == GameController.currentUser.rank) {
                this.ownerPlayer = player;
                this.seatOrder[0] = i;
            }
        }

        // Seats follow the own seat clockwise
        int next = this.seatOrder[0] + 1;
        // The next indexes wrap to 0 at the list end, e.g. 4 players with the owner at index 2
        // give order 2, 3, 0, 1.
        for (int i = 1; i < this.seatOrder.length; ++i) {
            int index;
            if (next >= this.players.size) {
                index = 0;
            } else {
                index = next;
            }

            next = index + 1;
            this.seatOrder[i] = index;
        }

        // With two players the opponent sits across the table
        if (GameController.gameType != 22 && playerCount == 2) {
            // With two players outside gameType 22, the opponent's index moves to seat 2 and the
            // slot that held it takes seat 2's old value, e.g. 0, 1, 2, 3 becomes 0, 2, 1, 3.
            for (int i = 0; i < this.players.size; ++i) {
                if (this.players.get(i).rank != -1 && this.players.get(i).rank != GameController.currentUser.rank) {
                    for (int j = 0; j < this.seatOrder.length; ++j) {
                        if (this.seatOrder[j] == i) {
                            this.seatOrder[j] = this.seatOrder[2];
                        }
                    }

                    this.seatOrder[2] = i;
                    break;
                }
            }
        }

        for (int i = 0; i < this.seatOrder.length; ++i) {
            this.setPlayer(i, this.players.get(this.seatOrder[i]));
        }

        Gdx.app.log("Game Tien Len", "Tong so player: " + playerCount);
        // If the turn player moved to another seat, its timer continues there with the same time
        // left.
        if (this.isPlaying) {
            int currentSeat = this.getSeatIndex(this.currentTurnPlayer);
            if (previousSeat != currentSeat && currentSeat >= 0 && currentSeat < this.seats.length) {
                this.seats[currentSeat].playAmountChangeFrom(targetMoney, targetMoney - frameValue);
            }
        }
    }

    /**
     * Only the table owner can open the money dialog.
     */
    @Override
    protected final void showMoneyDialog() {
        if (GameController.currentUser.rank == this.ownerId) {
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

    @Override
    public final void pause() {
        Log2.logInfo("TienLenScreen", "gamepause");
        super.pause();
    }

    @Override
    public final void resume() {
        super.resume();
    }

    /**
     * Validates the owner's selection and sends it as a move. Any rule that fails clears the
     * selection, most with a bubble, and returns without sending. On success the buttons lock
     * until onCardsPlayed or onMoveError enables them again.
     */
    protected final void updateInfoLabel() {
        this.selectedCards.clear();
        // A sorted copy of the hand gives the lowest card for the first-turn check without
        // reordering the hand on screen.
        this.sortedCards.clear();
        this.sortedCards.addAll(((PlayerHand) this.ownerPlayer).cards);
        this.sortedCards.shrink();
        CardLogic.sortByValue(this.sortedCards);

        for (Card card : ((PlayerHand) this.ownerPlayer).cards) {
            if (card != null && card.selected) {
                this.selectedCards.add(card);
            }
        }

        // Values are sorted before classifying so the class and the index checks below see them in
        // ascending order.
        this.selectedValues = CardLogic.valuesOf(this.selectedCards);
        CardLogic.sortBytes(this.selectedValues);
        this.selectedType = CardLogic.classify(this.selectedValues);
        if (this.selectedType < 0) {
            this.clearHandView();
            return;
        }

        if (this.currentTurnPlayer != this.ownerPlayer.rank) {
            this.clearHandView();
            return;
        }

        // The first play of the game must contain the lowest card
        if (this.isFirstTurn && GameController.gameType != 22) {
            // Outside gameType 22, the opening play must contain the lowest card of the hand; once
            // it does, the rule is switched off.
            boolean hasLowest = false;
            if (this.selectedValues != null) {
                for (int i = 0; i < this.selectedValues.length; ++i) {
                    if (this.selectedValues[i] == this.sortedCards.first().cardValue) {
                        hasLowest = true;
                        break;
                    }
                }
            }

            if (!hasLowest) {
                this.showSeatBubble(this.ownerPlayer.rank, LocalizedStrings.getText(377));
                this.clearHandView();
                return;
            }

            this.isFirstTurn = false;
        }

        // Rules on the last cards when they contain twos (value / 4 == 12)
        if (GameController.gameType == 12) {
            // Reads the hand at seat 0, which onLayoutChanged always gives to the owner, and
            // counts cards whose value / 4 is 12.
            int size = ((PlayerHand) this.players.get(this.seatOrder[0])).cards.size;
            Array<Card> ownCards = ((PlayerHand) this.players.get(this.seatOrder[0])).cards;
            // With 2 cards left and one of them in that group, the selection must start with it.
            // With both in the group, a class-0 selection starting with one is rejected, as is any
            // selection whose first value is outside the group.
            if (size == 2) {
                int twos = 0;
                for (int i = 0; i < size; ++i) {
                    twos = ownCards.get(i).cardValue / 4 == 12 ? twos + 1 : twos;
                }

                if (twos == 1 && this.selectedValues != null && this.selectedValues[0] / 4 != 12) {
                    this.clearHandView();
                    this.showSeatBubble(this.ownerPlayer.rank, LocalizedStrings.getText(118));
                    return;
                }

                if (twos == 2 && (this.selectedType == 0 && this.selectedValues != null && this.selectedValues[0] / 4 == 12 || this.selectedValues[0] / 4 != 12)) {
                    this.clearHandView();
                    this.showSeatBubble(this.ownerPlayer.rank, LocalizedStrings.getText(204));
                    return;
                }
            }

            // With 3 cards left, a class-2 selection is rejected when one group card is held and
            // neither of the first two selected values is in the group, or when all three are held
            // and both of the first two are.
            if (size == 3) {
                int twos = 0;
                for (int i = 0; i < size; ++i) {
                    twos = ownCards.get(i).cardValue / 4 == 12 ? twos + 1 : twos;
                }

                if (this.selectedType == 2 && twos == 1 && this.selectedValues != null && this.selectedValues[0] / 4 != 12 && this.selectedValues[1] / 4 != 12) {
                    this.clearHandView();
                    this.showSeatBubble(this.ownerPlayer.rank, LocalizedStrings.getText(179));
                    return;
                }

                if (twos == 3 && this.selectedType == 2 && this.selectedValues != null && this.selectedValues[0] / 4 == 12 && this.selectedValues[1] / 4 == 12) {
                    this.clearHandView();
                    this.showSeatBubble(this.ownerPlayer.rank, LocalizedStrings.getText(179));
                    return;
                }
            }
        }

        // With cards on the table, the selection must beat lastPlayed of class comboType.
        if (this.myCards != null && this.myCards.size != 0 && this.selectedValues != null && this.lastPlayed != null
                && !CardLogic.canBeat(this.selectedValues, this.selectedType, this.lastPlayed, this.comboType)) {
            this.clearHandView();
            this.showSeatBubble(this.ownerPlayer.rank, LocalizedStrings.getText(230));
            return;
        }

        if (this.selectedValues != null) {
            // After a throw the hidden cards reappear at their ghost positions, read by the same
            // index, for as many ghosts as there are.
            if (this.isReordering) {
                this.isReordering = false;

                for (int i = 0; i < this.selectedCards.size; ++i) {
                    this.selectedCards.get(i).setVisible(true);
                    if (i < this.dragGhosts.size)
                        this.selectedCards.get(i).setPosition(this.dragGhosts.get(i).getX(), this.dragGhosts.get(i).getY());
                }
            }

            // The move packet's layout depends on the game type.
            byte room = this.roomId;
            byte table = this.tableId;
            byte[] values = this.selectedValues;
            Packet move = null;
            // The packet layout depends on the game variant
            switch (GameController.gameType) {
                // Types 3 and 12 send id 21 with room, table, card count and each value, e.g. a
                // pair is 21, room, table, 2, v1, v2.
                case 3:
                case 12:
                    move = new Packet(21);
                    move.writeByte2(room);
                    move.writeByte2(table);
                    move.writeInt(values.length);
                    for (int i = 0; i < values.length; ++i) {
                        move.writeByte2(values[i]);
                    }
                    break;
                // Type 22 sends id 107 with room, table, an int 2 ahead of the count, then the
                // values.
                case 22:
                    move = new Packet(107);
                    move.writeByte2(room);
                    move.writeByte2(table);
                    move.writeInt(2);
                    move.writeInt(values.length);
                    for (int i = 0; i < values.length; ++i) {
                        move.writeByte2(values[i]);
                    }
                    break;
                default:
                    break;
            }

            GlobalService.sendPacket(move);
            // Input and buttons lock right after sending so the same move cannot be sent twice
            // while the reply is pending.
            this.disableFireButton();
            this.disableAutoSelectButton();
            this.disableSkipButton();
            this.canInteract = false;
        }
    }
}
