/*
 * Holds the card rules and hand presentation for a scene2d table. Each card is a byte whose value
 * divided by 4 is its rank and whose value modulo 4 is its suit. The class sorts and lays out Card
 * actors, and animates their selection with the shared cardGap lift. It classifies a played set
 * into a type and decides whether one set beats another, with rules keyed on
 * GameController.gameType. chooseCards reads the previous play and the current selection, asks the
 * private finders for hand indices, then toggles those cards through animateSelect. The two static
 * comparators carry a mutable ascending flag, so the sort helpers set it before every sort.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.utils.Array;

import java.util.Comparator;

import vn.quaratra.client.SoundManager;
import vn.quaratra.tienlen.PlayerHand;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.ui.widget.AnimationActor;
import vn.lanbevan.iwin.GameController;

//<editor-fold defaultstate="collapsed" desc="Comment">
//Logic game bai
//</editor-fold>
public final class CardLogic {

    /**
     * Vertical lift for a selected card: 15 on screens wider than 480 pixels, otherwise 7. It is
     * read once when the class initialises, so Gdx.graphics must already exist the first time
     * CardLogic is touched.
     */
    private static final float cardGap = Gdx.graphics.getWidth() > 480 ? 15f : 7f;
    /**
     * Single shared instance used by sortByteObjects; its ascending flag is state held by the
     * class, not by each sort call.
     */
    private static final ByteComparator byteOrder = new ByteComparator();
    /**
     * Single shared instance used by sortCards, with the same shared-flag rule as byteOrder.
     */
    private static final CardComparator cardOrder = new CardComparator();

    //<editor-fold defaultstate="collapsed" desc="So sanh gia tri cua 2 the">
    static int compareValues(boolean ascending, byte k1, byte k2) {
        // Orders two encoded cards by rank, then by suit, and returns 0 only for identical bytes.
        // Within one rank the higher suit comes first in both directions. Ascending example: k1=9
        // (rank 2, suit 1) and k2=8 (rank 2, suit 0) give -1, so 9 sorts before 8. A higher rank
        // returns 1 when ascending and -1 when descending.
        if (k1 == k2) {
            return 0;
        }
        byte v1 = (byte) (k1 / 4); //Lay gia tri cua the
        byte v2 = (byte) (k2 / 4); //Lay gia tri cua the
        byte s1 = (byte) (k1 % 4); //Lay loai the
        byte s2 = (byte) (k2 % 4); //Lay loai the
        // Descending branch: a lower rank sorts later. For equal ranks, s1 >= s2 returns -1, so
        // the higher suit stays in front.
        if (!ascending) {
            if (v1 < v2) {
                return 1;
            }
            if (v1 == v2) {
                return s1 >= s2 ? -1 : 1;
            }
            return -1;
        }
        // Ascending branch: a higher rank sorts later. For equal ranks, the lower suit sorts
        // later, which keeps the higher suit first here as well.
        if (v1 > v2 || v1 == v2 && s1 < s2) {
            return 1;
        }
        return -1;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Reset the">
    public static Card reset(Card card) {
        // Accepts null and returns it unchanged. Otherwise it returns the same card, so calls can
        // be chained. Actions are cleared first; a still-running action could otherwise reapply
        // colour, scale or rotation on the next frame.
        if (null != card) {
            card.clearActions();
            card.setColor(Color.WHITE);
            card.setScale(1);
            card.setRotation(0);
        }
        return card;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Sap xep vi tri quan bai">
    public static void arrangeCards(int width, int y, int paleWidth, Array<Card> cards) {
        // Needs at least one card, because the first card's width sets the step. Step and start
        // use integer division. Example: width 800, paleWidth 400, card width 80 and 5 cards give
        // sw = 320/5 = 64 and sx = (800-200)/2 = 300. The cards then land at x = 300, 364, 428,
        // 492, 556.
        final int sw = (int) (paleWidth - cards.get(0).getWidth()) / cards.size;
        final int sx = (width - paleWidth / 2) / 2;
        for (int i = 0, x = sx; i < cards.size; i++, x += sw) {
            // A selected card keeps its current Y, so its lift survives a re-layout; only
            // unselected cards snap to y.
            cards.get(i).setPosition(x, (cards.get(i).selected ? cards.get(i).getY() : y));
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Sort cards by value">
    public static void sortByValue(Array<Card> cards) {
        // Exchange sort on the raw cardValue, so the lower suit comes first within a rank. swap is
        // used so each actor also trades X with its partner and the on-screen order follows the
        // array. A CHIABAI event is recorded on every exchange, so the events count the swaps.
        for (int i = 0; i < cards.size - 1; i++) {
            for (int j = i + 1; j < cards.size; j++) {
                if (cards.get(i).cardValue > cards.get(j).cardValue) {
                    GameController.recordEvent(SoundManager.SoundEffect.CHIABAI); //Sound chia bai
                    swap(cards, i, j);
                }
            }
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Layout into a row">
    public static void layoutRow(Array<Card> array, int x0, int y, int paleLength, boolean selected, Touchable touchable) {
        // A null or empty row is left untouched.
        if (array == null || array.size <= 0) {
            return;
        }
        float space;
        float dx = 0;
        // First sums the card widths, to decide whether the cards fit edge to edge inside
        // paleLength.
        for (int i = 0; i < array.size; i++) {
            dx += array.get(i).getWidth();
        }
        // Overlap case: the cards are spread so the last one ends at x0 + paleLength. Example:
        // paleLength 300 and six cards 80 wide total 480, so space = (300-80)/5 = 44, starting at
        // x0.
        if (dx > paleLength) {
            space = (paleLength - array.first().getWidth()) / (array.size - 1);
            dx = x0;
        } else {
            // Fit case: the cards abut and are centred on x0 + paleLength/2. Example: paleLength
            // 400 and three cards 80 wide total 240, so the first card starts at x0 + 200 - 120 =
            // x0 + 80.
            space = array.first().getWidth();
            dx = (paleLength / 2) + x0 - (dx / 2);
        }
        for (int i = 0; i < array.size; i++, dx += space) {
            // With selected true, every selection flag is cleared, so the whole row lands on y.
            // Otherwise, cards still flagged as selected sit cardGap higher.
            if (selected) {
                array.get(i).selected = false;
            }
            array.get(i).setPosition(dx, (array.get(i).selected ? y + cardGap : y));
            array.get(i).setTouchable(touchable);
        }

    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Slide select the">
    public static void slideSelect(Card card, boolean selected) {
        // Does nothing when the card already has the requested state, or when it is not
        // Touchable.enabled. Disabled rows cannot be toggled this way.
        if (card.selected == selected || card.getTouchable() != Touchable.enabled) {
            return;
        }
        // Records a CHIABAI event for the toggle.
        GameController.recordEvent(SoundManager.SoundEffect.CHIABAI);
        if (card.selected != selected) {
            card.selected = selected;
            // finish any running move before starting a new one
            for (Action action : card.getActions()) {
                if (action instanceof MoveToAction) {
                    card.setY(((MoveToAction) action).getY());
                }
            }
            card.clearActions();
            // Moves up or down by exactly cardGap over 0.15 seconds. X is kept, so layout
            // positions are not disturbed.
            card.addAction(Actions.moveTo(card.getX(), card.selected ? card.getY() + cardGap : card.getY() - cardGap, 0.15f));
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Animate select the">
    public static void animateSelect(Card card, boolean selected, float y) {
        // Uses the same guard as slideSelect: no change when the state already matches or the card
        // is not touch-enabled. A CHON_BAI event is recorded instead of CHIABAI.
        if (card.selected == selected || card.getTouchable() != Touchable.enabled) {
            return;
        }
        GameController.recordEvent(SoundManager.SoundEffect.CHON_BAI);
        if (card.selected != selected) {
            card.selected = selected;
            // Only selecting spawns the burst animation. It is sized 1.2 and 1.3 times the card
            // width, centred horizontally, and placed over the card's top edge plus cardGap. It is
            // added to the card's parent, so the card must already be on a group.
            if (card.selected) {
                AnimationActor stars = new AnimationActor(GameAssets.explodingCircleFrames, 0.025f, new ActorRemover());
                stars.play();
                stars.setSize(card.getWidth() * 1.2f, card.getWidth() * 1.3f);
                stars.setPosition(card.getX() + (card.getWidth() - stars.getWidth()) / 2, card.getY() + card.getHeight() - stars.getHeight() / 2 + cardGap);
                card.getParent().addActor(stars);
            }
            float dy = cardGap;
            // Y is first set to the given baseline, so the lift is measured from y whatever
            // earlier animation left behind. A deselect ends at y, because its moveBy is 0.
            card.setY(y);
            // Centres the origin so the tilt and stretch pivot on the middle of the card.
            card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
            // Three steps, 0.24 seconds in all. First a tilt to -10 degrees with a vertical
            // stretch to 1.1 (0.07 s). Then the card straightens while rising by cardGap if
            // selected (0.1 s). Finally the scale returns to 1 (0.07 s).
            card.addAction(
                    Actions.sequence(
                            Actions.parallel(Actions.rotateTo(-10, 0.07f), Actions.scaleTo(1, 1.1f, 0.07f)),
                            Actions.parallel(Actions.rotateTo(0, 0.1f), Actions.moveBy(0, card.selected ? dy : 0, 0.1f)),
                            Actions.scaleTo(1, 1, 0.07f)));
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Sort values">
    public static void sortBytes(byte[] cards) {
        // Sorts the array in place by raw byte value. Unlike compareValues, the raw order puts the
        // lower suit first within a rank.
        byte byValue;
        for (int i = 0; i < cards.length - 1; i++) {
            for (int j = i + 1; j < cards.length; j++) {
                if (cards[i] > cards[j]) {
                    byValue = cards[i];
                    cards[i] = cards[j];
                    cards[j] = byValue;
                }
            }
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Swap the">
    private static boolean swap(Array<Card> cards, int i, int j) {
        if (i < 0 && i >= cards.size) {
            return false;
        }
        // An out-of-range j wraps around: j >= size becomes 0, and a negative j becomes the last
        // index.
        if (j >= cards.size) {
            j = 0;
        } else if (j < 0) {
            j = cards.size - 1;
        }
        Card card2 = cards.get(j);
        Card card1 = cards.get(i);
        cards.set(j, card1);
        cards.set(i, card2);
        // Besides trading array slots, the actors trade X positions, so screen order matches array
        // order. Y is not swapped, so each card keeps its own lifted state.
        float x = card2.getX();
        card2.setX(card1.getX());
        card1.setX(x);
        return true;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Can beat previous cards">
    // Types: 0 single, 1 run, 2 pair, 3 triple, 4 three consecutive pairs, 5 four consecutive pairs, 6 four of a kind
    public static boolean canBeat(byte[] current/*cuoc sau*/, byte currentType/*kieu cuoc sau*/, byte[] previous/*cuoc truoc*/, byte previousType/*kieu cuoc truoc*/) {
        // Reads the highest card by fixed positions (the last index, or [1], [2], [3], [5], [7] by
        // set size). Both arrays must therefore be in ascending byte order. When previousType is
        // -1, any currentType other than -1 wins. When both are -1, control falls through to the
        // single-card rules after the switch, as case 0 does.
        switch (previousType) {
            case -1:
                if (currentType != -1) {
                    return true;
                }
                break;
            case 0:
                break;
            case 1:
                // Runs under gameType 23 need the same length and a higher top card by byte and by
                // rank, so a higher suit of the same rank does not beat.
                if (GameController.gameType == 23) {
                    return currentType == 1 && current.length == previous.length && current[current.length - 1] > previous[previous.length - 1] && current[current.length - 1] / 4 > previous[previous.length - 1] / 4;
                }
                if (GameController.gameType != 3 && GameController.gameType != 22) {
                    // Runs under gameType 12 need the same length and a higher top card, and the
                    // top card must not be rank 12. The first loop compares each current suit with
                    // the suit of the next previous card, one position ahead. The second loop
                    // requires one suit throughout the current run.
                    if (GameController.gameType == 12 && currentType == 1 && current.length == previous.length && current[current.length - 1] > previous[previous.length - 1]) {
                        if (current[current.length - 1] / 4 == 12) {
                            return false;
                        }
                        for (int i = 1; i < previous.length; i++) {
                            if (current[i - 1] % 4 != previous[i] % 4) {
                                return false;
                            }
                        }
                        for (int i = 1; i < current.length; i++) {
                            if (current[i - 1] % 4 != current[i] % 4) {
                                return false;
                            }
                        }
                        return true;
                    }
                    // Runs under any gameType other than 3, 12, 22 and 23 are never beaten.
                    return false;
                }
                // gameTypes 3 and 22 compare runs of equal length by their top byte only.
                return currentType == 1 && current.length == previous.length && current[current.length - 1] > previous[previous.length - 1];
            case 2:
                // For pairs, the higher card [1] decides; gameType 23 also needs a higher rank. A
                // pair of rank 12 can also be beaten by four consecutive pairs (5) or four of a
                // kind (6).
                if (GameController.gameType == 3 || GameController.gameType == 22 || GameController.gameType == 23) {
                    if (GameController.gameType == 23 ? currentType == 2 && current[1] > previous[1] && current[1] / 4 > previous[1] / 4
                            : currentType == 2 && current[1] > previous[1]) {
                        return true;
                    }
                    return previous[0] / 4 == 12 && (currentType == 6 || currentType == 5);
                }
                // gameType 12 accepts a higher pair made of two rank-12 cards, or one whose suits
                // match the previous pair position by position. Its rank-12 pair exception matches
                // the branch above. Every other gameType returns false.
                return GameController.gameType == 12 && (currentType == 2 && current[1] > previous[1]
                        && (current[0] / 4 == 12 && current[1] / 4 == 12 || current[0] % 4 == previous[0] % 4 && current[1] % 4 == previous[1] % 4)
                        || previous[0] / 4 == 12 && (currentType == 6 || currentType == 5));
            case 3:
                // Triples compare their top card [2]; gameType 23 also needs a higher rank, and
                // gameType 12 needs an all rank-12 triple or matching suits position by position.
                if (GameController.gameType == 23) {
                    return currentType == 3 && current[2] > previous[2] && current[2] / 4 > previous[2] / 4;
                }
                if (GameController.gameType != 3 && GameController.gameType != 22) {
                    return GameController.gameType == 12 && currentType == 3 && current[2] > previous[2]
                            && (current[0] / 4 == 12 && current[1] / 4 == 12 && current[2] / 4 == 12
                            || current[0] % 4 == previous[0] % 4 && current[1] % 4 == previous[1] % 4 && current[2] % 4 == previous[2] % 4);
                }
                return currentType == 3 && current[2] > previous[2];
            case 4:
                // Three consecutive pairs fall to a higher set of the same type (top at [5]), or
                // to any four of a kind or four consecutive pairs.
                return currentType == 4 && current[5] > previous[5] || currentType == 6 || currentType == 5;
            case 5:
                // Four consecutive pairs fall only to a higher four consecutive pairs, compared on
                // the top card [7].
                return currentType == 5 && current[7] > previous[7];
            case 6:
                // Four of a kind falls to a higher four of a kind (top at [3]) or to any four
                // consecutive pairs.
                return currentType == 6 && current[3] > previous[3] || currentType == 5;
            default:
                // Unknown previous types are never beaten.
                return false;
        }
        // single card
        if (GameController.gameType == 3 || GameController.gameType == 22 || GameController.gameType == 23) {
            if (GameController.gameType == 23 ? currentType == 0 && current[0] > previous[0] && current[0] / 4 > previous[0] / 4
                    : currentType == 0 && current[0] > previous[0]) {
                return true;
            }
            return previous[0] / 4 == 12 && (currentType == 4 || currentType == 5 || currentType == 6);
        }
        if (GameController.gameType == 12) {
            // gameType 12 needs a higher byte that is either rank 12 or the same suit as the
            // previous card. It keeps the same bomb exception for a rank-12 single.
            return currentType == 0 && current[0] > previous[0] && (current[0] / 4 == 12 || current[0] % 4 == previous[0] % 4)
                    || previous[0] / 4 == 12 && (currentType == 4 || currentType == 5 || currentType == 6);
        }
        // gameType 24 shifts each rank up by one modulo 13, so rank 12 becomes 0 and ranks lowest.
        // The suit must match, and currentType is not checked. Example: previous 48 gives
        // (12+1)%13 = 0, current 0 gives 1, and both suits are 0, so the result is true.
        return GameController.gameType == 24 && (current[0] / 4 + 1) % 13 > (previous[0] / 4 + 1) % 13 && current[0] % 4 == previous[0] % 4;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Tim bo ba">
    private static byte[] findTriple(byte previousValue, Array<Card> cards) {
        // Returns hand indices, not card values, as {partner, partner, anchor}. The anchor is the
        // first card, in hand order, valued above previousValue that has two others of the same
        // rank. Matching uses the rank field, and the byte counters assume fewer than 128 cards.
        // Returns null when no triple is found.
        byte cardCount = (byte) cards.size;
        for (byte i = 0; i < cardCount; i++) {
            if (cards.get(i).cardValue > previousValue) {
                byte[] triple = new byte[2];
                byte finishedIndex = 0;
                for (byte j = 0; j < cardCount; j++) {
                    if (j != i && cards.get(i).rank == cards.get(j).rank) {
                        triple[finishedIndex++] = j;
                        if (finishedIndex == 2) {
                            return new byte[]{triple[0], triple[1], i};
                        }
                    }
                }
            }
        }
        return null;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Tim song sanh">
    private static byte[] findRun(byte previousValue, Array<Card> cards, final byte runLen) {
        // Returns hand indices with the anchor first and then cards one, two and more ranks below
        // it, so the run is listed from the top down. For each step the first matching card in the
        // hand is taken. When a step finds nothing, the search moves to the next anchor. Example:
        // runLen 3 with an anchor of rank 7 looks for rank 6 and then rank 5.
        byte cardCount = (byte) cards.size;
        if (cardCount < runLen) {
            return null;
        }
        // gameType 23 also requires the anchor's rank to exceed previousValue's rank. A rank-12
        // anchor is excluded in every branch.
        if (GameController.gameType == 23) {
            for (byte i = 0; i < cardCount; i++) {
                if (cards.get(i).cardValue > previousValue && cards.get(i).rank != 12 && cards.get(i).cardValue / 4 > previousValue / 4) {
                    byte[] run = new byte[runLen];
                    run[0] = i;
                    boolean succeeded = false;
                    for (int j = 1; j < runLen; j++) {
                        succeeded = false;
                        for (byte k = 0; k < cardCount; k++) {
                            if (cards.get(k).rank + j == cards.get(i).rank) {
                                run[j] = k;
                                if (j == runLen - 1) {
                                    return run;
                                }
                                succeeded = true;
                                break;
                            }
                        }
                        if (!succeeded) {
                            break;
                        }
                    }
                }
            }
        } else if (GameController.gameType == 3 || GameController.gameType == 22) {
            // gameTypes 3 and 22 compare the anchor by byte value only.
            for (byte i = 0; i < cardCount; i++) {
                if (cards.get(i).cardValue > previousValue && cards.get(i).rank != 12) {
                    final byte[] run = new byte[runLen];
                    run[0] = i;
                    boolean succeeded = false;
                    for (int j = 1; j < runLen; j++) {
                        succeeded = false;
                        for (byte k = 0; k < cardCount; k++) {
                            if (cards.get(k).rank + j == cards.get(i).rank) {
                                run[j] = k;
                                if (j == runLen - 1) {
                                    return run;
                                }
                                succeeded = true;
                                break;
                            }
                        }
                        if (!succeeded) {
                            break;
                        }
                    }
                }
            }
        } else if (GameController.gameType == 12) {
            // gameType 12 keeps every card in the suit of previousValue. Any other gameType finds
            // nothing and returns null.
            for (byte i = 0; i < cardCount; i++) {
                if (cards.get(i).cardValue > previousValue && cards.get(i).cardValue % 4 == previousValue % 4 && cards.get(i).rank != 12) {
                    byte[] run = new byte[runLen];
                    run[0] = i;
                    boolean succeeded = false;
                    for (int j = 1; j < runLen; j++) {
                        succeeded = false;
                        for (byte k = 0; k < cardCount; k++) {
                            if (cards.get(k).rank + j == cards.get(i).rank && cards.get(k).cardValue % 4 == cards.get(i).cardValue % 4) {
                                run[j] = k;
                                if (j == runLen - 1) {
                                    return run;
                                }
                                succeeded = true;
                                break;
                            }
                        }
                        if (!succeeded) {
                            break;
                        }
                    }
                }
            }
        }
        return null;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Tim Tu quy">
    private static byte[] findFourOfKind(int previousValue, Array<Card> cards) {
        // Scans from the end of the hand backwards, so the first hit is the last qualifying card
        // in hand order. The anchor must exceed previousValue and be below 48, which is exactly
        // rank below 12, so a rank-12 quad is never proposed. Returns four hand indices, anchor
        // first, or null.
        byte cardCount = (byte) cards.size;
        if (cardCount >= 4) {
            for (byte i = cardCount; --i >= 0;) {
                if (cards.get(i).cardValue > previousValue && cards.get(i).cardValue < 48) {
                    byte[] quad = new byte[4];
                    byte index = 1;
                    quad[0] = i;
                    for (byte j = cardCount; --j >= 0;) {
                        if (i != j && cards.get(i).rank == cards.get(j).rank) {
                            quad[index++] = j;
                            if (index == 4) {
                                return quad;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Tim doi thong">
    private static byte[] findPairRun(int previousValue, Array<Card> cards, int pairs) {
        // Returns pairs*2 hand indices: two cards of the anchor's rank, then two of each lower
        // rank in turn. Example: pairs 3 with an anchor of rank 9 needs two each of ranks 9, 8 and
        // 7. The buffer is reused across anchors; finishedIndex restarts at 0, so stale entries
        // are overwritten before any return. The anchor must be below 48 (rank below 12).
        byte[] pairRun = new byte[pairs << 1];
        byte cardCount = (byte) cards.size;
        // gameTypes 3, 22 and 23 scan backwards and accept any two cards of each needed rank.
        if (GameController.gameType == 3 || GameController.gameType == 22 || GameController.gameType == 23) {
            for (byte i = cardCount; --i >= 0;) {
                if (cards.get(i).cardValue > previousValue && cards.get(i).cardValue < 48) {
                    int finishedIndex = 0;
                    for (int k = 0; k < pairs; k++) {
                        byte pairSize = 0;
                        for (byte j = cardCount; --j >= 0 && pairSize != 2;) {
                            if (cards.get(j).rank == cards.get(i).rank - k) {
                                pairSize++;
                                pairRun[finishedIndex++] = j;
                            }
                        }
                        if (pairSize != 2) {
                            break;
                        }
                    }
                    if (finishedIndex == pairs << 1) {
                        return pairRun;
                    }
                }
            }
        } else if (GameController.gameType == 12) {
            // gameType 12 scans forwards and adds suit conditions to each pair card. A card with
            // an odd value must directly follow, in hand order, a card one suit lower, and it must
            // share the anchor's suit. A card with an even value must have the suit one below the
            // anchor's. Any other gameType returns null.
            for (byte i = 0; i < cardCount; i++) {
                if (cards.get(i).cardValue > previousValue && cards.get(i).cardValue < 48) {
                    int finishedIndex = 0;
                    for (int k = 0; k < pairs; k++) {
                        byte pairSize = 0;
                        for (byte j = 0; j < cardCount && pairSize != 2; j++) {
                            if (cards.get(j).rank == cards.get(i).rank - k) {
                                int index = j - 1;
                                if (index >= 0 && cards.get(j).cardValue % 2 == 1 && cards.get(j).cardValue % 4 - 1 == cards.get(index).cardValue % 4 && cards.get(j).cardValue % 4 == cards.get(i).cardValue % 4) {
                                    pairSize++;
                                    pairRun[finishedIndex++] = j;
                                }//Phai cung chat
                                if (cards.get(j).cardValue % 2 == 0 && cards.get(j).cardValue % 4 == cards.get(i).cardValue % 4 - 1) {
                                    pairSize++;
                                    pairRun[finishedIndex++] = j;
                                }
                            }
                        }
                        if (pairSize != 2) {
                            break;
                        }
                    }
                    if (finishedIndex == pairs << 1) {
                        return pairRun;
                    }
                }
            }
        }
        return null;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Tim doi kem 1 quan vs cuoc truoc">
    private static byte[] findPairWithKicker(byte[] previous, Array<Card> cards) {
        // Needs previous to hold at least three cards. The anchor must beat previous's top card
        // and share its suit. The two partners must share the anchor's rank and have the suit of
        // previous's second or third card from the top. Returns {partner, partner, anchor} as hand
        // indices, or null.
        byte cardCount = (byte) cards.size;
        for (byte i = 0; i < cardCount; i++) {
            if (cards.get(i).cardValue > previous[previous.length - 1] && cards.get(i).cardValue % 4 == previous[previous.length - 1] % 4) {
                byte[] pair = new byte[2];
                byte finishedIndex = 0;
                for (byte j = 0; j < cardCount; j++) {
                    if (j != i && cards.get(i).rank == cards.get(j).rank && (cards.get(j).cardValue % 4 == previous[previous.length - 2] % 4 || cards.get(j).cardValue % 4 == previous[previous.length - 3] % 4)) {
                        pair[finishedIndex++] = j;
                        if (finishedIndex == 2) {
                            return new byte[]{pair[0], pair[1], i};
                        }
                    }
                }
            }
        }
        return null;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Tra ve mang cac quan bai co the dang chon">
    public static byte[] chooseCards(byte[] previous, PlayerHand hand, float y) {
        // Hint routine. It picks hand indices that can follow previous, toggles them through
        // animateSelect, and returns the indices or null. animateSelect flips the current state,
        // so a suggested card that is already selected becomes deselected.
        byte[] chosen = null;
        final int cn = hand.cards.size;
        byte maxValue;
        byte[] selectedCards = hand.selectedCards();
        // The bar to beat is the higher of previous's top card and the top of the current
        // selection, or -1 when neither exists. Repeated calls therefore step upward. Example:
        // previous top 20 with a selection topped by 25 means the next hint must exceed 25.
        maxValue = previous != null && previous.length > 0 ? previous[previous.length - 1] : -1;
        if (selectedCards != null && selectedCards.length > 0 && selectedCards[selectedCards.length - 1] > maxValue) {
            maxValue = selectedCards[selectedCards.length - 1];
        }
        hand.animateCards(y);
        // With no previous play, a two-card hand under gameType 12 leads with its rank-12 card.
        // Otherwise the first card above maxValue is chosen, and failing that card 0. An empty
        // hand returns null.
        if (previous == null || previous.length == 0) {
            if (hand.cards.size == 0) {
                chosen = null;
            } else {
                for (byte i = 0; i < cn; i++) {
                    if (cn == 2 && GameController.gameType == 12) { //Chon quan heo de danh truoc
                        for (int j = 0; j < cn; j++) {
                            if (hand.cards.get(j).cardValue / 4 == 12) {
                                animateSelect(hand.cards.get(j), !hand.cards.get(j).selected, y);
                                chosen = new byte[]{(byte) j};
                                return chosen;
                            }
                        }
                    }
                    if (hand.cards.get(i).cardValue > maxValue) {
                        animateSelect(hand.cards.get(i), !hand.cards.get(i).selected, y);
                        chosen = new byte[]{i};
                        return chosen;
                    }
                }
                animateSelect(hand.cards.get(0), !hand.cards.get(0).selected, y);
                chosen = new byte[]{0};
                return chosen;
            }
        } else if (previous.length == 1) { //+ Danh theo quan bai
            if (GameController.gameType == 3 || GameController.gameType == 22 || GameController.gameType == 23) {
                // A previous single of value 48 to 51 is rank 12. Bombs are tried first: three
                // pairs, then four of a kind, then four pairs. A found bomb skips the single
                // search and is toggled at the end.
                if (previous[0] == 48 || previous[0] == 49 || previous[0] == 50 || previous[0] == 51) {
                    if (null == chosen) {
                        chosen = findPairRun(-1, hand.cards, 3);
                        if (null == chosen) {
                            chosen = findFourOfKind(-1, hand.cards);
                            if (null == chosen) {
                                chosen = findPairRun(-1, hand.cards, 4);
                            }
                        }
                    }
                }
                if (chosen == null) {
                    if (GameController.gameType == 23) {
                        // Takes the first card above maxValue (gameType 23 also needs a higher
                        // rank). It then prefers the first later card that is lower than that one
                        // but still beats the bar.
                        for (int i = 0; i < cn; i++) {
                            if (hand.cards.get(i).cardValue > maxValue && hand.cards.get(i).cardValue / 4 > maxValue / 4) {
                                for (int j = i + 1; j < cn; j++) {
                                    if (hand.cards.get(j).cardValue < hand.cards.get(i).cardValue && hand.cards.get(j).cardValue > maxValue && hand.cards.get(j).cardValue / 4 > maxValue / 4) {
                                        animateSelect(hand.cards.get(j), !hand.cards.get(j).selected, y);
                                        chosen = new byte[]{(byte) j};
                                        return chosen;
                                    }
                                }
                                animateSelect(hand.cards.get(i), !hand.cards.get(i).selected, y);
                                chosen = new byte[]{(byte) i};
                                return chosen;
                            }
                        }
                    } else {
                        for (int i = 0; i < cn; i++) {
                            if (hand.cards.get(i).cardValue > maxValue) {
                                for (int j = i + 1; j < cn; j++) {
                                    if (hand.cards.get(j).cardValue < hand.cards.get(i).cardValue && hand.cards.get(j).cardValue > maxValue) {
                                        animateSelect(hand.cards.get(j), !hand.cards.get(j).selected, y);
                                        chosen = new byte[]{(byte) j};
                                        return chosen;
                                    }
                                }
                                animateSelect(hand.cards.get(i), !hand.cards.get(i).selected, y);
                                chosen = new byte[]{(byte) i};
                                return chosen;
                            }
                        }
                    }
                    // Wrap-around: when the selection pushed maxValue above previous's top and
                    // nothing beats it, the hint restarts from the first card that beats previous
                    // alone. Example: previous 20 and selected top 50 with nothing above 50 falls
                    // back to the first card above 20.
                    if (maxValue > previous[previous.length - 1]) {
                        final byte v = previous[previous.length - 1];
                        for (int i = 0; i < cn; i++) {
                            if (hand.cards.get(i).cardValue > v) {
                                animateSelect(hand.cards.get(i), !hand.cards.get(i).selected, y);
                                chosen = new byte[]{(byte) i};
                                return chosen;
                            }
                        }
                    }
                }
            } else if (GameController.gameType == 12) {
                // gameType 12 follows the same bomb-first rule when the previous single is rank
                // 12.
                if (previous[0] / 4 == 12) {//+ Quan heo
                    chosen = findPairRun(-1, hand.cards, 3);
                    if (chosen == null) {
                        chosen = findFourOfKind(-1, hand.cards);
                        if (chosen == null) {
                            chosen = findPairRun(-1, hand.cards, 4);
                        }
                    }
                }
                if (chosen == null) {
                    for (int i = 0; i < cn; i++) {
                        // A two-card hand first offers its rank-12 card, provided that card beats
                        // maxValue.
                        if (cn == 2) {
                            for (int j = 0; j < cn; j++) {
                                if (hand.cards.get(j).cardValue > maxValue && hand.cards.get(j).cardValue / 4 == 12) {
                                    animateSelect(hand.cards.get(j), !hand.cards.get(j).selected, y);
                                    chosen = new byte[]{(byte) j};
                                    return chosen;
                                }
                            }
                        }
                        // Otherwise it takes a higher card in maxValue's suit, preferring a later,
                        // lower card in that same suit.
                        if (hand.cards.get(i).cardValue > maxValue && hand.cards.get(i).cardValue % 4 == maxValue % 4) {
                            for (int j = i + 1; j < cn; j++) {
                                if (hand.cards.get(j).cardValue < hand.cards.get(i).cardValue && hand.cards.get(j).cardValue > maxValue && hand.cards.get(j).cardValue % 4 == maxValue % 4) {
                                    animateSelect(hand.cards.get(j), !hand.cards.get(j).selected, y);
                                    chosen = new byte[]{(byte) j};
                                    return chosen;
                                }
                            }
                            animateSelect(hand.cards.get(i), !hand.cards.get(i).selected, y);
                            chosen = new byte[]{(byte) i};
                            return chosen;
                        }
                        // A higher rank-12 card is also allowed, but the code still prefers a
                        // later, lower card in maxValue's suit.
                        if (hand.cards.get(i).cardValue > maxValue && hand.cards.get(i).cardValue / 4 == 12) {
                            for (int j = i + 1; j < cn; j++) {
                                if (hand.cards.get(j).cardValue < hand.cards.get(i).cardValue && hand.cards.get(j).cardValue > maxValue && hand.cards.get(j).cardValue % 4 == maxValue % 4) {
                                    animateSelect(hand.cards.get(j), !hand.cards.get(j).selected, y);
                                    chosen = new byte[]{(byte) j};
                                    return chosen;
                                }
                            }
                            animateSelect(hand.cards.get(i), !hand.cards.get(i).selected, y);
                            chosen = new byte[]{(byte) i};
                            return chosen;
                        }
                    }
                    // gameType 12 wrap-around uses previous's top card as the bar, with the same
                    // suit and rank-12 preferences as above.
                    if (maxValue > previous[previous.length - 1]) {
                        final byte v = previous[previous.length - 1];
                        for (int i = 0; i < cn; i++) {
                            if (hand.cards.get(i).cardValue > v && hand.cards.get(i).cardValue % 4 == v % 4) {
                                for (int j = i + 1; j < cn; j++) {
                                    if (hand.cards.get(j).cardValue < hand.cards.get(i).cardValue && hand.cards.get(j).cardValue > v && hand.cards.get(j).cardValue % 4 == v % 4) {
                                        animateSelect(hand.cards.get(j), !hand.cards.get(j).selected, y);
                                        chosen = new byte[]{(byte) j};
                                        return chosen;
                                    }
                                }
                                animateSelect(hand.cards.get(i), !hand.cards.get(i).selected, y);
                                chosen = new byte[]{(byte) i};
                                return chosen;
                            }
                            if (hand.cards.get(i).cardValue > v && hand.cards.get(i).cardValue / 4 == 12) {
                                for (int j = i + 1; j < cn; j++) {
                                    if (hand.cards.get(j).cardValue < hand.cards.get(i).cardValue && hand.cards.get(j).cardValue > v && hand.cards.get(j).cardValue % 4 == v % 4) {
                                        animateSelect(hand.cards.get(j), !hand.cards.get(j).selected, y);
                                        chosen = new byte[]{(byte) j};
                                        return chosen;
                                    }
                                }
                                animateSelect(hand.cards.get(i), !hand.cards.get(i).selected, y);
                                chosen = new byte[]{(byte) i};
                                return chosen;
                            }
                        }
                    }
                }
            }
        } else if (previous.length == 2) {
            // For a previous pair, kind starts at the anchor and ends as the last later card that
            // is lower but still beats. A partner of the same rank is then sought; if there is
            // none, the next anchor is tried.
            final Array<Card> cards = hand.cards;
            byte kind;
            final byte cn1 = (byte) cards.size;
            byte c;
            if (GameController.gameType == 23) {
                outerLoop:
                for (byte i = 0; i < cn1; i++) {
                    if (cards.get(i).cardValue > maxValue && cards.get(i).cardValue / 4 > maxValue / 4) {
                        kind = i;
                        for (int j = i + 1; j < cn1; j++) {
                            kind = cards.get(j).cardValue < cards.get(i).cardValue && cards.get(j).cardValue > maxValue && cards.get(i).cardValue / 4 > maxValue / 4 ? (byte) j : kind;
                        }
                        for (byte j = 0; j < cn1; j++) {
                            if (kind != j && cards.get(kind).rank == cards.get(j).rank) {
                                chosen = new byte[]{kind, j};
                                break outerLoop;
                            }
                        }
                    }
                }
            } else if (GameController.gameType == 3 || GameController.gameType == 22) {
                outerLoop:
                for (byte i = 0; i < cn1; i++) {
                    if (cards.get(i).cardValue > maxValue) {
                        kind = i;
                        for (int j = i + 1; j < cn1; j++) {
                            kind = cards.get(j).cardValue < cards.get(i).cardValue && cards.get(j).cardValue > maxValue ? (byte) j : kind;
                        }
                        for (byte j = 0; j < cn1; j++) {
                            if (kind != j && cards.get(kind).rank == cards.get(j).rank) {
                                chosen = new byte[]{kind, j};
                                break outerLoop;
                            }
                        }
                    }
                }
            } else if (GameController.gameType == 12) {
                //+ Doi quan heo
                outerLoop:
                for (byte i = 0; i < cn1; i++) {
                    // A four-card hand under gameType 12 holding exactly two rank-12 cards plays
                    // that pair first, provided one of them beats maxValue.
                    if (cn1 == 4) {
                        byte kind2 = 0;
                        for (int k = 0; k < cards.size; k++) {
                            if (cards.get(k).cardValue / 4 == 12) {
                                kind2++;
                            }
                        }
                        if (kind2 == 2) {
                            for (byte j = 0; j < cn1; j++) {
                                c = cards.get(j).cardValue > maxValue && cards.get(j).cardValue / 4 == 12 ? j : -1;
                                if (c != -1) {
                                    for (byte i2 = 0; i2 < cn1; i2++) {
                                        if (c != i2 && cards.get(c).cardValue / 4 == cards.get(i2).cardValue / 4) {
                                            chosen = new byte[]{c, i2};
                                            break outerLoop;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The anchor must share maxValue's suit, and its partner must have the same
                    // rank and a suit exactly one below the chosen card's suit.
                    if (cards.get(i).cardValue > maxValue && cards.get(i).cardValue % 4 == maxValue % 4) {
                        kind = i;
                        for (int j = i + 1; j < cn1; j++) {
                            kind = cards.get(j).cardValue < cards.get(i).cardValue && cards.get(j).cardValue > maxValue && cards.get(j).cardValue % 4 == maxValue % 4 && cards.get(j).cardValue % 4 == cards.get(i).cardValue % 4 ? (byte) j : kind;
                        }
                        for (byte j = 0; j < cn1; j++) {
                            if (kind != j && cards.get(kind).cardValue % 4 == cards.get(j).cardValue % 4 + 1 && cards.get(kind).rank == cards.get(j).rank) {
                                chosen = new byte[]{kind, j};
                                break outerLoop;
                            }
                        }
                    }
                    // As a further option, any rank-12 card above maxValue pairs with any card of
                    // the same rank.
                    if (cards.get(i).cardValue > maxValue && cards.get(i).cardValue / 4 == 12) {
                        for (byte i2 = 0; i2 < cn1; i2++) {
                            if (i != i2 && cards.get(i).cardValue / 4 == cards.get(i2).cardValue / 4) {
                                chosen = new byte[]{i, i2};
                                break outerLoop;
                            }
                        }
                    }
                }
            }
            // When nothing pairs and the previous pair starts with a card of value 48 or more
            // (rank 12), four of a kind is tried, then four consecutive pairs.
            if (chosen == null && previous[0] >= 48) { //+ Heo
                chosen = findFourOfKind(-1, hand.cards);
                if (chosen == null) {
                    chosen = findPairRun(-1, hand.cards, 4);
                }
            }
        } else if (previous.length == 3) {
            // A previous triple is matched by findTriple under gameTypes 3, 22 and 23, and by
            // findPairWithKicker under gameType 12. If that fails and the selection raised the
            // bar, the search is retried against previous's top alone.
            if (isTriple(previous)) {
                if (GameController.gameType == 3 || GameController.gameType == 22 || GameController.gameType == 23) {
                    chosen = findTriple(maxValue, hand.cards);
                } else if (GameController.gameType == 12) {
                    chosen = findPairWithKicker(previous, hand.cards);
                }
                if (chosen == null && maxValue > previous[previous.length - 1]) {
                    final byte v1 = previous[previous.length - 1];
                    if (GameController.gameType == 3 || GameController.gameType == 22 || GameController.gameType == 23) {
                        chosen = findTriple(v1, hand.cards);
                    } else if (GameController.gameType == 12) {
                        chosen = findPairWithKicker(previous, hand.cards);
                    }
                }
            } else {
                // Three cards that are not a triple are treated as a run of three.
                chosen = findRun(maxValue, hand.cards, (byte) previous.length);
            }
        } else if (previous.length == 4) {
            // Four of a kind is met by a higher quad, then by four consecutive pairs, and finally
            // by a quad above previous's top when the selection had raised the bar.
            if (isQuad(previous)) {
                chosen = findFourOfKind(maxValue, hand.cards);
                if (chosen == null) {
                    chosen = findPairRun(-1, hand.cards, 4);
                    if (chosen == null && maxValue > previous[previous.length - 1]) {
                        chosen = findFourOfKind(previous[previous.length - 1], hand.cards);
                    }
                }
            } else {
                final int run = previous.length;
                chosen = findRun(maxValue, hand.cards, (byte) run);
            }
        } else if (previous.length == 5 || previous.length == 7 || previous.length == 9 || previous.length == 11) {
            // Odd lengths from 5 to 11 are always runs. Lengths 4, 6 and 8 are runs only when they
            // are not the special sets.
            final int run = previous.length;
            chosen = findRun(maxValue, hand.cards, (byte) run);
        } else if (previous.length == 6) {
            // Three consecutive pairs are met by a higher set of three pairs, then by any four of
            // a kind, then by any four consecutive pairs.
            if (isThreePairs(previous)) {
                chosen = findPairRun(maxValue, hand.cards, 3);
                if (null == chosen) {
                    chosen = findFourOfKind(-1, hand.cards);
                }
                if (null == chosen) {
                    chosen = findPairRun(-1, hand.cards, 4);
                }
            } else {
                final int run = previous.length;
                chosen = findRun(maxValue, hand.cards, (byte) run);
            }
        } else if (previous.length == 8) {
            if (isFourPairs(previous)) {
                // Four consecutive pairs are compared against previous's own top card, not against
                // maxValue.
                chosen = findPairRun(previous[previous.length - 1], hand.cards, 4);
            } else {
                final int run = previous.length;
                chosen = findRun(maxValue, hand.cards, (byte) run);
            }
        } else if (previous.length == 10) {
            final int run = previous.length;
            chosen = findRun(maxValue, hand.cards, (byte) run);
        }
        // The finders return hand indices, so each index is toggled here. Lengths above 11 never
        // reach a finder and return null.
        if (chosen != null) {
            for (int i = 0; i < chosen.length; i++) {
                animateSelect(hand.cards.get(chosen[i]), !hand.cards.get(chosen[i]).selected, y);
            }
        }
        return chosen;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Classify cards">
    public static byte classify(byte[] cards) {
        // Returns -1 for a set that fits no type, including an empty array. The checks run in
        // order: single, pair, triple, three pairs, four pairs, four of a kind, then run. The
        // input must be in ascending order for the run test.
        int c = 0;
        byte type = 1; // run
        if (cards.length == 1) {
            type = 0; // single
        } else {
            if (cards.length == 2) {
                // Under gameTypes 3, 22 and 23, two cards of the same rank form a pair. Under
                // gameType 12 a pair is either two rank-12 cards, or two cards of the same rank
                // whose suits are 0 and 1 or 2 and 3, in either order.
                if (GameController.gameType == 3 || GameController.gameType == 22 || GameController.gameType == 23) {
                    c = cards[0] / 4 == cards[1] / 4 ? 1 : 0;
                } else if (GameController.gameType == 12) {
                    c = cards[0] / 4 == 12 && cards[1] / 4 == 12
                            || (cards[0] % 4 == 0 && cards[1] % 4 == 1 || cards[0] % 4 == 2 && cards[1] % 4 == 3 || cards[0] % 4 == 1 && cards[1] % 4 == 0 || cards[0] % 4 == 3 && cards[1] % 4 == 2) && cards[0] / 4 == cards[1] / 4 ? 1 : 0;
                }
            }
            if (c != 0) {
                type = 2; // pair
            } else if (isTriple(cards)) {
                type = 3; // triple
            } else if (isThreePairs(cards)) {
                type = 4; // three consecutive pairs
            } else if (isFourPairs(cards)) {
                type = 5; // four consecutive pairs
            } else if (isQuad(cards)) {
                type = 6; // four of a kind
            } else {
                // The labelled block lets a failed step break out before c is set to 1, leaving
                // type -1.
                c = 0;
                consecutive:
                if (cards.length >= 3) {
                    // Each rank must be one above the previous card's rank; gameType 12 also needs
                    // one suit throughout. The top card must not be rank 12. Example: {20, 24, 29}
                    // is ranks 5, 6, 7 and a run under gameType 3, but under gameType 12 the suits
                    // 0, 0, 1 make it -1.
                    if (GameController.gameType == 3 || GameController.gameType == 22 || GameController.gameType == 23) {
                        for (int i = 1; i < cards.length; i++) {
                            if (cards[i - 1] / 4 != cards[i] / 4 - 1) {
                                break consecutive;
                            }
                        }
                    } else if (GameController.gameType == 12) {
                        for (int i = 1; i < cards.length; i++) {
                            if (cards[i - 1] % 4 != cards[i] % 4 || cards[i - 1] / 4 != cards[i] / 4 - 1) {
                                break consecutive;
                            }
                        }
                    }
                    if (cards[cards.length - 1] / 4 != 12) {
                        c = 1;
                    }
                }
                if (c == 0) {
                    type = -1;
                }
            }
        }
        return type;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Sort cards by order">
    public static void sortByOrder(Array<Card> cards) {
        // Performs the same exchange sort, X swapping and CHIABAI recording as sortByValue.
        for (int i = 0; i < cards.size - 1; i++) {
            for (int j = i + 1; j < cards.size; j++) {
                if (cards.get(i).cardValue > cards.get(j).cardValue) {
                    GameController.recordEvent(SoundManager.SoundEffect.CHIABAI); //Sound chia bai
                    swap(cards, i, j);
                }
            }
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Is triple">
    private static boolean isTriple(byte[] cards) {
        // True only for exactly three cards of one rank; the suit is ignored.
        boolean result = true;
        if (cards.length != 3) {
            result = false;
        } else if (cards[0] / 4 != cards[1] / 4 || cards[1] / 4 != cards[2] / 4) {
            result = false;
        }
        return result;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Values of">
    public static byte[] valuesOf(Array<Card> cards) { //Lay mang gia tri cua cac quan bai
        // Builds a new array holding each card's cardValue in hand order.
        byte[] values = new byte[cards.size];
        for (int i = 0; i < values.length; i++) {
            values[i] = cards.get(i).cardValue;
        }
        return values;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Byte comparator">
    private static final class ByteComparator implements Comparator {

        /**
         * Set by sortByteObjects before each sort.
         */
        public boolean ascending = true;

        //<editor-fold defaultstate="collapsed" desc="Phuong thuc buoc cho viec sap xep quan bai theo thu tu cua quan bai da quy uoc">
        @Override
        public final int compare(Object k1, Object k2) {
            // The raw Comparator accepts any Object; each element must be a non-null Byte for the
            // cast and unboxing to succeed.
            byte ik1 = (Byte) k1;
            byte ik2 = (Byte) k2;

            return CardLogic.compareValues(ascending, ik1, ik2);
        }
        //</editor-fold>

    }
    //</editor-fold>

    public static void sortByteObjects(Array<Byte> array) {
        // Nothing to sort below two elements. The sort follows compareValues, so ranks run
        // ascending but the higher suit comes first within a rank, unlike sortBytes.
        if (array == null || array.size <= 1) {
            return;
        }
        byteOrder.ascending = true;
        array.sort(byteOrder);
    }

    private static boolean isQuad(byte[] cards) {
        // True only for exactly four cards of one rank.
        if (cards.length == 4 && cards[0] / 4 == cards[1] / 4 && cards[1] / 4 == cards[2] / 4 && cards[2] / 4 == cards[3] / 4) {
            return true;
        }
        return false;
    }

    public static void sortCards(Array<Card> array) {
        // Sorts Card actors in the array only; unlike sortByValue, X positions are not swapped, so
        // call a layout afterwards.
        if (array == null || array.size <= 1) {
            return;
        }
        cardOrder.ascending = true;
        array.sort(cardOrder);
    }

    //<editor-fold defaultstate="collapsed" desc="Card comparator">
    private static final class CardComparator implements Comparator {

        /**
         * Set by sortCards before each sort.
         */
        public boolean ascending = true;

        //<editor-fold defaultstate="collapsed" desc="Phuong thuc ghi de cho viec sap xep quan bai theo thu tu va loai quan da quy uoc">
        @Override
        public final int compare(Object o1, Object o2) {
            Card c1 = (Card) o1;
            Card c2 = (Card) o2;

            //Null entries
            if (null == c1 || null == c2) {
                if (null == c1 && null == c2) {
                    return 0;
                }
                if (ascending) {
                    return null == c1 ? -1 : 1;
                } else {
                    return null == c1 ? 1 : -1;
                }
            }

            return CardLogic.compareValues(ascending, c1.cardValue, c2.cardValue);
        }
        //</editor-fold>

    }
    //</editor-fold>

    private static boolean isThreePairs(byte[] cards) {
        // Six cards must form pairs at positions (0,1), (2,3) and (4,5), each pair one rank above
        // the last, with no rank-12 card. Example: {8, 9, 12, 13, 16, 17} (ranks 2, 2, 3, 3, 4, 4)
        // passes for both families.
        boolean result = true;
        if (cards.length != 6) {
            result = false;
        } else {
            if (GameController.gameType == 3 || GameController.gameType == 22 || GameController.gameType == 23) {
                for (int i = 1; i < cards.length; i++) {
                    if (i % 2 == 1 && cards[i - 1] / 4 != cards[i] / 4) {
                        return false;
                    } else if (i % 2 == 0 && cards[i - 1] / 4 != cards[i] / 4 - 1) {
                        return false;
                    } else if (cards[i] / 4 == 12) {
                        return false; //Heo
                    }
                }
            } else if (GameController.gameType == 12) {
                // gameType 12 adds suit rules. In each pair the second card's suit is one above
                // the first's, and the next pair's first card must have a suit one below its
                // partner's. Neighbouring values must differ in parity.
                for (int i = 1; i < cards.length; i++) {
                    if (i % 2 == 1 && cards[i - 1] / 4 != cards[i] / 4) {
                        return false;
                    } else if (i % 2 == 0 && cards[i - 1] / 4 != cards[i] / 4 - 1) {
                        return false;
                    } else if (i % 2 == 1 && cards[i - 1] % 4 != cards[i] % 4 - 1) {
                        return false;
                    } else if (i % 2 == 0 && cards[i] % 4 != cards[i + 1] % 4 - 1) {
                        return false;
                    } else if (cards[i - 1] % 2 == cards[i] % 2) {
                        return false;
                    } else if (cards[i] / 4 == 12) {
                        return false; //Heo
                    }
                }
            }
        }
        return result;
    }

    private static boolean isFourPairs(byte[] cards) {
        // Uses the same pattern as isThreePairs, stretched to eight cards or four pairs. Under
        // gameType 12 the lookahead reaches index 7 at most, which stays in range.
        boolean result = true;
        if (cards.length != 8) {
            result = false;
        } else {
            if (GameController.gameType == 3 || GameController.gameType == 22 || GameController.gameType == 23) {
                for (int i = 1; i < cards.length; i++) {
                    if (i % 2 == 1 && cards[i - 1] / 4 != cards[i] / 4) {
                        return false;
                    } else if (i % 2 == 0 && cards[i - 1] / 4 != cards[i] / 4 - 1) {
                        return false;
                    } else if (cards[i] / 4 == 12) {
                        return false; //Heo
                    }
                }
            } else if (GameController.gameType == 12) {
                for (int i = 1; i < cards.length; i++) {
                    if (i % 2 == 1 && cards[i - 1] / 4 != cards[i] / 4) {
                        return false;
                    } else if (i % 2 == 0 && cards[i - 1] / 4 != cards[i] / 4 - 1) {
                        return false;
                    } else if (i % 2 == 1 && cards[i - 1] % 4 != cards[i] % 4 - 1) {
                        return false;
                    } else if (i % 2 == 0 && cards[i] % 4 != cards[i + 1] % 4 - 1) {
                        return false;
                    } else if (cards[i - 1] % 2 == cards[i] % 2) {
                        return false;
                    } else if (cards[i] / 4 == 12) {
                        return false; //Heo
                    }
                }
            }
        }
        return result;
    }

}
