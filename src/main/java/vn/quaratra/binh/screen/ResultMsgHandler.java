/*
 * Decodes server packets for the card game screen and calls matching methods on
 * GameController.currentScreen cast to BinhScreen. Type 19 passes an int named seconds to onBet
 * for one room and table, type 47 uses a one-byte subtype to pick a game step, and type 2200
 * carries the state for rejoining a table. The results subtype builds a list whose first entry is
 * the owner and whose later entries are opponents, read until the packet runs out.
 */
package vn.quaratra.binh.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import vn.me.engine.net.Packet;
import vn.me.engine.net.PacketListener;
import vn.lanbevan.iwin.GameController;

public class ResultMsgHandler implements PacketListener {
    public ResultMsgHandler() {
    }

    @Override
    public final void onPacket(Packet packet) {
        // Any exception, including a failed cast or a short read, is caught and logged by the
        // outer catch.
        try {
            switch (packet.type) {
                case 19: {
                    byte roomId = packet.readByte();
                    byte tableId = packet.readByte();
                    int seconds = packet.readInt();
                    // A bet for another room or table is ignored.
                    if (((BinhScreen) GameController.currentScreen).roomId == roomId && ((BinhScreen) GameController.currentScreen).tableId == tableId) {
                        ((BinhScreen) GameController.currentScreen).onBet(seconds);
                    }
                    break;
                }
                case 47:
                    // Subtypes without a case are read and ignored.
                    switch (packet.readByte()) {
                        case 10:
                            ((BinhScreen) GameController.currentScreen).setPlayingTime(packet.readByte());
                            break;
                        case 15: {
                            byte first = packet.readByte();
                            byte second = packet.readByte();
                            ((BinhScreen) GameController.currentScreen).showWaitingTime(first, second);
                            break;
                        }
                        case 20: {
                            byte first = packet.readByte();
                            byte second = packet.readByte();
                            byte third = packet.readByte();
                            byte[] cards = new byte[13];
                            for (int i = 0; i < 13; i++) {
                                cards[i] = packet.readByte();
                            }
                            byte last = packet.readByte();
                            ((BinhScreen) GameController.currentScreen).startGame(first, second, cards, third, last);
                            break;
                        }
                        case 25: {
                            byte[] cards = new byte[13];
                            for (int i = 0; i < 13; i++) {
                                cards[i] = packet.readByte();
                            }
                            ((BinhScreen) GameController.currentScreen).applySortedOrder(cards);
                            break;
                        }
                        case 30:
                            ((BinhScreen) GameController.currentScreen).showPlayerResult(packet.readInt());
                            break;
                        case 40: {
                            Gdx.app.log(ResultMsgHandler.class.getName(), "Received the results!!!!!!");
                            Array<RoundInfo> results = new Array<>();
                            // The owner's entry has only id, money, total and hand type; no card
                            // bytes or deltas are read for it.
                            RoundInfo owner = new RoundInfo();
                            owner.playerId = packet.readInt();
                            owner.money = packet.readInt();
                            owner.total = packet.readInt();
                            owner.handType = packet.readByte();
                            results.add(owner);
                            boolean reading = true;
                            // Opponent entries are read until the packet runs out.
                            while (reading) {
                                try {
                                    // An opponent is added only after all its fields are read, so
                                    // an entry cut short by the end of the packet is dropped
                                    // rather than half filled.
                                    RoundInfo opponent = new RoundInfo();
                                    opponent.playerId = packet.readInt();
                                    opponent.money = packet.readInt();
                                    opponent.total = packet.readInt();
                                    opponent.cardBytes = new byte[13];
                                    for (int i = 0; i < 13; i++) {
                                        opponent.cardBytes[i] = packet.readByte();
                                    }
                                    opponent.handType = packet.readByte();
                                    opponent.handCode = packet.readByte();
                                    opponent.delta0 = packet.readByte();
                                    opponent.delta1 = packet.readByte();
                                    opponent.delta2 = packet.readByte();
                                    opponent.extra = packet.readByte();
                                    opponent.sumDelta = packet.readByte();
                                    // The owner's sumDelta accumulates every opponent's, e.g.
                                    // opponents with 3 and -1 add 2.
                                    owner.sumDelta += opponent.sumDelta;
                                    Gdx.app.log(ResultMsgHandler.class.getName(), "Win chi cua doi thu id: " + opponent.playerId);
                                    Gdx.app.log(ResultMsgHandler.class.getName(), "Win chi cua doi thu 1: " + opponent.delta0);
                                    Gdx.app.log(ResultMsgHandler.class.getName(), "Win chi cua doi thu 2: " + opponent.delta1);
                                    Gdx.app.log(ResultMsgHandler.class.getName(), "Win chi cua doi thu 3: " + opponent.delta2);
                                    Gdx.app.log(ResultMsgHandler.class.getName(), "Win chi cua doi thu total: " + opponent.total);
                                    results.add(opponent);
                                } catch (Exception e) {
                                    reading = false;
                                }
                            }
                            ((BinhScreen) GameController.currentScreen).startRound(results);
                            break;
                        }
                        case 50:
                            ((BinhScreen) GameController.currentScreen).finishRound();
                            break;
                        default:
                            break;
                    }
                    break;
                // Unlike type 19, type 2200 has no room or table bytes.
                case 2200: {
                    byte state = packet.readByte();
                    // State -1 carries only two bytes for showWaitingTime; any other state carries a
                    // hand and three more bytes.
                    if (state == -1) {
                        ((BinhScreen) GameController.currentScreen).showWaitingTime(packet.readByte(), packet.readByte());
                        break;
                    }
                    byte[] cards = new byte[13];
                    for (int i = 0; i < 13; i++) {
                        cards[i] = packet.readByte();
                    }
                    byte first = packet.readByte();
                    byte second = packet.readByte();
                    byte third = packet.readByte();
                    ((BinhScreen) GameController.currentScreen).rejoinGame(state, cards, first, second, third);
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            // The log names the packet type; bytes after the failing read stay unread.
            Gdx.app.error(ResultMsgHandler.class.getName(), "Failed to handle packet type " + packet.type, e);
        }
    }
}
