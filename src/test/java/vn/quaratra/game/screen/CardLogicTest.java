/*
 * Checks how CardLogic classifies played cards, its beat rule for each game type, and the
 * auto-pick that raises cards in a hand, all without a real screen. The game type is a static on
 * GameController, so each test sets it before calling CardLogic. beats() classifies both plays and
 * feeds both to canBeat. hand() builds a PlayerHand whose cards chooseCards raises and lowers.
 */
package vn.quaratra.game.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;

import vn.lanbevan.iwin.GameController;
import vn.me.engine.platform.Logger;
import vn.me.engine.platform.Platform;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.tienlen.PlayerHand;

/** The beat rules and the auto-pick of Tiến lên (3, 12, 22), Xâm (23) and Catte (24). A card is rank * 4 + suit. */
public class CardLogicTest {
    @BeforeClass
    public static void noScreen() {
        // CardLogic reads the screen width once, a card's gesture listener wants an application, and
        // a card lift plays a burst that needs frames.
        Gdx.graphics = none(Graphics.class);
        Gdx.app = none(Application.class);
        // A single blank frame is enough for the burst that a lifted card plays.
        GameAssets.explodingCircleFrames = Array.with(new TextureRegion());
        // A logger that drops every message, so calls that log have somewhere to go.
        Platform.logger = new Logger() {
            public void info(String tag, String message) {
            }

            public void error(String tag, String message) {
            }
        };
    }

    /** An interface whose methods do nothing and answer 0 or null. */
    static <T> T none(Class<T> type) {
        // Every int-returning method of the proxy answers 800 and every other method null, so the
        // screen width CardLogic reads comes back as 800.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> method.getReturnType() == int.class ? 800 : null));
    }

    /**
     * Encodes a card as rank * 4 + suit, so c(5, 2) is 22 and c(12, 3), the highest, is 51, well
     * within a byte.
     */
    static byte c(int rank, int suit) {
        return (byte) (rank * 4 + suit);
    }

    static byte[] cards(byte... values) {
        return values;
    }

    /**
     * Both plays are classified here, so a play that classify rejects with -1 still reaches
     * canBeat with that code.
     */
    static boolean beats(byte[] current, byte[] previous) {
        return CardLogic.canBeat(current, CardLogic.classify(current), previous, CardLogic.classify(previous));
    }

    @Test
    public void classifyNamesEachCombination() {
        GameController.gameType = 3;
        // The codes asserted here are 0 for a single, 1 for a run, 2 for a pair, 3 for three of a
        // kind, 4 for three consecutive pairs, 5 for four consecutive pairs, 6 for four of a kind
        // and -1 for no combination.
        assertEquals(0, CardLogic.classify(cards(c(5, 2))));
        assertEquals(2, CardLogic.classify(cards(c(5, 0), c(5, 3))));
        assertEquals(3, CardLogic.classify(cards(c(5, 0), c(5, 1), c(5, 3))));
        assertEquals(1, CardLogic.classify(cards(c(0, 0), c(1, 2), c(2, 1))));
        assertEquals(4, CardLogic.classify(cards(c(3, 0), c(3, 1), c(4, 0), c(4, 2), c(5, 1), c(5, 3))));
        assertEquals(5, CardLogic.classify(cards(c(3, 0), c(3, 1), c(4, 0), c(4, 2), c(5, 1), c(5, 3), c(6, 0), c(6, 3))));
        assertEquals(6, CardLogic.classify(cards(c(7, 0), c(7, 1), c(7, 2), c(7, 3))));
        assertEquals("a run may not end in a two", -1, CardLogic.classify(cards(c(10, 0), c(11, 1), c(12, 2))));
        // Ranks 0, 2 and 3 skip a rank, so they form no run.
        assertEquals(-1, CardLogic.classify(cards(c(0, 0), c(2, 1), c(3, 2))));
        assertEquals(-1, CardLogic.classify(cards(c(4, 0), c(5, 0))));
    }

    @Test
    public void southernTienLenBeatsByTheTopCardAndCutsTwosWithBombs() {
        GameController.gameType = 3;
        // Equal ranks are settled by suit: c(0, 3) is 3 against c(0, 0) at 0.
        assertTrue(beats(cards(c(0, 3)), cards(c(0, 0))));
        assertFalse(beats(cards(c(0, 0)), cards(c(0, 3))));
        // Pairs compare their top cards, 19 against 17 here; the runs below compare c(4, 3) at 19
        // against c(4, 0) at 16.
        assertTrue(beats(cards(c(4, 2), c(4, 3)), cards(c(4, 0), c(4, 1))));
        assertTrue(beats(cards(c(2, 0), c(3, 0), c(4, 3)), cards(c(2, 1), c(3, 1), c(4, 0))));
        assertFalse("a run answers a run of its own length", beats(cards(c(2, 0), c(3, 0), c(4, 3), c(5, 0)), cards(c(2, 1), c(3, 1), c(4, 0))));
        byte[] threePairs = cards(c(3, 0), c(3, 1), c(4, 0), c(4, 2), c(5, 1), c(5, 3));
        byte[] four = cards(c(1, 0), c(1, 1), c(1, 2), c(1, 3));
        byte[] fourPairs = cards(c(0, 0), c(0, 1), c(1, 0), c(1, 2), c(2, 1), c(2, 3), c(3, 0), c(3, 3));
        // A single of rank 12 is cut by three consecutive pairs and by four of a kind, while a
        // single of rank 11 is not cut by a bomb.
        assertTrue(beats(threePairs, cards(c(12, 3))));
        assertTrue(beats(four, cards(c(12, 3))));
        assertFalse(beats(cards(c(11, 3)), cards(c(12, 0))));
        assertTrue(beats(four, cards(c(12, 0), c(12, 3))));
        assertFalse("three pairs do not cut a pair of twos", beats(threePairs, cards(c(12, 0), c(12, 3))));
        // Bombs rank among themselves: four of a kind beats three pairs, and four pairs beat four
        // of a kind.
        assertTrue(beats(four, threePairs));
        assertTrue(beats(fourPairs, four));
        assertFalse(beats(four, fourPairs));
        assertFalse("a bomb cuts twos, not a plain single", beats(threePairs, cards(c(11, 3))));
    }

    @Test
    public void northernTienLenFollowsSuitAndColour() {
        GameController.gameType = 12;
        // Under game type 12 a single must follow suit, so suit 3 cannot answer suit 0, yet a rank
        // 12 card answers any suit.
        assertFalse(beats(cards(c(2, 3)), cards(c(1, 0))));
        assertTrue(beats(cards(c(2, 0)), cards(c(1, 0))));
        assertTrue(beats(cards(c(12, 2)), cards(c(1, 0))));
        assertEquals(2, CardLogic.classify(cards(c(1, 0), c(1, 1))));
        // Judging by which pairs classify, suits 0 and 1 are one colour and suits 2 and 3 the
        // other.
        assertEquals("a pair is of one colour", -1, CardLogic.classify(cards(c(1, 0), c(1, 2))));
        assertEquals(1, CardLogic.classify(cards(c(0, 2), c(1, 2), c(2, 2))));
        assertEquals("a run is of one suit", -1, CardLogic.classify(cards(c(0, 2), c(1, 1), c(2, 2))));
        assertTrue(beats(cards(c(5, 0), c(5, 1)), cards(c(4, 0), c(4, 1))));
        // An answering pair must also match the colour of the pair it beats.
        assertFalse(beats(cards(c(5, 2), c(5, 3)), cards(c(4, 0), c(4, 1))));
    }

    @Test
    public void xamComparesRanksOnly() {
        GameController.gameType = 23;
        // Under type 23 only rank counts: the same rank does not beat whatever the suit, and a
        // higher rank does.
        assertFalse(beats(cards(c(0, 3)), cards(c(0, 0))));
        assertTrue(beats(cards(c(1, 0)), cards(c(0, 3))));
        assertFalse(beats(cards(c(4, 2), c(4, 3)), cards(c(4, 0), c(4, 1))));
        assertTrue(beats(cards(c(5, 0), c(5, 1)), cards(c(4, 2), c(4, 3))));
    }

    @Test
    public void catteFollowsSuitWithTheAceHighAndTheTwoLow() {
        GameController.gameType = 24;
        // Under type 24 a card answers only in the led suit, and rank 0 beats rank 12 while rank
        // 12 loses to rank 11, so the order is not plain rank order.
        assertTrue(beats(cards(c(2, 0)), cards(c(1, 0))));
        assertFalse(beats(cards(c(2, 1)), cards(c(1, 0))));
        assertTrue(beats(cards(c(0, 3)), cards(c(12, 3))));
        assertFalse(beats(cards(c(12, 3)), cards(c(11, 3))));
    }

    static PlayerHand hand(byte... values) {
        PlayerHand hand = new PlayerHand();
        hand.cards = new Array<Card>();
        Group table = new Group();
        for (byte value : values) {
            // Each card is added to one shared Group as well as to the hand, which gives it a
            // parent actor as on a table.
            Card card = new Card(value, 0);
            table.addActor(card);
            hand.cards.add(card);
        }
        return hand;
    }

    @Test
    public void autoPickOffersTheLowestCardThatBeatsThenStepsUpAndWrapsAround() {
        GameController.gameType = 3;
        // The values are 0, 10, 17, 27 and 48 against a led 12; the lowest card that beats it is
        // 17, at index 2, so the first call returns {2} and raises that card.
        PlayerHand hand = hand(c(0, 0), c(2, 2), c(4, 1), c(6, 3), c(12, 0));
        byte[] previous = cards(c(3, 0));
        assertArrayEquals(new byte[] {2}, CardLogic.chooseCards(previous, hand, 0));
        assertTrue(hand.cards.get(2).selected);
        // Each further call lowers the previous pick and offers the next card that beats, 27 and
        // then 48, then wraps back to index 2, leaving only 17 raised.
        assertArrayEquals(new byte[] {3}, CardLogic.chooseCards(previous, hand, 0));
        assertFalse(hand.cards.get(2).selected);
        assertArrayEquals(new byte[] {4}, CardLogic.chooseCards(previous, hand, 0));
        assertArrayEquals(new byte[] {2}, CardLogic.chooseCards(previous, hand, 0));
        assertArrayEquals(hand.selectedCards(), cards(c(4, 1)));
    }

    @Test
    public void autoPickAnswersEachCombination() {
        GameController.gameType = 3;
        PlayerHand hand = hand(c(0, 0), c(3, 0), c(3, 1), c(4, 0), c(4, 2), c(5, 1), c(5, 3), c(9, 0), c(9, 1), c(9, 2));
        // With nothing led, the pick is index 0, the lowest card.
        assertArrayEquals("leading: the lowest card", new byte[] {0}, CardLogic.chooseCards(new byte[0], hand, 0));
        // Against a single of rank 12, the hand's bomb is chosen: three pairs of ranks 3 to 5.
        assertArrayEquals(cards(c(3, 0), c(3, 1), c(4, 0), c(4, 2), c(5, 1), c(5, 3)), pick(hand, cards(c(12, 3))));
        assertArrayEquals(cards(c(9, 0), c(9, 1)), pick(hand, cards(c(8, 0), c(8, 3))));
        assertArrayEquals(cards(c(9, 0), c(9, 1), c(9, 2)), pick(hand, cards(c(2, 0), c(2, 1), c(2, 2))));
        // Against the run of ranks 2 to 4 topped by 17, the run of ranks 3, 4 and 5 topped by c(5,
        // 1) at 21 is raised.
        assertArrayEquals(cards(c(3, 0), c(4, 0), c(5, 1)), pick(hand, cards(c(2, 0), c(3, 3), c(4, 1))));
        // No pair in the hand tops a pair of rank 10, so chooseCards returns null.
        assertNull(CardLogic.chooseCards(cards(c(10, 0), c(10, 1)), hand, 0));
    }

    /** The values the auto-pick raises against a play, after lowering whatever was raised. */
    static byte[] pick(PlayerHand hand, byte[] previous) {
        // Every card is lowered first because chooseCards steps on from whatever is already
        // raised, as the stepping test shows; without this, each pick would continue from the
        // previous one.
        for (Card card : hand.cards) card.selected = false;
        assertTrue(CardLogic.chooseCards(previous, hand, 0) != null);
        return hand.selectedCards();
    }
}
