/*
 * Decodes incoming game packets and forwards them to the table screen. onPacket switches on the
 * packet type, reads that type's fields in a fixed order, and in most cases calls the matching
 * PhomTable method only when the packet's room and table ids equal those of
 * GameController.currentScreen. Several types end in a run of bytes of unstated length, which is
 * read until readByte throws; that exception is swallowed and marks the end of the data. Any other
 * exception, including a ClassCastException when the current screen is not a PhomTable, falls to
 * the outer catch and is only logged.
 */
package vn.quaratra.phom;

import com.badlogic.gdx.utils.Array;

import vn.quaratra.game.screen.CardLogic;
import vn.me.engine.net.Packet;
import vn.me.engine.net.PacketListener;
import vn.me.engine.util.Log2;
import vn.lanbevan.iwin.GameController;

public final class PhomMsgHandler implements PacketListener {

    @Override
    public final void onPacket(final Packet gameData) {
        // Fields must be read in exactly the order the sender wrote them; reading one field too
        // many or too few shifts every later value.
        try {
            // Each case reads room and table first, then its own fields, then checks the ids
            // before calling PhomTable.
            switch (gameData.type) {
                case 19: {
                    //bet
                    byte roomId = gameData.readByte();
                    // The bet amount is read even when the ids do not match, so the whole packet
                    // is always consumed.
                    byte tableId = gameData.readByte();
                    int tienAn = gameData.readInt();
                    if (((PhomTable) GameController.currentScreen).roomId == roomId
                            && ((PhomTable) GameController.currentScreen).tableId == tableId)
                        ((PhomTable) GameController.currentScreen).onBet(tienAn);
                    break;
                }
                case 20: {
                    byte roomId = gameData.readByte();
                    byte tableId = gameData.readByte();
                    byte cardNe = gameData.readByte();
                    int ketquachon = gameData.readInt();
                    int ketquadua = gameData.readInt();
                    // The card list has no length prefix; it takes every byte left in the packet.
                    Array<Byte> cards = new Array<Byte>();
                    // read bytes until the packet is exhausted
                    try {
                        while (true) cards.add(gameData.readByte());
                    } catch (Exception e) {
                    }
                    // setScreen runs before the id check, so it happens even for a packet meant
                    // for another table.
                    GameController.gameManager.setScreen(GameController.currentScreen);
                    if (((PhomTable) GameController.currentScreen).tableId == tableId
                            && ((PhomTable) GameController.currentScreen).roomId == roomId) {
                        ((PhomTable) GameController.currentScreen).onStartGame(cardNe, cards, ketquachon, ketquadua);
                    }
                    break;
                }
                // Reads uid, an int, a card index and a card id, then forwards them to onFire.
                case 21: {
                    byte roomId = gameData.readByte();
                    byte tableId = gameData.readByte();
                    int uid = gameData.readInt();
                    int soLa = gameData.readInt();
                    byte cardIndex = gameData.readByte();
                    byte cardID = gameData.readByte();
                    if (((PhomTable) GameController.currentScreen).tableId == tableId
                            && ((PhomTable) GameController.currentScreen).roomId == roomId)
                        ((PhomTable) GameController.currentScreen).onFire(uid, soLa, cardIndex, cardID);
                    break;
                }
                // Forwards the uid and the int flag to onSkip.
                case 49: {
                    byte roomId = gameData.readByte();
                    byte tableId = gameData.readByte();
                    int uid = gameData.readInt();
                    int enable = gameData.readInt();
                    if (((PhomTable) GameController.currentScreen).tableId == tableId
                            && ((PhomTable) GameController.currentScreen).roomId == roomId)
                        ((PhomTable) GameController.currentScreen).onSkip(uid, enable);
                    break;
                }
                case 51: {
                    byte roomId = gameData.readByte();
                    byte tableId = gameData.readByte();
                    int uid = gameData.readInt();
                    int ketquaphom = gameData.readInt();
                    int win = gameData.readInt();
                    // This count only decides whether to read at all; when it is positive, every
                    // remaining byte is read, not just that many.
                    int bainecount = gameData.readByte();
                    Array<Byte> baine = new Array<Byte>();
                    if (bainecount > 0) {
                        try {
                            while (true) baine.add(gameData.readByte());
                        } catch (Exception e) {
                        }
                    }
                    if (((PhomTable) GameController.currentScreen).tableId == tableId
                            && ((PhomTable) GameController.currentScreen).roomId == roomId)
                        ((PhomTable) GameController.currentScreen).onFinish(uid, ketquaphom, baine);
                    break;
                }
                // Reads the table id before the room id, the reverse of the other cases.
                case 54: {
                    byte tableId = gameData.readByte();
                    byte roomId = gameData.readByte();
                    String message = gameData.readString();
                    if (((PhomTable) GameController.currentScreen).tableId == tableId
                            && ((PhomTable) GameController.currentScreen).roomId == roomId)
                        ((PhomTable) GameController.currentScreen).showMessageAndReset(message);
                    break;
                }
                case 62: {
                    byte roomId = gameData.readByte();
                    byte tableId = gameData.readByte();
                    // The remaining fields are read only when the ids match; otherwise the rest of
                    // the packet is left unread.
                    if (tableId == ((PhomTable) GameController.currentScreen).tableId
                            && roomId == ((PhomTable) GameController.currentScreen).roomId) {
                        byte lao = gameData.readByte();
                        int sodiem = gameData.readInt();
                        int tuduu = gameData.readInt();
                        Array<Integer> uids = new Array<Integer>();
                        Array<Array<Byte>> bainai = new Array<Array<Byte>>();
                        Array<Array<Byte>> boc = new Array<Array<Byte>>();
                        // Repeats records of an int uid, a byte count with that many cards, and a
                        // second byte count with that many cards, until a read throws.
                        try {
                            while (true) {
                                int userid = gameData.readInt();
                                int sobai = gameData.readByte();
                                Array<Byte> bai = new Array<Byte>();
                                for (int i = 0; i < sobai; i++) {
                                    byte card = gameData.readByte();
                                    bai.add(card);
                                }
                                // uids and bainai are appended before the second group is read, so
                                // the three lists are equal in length only when the data ends on a
                                // record boundary.
                                uids.add(userid);
                                bainai.add(bai);
                                sobai = gameData.readByte();
                                Array<Byte> liststcards = new Array<Byte>();
                                for (int i = 0; i < sobai; i++) {
                                    byte card = gameData.readByte();
                                    liststcards.add(card);
                                }
                                boc.add(liststcards);
                            }
                        } catch (Exception exception) {
                        }
                        ((PhomTable) GameController.currentScreen).onPlaying(lao, sodiem, tuduu, uids, bainai, boc);
                    }
                    break;
                }
                // Forwards the uid and drawn card id to onGetCard.
                case 63: {
                    byte roomId = gameData.readByte();
                    byte tableId = gameData.readByte();
                    int uid = gameData.readInt();
                    byte cardId = gameData.readByte();
                    if (((PhomTable) GameController.currentScreen).tableId == tableId
                            && ((PhomTable) GameController.currentScreen).roomId == roomId)
                        ((PhomTable) GameController.currentScreen).onGetCard(uid, cardId);
                    break;
                }
                // Only a uid follows the ids; it goes to onEatCard.
                case 64: {
                    byte roomId = gameData.readByte();
                    byte tableId = gameData.readByte();
                    int uid = gameData.readInt();
                    if (((PhomTable) GameController.currentScreen).tableId == tableId
                            && ((PhomTable) GameController.currentScreen).roomId == roomId)
                        ((PhomTable) GameController.currentScreen).onEatCard(uid);
                    break;
                }
                // Card bytes are grouped into melds, with a negative byte closing the current
                // group.
                case 65: {
                    byte roomId = gameData.readByte();
                    byte tableId = gameData.readByte();
                    Array<Meld> melds = new Array<Meld>();
                    Meld meld = new Meld();
                    try {
                        while (true) {
                            byte card = gameData.readByte();
                            // Cards after the last negative byte are never added to melds, and
                            // each meld's type stays -1.
                            if (card >= 0)
                                meld.cards.add(card);
                            else {
                                // Each closed meld is sorted before it is stored, and a fresh Meld
                                // starts the next group.
                                CardLogic.sortByteObjects(meld.cards);
                                melds.add(meld);
                                meld = new Meld();
                            }
                        }
                    } catch (Exception exception) {
                    }

                    if (((PhomTable) GameController.currentScreen).tableId == tableId
                            && ((PhomTable) GameController.currentScreen).roomId == roomId)
                        ((PhomTable) GameController.currentScreen).onHaPhom(melds);
                    break;
                }
                case 66: {
                    byte roomId = gameData.readByte();
                    byte tableId = gameData.readByte();
                    int uid = gameData.readInt();
                    byte cardId = gameData.readByte();
                    // The bytes after the card id have no length prefix and run to the end of the
                    // packet.
                    Array<Byte> baine = new Array<Byte>();
                    try {
                        while (true) baine.add(gameData.readByte());
                    } catch (Exception exception) {
                    }
                    if (((PhomTable) GameController.currentScreen).tableId == tableId
                            && ((PhomTable) GameController.currentScreen).roomId == roomId)
                        ((PhomTable) GameController.currentScreen).onUCard(uid, cardId, baine);
                    break;
                }
                case 67: {
                    byte roomId = gameData.readByte();
                    byte tableId = gameData.readByte();
                    Array<Integer> uids = new Array<Integer>();
                    Array<Byte> tienla = new Array<Byte>();
                    Array<Array<Byte>> lstcard = new Array<Array<Byte>>();
                    // Each entry is an int uid and one byte, then card bytes read until a read
                    // fails.
                    try {
                        while (true) {
                            int uid = gameData.readInt();
                            byte mon = gameData.readByte();
                            uids.add(uid);
                            tienla.add(mon);
                            Array<Byte> stCard = new Array<Byte>();
                            // This inner loop consumes every remaining byte, so each entry's card
                            // list runs to the end of the packet.
                            try {
                                while (true) stCard.add(gameData.readByte());
                            } catch (Exception exception) {
                            }
                            lstcard.add(stCard);
                        }
                    } catch (Exception exception) {
                    }
                    if (((PhomTable) GameController.currentScreen).tableId == tableId
                            && ((PhomTable) GameController.currentScreen).roomId == roomId)
                        ((PhomTable) GameController.currentScreen).onSendCards(uids, tienla, lstcard);
                    break;
                }
                // Unlike the other cases, this one is fully length-prefixed and has no room or
                // table check. roomId is passed on to onReconnect.
                case 2200: {
                    byte roomId = gameData.readByte();
                    int bInit = gameData.readInt();
                    int bco = gameData.readInt();
                    int iUidBat = gameData.readInt();
                    // This value arrives as an int and is narrowed to a byte; only its low 8 bits
                    // are kept.
                    byte cDanh = (byte) gameData.readInt();
                    byte soNguoi = gameData.readByte();
                    Array<Integer> nguoiChoi = new Array<Integer>(soNguoi);
                    Array<Array<Byte>> baiNai = new Array<Array<Byte>>(soNguoi);
                    Array<Array<Byte>> baiBoc = new Array<Array<Byte>>(soNguoi);
                    Array<Array<Meld>> tungNguoiPhom = new Array<Array<Meld>>(soNguoi);
                    // Per player: uid, a counted list of cards, a second counted list, then a
                    // counted list of melds, each prefixed by its own card count.
                    for (int i = 0; i < soNguoi; ++i) {
                        int iUid = gameData.readInt();
                        nguoiChoi.add(iUid);
                        int soCard = gameData.readByte();
                        Array<Byte> baiNai_ = new Array<Byte>(soCard);
                        for (int j = 0; j < soCard; ++j) baiNai_.add(gameData.readByte());
                        baiNai.add(baiNai_);
                        soCard = gameData.readByte();
                        Array<Byte> baiBoc_ = new Array<Byte>(soCard);
                        for (int j = 0; j < soCard; ++j) baiBoc_.add(gameData.readByte());
                        baiBoc.add(baiBoc_);

                        int soNguoiPhom = gameData.readByte();
                        Array<Meld> tatCaPhom_ = new Array<Meld>(soNguoiPhom);
                        for (int j = 0; j < soNguoiPhom; ++j) {
                            int soCardPhom = gameData.readByte();
                            Meld phom_ = new Meld();
                            for (int k = 0; k < soCardPhom; ++k) {
                                byte card = gameData.readByte();
                                phom_.cards.add(card);
                            }
                            // A null eat list skips the eaten-card limit, so the type comes only
                            // from whether the cards share a rank or form a same-suit run; the
                            // call also sorts phom_.cards.
                            phom_.type = Meld.classifyWithEaten(phom_.cards, null);

                            // This byte follows each meld and must be read to keep the stream
                            // aligned, though its value is not used.
                            byte trang_thai_ha_phom = gameData.readByte();
                            tatCaPhom_.add(phom_);
                        }
                        tungNguoiPhom.add(tatCaPhom_);
                    }
                    // After all players come a counted list of remaining cards and a final int
                    // uid.
                    int soCardConLai = gameData.readByte();
                    Array<Byte> baiDayNe = new Array<Byte>(soCardConLai);
                    for (int i = 0; i < soCardConLai; ++i) {
                        byte card = gameData.readByte();
                        baiDayNe.add(card);
                    }

                    // Passed to onReconnect second, right after roomId, ahead of the values read
                    // before it.
                    int iUidLu = gameData.readInt();

                    ((PhomTable) GameController.currentScreen).onReconnect(roomId, iUidLu, bInit, bco, iUidBat, cDanh, nguoiChoi, baiNai, baiBoc, tungNguoiPhom, baiDayNe);
                    break;
                }
            }
        } catch (Exception e) {
            // Logs the exception and its message; the packet is dropped and no handler state is
            // reset.
            Log2.logError("PhomNewMsgHandler", e + ":" + e.getMessage());
        }
    }
}
