/*
 * Decodes incoming game packets by type and applies them to the current screen, cast to
 * ChessScreen: bets, game start with both clocks, moves with castling and promotion flags, game
 * end, check marks, promotion prompts and a full board restore. For packets carrying a room and
 * table id, most effects apply only when both match the screen's ids. Any exception in the type
 * switch, including a failed cast, is logged and the packet dropped. Only type 2200 leaves the
 * switch with break and goes on to rebuild the board from piece lists.
 */
package vn.quaratra.chess;

import com.badlogic.gdx.Gdx;

import vn.quaratra.game.screen.BoardScreen;
import vn.quaratra.screen.LocalizedStrings;
import vn.me.engine.net.Packet;
import vn.me.engine.net.PacketListener;
import vn.lanbevan.iwin.GameController;

public final class ChessPacketHandler implements PacketListener {
    @Override
    public final void onPacket(Packet p) {
        try {
            // Each case reads fields in the order the sender writes them; skipping a read or
            // changing the order would misread every later field.
            switch(p.type) {
                case 19: {
                    byte roomId = p.readByte();
                    byte tableId = p.readByte();
                    int amount = p.readInt();
                    // A bet for another room or table is read and discarded.
                    if(((ChessScreen)GameController.currentScreen).roomId == roomId && ((ChessScreen)GameController.currentScreen).tableId == tableId) {
                        ((ChessScreen)GameController.currentScreen).onBet(amount);
                    }
                    return;
                }
                case 20: {
                    byte roomId = p.readByte();
                    byte tableId = p.readByte();
                    int firstValue = p.readInt();
                    int secondValue = p.readInt();
                    int blackTime = p.readInt();
                    int whiteTime = p.readInt();
                    // Puts the current screen back on the game manager if another is showing; this
                    // runs before the room and table check.
                    if(GameController.gameManager.getScreen() != (ChessScreen)GameController.currentScreen) {
                        GameController.gameManager.setScreen(GameController.currentScreen);
                    }

                    // Both clocks are set before startGame, which receives the two leading values
                    // in swapped order.
                    if(((ChessScreen)GameController.currentScreen).tableId == tableId && ((ChessScreen)GameController.currentScreen).roomId == roomId) {
                        ((ChessScreen)GameController.currentScreen).setBlackTime(blackTime);
                        ((ChessScreen)GameController.currentScreen).setWhiteTime(whiteTime);
                        ((ChessScreen)GameController.currentScreen).startGame(secondValue, firstValue);
                    }
                    return;
                }
                // Effects from the previous move are cleared before the new move's fields are
                // read.
                case 21: {
                    ((ChessScreen)GameController.currentScreen).clearBoardEffects();
                    int row = p.readInt();
                    byte fromCol = p.readByte();
                    byte toCol = p.readByte();
                    int moverId = p.readInt();
                    int time = p.readInt();
                    byte moveFlag = p.readByte();
                    // Flag 8 castles with side 1, flag 9 with side 2, any other non-zero flag
                    // becomes the promotion type, and 0 is a plain move.
                    if(moveFlag == 8) {
                        ((ChessScreen)GameController.currentScreen).castle((byte)1);
                    } else if(moveFlag == 9) {
                        ((ChessScreen)GameController.currentScreen).castle((byte)2);
                    } else if(moveFlag != 0) {
                        ((ChessScreen)GameController.currentScreen).setPromotionType(moveFlag);
                    }

                    // The received time goes to the white clock when the mover's id equals the
                    // local user's rank, otherwise to the black clock.
                    if(GameController.currentUser.rank != moverId) {
                        ((ChessScreen)GameController.currentScreen).setBlackTime(time);
                    } else {
                        ((ChessScreen)GameController.currentScreen).setWhiteTime(time);
                    }

                    ((ChessScreen)GameController.currentScreen).queueMove(row, fromCol, toCol, moverId);
                    return;
                }
                case 23: {
                    byte roomId = p.readByte();
                    byte tableId = p.readByte();
                    // The int is read only to consume it; a match ends the game with no message
                    // and clears the ready flags.
                    p.readInt();
                    if(((ChessScreen)GameController.currentScreen).tableId == tableId && ((ChessScreen)GameController.currentScreen).roomId == roomId) {
                        ((ChessScreen)GameController.currentScreen).leaveGame((String)null);
                        ((ChessScreen)GameController.currentScreen).resetPlayersReady();
                    }
                    return;
                }
                case 24: {
                    byte roomId = p.readByte();
                    byte tableId = p.readByte();
                    if(((ChessScreen)GameController.currentScreen).tableId == tableId && ((ChessScreen)GameController.currentScreen).roomId == roomId) {
                        ((ChessScreen)GameController.currentScreen).updateInfoLabel();
                    }
                    return;
                }
                // Same end-of-game handling as types 23 and 27, but leaveGame gets localized text
                // 136 and there is no trailing int.
                case 25: {
                    byte roomId = p.readByte();
                    byte tableId = p.readByte();
                    if(((ChessScreen)GameController.currentScreen).tableId == tableId && ((ChessScreen)GameController.currentScreen).roomId == roomId) {
                        ((ChessScreen)GameController.currentScreen).leaveGame(LocalizedStrings.getText(136));
                        ((ChessScreen)GameController.currentScreen).resetPlayersReady();
                    }
                    return;
                }
                case 26: {
                    byte roomId = p.readByte();
                    byte tableId = p.readByte();
                    if(((ChessScreen)GameController.currentScreen).tableId == tableId && ((ChessScreen)GameController.currentScreen).roomId == roomId) {
                        BoardScreen current = GameController.currentScreen;
                        ChessScreen.showMessage(LocalizedStrings.getText(242));
                    }
                    return;
                }
                case 27: {
                    byte roomId = p.readByte();
                    byte tableId = p.readByte();
                    p.readInt();
                    if(((ChessScreen)GameController.currentScreen).tableId == tableId && ((ChessScreen)GameController.currentScreen).roomId == roomId) {
                        ((ChessScreen)GameController.currentScreen).leaveGame((String)null);
                        ((ChessScreen)GameController.currentScreen).resetPlayersReady();
                    }
                    return;
                }
                // Carries no room or table id; the single byte goes straight to markCheck.
                case 62:
                    ((ChessScreen)GameController.currentScreen).markCheck(p.readByte());
                    return;
                case 91: {
                    // The leading byte is skipped; only the int reaches showPromotionMenu.
                    p.readByte();
                    int value = p.readInt();
                    ((ChessScreen)GameController.currentScreen).showPromotionMenu(value);
                    return;
                }
                // The only case that breaks instead of returning, so control reaches the board
                // restore below.
                case 2200:
                    break;
                default:
                    return;
            }
        } catch (Exception ex) {
            Gdx.app.error("Co Vua Message Handler", ex.getMessage());
            return;
        }

        // Defaults passed to restoreGame when the packet ends before a field: ids -1, the second
        // value -1 and the next two 0.
        int firstPlayerId = -1;
        int secondValue = -1;
        int thirdValue = 0;
        int fourthValue = 0;
        int blackPlayerId = -1;
        byte[][] board = null;
        // This outer try covers restoreGame itself, whose failures are logged the same way as in
        // the switch.
        try {
            // A cut-off packet still restores the game from whatever was read before it ended.
            try {
                // The grid is allocated before any read, so even an immediately cut-off packet
                // restores an empty board rather than null.
                board = new byte[8][8];
                for(int row = 0; row < 8; ++row) {
                    for(int col = 0; col < 8; ++col) {
                        board[row][col] = 0;
                    }
                }

                firstPlayerId = p.readInt();
                secondValue = p.readInt();
                thirdValue = p.readInt();
                fourthValue = p.readInt();
                blackPlayerId = p.readInt();
                int blackTime = p.readInt();
                // A piece count follows the time; the black clock is set before any piece is read,
                // so it survives a cut-off piece list.
                byte blackCount = p.readByte();
                ((ChessScreen)GameController.currentScreen).setBlackTime(blackTime);
                for(int n = 0; n < blackCount; ++n) {
                    // Each piece is a cell byte packing row*10+col and a type byte; cell 63 gives
                    // col 3 and row 6.
                    byte cell = p.readByte();
                    byte piece = p.readByte();
                    int col = cell % 10;
                    int row = (cell - col) / 10;
                    byte value;
                    // The side is kept in the tens digit: type 2 becomes 12 for the first player's
                    // pieces and 22 for the other's.
                    if(blackPlayerId == firstPlayerId) {
                        value = (byte)(piece + 10);
                    } else {
                        value = (byte)(piece + 20);
                    }

                    // Mirrored when exactly one holds, black being the local user or black being
                    // the first player: cell 63 then lands at [3][1], otherwise at [4][6].
                    if((blackPlayerId == GameController.currentUser.rank) != (blackPlayerId == firstPlayerId)) {
                        board[col][7 - row] = value;
                    } else {
                        board[7 - col][row] = value;
                    }
                }

                // The white list has the same layout and is placed by the same rules using the
                // white player's id.
                int whitePlayerId = p.readInt();
                int whiteTime = p.readInt();
                byte whiteCount = p.readByte();
                ((ChessScreen)GameController.currentScreen).setWhiteTime(whiteTime);
                for(int n = 0; n < whiteCount; ++n) {
                    byte cell = p.readByte();
                    byte piece = p.readByte();
                    int col = cell % 10;
                    int row = (cell - col) / 10;
                    byte value;
                    if(whitePlayerId == firstPlayerId) {
                        value = (byte)(piece + 10);
                    } else {
                        value = (byte)(piece + 20);
                    }

                    if((whitePlayerId == GameController.currentUser.rank) != (whitePlayerId == firstPlayerId)) {
                        board[col][7 - row] = value;
                    } else {
                        board[7 - col][row] = value;
                    }
                }
            } catch (Exception ignored) {
            }

            ((ChessScreen)GameController.currentScreen).restoreGame(thirdValue, fourthValue, secondValue, board, blackPlayerId, firstPlayerId);
        } catch (Exception ex) {
            Gdx.app.error("Co Vua Message Handler", ex.getMessage());
        }
    }
}
