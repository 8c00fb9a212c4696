/*
 * Decodes incoming game packets and forwards each to the current screen cast to TienLenScreen.
 * onPacket switches on packet.type, and type 107 adds a sub command byte that reuses the same
 * helpers. Most handlers read room and table bytes first and call the screen only when both match
 * its roomId and tableId, so packets for another table are read and then dropped. Fields must be
 * read in the order they were written, since Packet reads are sequential. Any exception in
 * onPacket is caught and ignored, so a short packet simply stops processing.
 */
package vn.quaratra.tienlen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import java.io.IOException;

import vn.quaratra.game.screen.Card;
import vn.quaratra.game.screen.Payload;
import vn.me.engine.net.Packet;
import vn.me.engine.net.PacketListener;
import vn.lanbevan.iwin.GameController;

public final class TienLenMsgHandler implements PacketListener {
	/**
	 * Passes the result and card bytes to onGameOver only for the screen showing this room and
	 * table.
	 */
	private static void routeBytes(byte roomId, byte tableId, int expected, byte[] payload) {
		if (GameController.currentScreen != null
				&& ((TienLenScreen) GameController.currentScreen).tableId == tableId
				&& ((TienLenScreen) GameController.currentScreen).roomId == roomId) {
			((TienLenScreen) GameController.currentScreen).onGameOver(expected, payload);
		}
	}

	/**
	 * Reads room, table, player id, a signed count byte, that many card bytes and the next player
	 * id. A negative count throws when the array is created, and onPacket's catch ends the packet.
	 */
	private static void handleCardPlay(Packet packet) throws IOException {
		final byte roomId = packet.readByte();
		final byte tableId = packet.readByte();
		final int playerId = packet.readInt();
		final byte cardCount = packet.readByte();
		final byte[] cardData = new byte[cardCount];
		for (int i = 0; i < cardCount; i++) {
			cardData[i] = packet.readByte();
		}
		final int nextPlayer = packet.readInt();
		if (((TienLenScreen) GameController.currentScreen).tableId == tableId
				&& ((TienLenScreen) GameController.currentScreen).roomId == roomId) {
			((TienLenScreen) GameController.currentScreen).onCardsPlayed(playerId, cardData, nextPlayer);
		}
	}

	/**
	 * canSkip is read only when gameType is not 22, and defaults to true otherwise. For example,
	 * gameType 12 reads room, table, player, time left, then one boolean.
	 */
	private static void handleTurnResult(Packet packet) throws IOException {
		final byte roomId = packet.readByte();
		final byte tableId = packet.readByte();
		final int playerId = packet.readInt();
		final int timeLeft = packet.readInt();
		boolean canSkip = true;
		if (GameController.gameType != 22) {
			canSkip = packet.readBoolean();
		}
		if (GameController.currentScreen != null
				&& ((TienLenScreen) GameController.currentScreen).tableId == tableId
				&& ((TienLenScreen) GameController.currentScreen).roomId == roomId) {
			((TienLenScreen) GameController.currentScreen).onTurnChanged(playerId, timeLeft, canSkip);
		}
	}

	/**
	 * After the rank byte, one int is skipped unless gameType is 22, and one more is always
	 * skipped, so any fields that follow line up.
	 */
	private static void handleTurnEnd(Packet packet) throws IOException {
		final byte roomId = packet.readByte();
		final byte tableId = packet.readByte();
		final int playerId = packet.readInt();
		final byte rank = packet.readByte();
		if (GameController.gameType != 22) {
			packet.readInt();
		}
		packet.readInt();
		if (GameController.currentScreen != null
				&& ((TienLenScreen) GameController.currentScreen).roomId == roomId
				&& ((TienLenScreen) GameController.currentScreen).tableId == tableId) {
			((TienLenScreen) GameController.currentScreen).onPlayerFinished(playerId, rank);
		}
	}

	/**
	 * Reads a length int and exactly 13 card bytes into a Payload. If a read fails, data becomes
	 * null while length is kept, and focusInput still receives the payload.
	 */
	private static void handleCardsDealt(Packet packet) throws IOException {
		final byte roomId = packet.readByte();
		final byte tableId = packet.readByte();
		Payload payload = new Payload();
		payload.length = packet.readInt();
		payload.data = new byte[13];
		try {
			for (int i = 0; i < 13; i++) {
				payload.data[i] = packet.readByte();
			}
		} catch (Exception ex) {
			payload.data = null;
		}
		if (GameController.currentScreen != null
				&& ((TienLenScreen) GameController.currentScreen).tableId == tableId
				&& ((TienLenScreen) GameController.currentScreen).roomId == roomId) {
			((TienLenScreen) GameController.currentScreen).focusInput(payload);
		}
	}

	/**
	 * Reads room, table and a message string, logs the id comparisons, then gives the text to
	 * onMoveError for a matching screen.
	 */
	private static void handleChat(Packet packet) throws IOException {
		final byte roomId = packet.readByte();
		final byte tableId = packet.readByte();
		String text = packet.readString();
		if (GameController.currentScreen != null) {
			Gdx.app.log("TienLenMsgHandler", ((TienLenScreen) GameController.currentScreen).tableId + "=" + tableId);
		}
		Gdx.app.log("TienLenMsgHandler", ((TienLenScreen) GameController.currentScreen).roomId + "=" + roomId);
		if (GameController.currentScreen != null
				&& ((TienLenScreen) GameController.currentScreen).tableId == tableId
				&& ((TienLenScreen) GameController.currentScreen).roomId == roomId) {
			((TienLenScreen) GameController.currentScreen).onMoveError(text);
		}
	}

	@Override
	public final void onPacket(Packet packet) {
		Gdx.app.log("TienLenMsgHandler", "Main command: " + packet.type);
		try {
			switch (packet.type) {
			// Type 19 carries a seat int, which is forwarded to onBet.
			case 19:
				byte roomId = packet.readByte();
				byte tableId = packet.readByte();
				int seat_id = packet.readInt();
				if (GameController.currentScreen != null
						&& ((TienLenScreen) GameController.currentScreen).roomId == roomId
						&& ((TienLenScreen) GameController.currentScreen).tableId == tableId) {
					((TienLenScreen) GameController.currentScreen).onBet(seat_id);
				}
				return;
			// Type 20 deals a hand: a songIndex byte, always 13 card bytes, then the first
			// player's id.
			case 20:
				byte roomId2 = packet.readByte();
				byte tableId2 = packet.readByte();
				byte songIndex = packet.readByte();
				Array<Card> hand = new Array<>();
				for (int i = 0; i < 13; i++) {
					hand.add(new Card(packet.readByte(), 0));
				}
				int firstPlayer = packet.readInt();
				
				// This screen switch happens before the room and table test, so it runs even for a
				// packet addressed elsewhere.
				if(GameController.gameManager.getScreen() != GameController.currentScreen)
					GameController.gameManager.setScreen(GameController.currentScreen);
				
				if (((TienLenScreen) GameController.currentScreen).tableId == tableId2
						&& ((TienLenScreen) GameController.currentScreen).roomId == roomId2) {
					((TienLenScreen) GameController.currentScreen).resetTimer();
					((TienLenScreen) GameController.currentScreen).dealCards(firstPlayer, songIndex, hand);
				}
				return;
			case 21:
				handleCardPlay(packet);
				return;
			case 49:
				handleTurnResult(packet);
				return;
			// If reading the result or cards fails, onGameOver still receives -1 and null for this
			// room and table.
			case 50:
				byte roomId3 = packet.readByte();
				byte tableId3 = packet.readByte();
				try {
					int battleResult = packet.readInt();
					byte cardCount = packet.readByte();
					byte[] buffer = new byte[cardCount];
					for (int j = 0; j < cardCount; j++) {
						buffer[j] = packet.readByte();
					}
					routeBytes(roomId3, tableId3, battleResult, buffer);
				} catch (Exception ex) {
					routeBytes(roomId3, tableId3, -1, null);
				}
				return;
			case 51:
				handleTurnEnd(packet);
				return;
			case 53:
				handleCardsDealt(packet);
				return;
			case 54:
				handleChat(packet);
				return;
			// Sub command 1 carries a time-left byte; 2 to 6 reuse the top-level handlers, and
			// unknown sub commands are read no further.
			case 107: {
				byte subCommand = packet.readByte();
				Gdx.app.log("TienLenMessageScreen", "Sub command: " + subCommand);
				switch (subCommand) {
				case 1:
					// Time left is applied without any room or table check.
					final byte timeLeft = packet.readByte();
					((TienLenScreen) GameController.currentScreen).onTimeLeft(timeLeft);
					return;
				case 2:
					handleCardPlay(packet);
					return;
				case 3:
					handleTurnResult(packet);
					return;
				case 4:
					handleCardsDealt(packet);
					return;
				case 5:
					// sub command 5 is followed by a chat message
					handleTurnEnd(packet);
					handleChat(packet);
					return;
				case 6:
					handleChat(packet);
					return;
				default:
					return;
				}
			}
			// Type 2200 restores a table. The seat array size comes from getSeatCategory for the
			// current gameType, and the packet must list exactly that many seats.
			case 2200: {
				int seatCount = GameController.getSeatCategory(GameController.gameType);
				int seatId = packet.readInt();
				int myHand = packet.readInt();
				byte pileCount = packet.readByte();
				byte pileCards[] = new byte[pileCount];
				for (int i = 0; i < pileCount; i++) {
					pileCards[i] = packet.readByte();
				}
				int currentTurnSeat = packet.readInt();
				byte handCount = packet.readByte();
				Array<Card> handCards = new Array<>();
				for (int i = 0; i < handCount; i++) {
					byte b = packet.readByte();
					handCards.add(new Card(b, 0));
				}
				int playerIds[] = new int[seatCount];
				byte playerHands[] = new byte[seatCount];
				boolean playerPasses[] = new boolean[seatCount];
				// Every slot starts as -1, -1, false, so seats the packet marks empty keep those
				// values.
				for (int i = 0; i < playerIds.length; i++) {
					playerIds[i] = -1;
					playerHands[i] = -1;
					playerPasses[i] = false;
				}
				for (int i = 0; i < seatCount; i++) {
					int uid = packet.readInt();
					// A uid of -1 has no hand or pass fields after it. For example, 4 seats with
					// uids 7, -1, 9, -1 are sent as 7, byte, bool, -1, 9, byte, bool, -1.
					if (uid != -1) {
						playerIds[i] = uid;
						playerHands[i] = packet.readByte();
						playerPasses[i] = packet.readBoolean();
					}
				}
				int lastPlayedUser = packet.readInt();
				((TienLenScreen) GameController.currentScreen).restoreState(seatId, myHand, pileCards, currentTurnSeat, handCards, lastPlayedUser, playerIds, playerHands, playerPasses);
				return;
			}
			default:
				break;
			}
		} catch (Exception err) {
		}
	}
}
