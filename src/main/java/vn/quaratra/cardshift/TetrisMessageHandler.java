/*
 * Handles game packets by type and passes their data to the current screen, which every branch
 * casts to BrickScreen. Most types carry a room byte and a table byte first, and they act only
 * when both match the screen's roomId and tableId. Fields must be read in wire order because each
 * read uses up bytes from the packet. Type 80 has a sub-command byte that selects a
 * score-and-garbage update, a score level or a level.
 */
package vn.quaratra.cardshift;

import com.badlogic.gdx.Gdx;

import vn.quaratra.client.SoundManager;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.net.Packet;
import vn.me.engine.net.PacketListener;
import vn.lanbevan.iwin.GameController;

public final class TetrisMessageHandler implements PacketListener
{
    /**
     * The message and garbage are cleared only when the packet's room and table match the current
     * BrickScreen.
     */
    private static void resetIfMatches(byte roomId, byte tableId)
    {
        if (((BrickScreen) GameController.currentScreen).tableId == tableId
            && ((BrickScreen) GameController.currentScreen).roomId == roomId)
        {
            ((BrickScreen) GameController.currentScreen).showMessage((String)null);
            ((BrickScreen) GameController.currentScreen).clearGarbage();
        }
    }

    @Override
    public final void onPacket(Packet packet)
    {
        // Every cast assumes currentScreen is a BrickScreen. Any exception inside a case abandons
        // the rest of that packet and is only logged.
        try
        {
            // Types with no case are ignored, and nothing is read from them.
            switch (packet.type)
            {
                case 19:
                {
                    // Layout: room byte, table byte, then an int amount that goes to onBet when
                    // the room and table match.
                    byte roomId = packet.readByte();
                    byte tableId = packet.readByte();
                    int money = packet.readInt();
            
                    if (((BrickScreen) GameController.currentScreen).roomId == roomId
                        && ((BrickScreen) GameController.currentScreen).tableId == tableId)
                    {
                        ((BrickScreen) GameController.currentScreen).onBet(money);
                    }
                    break;
                }

                case 20:
                {
                    // Room and table are read and skipped, so the block sequence is stored for any
                    // table. Next comes a length byte followed by that many sequence bytes. The
                    // game manager is switched to the current screen if it is not already showing
                    // it.
                    packet.readByte();
                    packet.readByte();
                    int length = packet.readByte();
                    byte[] blockSequence = new byte[length];
                    packet.readBytes(blockSequence);

                    BrickScreen.setBlockSequence(blockSequence);
                    Dialogs.clearNotice();

                    if (GameController.gameManager.getScreen() != (BrickScreen) GameController.currentScreen)
                    {
                        GameController.gameManager.setScreen((BrickScreen) GameController.currentScreen);
                    }

                    ((BrickScreen) GameController.currentScreen).updateInfoLabel();
                    break;
                }

                case 23:
                {
                    // Types 23 and 27 share one layout: room, table, and an int that is read and
                    // thrown away. Both clear the message and the garbage through resetIfMatches.
                    byte roomId = packet.readByte();
                    byte tableId = packet.readByte();
                    packet.readInt();
                    resetIfMatches(roomId, tableId);
                    break;
                }

                case 24:
                {
                    byte roomId = packet.readByte();
                    byte tableId = packet.readByte();
            
                    if (((BrickScreen) GameController.currentScreen).tableId == tableId
                        && ((BrickScreen) GameController.currentScreen).roomId == roomId)
                    {
                        // swapSeats is static and is called only when the room and table match.
                        BrickScreen.swapSeats();
                    }
                    break;
                }

                case 25:
                {
                    byte roomId = packet.readByte();
                    byte tableId = packet.readByte();
            
                    if (((BrickScreen) GameController.currentScreen).tableId == tableId
                        && ((BrickScreen) GameController.currentScreen).roomId == roomId)
                    {
                        ((BrickScreen) GameController.currentScreen).showMessage(LocalizedStrings.getText(136));
                        ((BrickScreen) GameController.currentScreen).clearGarbage();
                    }
                    break;
                }

                case 26:
                {
                    byte roomId = packet.readByte();
                    byte tableId = packet.readByte();

                    if (((BrickScreen) GameController.currentScreen).tableId == tableId
                        && ((BrickScreen) GameController.currentScreen).roomId == roomId)
                    {
                        // The sound is picked by localized text 242.
                        BrickScreen.playSound(LocalizedStrings.getText(242));
                    }
                    break;
                }

                case 27:
                {
                    byte roomId = packet.readByte();
                    byte tableId = packet.readByte();
                    packet.readInt();
                    resetIfMatches(roomId, tableId);
                    break;
                }

                case 80:
                {
                    // A sub-command other than 0, 1 or 2 reads nothing more.
                    byte cmdType = packet.readByte();

                    if (cmdType == 0)
                    {
                        // Layout: score byte, user id int, row count byte, then one gap byte per
                        // row. The BLOWUP event is recorded for any positive score, even one aimed
                        // at another user.
                        byte score = packet.readByte();
                        if (score > 0)
                        {
                            GameController.recordEvent(SoundManager.SoundEffect.BLOWUP);
                        }

                        int userId = packet.readInt();
                        byte rowsToCreate = packet.readByte();
                        byte[] holeX = new byte[rowsToCreate];
                        packet.readBytes(holeX);

                        // Score and garbage apply only when userId equals currentUser.rank. For
                        // example, score 2 with rowsToCreate 2 and gaps [3, 7] calls addScore(2)
                        // and then addGarbage(2, [3, 7]).
                        if (userId == GameController.currentUser.rank)
                        {
                            ((BrickScreen) GameController.currentScreen).addScore(score);

                            if (rowsToCreate > 0)
                            {
                                ((BrickScreen) GameController.currentScreen).addGarbage(rowsToCreate, holeX);
                            }
                        }
                    }
                    else if (cmdType == 1)
                    {
                        byte level = packet.readByte();
                        ((BrickScreen) GameController.currentScreen).setScoreLevel(level);
                    }
                    else if (cmdType == 2)
                    {
                        byte band = packet.readByte();
                        ((BrickScreen) GameController.currentScreen).setLevel(band);
                    }
                    break;
                }
            }
        }
        catch (Exception exc)
        {
            // When an exception occurs, no further fields of the packet are read, and earlier
            // screen changes stay in place.
            Gdx.app.log("TetrisMsgHandler", exc.toString());
        }
    }
}
