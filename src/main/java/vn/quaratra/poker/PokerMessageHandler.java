/*
 * Decodes incoming poker packets and passes each decoded message to one method of the current
 * screen, which is cast to XiToTableScreen. The top-level type selects the message: 20 goes to
 * resetRound, 1902 to removeFromSeat, 2200 to reconnect, and 82 reads a sub-action byte that fixes
 * the layout of the rest of the packet. Several sub-actions have lists with no count and read
 * entries until a read throws, so they depend on the list being the last thing in the packet.
 * Every case finishes all its reads before it calls the screen. A failure during reading or
 * casting is therefore caught below before any screen update for that message.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.utils.Array;

import vn.quaratra.screen.ViewUtils;
import vn.me.engine.net.Packet;
import vn.me.engine.net.PacketListener;
import vn.me.engine.util.Log2;
import vn.lanbevan.iwin.GameController;

public final class PokerMessageHandler implements PacketListener
{
    @Override
    public void onPacket (final Packet in)
    {
        try {
            // Any type other than 20, 82, 1902 and 2200 falls to default and is ignored.
            switch (in.type) {
                case 20: {
                    // These two leading bytes are read only to skip them. Many sub-actions of type
                    // 82 skip the same two-byte prefix before their own fields.
                    in.readByte ();
                    in.readByte ();
                    final byte interval = in.readByte ();
                    final int betMoney = in.readInt ();
                    Log2.logInfo ("PokerHKMsgHandler", ViewUtils.describe ("START", "interval", "betMoney", interval, betMoney));
                    ((XiToTableScreen) GameController.currentScreen).resetRound (interval, betMoney);
                    break;
                }
                case 82: {
                    // An unknown sub-action value reaches the inner default, and the rest of the
                    // packet is left unread.
                    final byte action = in.readByte ();
                    switch (action) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        // Sub-actions 1 to 6 share one layout. The action byte itself is passed to
                        // updatePlayerAction, which is how they are told apart.
                        case 6: {
                            in.readByte ();
                            in.readByte ();
                            final int currentUserID = in.readInt ();
                            final String txtAction = in.readString ();
                            final int betMoney2 = in.readInt ();
                            final int stack = in.readInt ();
                            Log2.logInfo ("PokerHKMsgHandler", ViewUtils.describe ("MOVE", "type", "currentUserID", "txtAction", "betMoney", "stack", action, currentUserID, txtAction, betMoney2, stack));
                            ((XiToTableScreen) GameController.currentScreen).updatePlayerAction (currentUserID, stack, txtAction, betMoney2, action);
                            break;
                        }
                        case 7: {
                            in.readByte ();
                            in.readByte ();
                            final int[] arrUserID = new int[5];
                            ViewUtils.clearInts (arrUserID);
                            // Partial entries are possible: if readInt succeeds and readByte then
                            // throws, that user slot is filled but length is not advanced. length
                            // is used only inside this loop.
                            final byte[] arrCardID = new byte[5];
                            ViewUtils.clearBytes (arrCardID);
                            int length = 0;
                            boolean ok = true;
                            // Entries are read until the packet (or the array) runs out.
                            while (ok) {
                                try {
                                    arrUserID[length] = in.readInt ();
                                    arrCardID[length] = in.readByte ();
                                    ++length;
                                }
                                catch (Exception e) {
                                    ok = false;
                                }
                            }
                            Log2.logInfo ("PokerHKMsgHandler", ViewUtils.describe ("FLOP", "arrUserID", "arrCardID", arrUserID, arrCardID));
                            ((XiToTableScreen) GameController.currentScreen).dealFlop (arrUserID, arrCardID);
                            break;
                        }
                        case 10: {
                            // Sub-actions 10, 12 and 43 have no two-byte prefix. Here a count
                            // comes first, and exactly that many userId/stack int pairs are read.
                            // A negative count byte makes the array allocation throw.
                            final byte length2 = in.readByte ();
                            final int[] userIDs = new int[length2];
                            final int[] stacks = new int[length2];
                            ViewUtils.clearInts (userIDs);
                            ViewUtils.clearInts (stacks);
                            for (int i = 0; i < length2; ++i) {
                                userIDs[i] = in.readInt ();
                                stacks[i] = in.readInt ();
                            }
                            Log2.logInfo ("PokerHKMsgHandler", ViewUtils.describe ("STACK", "userIDs", "stacks", userIDs, stacks));
                            ((XiToTableScreen) GameController.currentScreen).updateCardValues (userIDs, stacks);
                            break;
                        }
                        case 12: {
                            final byte leng = in.readByte ();
                            final int[] arrPlayerID2 = new int[leng];
                            final boolean[] arrFold2 = new boolean[leng];
                            ViewUtils.clearInts (arrPlayerID2);
                            // The card matrix has a fixed five rows, while the ids and fold flags
                            // are sized by leng. More than five players therefore throws on
                            // arrCards[j] and aborts the message. A player sent with zero cards
                            // keeps a null row.
                            final byte[][] arrCards = new byte[5][];
                            for (int j = 0; j < leng; ++j) {
                                arrPlayerID2[j] = in.readInt ();
                                arrFold2[j] = in.readBoolean ();
                                final byte leng2 = in.readByte ();
                                if (leng2 > 0) {
                                    arrCards[j] = new byte[leng2];
                                    for (int k = 0; k < leng2; ++k) {
                                        arrCards[j][k] = in.readByte ();
                                    }
                                }
                            }
                            Log2.logInfo ("PokerHKMsgHandler", ViewUtils.describe ("START_VIEW", "arrPlayerID2", "arrFold2", "arrCards", arrPlayerID2, arrFold2, arrCards));
                            ((XiToTableScreen) GameController.currentScreen).updateCards (arrPlayerID2, arrFold2, arrCards);
                            break;
                        }
                        case 19: {
                            in.readByte ();
                            in.readByte ();
                            final String txtObServer = in.readString ();
                            Log2.logInfo ("PokerHKMsgHandler", ViewUtils.describe ("OBSERVER", "txtObServer", txtObServer));
                            ((XiToTableScreen) GameController.currentScreen).showError (txtObServer);
                            break;
                        }
                        case 29: {
                            in.readByte ();
                            in.readByte ();
                            // Three bytes are skipped here, one more than in most neighbouring
                            // sub-actions, before the hand description string.
                            in.readByte ();
                            final String desc_poker_hand = in.readString ();
                            // At most five card ids are read after the description. They are only
                            // logged, and only the description reaches showdownMessage.
                            final byte[] result_CardID = new byte[5];
                            int j2 = 0;
                            boolean ok2 = true;
                            while (ok2) {
                                try {
                                    result_CardID[j2] = in.readByte ();
                                    ++j2;
                                }
                                catch (Exception e2) {
                                    ok2 = false;
                                }
                            }
                            Log2.logInfo ("PokerHKMsgHandler", ViewUtils.describe ("HAND_EVAL", "desc_poker_hand", "result_CardID", desc_poker_hand, result_CardID));
                            ((XiToTableScreen) GameController.currentScreen).showdownMessage (desc_poker_hand);
                            break;
                        }
                        case 32: {
                            in.readByte ();
                            in.readByte ();
                            final int userID = in.readInt ();
                            Log2.logInfo ("PokerHKMsgHandler", ViewUtils.describe ("OVER_MONEY", "userID", userID));
                            ((XiToTableScreen) GameController.currentScreen).showWinDialog (userID);
                            break;
                        }
                        case 34: {
                            byte leng3 = 0;
                            // Each result entry is a user id, a pot int and a hold-card count.
                            // Only when the count is positive do the cards, a hand id byte and a
                            // hand name follow. Entries are read until a read throws or a sixth
                            // entry overflows the five slots.
                            final byte[][] arr_hold_card = new byte[5][];
                            in.readByte ();
                            in.readByte ();
                            final int winnerID = in.readInt ();
                            final int[] arrUserID2 = new int[5];
                            ViewUtils.clearInts (arrUserID2);
                            final long[] arrPot = new long[5];
                            // Pot slots start at -1 and hand names at empty strings, and slots
                            // with no entry keep those values.
                            for (int l = 0; l < arrPot.length; ++l) {
                                arrPot[l] = -1L;
                            }
                            final String[] arrPokerHand = new String[5];
                            for (int l = 0; l < arrPokerHand.length; ++l) {
                                arrPokerHand[l] = "";
                            }
                            final byte[] arrPokerHandID = new byte[5];
                            ViewUtils.clearBytes (arrPokerHandID);
                            int m = 0;
                            boolean ok3 = true;
                            while (ok3) {
                                try {
                                    arrUserID2[m] = in.readInt ();
                                    arrPot[m] = in.readInt ();
                                    // leng3 holds the count from the last entry attempted, and it
                                    // is used only in the log line.
                                    leng3 = in.readByte ();
                                    if (leng3 > 0) {
                                        arr_hold_card[m] = new byte[leng3];
                                        for (int k2 = 0; k2 < leng3; ++k2) {
                                            arr_hold_card[m][k2] = in.readByte ();
                                        }
                                        arrPokerHandID[m] = in.readByte ();
                                        arrPokerHand[m] = in.readString ();
                                    }
                                    // m advances even for an entry with no cards. That entry's
                                    // arr_hold_card row stays null and its hand name stays empty.
                                    ++m;
                                }
                                catch (Exception e3) {
                                    ok3 = false;
                                }
                            }
                            Log2.logInfo ("PokerHKMsgHandler", ViewUtils.describe ("RESULT", "winnerID", "arrUserID", "arrPot", "arrPokerHandID", "arrPokerHand", "arr_hold_card", "leng_hold_card", winnerID, arrUserID2, arrPot, arrPokerHandID, arrPokerHand, arr_hold_card, leng3));
                            ((XiToTableScreen) GameController.currentScreen).showResult (winnerID, arrUserID2, arrPokerHand, arr_hold_card);
                            break;
                        }
                        case 35: {
                            in.readByte ();
                            in.readByte ();
                            // The pot is read as an int and widened to long for setTotalBet.
                            final long potMoney = in.readInt ();
                            Log2.logInfo ("PokerHKMsgHandler", ViewUtils.describe ("UPDATE_POT", "potMoney", potMoney));
                            ((XiToTableScreen) GameController.currentScreen).setTotalBet (potMoney);
                            break;
                        }
                        case 36: {
                            in.readByte ();
                            in.readByte ();
                            final String des = in.readString ();
                            final int minStack = in.readInt ();
                            final byte countPlayer = in.readByte ();
                            // countPlayer sizes the id array. Each player then carries its own
                            // card count, so the inner card lists can differ in length.
                            final int[] playerIds = new int[countPlayer];
                            ViewUtils.clearInts (playerIds);
                            final Array<Array<Byte>> cardPlayers = new Array<Array<Byte>> ();
                            for (int k3 = 0; k3 < countPlayer; ++k3) {
                                playerIds[k3] = in.readInt ();
                                final byte cardCount = in.readByte ();
                                final Array<Byte> cards = new Array<Byte> ();
                                for (int number = 0; number < cardCount; ++number) {
                                    cards.add (in.readByte ());
                                }
                                cardPlayers.add (cards);
                            }
                            Log2.logInfo ("PokerHKMsgHandler", ViewUtils.describe ("BUY_STACK", "minStack", "des", "countPlayer", "arrPlayerID", "arrCardPlayer", minStack, des, countPlayer, playerIds, cardPlayers));
                            ((XiToTableScreen) GameController.currentScreen).startGame (minStack, des, countPlayer, playerIds, cardPlayers);
                            break;
                        }
                        case 37: {
                            in.readByte ();
                            in.readByte ();
                            final int nextUserID = in.readInt ();
                            // The minimum raise is read with readLong here, whereas the reconnect
                            // packet 2200 reads its minimum raise with readInt.
                            final long minRaiseMoney = in.readLong ();
                            final byte timeOut = in.readByte ();
                            int l = 0;
                            // Allowed action codes are single bytes, stored as ints in at most
                            // four slots. Reading stops at the first exception, and unfilled slots
                            // keep the value set by clearInts.
                            final int[] listAction2 = new int[4];
                            ViewUtils.clearInts (listAction2);
                            boolean ok4 = true;
                            while (ok4) {
                                try {
                                    listAction2[l] = in.readByte ();
                                    ++l;
                                }
                                catch (Exception ex) {
                                    ok4 = false;
                                }
                            }
                            Log2.logInfo ("PokerHKMsgHandler", ViewUtils.describe ("NEXT_TURN", "nextUserID", "listAction", "minRaiseMoney", "timeOut", nextUserID, listAction2, minRaiseMoney, timeOut));
                            ((XiToTableScreen) GameController.currentScreen).updateTimer (nextUserID, listAction2, minRaiseMoney, timeOut);
                            break;
                        }
                        case 38: {
                            in.readByte ();
                            in.readByte ();
                            final Array<Byte> myCards = new Array<Byte> ();
                            // Exactly two card bytes follow, with no count.
                            for (int m2 = 0; m2 < 2; ++m2) {
                                myCards.add (in.readByte ());
                            }
                            // If the game manager is not showing the current screen, it is
                            // switched to it before startShowdown is called.
                            if (GameController.gameManager.getScreen () != GameController.currentScreen) {
                                GameController.gameManager.setScreen (GameController.currentScreen);
                            }
                            Log2.logInfo ("PokerHKMsgHandler", ViewUtils.describe ("PRE_FLOP", "myCards", myCards));
                            ((XiToTableScreen) GameController.currentScreen).startShowdown (myCards);
                            break;
                        }
                        case 39: {
                            in.readByte ();
                            in.readByte ();
                            final int userMoney = in.readInt ();
                            long moneyUser = 0L;
                            // The long is optional. If reading it throws, the exception is
                            // swallowed and moneyUser stays 0, while userMoney still goes to
                            // setBlindLevel.
                            try {
                                moneyUser = in.readLong ();
                            }
                            catch (Exception ex2) {}
                            Log2.logInfo ("PokerHKMsgHandler", ViewUtils.describe ("SET_MONEY", "money", "moneyUser", userMoney, moneyUser));
                            ((XiToTableScreen) GameController.currentScreen).setBlindLevel (userMoney, moneyUser);
                            break;
                        }
                        case 41: {
                            in.readByte ();
                            in.readByte ();
                            final int min = in.readInt ();
                            final int max = in.readInt ();
                            Log2.logInfo ("PokerHKMsgHandler", ViewUtils.describe ("BET_MONEY_INFO", "min", "max", min, max));
                            ((XiToTableScreen) GameController.currentScreen).showRaiseDialog (min, max);
                            break;
                        }
                        case 43: {
                            // Same user-id/card-id pair list as sub-action 7, but without the two
                            // skipped leading bytes.
                            final int[] arrUserID3 = new int[5];
                            ViewUtils.clearInts (arrUserID3);
                            final byte[] arrCardID2 = new byte[5];
                            ViewUtils.clearBytes (arrCardID2);
                            int n = 0;
                            boolean ok5 = true;
                            while (ok5) {
                                try {
                                    arrUserID3[n] = in.readInt ();
                                    arrCardID2[n] = in.readByte ();
                                    ++n;
                                }
                                catch (Exception e4) {
                                    ok5 = false;
                                }
                            }
                            Log2.logInfo ("PokerHKMsgHandler", ViewUtils.describe ("SHOW_ONE_CARD", "arrUserID", "arrCardID", arrUserID3, arrCardID2));
                            ((XiToTableScreen) GameController.currentScreen).revealCards (arrUserID3, arrCardID2);
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                case 1902: {
                    // Top-level type with just two ints and no room or table prefix.
                    final int userId2 = in.readInt ();
                    final int ownerID = in.readInt ();
                    Log2.logInfo ("PokerHKMsgHandler", ViewUtils.describe ("PLAYER_TO_VIEWER", "userID", "ownerID", userId2, ownerID));
                    ((XiToTableScreen) GameController.currentScreen).removeFromSeat (userId2, ownerID);
                    break;
                }
                case 2200: {
                    // These defaults reach reconnect unchanged when isPlaying is false: an empty
                    // description, current mover -1, zero raise, null card and action lists, no
                    // selection and a zero move time.
                    String poker_hand_desc = "";
                    int curr_user_id_move = -1;
                    int minRaiseMoney2 = 0;
                    long sumPot = 0L;
                    Array<Byte> hold_card_id_list = null;
                    int[] list_action = null;
                    boolean isSelect = false;
                    byte curr_move_time = 0;
                    final byte interval2 = in.readByte ();
                    final boolean returnerStatus = in.readBoolean ();
                    final boolean isPlaying = in.readBoolean ();
                    // The hand-state block is present only while playing. Otherwise the seat count
                    // follows directly after the two flags.
                    if (isPlaying) {
                        final byte leng4 = in.readByte ();
                        hold_card_id_list = new Array<Byte> ();
                        for (int k4 = 0; k4 < leng4; ++k4) {
                            hold_card_id_list.add (in.readByte ());
                        }
                        // The skipped byte and the hand description appear only when
                        // returnerStatus is false.
                        if (!returnerStatus) {
                            in.readByte ();
                            poker_hand_desc = in.readString ();
                        }
                        curr_user_id_move = in.readInt ();
                        minRaiseMoney2 = in.readInt ();
                        final byte listSize = in.readByte ();
                        // A count-prefixed action list, so here the array is sized exactly, unlike
                        // the four-slot buffer in sub-action 37.
                        list_action = new int[listSize];
                        ViewUtils.clearInts (list_action);
                        for (int i2 = 0; i2 < listSize; ++i2) {
                            list_action[i2] = in.readByte ();
                        }
                        curr_move_time = in.readByte ();
                        isSelect = in.readBoolean ();
                    }
                    // playerCount counts seats, including empty ones, so infos can end up shorter
                    // than playerCount.
                    final byte playerCount = in.readByte ();
                    final Array<PlayerInfo> infos = new Array<PlayerInfo> ();
                    for (int k5 = 0; k5 < playerCount; ++k5) {
                        final int userId = in.readInt ();
                        // -1 marks an empty seat
                        if (userId != -1) {
                            final PlayerInfo info = new PlayerInfo ();
                            // The user id read above is stored in the rank field.
                            info.rank = userId;
                            info.chips = in.readInt ();
                            // sumPot adds the second int of each occupied seat into a long. For
                            // example, seats sending 500 and 1200 give 1700.
                            sumPot += (long) in.readInt ();
                            info.isDealer = in.readBoolean ();
                            info.nickname2 = in.readString ();
                            final byte leng5 = in.readByte ();
                            // The card list is cleared before being filled, so it holds only this
                            // seat's leng5 cards.
                            info.cards.clear ();
                            for (int n2 = 0; n2 < leng5; ++n2) {
                                info.cards.add (in.readByte ());
                            }
                            infos.add (info);
                        }
                    }
                    Log2.logInfo ("PokerHKMsgHandler", ViewUtils.describe ("RETURN_GAME", "isSelect", "returner_status", "poker_hand_desc", "list_action", "hold_card_id", "minRaise", "sumPot", "players", "curr_move_time", "isPlaying", "curr_user_id_move", "interval", isSelect, returnerStatus, poker_hand_desc, list_action, hold_card_id_list, minRaiseMoney2, sumPot, infos, curr_move_time, isPlaying, curr_user_id_move, interval2));
                    ((XiToTableScreen) GameController.currentScreen).reconnect (isSelect, returnerStatus, poker_hand_desc, list_action, hold_card_id_list, minRaiseMoney2, sumPot, infos, curr_move_time, isPlaying, curr_user_id_move, interval2);
                    break;
                }
                default:
                    break;
            }
        }
        catch (Exception e5) {
            // Whatever throws, the packet is abandoned after the stack trace is printed, and
            // nothing is rethrown to the caller.
            e5.printStackTrace ();
        }
    }
}
