/*
 * Checks the Phỏm meld rules in Meld. These cover finding sets and same-suit runs in a hand, when
 * a discarded card may be eaten, when a card may be discarded, and when a chosen meld may be laid.
 * Cards are byte values held in libGDX Arrays, and results are compared with those Arrays or with
 * the text that describe() renders.
 */
package vn.quaratra.phom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;

import org.junit.BeforeClass;
import org.junit.Test;

import vn.quaratra.game.screen.CardLogicTest;

/** Phỏm melds, eating and discarding. A card is rank * 4 + suit, the ace is rank 0. */
public class MeldTest {
    @BeforeClass
    public static void noScreen() {
        // Meld sorts through CardLogic and logs each step.
        CardLogicTest.noScreen();
    }

    static byte c(int rank, int suit) {
        return (byte) (rank * 4 + suit);
    }

    static Array<Byte> cards(byte... values) {
        Array<Byte> list = new Array<Byte>();
        for (byte value : values) list.add(value);
        return list;
    }

    /** The cards of each meld, each meld's list sorted as Meld keeps it. */
    static String describe(Array<Meld> melds) {
        StringBuilder out = new StringBuilder();
        // Each meld renders as its type followed by its card list's text, with a space after each;
        // trim drops the last space.
        for (Meld meld : melds) out.append(meld.type).append(meld.cards).append(' ');
        return out.toString().trim();
    }

    @Test
    public void findMeldsTakesSetsAndSuitedRunsAndLeavesTheRest() {
        Array<Byte> free = new Array<Byte>();
        Array<Meld> melds = Meld.findMelds(cards(c(0, 0), c(1, 0), c(2, 0), c(6, 0), c(6, 1), c(6, 2), c(8, 3), c(9, 1), c(10, 2), c(11, 2), c(12, 2)),
                new Array<Byte>(), free);
        assertEquals(3, melds.size);
        // Values 0, 4 and 8 are a run shown with type 2; 24 to 26 are a set of rank 6 shown with
        // type 1 and listed high to low; 42, 46 and 50 are a run in suit 2.
        assertEquals("2[0, 4, 8] 1[26, 25, 24] 2[42, 46, 50]", describe(melds));
        // Cards left out of every meld go into free; 35 and 37 are consecutive ranks but of
        // different suits.
        assertEquals("a run across suits is no meld", cards(c(8, 3), c(9, 1)), free);
        assertEquals("the ace is low: Q K A is no run", 0, Meld.findMelds(cards(c(11, 3), c(12, 3), c(0, 3)), new Array<Byte>(), null).size);
    }

    @Test
    public void anEatenCardMustLandInAMeldOfItsOwn() {
        Array<Byte> hand = cards(c(4, 0), c(4, 1), c(7, 2), c(8, 2), c(12, 1));
        Array<Byte> partners = new Array<Byte>();
        // The led 18 joins 16 and 17 from the hand, and canEat writes them into partners as 17,
        // 16.
        assertTrue(Meld.canEat(c(4, 2), new Array<Byte>(), hand, partners, null, null));
        assertEquals(cards(c(4, 1), c(4, 0)), partners);
        // With 18 already eaten, 38 can still be eaten into its own run of 30, 34 and 38 in suit
        // 2.
        assertTrue(Meld.canEat(c(9, 2), cards(c(4, 2)), hand, null, null, null));
        assertFalse(Meld.canEat(c(10, 3), new Array<Byte>(), hand, null, null, null));
        assertFalse("two eaten cards may not share a meld", Meld.canEat(c(4, 3), cards(c(4, 2)), hand, null, null, null));
    }

    @Test
    public void aDiscardMayNotBreakTheMeldOfAnEatenCard() {
        Array<Byte> hand = cards(c(4, 0), c(4, 1), c(8, 3), c(12, 1));
        Array<Byte> eaten = cards(c(4, 2));
        // Neither the eaten card itself nor a card of its set may be discarded, while the
        // unrelated 49 may.
        assertFalse(Meld.canDiscard(c(4, 2), hand, eaten));
        assertFalse(Meld.canDiscard(c(4, 0), hand, eaten));
        assertTrue(Meld.canDiscard(c(12, 1), hand, eaten));
    }

    @Test
    public void layingAMeldHoldsAtMostOneEatenCardAndStrandsNone() {
        Array<Byte> hand = cards(c(4, 0), c(4, 1), c(4, 3), c(5, 2), c(8, 0), c(8, 1));
        // The set of rank 4 holds one eaten card, and the other eaten card, 34, still has 32 and
        // 33 in hand to meld with.
        assertTrue(Meld.canMeld(cards(c(4, 0), c(4, 1), c(4, 2)), cards(c(4, 2), c(8, 2)), hand, null, null));
        assertFalse(Meld.canMeld(cards(c(4, 0), c(5, 2), c(8, 0)), cards(c(4, 2)), hand, null, null));
        // This run of suit 2 would hold both eaten cards, 18 and 26.
        assertFalse(Meld.canMeld(cards(c(4, 2), c(5, 2), c(6, 2)), cards(c(4, 2), c(6, 2)), hand, null, null));
        assertFalse("the other eaten card would be left out", Meld.canMeld(cards(c(4, 0), c(4, 1), c(4, 3)), cards(c(4, 2)), hand, null, null));
    }
}
