/*
 * Tests the private static evaluateHand and compareHands of BinhScreen through reflection, using
 * hands built from short card codes. Before any test runs, Gdx.app and Gdx.graphics are replaced
 * by proxies that answer zero, false or null, because cards and their logic read them while no
 * application runs. evaluateHand must give categories 0 to 8 for five-card rows, 0, 1 and 3 for
 * three-card fronts, and -1 for other sizes. compareHands is checked for order within one category
 * and across categories.
 */
package vn.quaratra.binh.screen;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;

import vn.quaratra.game.screen.Card;

/** The Mậu binh table's own hand rules: the category of a row and the check that rows go up from front to back. */
public class BinhHandTest {
    @BeforeClass
    public static void noApplication() {
        // a card's tap listener keeps Gdx.app for its timer, CardLogic reads the screen size; no frames run here
        Gdx.app = absent(Application.class);
        Gdx.graphics = absent(Graphics.class);
    }

    /**
     * A method with a primitive return type gets that type's default value, read from a fresh
     * one-element array; every other method gets null.
     */
    private static <T> T absent(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> method.getReturnType().isPrimitive() && method.getReturnType() != void.class
                        ? java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(method.getReturnType(), 1), 0) : null));
    }

    /** Cards as the table deals them (mode 1): "2".."A" then the suit 0..3, e.g. "A0", "103". */
    private static Array<Card> hand(String... cards) {
        Array<Card> hand = new Array<Card>();
        for (String card : cards) {
            // The rank index from 0 to 12 comes from everything before the last character, so the
            // two-character "10" parses correctly.
            int rank = java.util.Arrays.asList("2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A").indexOf(card.substring(0, card.length() - 1));
            // Card id is rank*4 + suit: "A0" gives 12*4+0 = 48, and "103" gives 8*4+3 = 35.
            hand.add(new Card((byte) (rank * 4 + card.charAt(card.length() - 1) - '0'), 1));
        }
        return hand;
    }

    private static int call(String name, Array<?>... hands) throws Exception {
        Class<?>[] types = new Class<?>[hands.length];
        java.util.Arrays.fill(types, Array.class);
        // There is one Array parameter per hand to match the private signature; invoke passes a
        // null receiver because the method is static.
        Method method = BinhScreen.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        return ((Number) method.invoke(null, (Object[]) hands)).intValue();
    }

    @Test
    public void evaluateHandNamesEachCategoryOfAFiveCardRow() throws Exception {
        // The rows run from no combination (0) through a pair, two pairs, three of a kind, a
        // straight, a flush, a full house and four of a kind up to a straight flush (8).
        assertEquals(0, call("evaluateHand", hand("20", "51", "72", "93", "K0")));
        assertEquals(1, call("evaluateHand", hand("20", "21", "72", "93", "K0")));
        assertEquals(2, call("evaluateHand", hand("20", "21", "72", "73", "K0")));
        assertEquals(3, call("evaluateHand", hand("20", "21", "22", "93", "K0")));
        assertEquals(4, call("evaluateHand", hand("50", "61", "72", "83", "90")));
        // A-2-3-4-5 also counts as a straight, with the ace playing low.
        assertEquals(4, call("evaluateHand", hand("A0", "21", "32", "43", "50")));
        assertEquals(5, call("evaluateHand", hand("21", "51", "71", "91", "K1")));
        assertEquals(6, call("evaluateHand", hand("90", "91", "92", "K3", "K0")));
        assertEquals(7, call("evaluateHand", hand("90", "91", "92", "93", "K0")));
        assertEquals(8, call("evaluateHand", hand("103", "J3", "Q3", "K3", "A3")));
    }

    @Test
    public void evaluateHandNamesAThreeCardFrontRowAndRefusesOtherSizes() throws Exception {
        assertEquals(0, call("evaluateHand", hand("20", "31", "42")));
        assertEquals(1, call("evaluateHand", hand("Q0", "Q1", "A2")));
        assertEquals(3, call("evaluateHand", hand("A0", "A1", "A2")));
        // Four cards are neither a front nor a row, so the result is -1.
        assertEquals(-1, call("evaluateHand", hand("A0", "A1", "A2", "K0")));
    }

    @Test
    public void rowsOfOneCategoryRankTheAceHighAndTheTwoLow() throws Exception {
        // compareHands: 1 when the second row is the stronger (rows in order), -1 when the first is
        assertEquals(1, call("compareHands", hand("20", "51", "72"), hand("30", "61", "92", "J3", "K0")));
        // An ace-high front beats a king-high row, so the ace ranks high here.
        assertEquals(-1, call("compareHands", hand("A0", "51", "72"), hand("30", "61", "92", "J3", "K0")));
        // A pair of twos loses to a pair of aces, so the result is 1.
        assertEquals(1, call("compareHands", hand("20", "21", "72", "93", "K0"), hand("A0", "A1", "32", "53", "60")));
        assertEquals(-1, call("compareHands", hand("90", "91", "92", "93", "K0"), hand("50", "51", "52", "53", "A0")));
        // Across row sizes, a front pair of twos loses to a pair of sevens in the row behind it.
        assertEquals(1, call("compareHands", hand("20", "21", "72"), hand("30", "61", "72", "73", "K0")));
    }
}
