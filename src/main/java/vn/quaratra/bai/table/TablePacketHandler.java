/*
 * Decodes server packets for the card table by type, reads their fields in wire order and forwards
 * them to the current screen cast to CardTable. Most types begin with room and table bytes and are
 * dropped when these don't match the current screen's ids; types 91 and 2200 skip that check. An
 * exception during reading or dispatch is caught and printed, so the rest of that packet is
 * abandoned.
 */
package vn.quaratra.bai.table;

import vn.me.engine.net.Packet;
import vn.me.engine.net.PacketListener;
import vn.lanbevan.iwin.GameController;

/**
 * Handle packets from server
 * 
 */
public final class TablePacketHandler implements PacketListener {
	@Override
	public final void onPacket(Packet packet) {
		try {
			switch (packet.type) {
				case 20: {
					/*
					 * PACKET STRUCT:
					 * 
					 * SEQUENCE<BYTE; BYTE; INT; BYTE; ...>
					 * <room_id; table_id; bet_money; sub_round; card_data (2)>
					 */
					byte roomId = packet.readByte();
					byte tableId = packet.readByte();
					int money = packet.readInt();
					byte subRound = packet.readByte();
					byte[] cards = new byte[2];
					for (int i = 0; i < cards.length; i++) {
						cards[i] = packet.readByte();
					}
					
					if (GameController.gameManager.getScreen() != GameController.currentScreen) {
						GameController.gameManager.setScreen(GameController.currentScreen);
					}
					
					// The current screen is restored to the game manager whatever the ids, but the
					// cards, sub-round and bet money reach startGame only for a matching room and
					// table.
					if (GameController.currentScreen.roomId == roomId && GameController.currentScreen.tableId == tableId) {
						((CardTable) GameController.currentScreen).startGame(cards, subRound, money);
					}
				} break;
				
				case 21: {
					/*
					 * PACKET STRUCT:
					 * 
					 * SEQUENCE<BYTE; BYTE; BYTE; INT; ...>
					 * <room_id; table_id; event_id; time; event_arg_value>
					 */
					byte roomId = packet.readByte();
					byte tableId = packet.readByte();
					// Type 21 shares a header of room, table, event id and time; the remaining
					// bytes depend on the event id, and an unknown id reads nothing more.
					byte eventId = packet.readByte();
					int time = packet.readInt();
					switch (eventId) {
						case 0: {
							byte moneyBet = packet.readByte();
							if (GameController.currentScreen.roomId == roomId && GameController.currentScreen.tableId == tableId)
								((CardTable) GameController.currentScreen).setActiveSeat(time, moneyBet);
						} break;
						
						case 1: {
							byte cardValue = packet.readByte();
							if (GameController.currentScreen.roomId == roomId && GameController.currentScreen.tableId == tableId)
								((CardTable) GameController.currentScreen).addCardToHand(time, cardValue);
						} break;
						
						case 2: {
							byte cards = packet.readByte();
							// The count byte sizes the array; a negative count throws and is
							// caught below, which drops the packet.
							byte[] cardsArr = new byte[cards];
							for (int i = 0; i < cards; i++) {
								cardsArr[i] = packet.readByte();
							}
							if (GameController.currentScreen.roomId == roomId && GameController.currentScreen.tableId == tableId)
								((CardTable) GameController.currentScreen).onCardsReceived(time, cardsArr);
						} break;
					}
				} break;
				
				case 24: {
					byte roomId = packet.readByte();
					byte tableId = packet.readByte();
					int idChair = packet.readInt();
					int chipValue = packet.readInt();
					if (GameController.currentScreen.roomId == roomId && GameController.currentScreen.tableId == tableId)
						((CardTable) GameController.currentScreen).showBet(idChair, chipValue);
				} break;
				
				case 50: {
					byte roomId = packet.readByte();
					byte tableId = packet.readByte();
					byte countResult = packet.readByte();
					// Each result row holds an int at 0, a card count at 1 and up to five card
					// bytes from 2, with unused entries left at -1. A count above 5 overruns the
					// row and throws.
					int[][] results = new int[countResult][7];
					for(int i=0; i < countResult; i++)
						for(int j=0; j < 7; j++)
							results[i][j] = -1;
					for(int i=0; i < countResult; i++) {
						results[i][0] = packet.readInt();
						results[i][1] = packet.readByte();
						for(int j=0; j < results[i][1]; j++) {
							results[i][j+2] = packet.readByte();
						}
					}
					if (GameController.currentScreen.roomId == roomId && GameController.currentScreen.tableId == tableId)
						((CardTable) GameController.currentScreen).showResults(countResult, results);

				} break;

				case 91: {
					// Type 91 carries no room or table ids and goes to the current screen
					// unchecked.
					int quit = packet.readInt();
					String reason = packet.readString();
					((CardTable) GameController.currentScreen).setResultText(quit, reason);
				} break;
				
				case 80: {
					byte roomId = packet.readByte();
					byte tableId = packet.readByte();
					int betMoney = packet.readInt();
					// Bet comes before account id on the wire, but showBet takes the account id
					// first, matching type 24's chair and chip order.
					int accountId = packet.readInt();
					if (GameController.currentScreen.roomId == roomId && GameController.currentScreen.tableId == tableId)
						((CardTable) GameController.currentScreen).showBet(accountId, betMoney);
				} break;
				
				case 62: {
					byte roomId = packet.readByte();
					byte tableId = packet.readByte();
					byte subRound = packet.readByte();
					byte countResult = packet.readByte();
					// Same row layout as type 50, preceded by a sub-round byte that is passed to
					// restoreState.
					int[][] results = new int[countResult][7];
					for(int i=0; i < countResult; i++)
						for(int j=0; j < 7; j++)
							results[i][j] = -1;
					for(int i=0; i < countResult; i++) {
						results[i][0] = packet.readInt();
						results[i][1] = packet.readByte();
						for(int j=0; j < results[i][1]; j++) {
							results[i][j+2] = packet.readByte();
						}
					}
					if (GameController.currentScreen.roomId == roomId && GameController.currentScreen.tableId == tableId)
						((CardTable) GameController.currentScreen).restoreState(subRound, countResult, results);
				} break;
				
				case 2200: {
					int roomCount = packet.readInt();
					
					boolean hasSeatDetails = packet.readBoolean();
					boolean isVip = false;
					int dealerId = 0;
					int maxBet = 0, myNotReady = -1;
					// Five VIP seat slots default to -1; a length above 5 throws and drops the
					// packet.
					byte[] seatsVip = {-1,-1,-1,-1,-1};
					
					// The VIP flag, dealer, max bet, not-ready and seat fields are present only
					// when hasSeatDetails is set; otherwise they keep the defaults above.
					if (hasSeatDetails) {
						isVip = packet.readBoolean();
						dealerId = packet.readInt();
						maxBet = packet.readInt();
						myNotReady = packet.readInt();
						int length = packet.readInt();
						for (int i = 0; i<length; i++)
							seatsVip[i] = packet.readByte();
					}
					
					// Each room row has its id at 0, a byte at 1 and, with seat details, a card
					// count at 2 followed by card bytes from 3. A row whose id is -1 reads nothing
					// more and keeps buyIn 0.
					int[][] info = new int[roomCount][8];
					for(int i = 0; i < roomCount; i++)
						for(int j = 0; j < 8; j++)
							info[i][j] = -1;
					int[] buyIn = new int[roomCount];
					
					for (int i = 0; i < roomCount; i++) {
						info[i][0] = packet.readInt();
						if (info[i][0] != -1) {
							info[i][1] = packet.readByte();
							buyIn[i] = packet.readInt();
							if (hasSeatDetails) {
								info[i][2] = packet.readInt(); // arraysize
								for (int j = 0; j < info[i][2]; j ++)
									info[i][j+3] = packet.readByte(); //arraycards
							}
						}
					}
					
					((CardTable) GameController.currentScreen).restoreRound(dealerId, maxBet, myNotReady, info, buyIn, roomCount, hasSeatDetails, isVip);
				} break;
				
				default:
					break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
