/*
 * Decodes incoming card-table packets by packet type and hands the decoded values to the current
 * screen, cast to BaiCaoTable. Most cases first read a room id and a table id, then read the rest
 * of their fields, and only call the screen when both ids match its own. Packets for another table
 * are therefore fully read and then dropped. Some layouts change with GameController.gameType:
 * types 11 and 17 add or skip fields. Any exception, such as a failed cast or a packet that ends
 * early, is caught and printed, and the rest of that packet is ignored.
 */
package vn.quaratra.baicao;

import vn.me.engine.net.Packet;
import vn.me.engine.net.PacketListener;
import vn.quaratra.dialog.Dialogs;
import vn.lanbevan.iwin.GameController;

public final class BaiCaoPacketListener implements PacketListener {
	@Override
	public final void onPacket(Packet p) {
		try {
			byte roomId;
			byte tableId;
			// Types not listed here fall out of the switch with nothing read.
			switch (p.type) {
			case 19: {
				roomId = p.readByte();
				tableId = p.readByte();

				// The bet is read before the id check because fields have to be consumed in wire
				// order, whether or not the packet is used.
				int bet = p.readInt();
				if (((BaiCaoTable) GameController.currentScreen).roomId == roomId
						&& ((BaiCaoTable) GameController.currentScreen).tableId == tableId) {
					((BaiCaoTable) GameController.currentScreen).onBet(bet);
				}
			}
				break;

			case 20: {
				roomId = p.readByte();
				tableId = p.readByte();

				byte bManager = p.readByte();
				// Game type 17 carries an extra int turn index. It is stored before the room and
				// table check, so it is applied even when the ids later fail to match.
				if (GameController.gameType == 17) {
					((BaiCaoTable) GameController.currentScreen).turnIndex = p
							.readInt();
				}

				// Three card values follow, one for each row of the player's hand.
				byte[] cardValues = new byte[3];
				for (int i = 0; i < cardValues.length; i++) {
					cardValues[i] = p.readByte();
				}

				// The screen is brought to the front before the id check, so this happens even for
				// a packet meant for another table.
				if (GameController.gameManager.getCurrentScreen() != GameController.currentScreen) {
					GameController.gameManager
							.setScreen(GameController.currentScreen);
				}

				if (((BaiCaoTable) GameController.currentScreen).tableId == tableId
						&& ((BaiCaoTable) GameController.currentScreen).roomId == roomId) {

					((BaiCaoTable) GameController.currentScreen).startGame(
							cardValues, bManager);
				}

			}
				break;

			case 21: {
				roomId = p.readByte();
				tableId = p.readByte();
				int userId = p.readInt();
				byte[] cardVals = new byte[3];
				for (int i = 0; i < cardVals.length; i++) {
					cardVals[i] = p.readByte();
				}
				if (((BaiCaoTable) GameController.currentScreen).tableId == tableId
						&& ((BaiCaoTable) GameController.currentScreen).roomId == roomId) {
					((BaiCaoTable) GameController.currentScreen).showCards(
							userId, cardVals);
				}

			}
				break;
			case 24: {
				roomId = p.readByte();
				tableId = p.readByte();

				int bet = p.readInt();
				int userId = p.readInt();
				if (((BaiCaoTable) GameController.currentScreen).roomId == roomId
						&& ((BaiCaoTable) GameController.currentScreen).tableId == tableId) {
					((BaiCaoTable) GameController.currentScreen).showBet(bet,
							userId);
				}
			}
				break;

			case 50: {
				roomId = p.readByte();
				tableId = p.readByte();

				// A count byte is followed by that many entries, each an int and then three bytes.
				// For example, a count of 2 means 2 × (4 + 3) = 14 more bytes.
				int[][] values = new int[p.readByte()][4];

				for (int i = 0; i < values.length; i++) {

					values[i][0] = p.readInt();
					for (int j = 1; j < 4; j++) {

						values[i][j] = p.readByte();

					}

				}

				if (((BaiCaoTable) GameController.currentScreen).roomId == roomId
						&& ((BaiCaoTable) GameController.currentScreen).tableId == tableId) {
					// Open dialogs are cleared so they do not cover the result view.
					Dialogs.clearAllDialogs();
					((BaiCaoTable) GameController.currentScreen)
							.showResult((byte) values.length, values);
				}
			}
				break;

			case 62: {
				roomId = p.readByte();
				tableId = p.readByte();
				int[][] values;
				int dealerIdx;
				// Type 11 skips one byte and then reads count-prefixed entries, with dealerIdx set
				// to the entry count. Every other type reads a turn index and then up to six
				// entries with no count, with dealerIdx set to 0.
				if (GameController.gameType == 11) {
					p.readByte();
					values = new int[p.readByte()][4];

					for (int i = 0; i < values.length; i++) {

						values[i][0] = p.readInt();
						for (int j = 1; j < 4; j++) {

							values[i][j] = p.readByte();
						}
					}
					dealerIdx = values.length;
				} else {
					((BaiCaoTable) GameController.currentScreen).turnIndex = p
							.readInt();
					// The buffer holds six rows. Rows that are not read stay all zero, and a
					// seventh entry would index past the array, which the inner catch also turns
					// into the end of reading.
					values = new int[6][4];
					dealerIdx = 0;
					boolean read = true;

					// Read entries until the packet runs out of data
					for (int i = 0; read; i++) {
						// The packet itself marks the end: the first read that fails stops the
						// loop, and any fields of a partly read entry that were already stored
						// stay in the row.
						try {
							values[i][0] = p.readInt();
							for (int j = 1; j < 4; j++) {
								values[i][j] = p.readByte();
							}
						} catch (Exception ex) {
							read = false;
						}
					}
				}

				if (((BaiCaoTable) GameController.currentScreen).tableId == tableId
						&& ((BaiCaoTable) GameController.currentScreen).roomId == roomId) {
					((BaiCaoTable) GameController.currentScreen)
							.onRoundEnded(dealerIdx, values);
				}
			}
				break;
			case 80: {
				roomId = p.readByte();
				tableId = p.readByte();

				int userID = p.readInt();
				int seatId = p.readInt();
				if (((BaiCaoTable) GameController.currentScreen).roomId == roomId
						&& ((BaiCaoTable) GameController.currentScreen).tableId == tableId) {
					((BaiCaoTable) GameController.currentScreen).showBet(seatId,
							userID);
				}
			}
				break;

			case 91: {
				// Chat lines carry no room or table ids, so they go straight to the current
				// screen.
				int sendUserID = p.readInt();
				String message = p.readString();
				((BaiCaoTable) GameController.currentScreen).showPlayerMessage(
						sendUserID, message);
			}
				break;
			case 2200: {
				// The content flag says whether this player's bet, motid and three cards follow.
				// When it is false, the three cards stay at -1 and the bet and motid stay at 0.
				int numberOfPlayer = p.readInt();
				boolean content = p.readBoolean();
				byte[] cardValues = new byte[] { -1, -1, -1 };
				int bet = 0;
				int motid = 0;
				if (content) {
					bet = p.readInt();
					motid = p.readInt();
					if (GameController.gameType == 17) {
						// Game type 17 sends an extra int here that is read and discarded to keep
						// the packet aligned.
						p.readInt();
					}
					for (int i = 0; i < cardValues.length; i++) {
						cardValues[i] = p.readByte();
					}
				}
				int[][] cardsToValue = new int[numberOfPlayer][4];

				int[] bets = new int[numberOfPlayer];
				for (int i = 0; i < numberOfPlayer; i++) {

					// Each seat starts with an id. An id of -1 has no further fields, so that
					// seat's card values and bet stay 0.
					cardsToValue[i][0] = p.readInt();
					// Player did not join the game
					if (cardsToValue[i][0] == -1) {
						continue;
					}

					if (GameController.gameType == 11) {

						// Only game type 11 sends a per-seat bet.
						bets[i] = p.readInt();

					}
					// Per-seat cards are present only when the content flag is set. Otherwise,
					// columns 1 to 3 stay 0.
					if (content) {
						for (int j = 1; j < 4; j++) {
							cardsToValue[i][j] = p.readByte();

						}
					}

				}

				((BaiCaoTable) GameController.currentScreen).startRound(bet,
						motid, cardsToValue, bets, numberOfPlayer, cardValues,
						content);
			}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
