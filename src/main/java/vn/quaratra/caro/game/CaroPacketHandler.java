/*
 * Decodes caro packets and forwards them to GameController.currentScreen, cast to CaroGameScreen.
 * Fields must be read in the order the packet holds them. Most types begin with room and table
 * bytes and are ignored unless they match the screen's roomId and tableId. The resume type carries
 * no room or table and applies to the current screen directly. Any exception, including a failed
 * cast or a short packet, is caught by the outer catch and dropped.
 */
package vn.quaratra.caro.game;

import vn.quaratra.screen.LocalizedStrings;
import vn.me.engine.net.Packet;
import vn.me.engine.net.PacketListener;
import vn.lanbevan.iwin.GameController;

public final class CaroPacketHandler implements PacketListener {
    @Override
    public final void onPacket(Packet paramPacket) {
        CaroGameScreen boardScreen;

        try {
            switch (paramPacket.type) {
                // Room, table, then an int passed to onBet.
                case 19: {
                    byte roomIndex = paramPacket.readByte();
                    byte tableIndex = paramPacket.readByte();
                    int time = paramPacket.readInt();
                    boardScreen = (CaroGameScreen) GameController.currentScreen;
                    if (boardScreen.roomId == roomIndex && boardScreen.tableId == tableIndex) {
                        boardScreen.onBet(time);
                    }
                    break;
                }
                case 20: {
                    /** Match started. */

                    /** Obtain room and table indices. */
                    byte roomIndex = paramPacket.readByte();
                    byte tableIndex = paramPacket.readByte();

                    /** Obtain turn duration. */
                    int turnDuration = paramPacket.readInt();

                    /** Current player ID. */
                    int currentPlayer = paramPacket.readInt();

                    /** Verify target location. */
                    if (((CaroGameScreen) GameController.currentScreen).roomId != roomIndex || ((CaroGameScreen) GameController.currentScreen).tableId != tableIndex)
                        break;

                    /** Start game. */
                    if (GameController.gameManager.getCurrentScreen() != GameController.currentScreen) {
                        GameController.gameManager.setScreen(GameController.currentScreen);
                    }
                    ((CaroGameScreen) GameController.currentScreen).startMatch(currentPlayer, turnDuration);
                    break;
                }
                // Fields: room, table, mover id, x, y, next player id. The vibration here runs
                // before the room check, and applyMove vibrates again when the next turn is the
                // local user's.
                case 21: {
                    byte roomIndex = paramPacket.readByte();
                    byte tableIndex = paramPacket.readByte();
                    int playerId = paramPacket.readInt();
                    byte moveX = paramPacket.readByte();
                    byte moveY = paramPacket.readByte();
                    int nextPlayerId = paramPacket.readInt();
                    if (nextPlayerId == GameController.currentUser.rank)
                        GameController.vibrate(400);

                    boardScreen = (CaroGameScreen) GameController.currentScreen;
                    if (boardScreen.tableId == tableIndex && boardScreen.roomId == roomIndex) {
                        boardScreen.applyMove(playerId, moveX, moveY, nextPlayerId);
                    }
                    break;
                }
                // Adds the winning line's start and direction. The screen places the move and
                // draws the line, then endMatch stops play but leaves the board shown.
                case 22: {
                    byte roomIndex = paramPacket.readByte();
                    byte tableIndex = paramPacket.readByte();
                    int playerId = paramPacket.readInt();
                    byte moveX = paramPacket.readByte();
                    byte moveY = paramPacket.readByte();
                    byte winningStartX = paramPacket.readByte();
                    byte winningStartY = paramPacket.readByte();
                    byte lineDirectionX = paramPacket.readByte();
                    byte lineDirectionY = paramPacket.readByte();
                    boardScreen = (CaroGameScreen) GameController.currentScreen;
                    if (boardScreen.tableId == tableIndex && boardScreen.roomId == roomIndex) {
                        GameController.vibrate(400);
                        boardScreen.applyWinningMove(playerId, moveX, moveY, winningStartX, winningStartY, lineDirectionX, lineDirectionY);
                        boardScreen.endMatch("");
                    }
                    break;
                }
                // Both types end the match with no message; the trailing int is read and
                // discarded.
                case 23:
                case 27: {
                    byte roomIndex = paramPacket.readByte();
                    byte tableIndex = paramPacket.readByte();
                    paramPacket.readInt();
                    boardScreen = (CaroGameScreen) GameController.currentScreen;
                    if (boardScreen.tableId == tableIndex && boardScreen.roomId == roomIndex) {
                        boardScreen.endMatch("");
                    }
                    break;
                }
                case 25: {
                    byte roomIndex = paramPacket.readByte();
                    byte tableIndex = paramPacket.readByte();
                    boardScreen = (CaroGameScreen) GameController.currentScreen;
                    if (boardScreen.tableId == tableIndex && boardScreen.roomId == roomIndex) {
                        boardScreen.endMatch(LocalizedStrings.getText(136));
                    }
                    break;
                }
                // Resume fields: turn holder, elapsed, turn length, the cell value that marks the
                // local user's stones, and an unused int. Then come triples of value, x, y. The
                // local user always gets mark 0. With firstCellValue 7, the triple (7,3,4) sets
                // board[4][3] = 0, (9,5,5) sets board[5][5] = 1, and a value of 0 empties the
                // cell.
                case 2200: {
                    int turn = paramPacket.readInt();
                    int elapsed = paramPacket.readInt();
                    int total = paramPacket.readInt();
                    int firstCellValue = paramPacket.readInt();
                    paramPacket.readInt();
                    ((CaroGameScreen) GameController.currentScreen).myMark = 0;
                    ((CaroGameScreen) GameController.currentScreen).opponentMark = 1;
                    int maxIterations = 1;
                    int count = 0;
                    // Cells are read until the packet runs out of data.
                    while (maxIterations != 0) {
                        try {
                            int value = paramPacket.readByte();
                            int x = paramPacket.readByte();
                            int y = paramPacket.readByte();
                            if (value != 0) {
                                // Counts filled cells only; the total becomes moveCount in
                                // resumeMatch.
                                count++;
                                if (value == firstCellValue) {
                                    ((CaroGameScreen) GameController.currentScreen).board[y][x] = ((CaroGameScreen) GameController.currentScreen).myMark;
                                } else {
                                    ((CaroGameScreen) GameController.currentScreen).board[y][x] = ((CaroGameScreen) GameController.currentScreen).opponentMark;
                                }
                            } else {
                                ((CaroGameScreen) GameController.currentScreen).board[y][x] = -1;
                            }
                        } catch (Exception ex) {

                            maxIterations = 0;
                        }
                    }

                    ((CaroGameScreen) GameController.currentScreen).resumeMatch(elapsed, total, count, turn);
                    break;
                }

                default:
                    break;
            }
        } catch (Exception ignored) {
        }
    }
}
