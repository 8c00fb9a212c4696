/*
 * Singleton ClientListener that decodes incoming game packets by type and passes the results to
 * GameController, the current game screen or BoardController. Fields are read in sequence, so each
 * case's read order must match the order in which the server writes them. Some cases read lists of
 * unknown length by reading entries until a read throws, which makes the end of the packet the end
 * of the list. Any other exception is printed, and the packet is closed in finally whatever
 * happens.
 */
package vn.quaratra.game.board;

import com.badlogic.gdx.utils.Array;

import vn.quaratra.game.screen.Record;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.network.GlobalMessageHandler;
import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.net.ClientListener;
import vn.me.engine.net.Packet;
import vn.lanbevan.iwin.GameController;

public final class GameMessageHandler implements ClientListener {

	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	protected static GameMessageHandler instance;
	/**
	 * Case 74 calls its showConfirmDialog, and the other board cases reach BoardController's
	 * static methods through it.
	 */
	public BoardController boardHandler = new BoardController();

	public static GameMessageHandler getInstance() {
		if (instance == null) {
			instance = new GameMessageHandler();
		}
		return instance;
	}

	/**
	 * Connection lifecycle events are ignored by this listener.
	 */
	@Override
	public final void onConnected() {
	}

	@Override
	public final void onConnectFailed() {
	}

	@Override
	public final void onDisconnected() {
	}

	@Override
	public final void onPacket(Packet packet) {
		try {
			switch (packet.type) {
			// The three join replies share one layout, and 8 and 1900 are the two packet types
			// that sendJoinRoom sends.
			case 8:
			case 1900:
			case 2202: {
				byte roomId = packet.readByte();
				byte boardId = packet.readByte();
				int gameId = packet.readInt();
				int boardCapacity = packet.readInt();
				Array<UserLevelItem> players = new Array<UserLevelItem>();
				boolean hasMore = true;
				// Players are read until the packet runs out
				while (hasMore) {
					try {
						// Each entry gets a fresh model. If a read fails partway through an entry,
						// that player is dropped, because add is never reached.
						UserLevelItem player = GameController.createGameModel();
						player.rank = packet.readInt();
						if (player.rank == -1) {
							// Empty slot
							player.setNickname("");
						}
						else {
							player.setNickname(packet.readString());
							player.setCoins(packet.readLong());
							player.coinsValue = packet.readShort();
							player.setExp(packet.readInt());
							player.vip = packet.readBoolean();
							// When an entry is the local user, their exp and coins are refreshed
							// from the board data.
							if (player.rank == GameController.currentUser.rank) {
								GameController.currentUser.setExp(player.getExp());
								GameController.currentUser.setCoins(player.getCoins());
							}
						}
						players.add(player);
					} catch (Exception e) {
						hasMore = false;
					}
				}
				// Empty slots stay in the list with an empty nickname, so the list length counts
				// every entry read, not only occupied seats.
				GameController.enterGame(roomId, boardId, gameId, boardCapacity, players);

				// A board this client has just created takes the player count chosen in the create
				// dialog (the pick-room screen's pending StakeResultListener), once; any other board
				// gets the game type's seat category.
				if (GameController.screenManager.pickRoomScreen != null && GameController.screenManager.pickRoomScreen.contentActor != null) {
					GameController.screenManager.pickRoomScreen.contentActor.accept(null);
					GameController.screenManager.pickRoomScreen.contentActor = null;
				}
				else {
					GameController.currentScreen.maxPlayers = GameController.getSeatCategory(GameController.gameType);
				}

				// Only type 2202 sends an acknowledgement back, using the same command id.
				if (packet.type == 2202) {
					GlobalService.sendCommandId(2202);
				}
				break;
			}
			// Update board message
			case 9: {
				byte roomId = packet.readByte();
				byte boardId = packet.readByte();
				int seatId = packet.readInt();
				String message = packet.readString();
				boardHandler.updateBoardMessage(roomId, boardId, message, seatId);
				break;
			}
			case 10: {
				// Any current notice is cleared before the server text is shown.
				Dialogs.clearNotice();
				Dialogs.showMessage(packet.readString(), false);
				break;
			}
			case 11: {
				byte roomId = packet.readByte();
				byte boardId = packet.readByte();
				int status = packet.readInt();
				// The trailing text is optional: if the packet ends after the status, the read
				// throws and message stays empty.
				String message = "";
				try {
					message = packet.readString();
				} catch (Exception e) { }
				boardHandler.updateBoardState(roomId, boardId, status, message);
				break;
			}
			// Add another user on board
			case 12: {
				UserLevelItem player = GameController.createGameModel();
				byte seatId = packet.readByte();
				player.rank = packet.readInt();
				player.setNickname(packet.readString());
				player.setCoins(packet.readLong());
				player.coinsValue = packet.readShort();
				player.setExp(packet.readInt());
				// vip and status are fixed here because this packet carries no such fields.
				player.vip = false;
				player.status = -1;
				if (GameController.currentScreen != null) {
					GameController.currentScreen.onPlayerJoin(seatId, player);
				}
				break;
			}
			// Set seat value
			case 14: {
				int seatId = packet.readInt();
				int value = packet.readInt();
				if (GameController.currentScreen != null) {
					// Single-element arrays let the batch seat update handle one seat.
					GameController.currentScreen.updateSeatValues(new int[] { seatId }, new int[] { value });
				}
				break;
			}
			case 16: {
				int seatId = packet.readInt();
				boolean check = packet.readBoolean();
				if (GameController.currentScreen != null) {
					GameController.currentScreen.onPlayerReady(seatId, check);
				}
				break;
			}
			// Set record
			case 37: {
				// Records are read until a read fails, and a partly read record is discarded.
				Array<Record> records = new Array<Record>();
				boolean hasMore = true;
				while (hasMore) {
					try {
						Record newRecord = new Record();
						newRecord.kind = packet.readByte();
						newRecord.id = packet.readInt();
						newRecord.extra = packet.readInt();
						newRecord.extraCount = packet.readInt();
						records.add(newRecord);
					} catch (Exception e) {
						hasMore = false;
					}
				}
				if (GameController.currentScreen != null) {
					GameController.currentScreen.showResultDialog(records);
				}
				break;
			}
			case 52: {
				byte roomId = packet.readByte();
				byte boardId = packet.readByte();
				int gameId = packet.readInt();
				int money = packet.readInt();
				String message = packet.readString();
				// When no screen shows this board, the money is applied directly only if the
				// packet's third field equals the local user's rank; otherwise it is dropped.
				if (GameController.currentScreen == null || GameController.currentScreen.tableId != boardId || GameController.currentScreen.roomId != roomId) {
					if (GameController.currentUser.rank == gameId) {
						GameController.currentUser.addCoins(money);
						GlobalMessageHandler.showBanner(money);
						break;
					}
				}
				else {
					// For the board on screen, the screen itself handles the change together with
					// the message.
					GameController.currentScreen.onMoneyChanged(gameId, money, message);
				}
				break;
			}
			case 74: {
				byte roomType = packet.readByte();
				byte boardId = packet.readByte();
				byte seatId = packet.readByte();
				String message1 = packet.readString();
				String message2 = packet.readString();
				// One byte between the two texts and the code is read and discarded so that the
				// code is read from the right position.
				packet.readByte();
				int code = packet.readInt();
				boardHandler.showConfirmDialog(roomType, boardId, seatId, message1, message2, code);
				break;
			}
			case 110: {
				int seatId = packet.readInt();
				String it9Reward = packet.readString();
				if (GameController.currentScreen != null) {
					GameController.currentScreen.showSeatBubble(seatId, it9Reward);
				}
				break;
			}
			case 122: {
				int isInGame = packet.readInt();
				// The int is passed unchanged to the screen's timer countdown.
				boardHandler.updatePlayerStatus(isInGame);
				break;
			}
			case 1302: {
				Dialogs.showMessage(packet.readString(), false);
				break;
			}
			default:
				// Unhandled types are forwarded when a dialog layer is registered and dropped
				// otherwise.
				if (BoardController.dialogLayer != null) {
					BoardController.dialogLayer.onPacket(packet);
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			// Closing in finally releases the packet even after a failed read or an early break.
			packet.close();
		}
	}
}
