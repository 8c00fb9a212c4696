/*
 * Decodes incoming game packets by their type code and hands the fields to the table screen held
 * in GameController.currentScreen, cast to TienLenScreen. Most handlers read a room byte and a
 * table byte first and act only when both match the screen's roomId and tableId, so packets for
 * another table are read but change nothing. Type 108 adds a sub-command byte that picks one of
 * several further layouts, and type 50 is routed through forwardToTable. Each read advances
 * through the packet, so fields must be read in exactly the order they were written, even those
 * whose value is discarded.
 */
package vn.quaratra.chiabai;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.game.screen.BoardScreen;
import vn.quaratra.game.screen.Card;
import vn.quaratra.game.screen.Payload;
import vn.me.engine.net.Packet;
import vn.me.engine.net.PacketListener;
import vn.lanbevan.iwin.GameController;

/**
 * Keeps no state of its own; everything comes from the packet and from the static fields of
 * GameController.
 */
public final class ChiabaiMessageHandler implements PacketListener {
    /**
     * Passes a result set to showPendingDialog only when a screen is open and its table and room
     * both match; the three arrays may all be null when decoding failed.
     */
    private static void forwardToTable(byte room, byte table, int[] ids, int[] scores, byte[][] cardData) {
        BoardScreen current = GameController.currentScreen;
        if (current != null
                && ((TienLenScreen) current).tableId == table
                && ((TienLenScreen) current).roomId == room) {
            ((TienLenScreen) current).showPendingDialog(ids, scores, cardData);
        }
    }

    @Override
    public final void onPacket(Packet packet) {
        // Logs the type code, then the packet's own string form, before any field is read.
        Gdx.app.log("XamMsgHandler", "Main command: " + packet.type);
        Gdx.app.log("XamMsgHandler", "Main command: " + packet);
        try {
            switch (packet.type) {
                // Layout: room byte, table byte, bet int; the bet reaches onBet only for the
                // matching table.
                case 19: {
                    byte room = packet.readByte();
                    byte table = packet.readByte();
                    int bet = packet.readInt();
                    BoardScreen current = GameController.currentScreen;
                    if (current != null
                            && ((TienLenScreen) current).roomId == room
                            && ((TienLenScreen) current).tableId == table) {
                        ((TienLenScreen) current).onBet(bet);
                    }
                    break;
                }
                // Layout: room, table and dealer seat bytes, ten card bytes, then a bet int.
                // resetTimer runs before anything is read, whatever table the packet is for.
                case 20: {
                    ((TienLenScreen) GameController.currentScreen).resetTimer();
                    byte roomId = packet.readByte();
                    byte tableId = packet.readByte();
                    byte dealerSeat = packet.readByte();
                    Array<Card> dealtCards = new Array<Card>();
                    // Each card byte becomes a Card with second argument 0; exactly ten are read,
                    // so the bet int follows the tenth.
                    for (int i = 0; i < 10; i++) {
                        dealtCards.add(new Card(packet.readByte(), 0));
                    }
                    int bet = packet.readInt();
                    // Makes gameManager show currentScreen before startRound, so the round starts
                    // on the screen that is displayed.
                    if (GameController.gameManager.getCurrentScreen() != GameController.currentScreen) {
                        GameController.gameManager.setScreen(GameController.currentScreen);
                    }
                    BoardScreen current = GameController.currentScreen;
                    if (((TienLenScreen) current).tableId == tableId
                            && ((TienLenScreen) current).roomId == roomId) {
                        ((TienLenScreen) current).startRound(bet, dealerSeat, dealtCards);
                    }
                    break;
                }
                // Layout: room, table, an int, a player count, then for each player an id int, a
                // score int, a card count byte and that many card bytes.
                case 50: {
                    byte room = packet.readByte();
                    byte table = packet.readByte();
                    try {
                        // This int is read only to move past it; without the read every later
                        // field would be shifted.
                        packet.readInt();
                        byte playerCount = packet.readByte();
                        int[] playerIds = new int[playerCount];
                        int[] scores = new int[playerCount];
                        byte[][] cardBytes = new byte[playerCount][];
                        // Example: count 2, first player with 3 cards and second with 0, reads
                        // int, int, byte, three bytes, then int, int, byte.
                        for (int i = 0; i < playerCount; i++) {
                            playerIds[i] = packet.readInt();
                            scores[i] = packet.readInt();
                            byte cardCount = packet.readByte();
                            cardBytes[i] = new byte[cardCount];
                            for (int j = 0; j < cardCount; j++) {
                                cardBytes[i][j] = packet.readByte();
                            }
                        }
                        forwardToTable(room, table, playerIds, scores, cardBytes);
                    } catch (Exception e) {
                        forwardToTable(room, table, null, null, null);
                    }
                    break;
                }
                case 108: {
                    // A sub-command outside 1 to 8 reads nothing past this byte and changes
                    // nothing.
                    byte subCommand = packet.readByte();
                    switch (subCommand) {
                        // Layout: time-left byte and a flag; unlike the others it carries no room
                        // or table, so it always goes to the current screen.
                        case 1: {
                            byte timeLeft = packet.readByte();
                            boolean isTurn = packet.readBoolean();
                            // A true flag opens the result dialog with timeLeft passed for both
                            // arguments; false only updates the shown time.
                            if (isTurn) {
                                ((TienLenScreen) GameController.currentScreen).showResultDialog(timeLeft, timeLeft);
                            } else {
                                ((TienLenScreen) GameController.currentScreen).updateTimeLeft(timeLeft);
                            }
                            break;
                        }
                        // Layout: room, table, seat int, card count byte, that many card bytes,
                        // then an action int read after the cards.
                        case 2: {
                            byte cardRoom = packet.readByte();
                            byte cardTable = packet.readByte();
                            int seat = packet.readInt();
                            byte cardCount = packet.readByte();
                            byte[] playedCards = new byte[cardCount];
                            for (int i = 0; i < cardCount; i++) {
                                playedCards[i] = packet.readByte();
                            }
                            int actionType = packet.readInt();
                            BoardScreen current = GameController.currentScreen;
                            if (((TienLenScreen) current).tableId == cardTable
                                    && ((TienLenScreen) current).roomId == cardRoom) {
                                ((TienLenScreen) current).onCardsPlayed(seat, playedCards, actionType);
                            }
                            break;
                        }
                        // Layout: room, table, next seat int, which becomes the screen's current
                        // seat for the matching table.
                        case 3: {
                            byte turnRoom = packet.readByte();
                            byte turnTable = packet.readByte();
                            int nextSeat = packet.readInt();
                            BoardScreen current = GameController.currentScreen;
                            if (((TienLenScreen) current).tableId == turnTable
                                    && ((TienLenScreen) current).roomId == turnRoom) {
                                ((TienLenScreen) current).setCurrentSeat(nextSeat);
                            }
                            break;
                        }
                        // Layout: room, table and an int that is read and discarded; the money
                        // labels are refreshed from the screen's own data.
                        case 4: {
                            byte stateRoom = packet.readByte();
                            byte stateTable = packet.readByte();
                            packet.readInt();
                            if (GameController.currentScreen != null
                                    && ((TienLenScreen) GameController.currentScreen).tableId == stateTable
                                    && ((TienLenScreen) GameController.currentScreen).roomId == stateRoom) {
                                ((TienLenScreen) GameController.currentScreen).updateMoneyLabels();
                            }
                            break;
                        }
                        // Layout: room, table, seat int, value int and a flag, passed unchanged to
                        // handleTurnChange.
                        case 5: {
                            byte roomResult = packet.readByte();
                            byte tableResult = packet.readByte();
                            int seatIndex = packet.readInt();
                            int turnValue = packet.readInt();
                            boolean turnFlag = packet.readBoolean();
                            if (GameController.currentScreen != null
                                    && ((TienLenScreen) GameController.currentScreen).tableId == tableResult
                                    && ((TienLenScreen) GameController.currentScreen).roomId == roomResult) {
                                ((TienLenScreen) GameController.currentScreen).handleTurnChange(seatIndex, turnValue, turnFlag);
                            }
                            // falls through to sub-command 6
                        }
                        case 6: {
                            byte actionRoom = packet.readByte();
                            byte actionTable = packet.readByte();
                            // The length comes from the packet as an int; data is a fixed ten-byte
                            // buffer filled next.
                            Payload actionPayload = new Payload();
                            actionPayload.length = packet.readInt();
                            actionPayload.data = new byte[10];
                            for (int i = 0; i < 10; i++) {
                                try {
                                    actionPayload.data[i] = packet.readByte();
                                } catch (Exception e) {
                                    actionPayload.data = null;
                                    break;
                                }
                            }
                            BoardScreen current = GameController.currentScreen;
                            if (current != null
                                    && ((TienLenScreen) current).tableId == actionTable
                                    && ((TienLenScreen) current).roomId == actionRoom) {
                                ((TienLenScreen) current).focusInput(actionPayload);
                            }
                            // falls through to sub-command 7
                        }
                        // Layout: room, table and an int read and discarded; swapSeats is static
                        // and gets no table or packet data.
                        case 7: {
                            byte updateRoom = packet.readByte();
                            byte updateTable = packet.readByte();
                            packet.readInt();
                            if (GameController.currentScreen != null
                                    && ((TienLenScreen) GameController.currentScreen).tableId == updateTable
                                    && ((TienLenScreen) GameController.currentScreen).roomId == updateRoom) {
                                TienLenScreen.swapSeats();
                            }
                            break;
                        }
                        // Layout: room, table, then a string handed to onMoveError.
                        case 8: {
                            byte errRoom = packet.readByte();
                            byte errTable = packet.readByte();
                            String errorMsg = packet.readString();
                            BoardScreen current = GameController.currentScreen;
                            if (current != null
                                    && ((TienLenScreen) current).tableId == errTable
                                    && ((TienLenScreen) current).roomId == errRoom) {
                                ((TienLenScreen) current).onMoveError(errorMsg);
                            }
                            break;
                        }
                    }
                    break;
                }
                case 2200: {
                    // The seat count comes from the current game type and sizes both per-seat
                    // arrays before any field is read.
                    int seatCount = GameController.getSeatCategory(GameController.gameType);
                    // Layout: room byte, round int, counted poker bytes, pot int, counted card
                    // bytes, counted pairs of int and flag, next seat byte, next player id int,
                    // then an optional countdown.
                    byte roomId = packet.readByte();
                    int round = packet.readInt();
                    byte pokerCount = packet.readByte();
                    byte[] pokers = new byte[pokerCount];
                    for (int i = 0; i < pokerCount; i++) {
                        pokers[i] = packet.readByte();
                    }
                    int pot = packet.readInt();
                    byte cardArrayCount = packet.readByte();
                    Array<Card> cards = new Array<Card>();
                    for (int i = 0; i < cardArrayCount; i++) {
                        cards.add(new Card(packet.readByte(), 0));
                    }
                    int[] pockets = new int[seatCount];
                    boolean[] navBars = new boolean[seatCount];
                    // Every slot starts as -1 and false, so seats the packet leaves out keep these
                    // values.
                    for (int i = 0; i < pockets.length; i++) {
                        pockets[i] = -1;
                        navBars[i] = false;
                    }
                    byte updateCount = packet.readByte();
                    // Pairs fill slots from 0 upward in packet order. Example: 4 seats and a count
                    // of 2 give pockets {a, b, -1, -1}. A count above the seat count throws and
                    // ends handling before applyTurnUpdate.
                    for (int i = 0; i < updateCount; i++) {
                        pockets[i] = packet.readInt();
                        navBars[i] = packet.readBoolean();
                    }
                    byte nextPlayerSeat = packet.readByte();
                    int nextPlayerId = packet.readInt();
                    // The countdown byte is present only when the flag before it is true;
                    // otherwise -1 is passed.
                    byte countdownValue = packet.readBoolean() ? packet.readByte() : (byte) -1;
                    ((TienLenScreen) GameController.currentScreen).applyTurnUpdate(
                            roomId, round, pokers, pot, cards, nextPlayerSeat,
                            pockets, navBars, nextPlayerId, countdownValue);
                    break;
                }
            }
        } catch (Exception exception) {
        }
    }
}
