/*
 * Finds and checks melds in a hand of cards, where each card is a byte whose rank is card / 4 and
 * whose suit is card % 4. findMelds first pairs each eaten card with two hand cards, then passes
 * the leftover hand cards to extractMelds, which groups them greedily into three-card sets;
 * whatever stays unmatched is returned through the caller's freeCards array. canDiscard, canEat
 * and canMeld each build a hypothetical hand, run findMelds on it, and succeed only if no eaten
 * card ends up among the free cards. During a search, used positions in working copies are
 * overwritten with -1 so later passes skip them.
 */
package vn.quaratra.phom;

import com.badlogic.gdx.utils.Array;

import vn.quaratra.game.screen.Card;
import vn.quaratra.game.screen.CardLogic;
import vn.me.engine.util.Log2;

/**
 * A group of cards plus the shape it was classified as; melds are built by the search methods
 * below or filled field by field by a packet reader.
 */
public final class Meld {
    /**
     * Card bytes of the meld; the search methods sort them after construction.
     */
    public Array<Byte> cards = new Array<Byte>();
    /**
     * Stays -1 until a caller or classify sets it; classify yields 1 when all cards share a rank
     * and 2 for a same-suit run.
     */
    public int type = -1; //1 : 3 lá , 2 : sảnh

    public Meld() {
    }

    /**
     * Copies the given cards into this meld's own array, so later pops and clears on the caller's
     * working array do not change it.
     */
    private Meld(int type, Array<Byte> cards) {
        this.type = type;
        if (cards != null)
            this.cards.addAll(cards);
    }

    /**
     * Returns 1 if every adjacent pair shares a rank, else 2 if each card is exactly i ranks above
     * the first in the same suit, else -1. With fewer than two cards the rank loop never runs, so
     * the result is 1.
     */
    private static int classify(Array<Byte> cards_) {
        boolean isBaLa = true;
        boolean isSanh = false;
        // Works on a copy so the sort does not reorder the caller's working array, which findMelds
        // and extractMelds keep popping from by position.
        Array<Byte> cards = new Array<Byte>(cards_);
        CardLogic.sortByteObjects(cards);
        for (int i = 0; i < cards.size - 1; i++) {
            if (!sameRank(cards.get(i), cards.get(i + 1))) {
                isBaLa = false;
                break;
            }
        }


        // Example: cards 8, 12, 16 in that order have ranks 2, 3, 4 and suit 0 each, so every step
        // test passes and the result is 2.
        if (!isBaLa) {
            isSanh = true;
            for (int i = 1; i < cards.size; i++) {
                if (!isSequenceStep(cards.get(0), cards.get(i), i)) {
                    isSanh = false;
                    break;
                }
            }
        }


        return isBaLa ? 1 : (isSanh ? 2 : -1);
    }

    /**
     * Same shape test as classify, with an extra rule that at most one card may come from eat.
     * Unlike classify, it passes the caller's own array to the sort, not a copy.
     */
    public static int classifyWithEaten(Array<Byte> cards, Array<Byte> eat) {
        boolean isBaLa = true;
        boolean isSanh = false;
        boolean isOk = true;
        CardLogic.sortByteObjects(cards);
        int countEat = 0;
        // Negative entries are skipped for counting; a null or empty eat gives a count of 0, so
        // only the shape decides.
        for (int i = 0; i < cards.size; i++) {
            if (cards.get(i) < 0) continue;
            if (containsCard(eat, cards.get(i)))
                countEat++;
            if (countEat > 1) {
                isOk = false;
                break;
            }
        }
        if (!isOk) return -1;

        // This test does not skip negatives; -1 / 4 is 0 in Java, so -1 counts as the same rank as
        // cards 0 to 3.
        for (int i = 0; i < cards.size - 1; i++) {
            if (!sameRank(cards.get(i), cards.get(i + 1))) {
                isBaLa = false;
                break;
            }
        }


        if (!isBaLa) {
            isSanh = true;
            for (int i = 1; i < cards.size; i++) {
                if (!isSequenceStep(cards.get(0), cards.get(i), i)) {
                    isSanh = false;
                    break;
                }
            }
        }
        return isBaLa ? 1 : (isSanh ? 2 : -1);
    }


    /**
     * Returns the melds found, and refills freeCards with the hand cards left out of any meld
     * followed by eaten cards that found no partners. A null freeCards is replaced by a local
     * array, so the caller sees nothing.
     */
    public static Array<Meld> findMelds(Array<Byte> dealCards, Array<Byte> eatCards, Array<Byte> freeCards) {
        Array<Meld> melds = new Array<Meld>();
        if (freeCards == null) freeCards = new Array<Byte>();
        else freeCards.clear();
        freeCards.addAll(dealCards);
        CardLogic.sortByteObjects(freeCards);
        // tempCard keeps fixed positions for the j/k loops, while freeCards is shrunk by value as
        // melds are taken.
        Array<Byte> tempCard = new Array<Byte>(freeCards);
        Array<Byte> tempEatCards = new Array<Byte>(eatCards);
        CardLogic.sortByteObjects(tempEatCards);
        Array<Byte> tempMeldCards = new Array<Byte>();
        // For each eaten card, tries every pair j < k of unused hand cards and keeps the first
        // pair that forms a meld with it; each eaten card joins at most one meld.
        for (int i = 0; i < tempEatCards.size; i++) {
            tempMeldCards.clear();
            tempMeldCards.add(tempEatCards.get(i));
            breakLoop:
            for (int j = 0; j < tempCard.size - 1; j++) {
                if (tempCard.get(j) < 0) continue;
                tempMeldCards.add(tempCard.get(j));
                for (int k = j + 1; k < tempCard.size; k++) {
                    if (tempCard.get(k) < 0) continue;
                    tempMeldCards.add(tempCard.get(k));
                    // tempMeldCards holds the eaten card at index 0 and the j and k cards after
                    // it; the pops below keep it at that length while the loops advance.
                    int typeMeld = classify(tempMeldCards);
                    if (typeMeld != -1) {
                        Meld meld = new Meld(typeMeld, tempMeldCards);
                        CardLogic.sortByteObjects(meld.cards);
                        melds.add(meld);
                        // removeValue with identity true compares by ==, which works here because
                        // boxed Byte values are cached for every byte.
                        freeCards.removeValue(tempMeldCards.get(0), true);
                        freeCards.removeValue(tempMeldCards.get(1), true);
                        freeCards.removeValue(tempMeldCards.get(2), true);
                        freeCards.shrink();
                        // Marks both hand cards and the eaten card as used so no later eaten card
                        // can claim them.
                        tempCard.set(j, (byte) -1);
                        tempCard.set(k, (byte) -1);
                        tempEatCards.set(i, (byte) -1);
                        Log2.logInfo("Tìm Phỏm", "tìm đc phỏm : " + meld.toString());
                        break breakLoop;
                    }
                    tempMeldCards.pop();
                }
                tempMeldCards.pop();
            }
        }
        // Gives extractMelds a copy of the remaining free cards as input and freeCards itself as
        // the output, which extractMelds clears and refills.
        melds.addAll(extractMelds(new Array<Byte>(freeCards), freeCards));
        // Drops the -1 markers; eaten cards still listed are the ones that found no meld and get
        // appended to freeCards.
        while (tempEatCards.contains((byte) -1, true)) {
            tempEatCards.removeValue((byte) -1, true);
            tempEatCards.shrink();
        }
        if (tempEatCards.size > 0)
            freeCards.addAll(tempEatCards);
        Log2.logInfo("Tìm Phỏm", "dealCards : " + Card.describeAll(dealCards));
        Log2.logInfo("Tìm Phỏm", "eatCards : " + Card.describeAll(eatCards));
        Log2.logInfo("Tìm Phỏm", "freeCards : " + Card.describeAll(freeCards));
        Log2.logInfo("Tìm Phỏm", "phỏm : " + melds.toString());
        return melds;
    }


    private static boolean sameRank(byte a, byte b) {

        // Example: 8 and 11 both give 2, so they share a rank; 8 and 12 give 2 and 3.
        return (a / 4) == (b / 4);
    }

    private static boolean isSequenceStep(byte card0, byte cardI, int step) {

        // step is the card's offset from card0, so card i must sit exactly i ranks above card0 in
        // the same suit.
        return (card0 / 4 + step) == (cardI / 4) && (card0 % 4 == cardI % 4);
    }

    /**
     * Allows the discard only if the card is not an eaten card and, after removing it, findMelds
     * still places every eaten card in some meld.
     */
    public static boolean canDiscard(byte card, Array<Byte> cards, Array<Byte> eatCards) {
        Log2.logInfo("Đánh bài", "muốn đánh:" + Card.describe(card));
        if (!eatCards.contains(card, true)) {
            Array<Byte> newfreeCards = new Array<Byte>();
            Array<Meld> newMelds = new Array<Meld>();
            Array<Byte> newDealCards = new Array<Byte>(cards);
            newDealCards.removeValue(card, true);
            CardLogic.sortByteObjects(newDealCards);
            // newfreeCards is passed so findMelds fills it with the cards left unmatched after the
            // discard.
            newMelds.addAll(Meld.findMelds(newDealCards, eatCards, newfreeCards));
            Log2.logInfo("Đánh bài", "phỏm sau khi đánh : " + newMelds.toString());
            Log2.logInfo("Đánh bài", "bài rác sau khi đánh : " + Card.describeAll(newfreeCards));
            for (int i = 0; i < eatCards.size; i++) {
                if (containsCard(newfreeCards, eatCards.get(i))) {
                    Log2.logError("Đánh bài", "không thể đánh còn bài ăn " + Card.describe(eatCards.get(i)));
                    return false;
                }
            }
            Log2.logInfo("Đánh bài", "có thể đánh");
            return true;

        } else {
            Log2.logError("Đánh bài", "không được đánh bài ăn");
        }
        return false;
    }

    /**
     * Tries adding card to the eaten cards; succeeds if at least one meld exists and every eaten
     * card, the new one included, sits in a meld. On success typeMelds gets the other cards of the
     * first meld holding the new card. Output arrays are cleared first; null ones are replaced by
     * local arrays whose contents the caller never sees.
     */
    public static boolean canEat(byte card, Array<Byte> eatCards, Array<Byte> dealCards, Array<Byte> typeMelds,
                                 Array<Meld> melds, Array<Byte> freeCards) {
        Log2.logInfo("Ăn Phỏm", "muốn ăn : " + Card.describe(card));
        if (freeCards == null) freeCards = new Array<Byte>();
        else if (freeCards.size > 0) freeCards.clear();
        if (typeMelds == null) typeMelds = new Array<Byte>();
        else if (typeMelds.size > 0) typeMelds.clear();
        if (melds == null) melds = new Array<Meld>();
        else if (melds.size > 0) melds.clear();

        Array<Byte> newEatCards;
        if (eatCards != null) newEatCards = new Array<Byte>(eatCards);
        else newEatCards = new Array<Byte>(0);
        newEatCards.add(card);
        CardLogic.sortByteObjects(newEatCards);
        melds.addAll(Meld.findMelds(dealCards, newEatCards, freeCards));
        // With no meld at all the card cannot be eaten, even before the free-card check.
        boolean canEat = melds.size > 0;
        if (canEat) {
            // Any eaten card in freeCards failed to join a meld, which rejects the whole attempt.
            for (int i = 0; i < newEatCards.size; i++) {
                if (containsCard(freeCards, newEatCards.get(i))) {
                    Log2.logError("Ăn Phỏm", "không thể ăn,có bài ăn nằm ngoài : " + Card.describe(newEatCards.get(i)));
                    return false;
                }
            }

            for (int i = 0; i < melds.size; i++) {
                Meld meld = melds.get(i);
                if (meld != null && containsCard(meld.cards, card)) {
                    for (int j = 0; j < meld.cards.size; j++) {
                        if (meld.cards.get(j) != card)
                            typeMelds.add(meld.cards.get(j));
                    }
                    break;
                }
            }

            Log2.logInfo("Ăn Phỏm", "ăn được");
            return canEat;
        } else {
            Log2.logError("Ăn Phỏm", "không thể ăn ! Không tạo được phỏm nào !");
            return false;
        }
    }

    /**
     * Returns false for a null or empty array instead of calling contains on it.
     */
    private static boolean containsCard(Array<Byte> cards, byte card) {
        boolean contains = cards != null && cards.size > 0 && cards.contains(card, true);
        return contains;
    }

    /**
     * Checks whether cards can be laid down as a meld: at least three cards, a valid shape with at
     * most one eaten card, and the rest of the hand must still place every original eaten card in
     * a meld. On success melds holds the rest of the search plus this meld, and freeCards holds
     * the leftovers.
     */
    public static boolean canMeld(Array<Byte> cards, Array<Byte> eatCards, Array<Byte> dealCards, Array<Meld> melds, Array<Byte> freeCards) {
        if (cards.size < 3)
            Log2.logError("Tạo Phỏm", cards.size + " lá ko tạo được");
        else {
            int type = classifyWithEaten(cards, eatCards);
            if (type != -1) {
                CardLogic.sortByteObjects(cards);
                if (freeCards == null) freeCards = new Array<Byte>();
                else if (freeCards.size > 0) freeCards.clear();
                if (melds == null) melds = new Array<Meld>();
                else if (melds.size > 0) melds.clear();
                // The proposed cards are removed from copies of both the hand and the eaten cards,
                // so the search below only sees what remains.
                Array<Byte> newDealCards = new Array<Byte>(dealCards);
                for (int i = 0; i < cards.size; i++) {
                    newDealCards.removeValue(cards.get(i), true);
                }
                Array<Byte> newEatCards = new Array<Byte>(eatCards);
                for (int i = 0; i < cards.size; i++) {
                    newEatCards.removeValue(cards.get(i), true);
                }
                CardLogic.sortByteObjects(newDealCards);
                CardLogic.sortByteObjects(newEatCards);
                melds.addAll(findMelds(newDealCards, newEatCards, freeCards));
                melds.add(new Meld(type, cards));
                Log2.logInfo("Tạo Phỏm", "phỏm sau khi tạo : " + melds.toString());
                Log2.logInfo("Tạo Phỏm", "bài ăn : " + eatCards.toString());
                Log2.logInfo("Tạo Phỏm", "bài rác sau khi tạo : " + freeCards.toString());
                // Checks against the original eatCards; eaten cards used by the proposed meld are
                // absent from freeCards, so they pass.
                for (int i = 0; i < eatCards.size; i++) {
                    if (containsCard(freeCards, eatCards.get(i))) {
                        Log2.logError("Tạo Phỏm", "không thể tạo còn bài ăn " + Card.describe(eatCards.get(i)));
                        return false;
                    }
                }
                Log2.logInfo("Tạo Phỏm", "có thể tạo phỏm này");
                return true;
            } else {
                Log2.logError("Tạo Phỏm", Card.describeAll(cards) + " không phải là phỏm !");
            }
        }
        return false;
    }

    /**
     * Greedy search over the sorted cards: for each start card i, the first j < k pair forming a
     * meld with it is taken, so every meld found here has exactly three cards. freeCards is
     * cleared and refilled with cards left out of any meld.
     */
    private static Array<Meld> extractMelds(Array<Byte> cards, Array<Byte> freeCards) {
        Array<Meld> melds = new Array<Meld>();
        if (freeCards == null) freeCards = new Array<Byte>();
        else freeCards.clear();
        freeCards.addAll(cards);
        CardLogic.sortByteObjects(freeCards);
        Array<Byte> tempCard = new Array<Byte>(freeCards);
        Array<Byte> tempMeldCards = new Array<Byte>();
        for (int i = 0; i < tempCard.size - 2; i++) {
            tempMeldCards.clear();
            // Skips start cards already used by an earlier meld.
            if (tempCard.get(i) < 0) continue;
            tempMeldCards.add(tempCard.get(i));
            // after a meld is found, continue with the next starting card
            breakLoop:
            for (int j = i + 1; j < tempCard.size - 1; j++) {
                if (tempCard.get(j) < 0) continue;
                tempMeldCards.add(tempCard.get(j));
                for (int k = j + 1; k < tempCard.size; k++) {
                    if (tempCard.get(k) < 0) continue;
                    tempMeldCards.add(tempCard.get(k));
                    int typeMeld = classify(tempMeldCards);
                    if (typeMeld != -1) {
                        Meld meld = new Meld(typeMeld, tempMeldCards);
                        CardLogic.sortByteObjects(meld.cards);
                        melds.add(meld);
                        freeCards.removeValue(tempMeldCards.get(0), true);
                        freeCards.removeValue(tempMeldCards.get(1), true);
                        freeCards.removeValue(tempMeldCards.get(2), true);
                        freeCards.shrink();
                        // Marks all three positions so later start cards cannot reuse them.
                        tempCard.set(i, (byte) -1);
                        tempCard.set(j, (byte) -1);
                        tempCard.set(k, (byte) -1);
                        Log2.logInfo("Tìm Phỏm", "tìm đc phỏm : " + meld.toString());
                        break breakLoop;
                    }
                    tempMeldCards.pop();
                }
                tempMeldCards.pop();
            }
        }
        return melds;
    }

    /**
     * Prefixes the cards with the classified shape; any type other than 1 or 2 uses the third
     * label.
     */
    @Override
    public final String toString() {
        return (type == 1 ? "ba lá : " : (type == 2 ? "sảnh : " : "không phải")) + ", " + Card.describeAll(cards);
    }
}
