/*
 * Decodes incoming packets by type and hands the parsed values to the ChessScreen held in
 * GameController.screen. Type 19 stands alone, types 77 and 86 are dispatched further on a leading
 * subtype byte, and 1902 and 2200 carry their own fields. Two board snapshot formats, subtype 10
 * and type 2200, rebuild a 9 by 10 grid from two per-player piece lists and update player wins.
 * Fields must be read in the exact wire order shown, since each read advances the packet. An
 * exception escaping any branch is caught once at the end and printed, so onPacket returns
 * normally instead of throwing.
 */
package vn.quaratra.chess.board;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ByteArray;

import vn.quaratra.game.screen.Record;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.models.UserLevelItem;
import vn.me.engine.net.Packet;
import vn.me.engine.net.PacketListener;
import vn.lanbevan.iwin.GameController;

public final class ChessPacketHandler implements PacketListener {

  @Override
  public final void onPacket(Packet packet) {
    try {
      // Every branch casts GameController.screen to ChessScreen; if another screen type is
      // current, the cast throws and the outer catch prints it.
      switch (packet.type) {
        case 19: {
          // Wire order is room byte, table byte, then the int passed to onBet.
          byte gameId = packet.readByte();
          byte seatId = packet.readByte();
          int time = packet.readInt();
          // The bet is applied only when both the room and the table match this screen.
          if (((ChessScreen) GameController.screen).roomId == gameId
              && ((ChessScreen) GameController.screen).tableId == seatId) {
            ((ChessScreen) GameController.screen).onBet(time);
          }
          break;
        }
        case 77:
        case 86: {
          // Types 77 and 86 share one handler; the first byte after the type selects the action,
          // and unknown subtypes are read no further.
          switch (packet.readByte()) {
            case 10: {
              // These defaults survive a failed parse: if reading stops early, applyBoardState
              // still runs with whatever was decoded, for example -1, -1, 0, 0 and an all-zero
              // board if the first int fails.
              int boardOwnerId = -1;
              int turnId = -1;
              int firstValue = 0;
              int secondValue = 0;
              byte[][] arrBoard = null;
              try {
                arrBoard = new byte[9][10];
                for (int i = 0; i < 9; ++i) {
                  for (int j = 0; j < 10; ++j) {
                    arrBoard[i][j] = 0;
                  }
                }

                boardOwnerId = packet.readInt();
                turnId = packet.readInt();
                firstValue = packet.readInt();
                secondValue = packet.readInt();

                int firstId = packet.readInt();
                int firstScore = packet.readInt();
                byte firstCount = packet.readByte();
                // Each piece takes four bytes: x, y, type and state. A count of zero or less skips
                // the loop; an x outside 0 to 8 or a y outside 0 to 9 throws and ends the whole
                // parse.
                for (int i = 0; i < firstCount; ++i) {
                  byte x = packet.readByte();
                  byte y = packet.readByte();
                  int type = packet.readByte();
                  byte state = packet.readByte();

                  // pieces of the other side are stored with an offset of 10
                  if (GameController.gameType == 20) {
                    // In game type 20 a piece whose state is not 1 is stored as type 8 instead of
                    // its sent type.
                    if (state != 1) type = 8;
                    // Example: an owner piece of type 5 is stored as 5; the same type for the
                    // other player becomes 15, and a non-1-state piece of that player in game type
                    // 20 becomes 18.
                    if (firstId == boardOwnerId) arrBoard[x][y] = (byte) type;
                    else arrBoard[x][y] = (byte) (type + 10);
                  } else {
                    if (firstId == boardOwnerId) arrBoard[x][y] = (byte) type;
                    else arrBoard[x][y] = (byte) (type + 10);
                  }
                }

                // The second player's block has the same layout as the first and follows it
                // directly.
                int secondId = packet.readInt();
                int secondScore = packet.readInt();
                byte secondCount = packet.readByte();
                for (int i = 0; i < secondCount; ++i) {
                  byte x = packet.readByte();
                  byte y = packet.readByte();
                  int type = packet.readByte();
                  byte state = packet.readByte();

                  if (GameController.gameType == 20) {
                    if (state != 1) type = 8;
                    if (secondId == boardOwnerId) arrBoard[x][y] = (byte) type;
                    else arrBoard[x][y] = (byte) (type + 10);
                  } else {
                    if (secondId == boardOwnerId) arrBoard[x][y] = (byte) type;
                    else arrBoard[x][y] = (byte) (type + 10);
                  }
                }

                for (int i = 0; i < ((ChessScreen) GameController.screen).players.size; ++i) {
                  UserLevelItem u = ((ChessScreen) GameController.screen).players.get(i);
                  // Score goes by id: a player whose rank equals firstId gets firstScore, and
                  // every other listed player gets secondScore.
                  if (u.rank == firstId) u.wins = firstScore;
                  else u.wins = secondScore;

                  // The seat is updated only for a player indexOfPlayer finds in the list.
                  int pos = ((ChessScreen) GameController.screen).indexOfPlayer(u.rank);
                  if (pos >= 0) {
                    ((ChessScreen) GameController.screen).updatePlayerCoins(u.rank, u.wins);
                  }
                }
              } catch (Exception ex) {
              }

              ((ChessScreen) GameController.screen)
                  .applyBoardState(boardOwnerId, turnId, firstValue, secondValue, arrBoard);
              break;
            }
            // Reads one byte and passes it straight to setPlayerStatus.
            case 12:
              ((ChessScreen) GameController.screen).setPlayerStatus(packet.readByte());
              break;
            case 15: {
              byte gId = packet.readByte();
              byte sId = packet.readByte();
              int first = packet.readInt();
              int second = packet.readInt();
              int myWins = packet.readInt();
              int otherWins = packet.readInt();

              // All six fields are read before the room and table check, so a packet for another
              // table is consumed fully and then ignored.
              if (((ChessScreen) GameController.screen).tableId == sId
                  && ((ChessScreen) GameController.screen).roomId == gId) {
                // Switches to the chess screen if a different screen is current, before wins are
                // applied and the game is started.
                if (GameController.gameManager.getCurrentScreen() != GameController.screen)
                  GameController.gameManager.setScreen(GameController.screen);
                for (int i = 0; i < ((ChessScreen) GameController.screen).players.size; ++i) {
                  UserLevelItem u = ((ChessScreen) GameController.screen).players.get(i);
                  // The local user, matched by currentUser.rank, gets myWins and every other
                  // listed player gets otherWins; startGame then receives second before first, the
                  // reverse of read order.
                  if (u.rank == GameController.currentUser.rank)
                    u.wins = myWins;
                  else u.wins = otherWins;
                  ((ChessScreen) GameController.screen).updatePlayerCoins(u.rank, u.wins);
                }
                ((ChessScreen) GameController.screen).startGame(second, first);
              }
              break;
            }
            case 25: {
              int playerId = packet.readInt();
              byte sX = packet.readByte();
              byte sY = packet.readByte();
              byte desX = packet.readByte();
              byte desY = packet.readByte();
              int wins = packet.readInt();
              int time = packet.readInt();
              byte flag = packet.readByte();

              // Wins are updated only when findPlayer returns a player, but playMove runs either
              // way with the decoded move.
              UserLevelItem u = ((ChessScreen) GameController.screen).findPlayer(playerId);
              if (u != null) {
                u.wins = wins;
                ((ChessScreen) GameController.screen).updatePlayerCoins(u.rank, wins);
              }
              ((ChessScreen) GameController.screen)
                  .playMove(playerId, sX, sY, desX, desY, time, flag);
              break;
            }
            case 26:
              ((ChessScreen) GameController.screen).onTakeBackRequest();
              break;
            case 27: {
              // All ten bytes and count start at -1, so a short packet still reaches
              // applyMoveResult with the unread fields left at -1.
              byte sX = -1, sY = -1, sXA = -1, sYA = -1, sXB = -1, sYB = -1, destX = -1, destY =
                  -1, destXA = -1, destYA = -1;
              int count = -1;
              try {
                count = packet.readInt();

                sX = packet.readByte();
                sY = packet.readByte();
                sXA = packet.readByte();
                sYA = packet.readByte();
                sXB = packet.readByte();
                sYB = packet.readByte();
                destX = packet.readByte();
                destY = packet.readByte();
                destXA = packet.readByte();
                destYA = packet.readByte();
              } catch (Exception ex) {
              }
              ((ChessScreen) GameController.screen)
                  .applyMoveResult(
                      sX, sY, sXA, sYA, sXB, sYB, destX, destY, destXA, destYA, count);
              break;
            }
            case 30:
              ((ChessScreen) GameController.screen).onDrawRequest();
              break;
            // Subtypes 31 and 36 both show localized text 242.
            case 31:
            case 36:
              ((ChessScreen) GameController.screen).showMessage(LocalizedStrings.getText(242));
              break;
            case 33: {
              // Reads up to seven x,y byte pairs; the loop stops on the first exception, whether
              // the packet runs out or an eighth pair would overflow the arrays, and unfilled
              // slots stay 0.
              final byte BOMB_COUNT = 7;
              byte[] sX = new byte[BOMB_COUNT];
              byte[] sY = new byte[BOMB_COUNT];
              int i = 0;
              boolean end = true;
              while (end) {
                try {
                  sX[i] = packet.readByte();
                  sY[i] = packet.readByte();
                  i++;
                } catch (Exception ex) {
                  end = false;
                }
              }

              ((ChessScreen) GameController.screen).setPositions(sX, sY);
              break;
            }
            case 35:
              ((ChessScreen) GameController.screen).onLoseRequest();
              break;
            case 39:
              ((ChessScreen) GameController.screen).showMessage(packet.readString());
              break;
            case 40: {
              // Exactly two records are read, each as int id, byte kind, int extraCount, and
              // passed as a two-element Array.
              Array<Record> infoRecords = new Array<Record>();

              Record info = new Record();
              info.id = packet.readInt();
              info.kind = packet.readByte();
              info.extraCount = packet.readInt();
              infoRecords.add(info);

              info = new Record();
              info.id = packet.readInt();
              info.kind = packet.readByte();
              info.extraCount = packet.readInt();
              infoRecords.add(info);

              ((ChessScreen) GameController.screen).setRecords(infoRecords);

              break;
            }
            case 51: {
              int myRank = packet.readInt();
              int eatSize = packet.readInt();
              vn.me.engine.util.Log2.logInfo("size eat", eatSize + "");

              byte[] eat = null;
              // Each list is an int length followed by that many bytes; a length of zero or less
              // leaves the array null rather than empty.
              if (eatSize > 0) {
                ByteArray eatBytes = new ByteArray();
                for (int i = 0; i < eatSize; i++) {
                  byte a = packet.readByte();
                  eatBytes.add(a);
                }
                eat = eatBytes.toArray();
              }

              int lostSize = packet.readInt();
              vn.me.engine.util.Log2.logInfo("size lost", lostSize + "");
              byte[] lost = null;
              if (lostSize > 0) {
                ByteArray lostBytes = new ByteArray();
                for (int j = 0; j < lostSize; j++) {
                  byte b = packet.readByte();
                  lostBytes.add(b);
                }
                lost = lostBytes.toArray();
              }

              ((ChessScreen) GameController.screen).setOpponentData(myRank, eat, lost);
              break;
            }
            default:
              break;
          }
          break;
        }
        // Reads the leaving user's id and then the owner id, both passed to onPlayerLeave.
        case 1902:
          {
            int userId = packet.readInt();
            int ownerId = packet.readInt();
            ((ChessScreen) GameController.screen).onPlayerLeave(userId, ownerId);
            break;
          }
        // Same snapshot layout and grid encoding as subtype 10, but every listed player's coins
        // are updated without the indexOfPlayer check, and the result goes to setBoardState.
        case 2200: {
          int boardOwnerId = -1;
          int turnId = -1;
          int firstValue = 0;
          int secondValue = 0;
          byte[][] arrBoard = null;
          try {
            arrBoard = new byte[9][10];
            for (int i = 0; i < 9; ++i) {
              for (int j = 0; j < 10; ++j) {
                arrBoard[i][j] = 0;
              }
            }

            boardOwnerId = packet.readInt();
            turnId = packet.readInt();
            firstValue = packet.readInt();
            secondValue = packet.readInt();

            int firstId = packet.readInt();
            int firstScore = packet.readInt();
            byte firstCount = packet.readByte();
            for (int i = 0; i < firstCount; ++i) {
              byte x = packet.readByte();
              byte y = packet.readByte();
              int type = packet.readByte();
              byte state = packet.readByte();

              if (GameController.gameType == 20) {
                if (state != 1) type = 8;
                if (firstId == boardOwnerId) arrBoard[x][y] = (byte) type;
                else arrBoard[x][y] = (byte) (type + 10);
              } else {
                if (firstId == boardOwnerId) arrBoard[x][y] = (byte) type;
                else arrBoard[x][y] = (byte) (type + 10);
              }
            }

            int secondId = packet.readInt();
            int secondScore = packet.readInt();
            byte secondCount = packet.readByte();
            for (int i = 0; i < secondCount; ++i) {
              byte x = packet.readByte();
              byte y = packet.readByte();
              int type = packet.readByte();
              byte state = packet.readByte();

              if (GameController.gameType == 20) {
                if (state != 1) type = 8;
                if (secondId == boardOwnerId) arrBoard[x][y] = (byte) type;
                else arrBoard[x][y] = (byte) (type + 10);
              } else {
                if (secondId == boardOwnerId) arrBoard[x][y] = (byte) type;
                else arrBoard[x][y] = (byte) (type + 10);
              }
            }

            for (int i = 0; i < ((ChessScreen) GameController.screen).players.size; ++i) {
              UserLevelItem u = ((ChessScreen) GameController.screen).players.get(i);
              if (u.rank == firstId) u.wins = firstScore;
              else u.wins = secondScore;

              ((ChessScreen) GameController.screen).updatePlayerCoins(u.rank, u.wins);
            }
          } catch (Exception ex) {
          }

          ((ChessScreen) GameController.screen)
              .setBoardState(boardOwnerId, turnId, firstValue, secondValue, arrBoard);
          break;
        }
        default:
          break;
      }
    } catch (final Exception ex) {
      // Exceptions from any branch end here after being printed, and the rest of the packet is
      // dropped.
      ex.printStackTrace();
    }
  }
}
