/*
 * Decodes incoming packets for the table screen and passes each message to the BetPanel that
 * GameController.currentScreen is cast to. Type 19 is a bet result, 1902 a vacated seat and 2200
 * the round or resume snapshot. Type 106 starts with a sub-code byte that picks the table event.
 * Fields are read in sequence, so each case must match the server's field order exactly. Any
 * exception, including a failed cast when another screen is current, is caught at the end and only
 * printed.
 */
package vn.quaratra.liengtable.ui;

import com.badlogic.gdx.utils.Array;

import vn.quaratra.poker.PlayerInfo;
import vn.quaratra.game.screen.Card;
import vn.quaratra.screen.ViewUtils;
import vn.me.engine.net.Packet;
import vn.me.engine.net.PacketListener;
import vn.lanbevan.iwin.GameController;

public final class GameMessageHandler implements PacketListener {
	@Override
	public final void onPacket(Packet packet) {
		try {
			switch (packet.type) {
			case 19:
				// The two leading bytes are read and discarded to reach the money value.
				packet.readByte();
				packet.readByte();
				int moneyLeft = packet.readInt();
				((BetPanel) GameController.currentScreen).onBet(moneyLeft);
				break;
			case 106:
				Array<Card> cards;
				// Holds up to four per-slot card counts for sub-code 10; slots that are not filled
				// stay -1.
				int[] cardCount = { -1, -1, -1, -1 };
				byte _nHandle = packet.readByte();
				switch (_nHandle) {
				// Each entry is a rank, a name, and three card bytes built as Card(value, 3). The
				// lists stay index-aligned with indexes.
				case 8:
					byte count = packet.readByte();
					int[] indexes = new int[count];
					String tmpName = "";
					ViewUtils.clearInts(indexes);
					Array<Array<Card>> listVals = new Array<Array<Card>>();

					for (int i = 0; i < indexes.length; ++i) {
						indexes[i] = packet.readInt();
						// Only the local player's name is kept; if no rank matches, tmpName stays
						// empty.
						if (indexes[i] == ((BetPanel) GameController.currentScreen).ownerPlayer.rank) {
							tmpName = packet.readString();
						} else {
							packet.readString();
						}
						cards = new Array<Card>();
						for (int j = 0; j < 3; ++j) {
							byte cardVal = packet.readByte();
							cards.add(new Card(cardVal, 3));
						}
						listVals.add(cards);
					}
					((BetPanel) GameController.currentScreen).onStartTurn(indexes, tmpName,
							listVals);
					break;
				case 11:
					int turnIndex = packet.readInt();
					byte level = packet.readByte();
					((BetPanel) GameController.currentScreen).setTurn(turnIndex, level);
					break;
				case 12:
					listVals = new Array<Array<Card>>();
					int[] arrIndexes = new int[6];
					String[] names = new String[6];
					ViewUtils.clearInts(arrIndexes);
					byte cardsLength = 0;
					// The winner id comes first, then entries run to the end of the packet.
					// Reaching the end is the normal exit, so endRound is called only from the
					// catch block. With two entries, cardsLength reaches 2 and the third readInt
					// throws.
					int playerID = packet.readInt();
					// Reads entries until the packet runs out of data or the arrays are full
					try {
						while (true) {
							arrIndexes[cardsLength] = packet.readInt();
							names[cardsLength] = packet.readString();
							cards = new Array<Card>();
							for (int j = 0; j < 3; ++j) {
								byte cardVal = packet.readByte();
								cards.add(new Card(cardVal, 3));
							}
							listVals.add(cards);
							++cardsLength;
						}
					} catch (Exception e) {
						((BetPanel) GameController.currentScreen).endRound(playerID,
								arrIndexes, names, listVals);
					}
					break;
				// Unlike sub-codes 8 and 12, each player here carries a boolean and its own card
				// count, and cards are built as Card(value, 21). The trailing joining flag follows
				// all players.
				case 9:
					count = packet.readByte();
					indexes = new int[count];
					boolean[] foldStates = new boolean[count];
					ViewUtils.clearInts(indexes);
					listVals = new Array<Array<Card>>();
					for (int i = 0; i < count; ++i) {
						indexes[i] = packet.readInt();
						foldStates[i] = packet.readBoolean();
						byte cardsCount = packet.readByte();
						cards = new Array<Card>();
						for (int c = 0; c < cardsCount; ++c) {
							byte cardVal = packet.readByte();

							cards.add(new Card(cardVal, 21));

						}
						listVals.add(cards);
					}
					boolean joining = packet.readBoolean();
					((BetPanel) GameController.currentScreen).onDeal(indexes, listVals,
							joining);
					break;
				case 6:
					playerID = packet.readInt();
					// If the long is missing, the failed read is swallowed and the bet stays 0.
					long bet = 0L;
					try {
						bet = packet.readLong();
					} catch (Exception e) {
					}
					((BetPanel) GameController.currentScreen).setBetAmount(playerID, bet);
					break;
				// Sub-codes 1, 2, 3 and 14 match the command codes GameCommands sends. Only 1 and
				// 2 carry a money total; 3 and 14 pass 0. The sub-code itself goes to the panel so
				// it can tell the actions apart.
				case 1:
				case 2:
					playerID = packet.readInt();
					String playerName = packet.readString();
					int moneyTotal = packet.readInt();
					((BetPanel) GameController.currentScreen).onPlayerAction(playerID,
							playerName, _nHandle, moneyTotal);
					break;
				case 3:
				case 14:
					turnIndex = packet.readInt();
					String name = packet.readString();
					((BetPanel) GameController.currentScreen).onPlayerAction(turnIndex, name,
							_nHandle, 0);
					break;
				case 10:
					playerID = packet.readInt();
					byte _nPositionID = packet.readByte();
					// An nCount above 4 overflows cardCount, and the exception reaches the outer
					// catch.
					byte nCount = packet.readByte();
					for (int i = 0; i < nCount; ++i) {
						cardCount[i] = packet.readByte();
					}
					byte countPoint = packet.readByte();

					int[] cardVals = null;
					// With countPoint 0 or less, cardVals stays null.
					if(countPoint > 0) {
						cardVals = new int[countPoint];

						for(int i = 0; i < cardVals.length; ++i) {
							cardVals[i] = packet.readInt();
						}
					}

					((BetPanel) GameController.currentScreen).restoreTable(playerID,
							cardCount, cardVals, _nPositionID);
					break;
				case 13:
					byte time = packet.readByte();
					((BetPanel) GameController.currentScreen).setTimeLimit(time);
					break;
				case 4:
					playerName = packet.readString();
					((BetPanel) GameController.currentScreen).showInfo(playerName);
					break;
				default:
					break;
				}
				break;
			case 1902:
				int playerID = packet.readInt();
				int moneyTotal = packet.readInt();
				((BetPanel) GameController.currentScreen)
						.onSeatVacated(playerID, moneyTotal);
				break;
			case 2200:
				String name = "";
				int _nPlayerCount = -1;
				byte localTurn = -1;
				int turnUserID = -1;
				byte playerAction = 0;
				Array<Byte> playerCards = null;
				int[] availableActions = null;
				int[] availableLevels = null;
				// When resuming is false, one byte is skipped and the turn fields keep their
				// defaults: -1, an empty name, and null cards, actions and levels.
				boolean resuming = packet.readBoolean();
				if (resuming) {
					localTurn = packet.readByte();
					turnUserID = packet.readInt();
					_nPlayerCount = packet.readInt();
					playerAction = packet.readByte();

					playerCards = new Array<Byte>();
					for (int i = 0; i < 3; ++i) {
						playerCards.add(packet.readByte());
					}
					// The name, action codes and levels are present only when nConstantID is
					// false; otherwise reading continues with the player list.
					boolean nConstantID = packet.readBoolean();

					if(!nConstantID) {
						name = packet.readString();
					byte countActions = packet.readByte();
					availableActions = new int[countActions];
					ViewUtils.clearInts(availableActions);
					for (int i = 0; i < countActions; ++i) {
						availableActions[i] = packet.readByte();
					}

					boolean hasLevels = packet.readBoolean();

					// availableLevels stays null unless hasLevels is true and the count is
					// positive.
					if(hasLevels) {
						byte countLevels = packet.readByte();
						if(countLevels > 0) {
							availableLevels = new int[countLevels];

							for(int i =0; i < countLevels; ++i) {
								availableLevels[i] = packet.readInt();
							}
						}
					}


					}
				} else {
					packet.readByte();
				}

				byte count = packet.readByte();
				Array<PlayerInfo> players = new Array<PlayerInfo>();
				for (int i = 0; i < count; ++i) {
					PlayerInfo player = new PlayerInfo();
					player.rank = packet.readInt();
					long moneyLong = packet.readLong();
					player.setCoins(moneyLong);
					player.isDealer = packet.readBoolean();
					player.nickname2 = packet.readString();
					byte totalCardCount = packet.readByte();
					// The player's cards are cleared and refilled only when the count is positive.
					if(totalCardCount > 0) {
						player.cards.clear();
						for(int i2 = 0; i2 < totalCardCount; ++i2) {
							player.cards.add(packet.readByte());
						}
					}
					players.add(player);
				}
				((BetPanel) GameController.currentScreen).onRoundStart(localTurn,
						turnUserID, name, availableActions, playerCards, players,
						playerAction, resuming, _nPlayerCount, availableLevels);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
