/*
 * Decodes table packets and hands each one to the current screen, cast to PokerTable, through one
 * callback per message kind. Types 20, 50, 1902 and 2200 are handled directly, while type 82
 * branches again on a leading sub-type byte. Most messages begin with two bytes that are read and
 * thrown away. Several readers rely on the packet running out: a read that throws ends a loop or
 * leaves optional trailing values at their defaults. Any other exception, including a failed cast
 * when the current screen is not a PokerTable, is caught and printed, and the rest of that packet
 * is dropped.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.utils.Array;

import vn.me.engine.net.Packet;
import vn.me.engine.net.PacketListener;
import vn.lanbevan.iwin.GameController;

public final class TableMessageHandler implements PacketListener {
   @Override
   public final void onPacket(Packet packet) {
      try {
         switch(packet.type) {
         // Layout: two skipped bytes, a seat byte, an int amount, then up to three optional ints,
         // all passed to onDealStart.
         case 20: {
            packet.readByte();
            packet.readByte();
            byte seat = packet.readByte();
            int amount = packet.readInt();
            int extra1 = -1;
            int extra2 = -1;
            int extra3 = -1;

            // Trailing values are optional
            try {
               // Reads stop at the first failure, so a packet with one trailing int sets extra1
               // and leaves extra2 and extra3 at -1.
               extra1 = packet.readInt();
               extra2 = packet.readInt();
               extra3 = packet.readInt();
            } catch (Exception ignored) {
            }

            ((PokerTable)GameController.currentScreen).onDealStart(seat, amount, extra1, extra2, extra3);
            return;
         }
         // The two bytes are read but not passed on; the screen only refreshes its info label.
         case 50:
            packet.readByte();
            packet.readByte();
            ((PokerTable)GameController.currentScreen).updateInfoLabel();
            return;
         case 82:
            // Every sub-message below reads its own two skipped bytes after this sub-type byte.
            byte subType = packet.readByte();
            switch(subType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            // Sub-types 1 to 6 share one layout, so subType is passed along for the table to tell
            // them apart.
            case 6: {
               packet.readByte();
               packet.readByte();
               int playerId = packet.readInt();
               String name = packet.readString();
               ((PokerTable)GameController.currentScreen).onPlayerAction(subType, playerId, name);
               return;
            }
            case 7: {
               packet.readByte();
               packet.readByte();
               // The -1 fill is always overwritten by the three reads that follow.
               byte[] cards = new byte[]{-1, -1, -1};

               for(int i = 0; i < 3; ++i) {
                  cards[i] = packet.readByte();
               }

               byte potCount = packet.readByte();
               long total = 0L;

               // Each pot entry is one ignored byte followed by a long, and only the sum is kept,
               // e.g. pots of 100 and 250 give 350. A zero or negative count skips the loop and
               // leaves 0.
               for(int i = 0; i < potCount; ++i) {
                  packet.readByte();
                  total += packet.readLong();
               }

               ((PokerTable)GameController.currentScreen).onPotWithCards(cards, total);
               return;
            }
            case 8: {
               packet.readByte();
               packet.readByte();
               // Sub-types 8 and 9 share this layout and both end in onPotUpdate with the seat and
               // summed pot.
               byte seat = packet.readByte();
               byte potCount = packet.readByte();
               long total = 0L;

               for(int i = 0; i < potCount; ++i) {
                  packet.readByte();
                  total += packet.readLong();
               }

               ((PokerTable)GameController.currentScreen).onPotUpdate(seat, total);
               return;
            }
            case 9: {
               packet.readByte();
               packet.readByte();
               byte seat = packet.readByte();
               byte potCount = packet.readByte();
               long total = 0L;

               for(int i = 0; i < potCount; ++i) {
                  packet.readByte();
                  total += packet.readLong();
               }

               ((PokerTable)GameController.currentScreen).onPotUpdate(seat, total);
               return;
            }
            // Fields come in the order id, name, money, a skipped byte, seat and level, but are
            // passed as id, name, money, level and seat.
            case 10: {
               packet.readByte();
               packet.readByte();
               int playerId = packet.readInt();
               String name = packet.readString();
               long money = packet.readLong();
               packet.readByte();
               byte seat = packet.readByte();
               int level = packet.readInt();
               ((PokerTable)GameController.currentScreen).onSeatUpdate(playerId, name, money, level, seat);
               return;
            }
            // Two ints and a string, then up to three optional ints read the same way as in type
            // 20.
            case 12: {
               packet.readByte();
               packet.readByte();
               int first = packet.readInt();
               int second = packet.readInt();
               String text = packet.readString();
               int extra1 = -1;
               int extra2 = -1;
               int extra3 = -1;

               // Trailing values are optional
               try {
                  extra1 = packet.readInt();
                  extra2 = packet.readInt();
                  extra3 = packet.readInt();
               } catch (Exception ignored) {
               }

               ((PokerTable)GameController.currentScreen).onPlayerNotice(first, second, text, extra1, extra2, extra3);
               return;
            }
            case 28: {
               packet.readByte();
               packet.readByte();
               boolean started = packet.readBoolean();
               byte dealerSeat = packet.readByte();
               byte cardCount = packet.readByte();
               byte[] cards;
               // A count of zero or less gives a null array, not an empty one.
               if(cardCount > 0) {
                  cards = new byte[cardCount];

                  for(int i = 0; i < cardCount; ++i) {
                     cards[i] = packet.readByte();
                  }
               } else {
                  cards = null;
               }

               Array<PlayerInfo> players = new Array<>();

               // Six null slots let each player be stored by seat, so seats the packet never names
               // stay null.
               for(int i = 0; i < 6; ++i) {
                  players.add(null);
               }

               // Read players until the packet runs out
               boolean reading = true;

               while(reading) {
                  try {
                     // Each entry is rank, nickname, seat, chips and bet; set is reached only
                     // after all five reads, so an entry cut short is never stored.
                     PlayerInfo info = new PlayerInfo();
                     info.rank = packet.readInt();
                     info.setNickname(packet.readString());
                     byte seat = packet.readByte();
                     info.chips = packet.readInt();
                     info.bet = packet.readInt();
                     // A seat outside 0 to 5 makes set throw, which ends reading just like running
                     // out of data.
                     players.set(seat, info);
                  } catch (Exception e) {
                     reading = false;
                  }
               }

               ((PokerTable)GameController.currentScreen).onTableSync(started, dealerSeat, cards, players);
               return;
            }
            case 29: {
               packet.readByte();
               packet.readByte();
               packet.readByte();
               String message = packet.readString();
               // Holds at most five values: storing a sixth fails and ends the loop, and slots
               // never filled stay 0.
               byte[] values = new byte[5];
               int index = 0;
               boolean reading = true;

               while(reading) {
                  try {
                     values[index] = packet.readByte();
                     ++index;
                  } catch (Exception e) {
                     reading = false;
                  }
               }

               ((PokerTable)GameController.currentScreen).onChatMessage(message, values);
               return;
            }
            case 34: {
               packet.readByte();
               packet.readByte();
               int roundId = packet.readInt();
               // Entries are read in packet order into six slots; an id slot still at -1 had no
               // entry, and a seventh entry would fail its store and end the loop.
               int[] playerIds = new int[]{-1, -1, -1, -1, -1, -1};
               long[] winnings = new long[6];
               byte[][] handCards = new byte[6][];
               byte[] handTypes = new byte[6];
               String[] handNames = new String[6];
               byte[][] bestCards = new byte[6][];
               int index = 0;
               boolean reading = true;

               // Read one entry per player until the packet runs out
               while(reading) {
                  try {
                     playerIds[index] = packet.readInt();
                     byte potCount = packet.readByte();
                     // Winnings per entry are summed like the pot totals above: a skipped byte
                     // then a long for each pot.
                     winnings[index] = 0L;

                     for(int i = 0; i < potCount; ++i) {
                        packet.readByte();
                        winnings[index] += packet.readLong();
                     }

                     byte cardCount = packet.readByte();
                     // With a card count of 0 the hand type, name and best cards are not read, so
                     // that entry keeps an empty card array, a null name and null best cards.
                     handCards[index] = new byte[cardCount];
                     if(cardCount > 0) {
                        for(int i = 0; i < cardCount; ++i) {
                           handCards[index][i] = packet.readByte();
                        }

                        handTypes[index] = packet.readByte();
                        handNames[index] = packet.readString();
                        byte bestCount = packet.readByte();
                        bestCards[index] = new byte[bestCount];

                        for(int i = 0; i < bestCount; ++i) {
                           bestCards[index][i] = packet.readByte();
                        }
                     }

                     ++index;
                  } catch (Exception e) {
                     reading = false;
                  }
               }

               ((PokerTable)GameController.currentScreen).onShowdown(roundId, playerIds, winnings, handCards, handNames, bestCards);
               return;
            }
            case 36: {
               packet.readByte();
               packet.readByte();
               // The name comes before the player id here, unlike the other sub-messages; the
               // three trailing ints are optional as in type 20.
               String name = packet.readString();
               int playerId = packet.readInt();
               byte seat = packet.readByte();
               int extra1 = -1;
               int extra2 = -1;
               int extra3 = -1;

               // Trailing values are optional
               try {
                  extra1 = packet.readInt();
                  extra2 = packet.readInt();
                  extra3 = packet.readInt();
               } catch (Exception ignored) {
               }

               ((PokerTable)GameController.currentScreen).onBuyInRequest(playerId, name, seat, extra1, extra2, extra3);
               return;
            }
            case 37: {
               packet.readByte();
               packet.readByte();
               int playerId = packet.readInt();
               long amount = packet.readLong();
               byte seat = packet.readByte();
               int index = 0;
               // Unread slots keep -1, so a packet with two card bytes left gives the first two
               // slots those bytes and the last four -1.
               byte[] cards = new byte[6];
               cards[0] = -1;
               cards[1] = -1;
               cards[2] = -1;
               cards[3] = -1;
               cards[4] = -1;
               cards[5] = -1;

               // Read cards until the packet runs out or the array is full
               boolean reading = true;

               while(reading) {
                  try {
                     cards[index] = packet.readByte();
                  } catch (Exception e) {
                     reading = false;
                  }
                  // index also grows after a failed read, but the loop has already been told to
                  // stop, so nothing more is read; a seventh byte fails its store and ends the
                  // loop too.
                  ++index;
               }

               ((PokerTable)GameController.currentScreen).onTurnUpdate(playerId, amount, seat, cards);
               return;
            }
            case 38: {
               packet.readByte();
               packet.readByte();
               // Eight ints are read in a fixed order and passed through unchanged; the layout
               // then ends with a result byte and exactly two card bytes.
               int value1 = packet.readInt();
               int value2 = packet.readInt();
               int value3 = packet.readInt();
               int value4 = packet.readInt();
               int value5 = packet.readInt();
               int value6 = packet.readInt();
               int value7 = packet.readInt();
               int value8 = packet.readInt();
               byte resultType = packet.readByte();
               byte[] cards = new byte[2];

               for(int i = 0; i < 2; ++i) {
                  cards[i] = packet.readByte();
               }

               ((PokerTable)GameController.currentScreen).onGameStart(value1, value2, value3, value4, value5, value6, value7, value8, resultType, cards);
               return;
            }
            case 39: {
               packet.readByte();
               packet.readByte();
               int playerId = packet.readInt();
               long money = packet.readLong();
               ((PokerTable)GameController.currentScreen).onPlayerJoin(playerId, money);
               return;
            }
            default:
               return;
            }
         // No leading bytes are skipped for this type; two ints are read and passed to
         // onPlayerLeave2.
         case 1902: {
            int first = packet.readInt();
            int second = packet.readInt();
            ((PokerTable)GameController.currentScreen).onPlayerLeave2(first, second);
            return;
         }
         case 2200: {
            // Full table state: the local seat, a skipped string, a playing flag, an optional
            // block of round state present only when playing, then the player list and one final
            // byte.
            int mySeat = packet.readInt();
            packet.readString();
            boolean playing = packet.readBoolean();
            byte[] myCards = null;
            String myHandName = "";
            byte[] header = new byte[2];
            int extra1 = -1;
            int extra2 = -1;
            int extra3 = -1;
            int extra4 = -1;
            int currentBet = 0;
            long pot = 0L;
            byte[] boardCards = null;
            byte[] seatStates = null;
            // When not playing, header stays zeros, card and state arrays stay null, hand name
            // stays empty, extras stay -1 and bet and pot stay 0.
            if(playing) {
               for(int i = 0; i < 2; ++i) {
                  header[i] = packet.readByte();
               }

               // Own cards and hand name are read only when mySeat is not -1; otherwise myCards
               // stays null and myHandName empty.
               if(mySeat != -1) {
                  byte myCardCount = packet.readByte();
                  myCards = new byte[myCardCount];

                  for(int i = 0; i < myCardCount; ++i) {
                     myCards[i] = packet.readByte();
                  }

                  // The byte between the cards and the hand name is read but not kept.
                  packet.readByte();
                  myHandName = packet.readString();
               }

               byte stateCount = packet.readByte();
               seatStates = new byte[stateCount];

               for(int i = 0; i < stateCount; ++i) {
                  seatStates[i] = packet.readByte();
               }

               extra1 = packet.readInt();
               extra2 = packet.readInt();
               extra3 = packet.readInt();
               extra4 = packet.readInt();
               currentBet = packet.readInt();
               byte potCount = packet.readByte();
               pot = 0L;

               // Unlike the sub-type 82 pot lists, each pot here is a bare long with no leading
               // byte, e.g. 300 and 700 give a pot of 1000.
               for(int i = 0; i < potCount; ++i) {
                  pot += packet.readLong();
               }

               byte boardCount = packet.readByte();
               boardCards = new byte[boardCount];

               for(int i = 0; i < boardCount; ++i) {
                  // The -1 fill is overwritten in full by the next loop whenever its reads
                  // succeed.
                  boardCards[i] = -1;
               }

               for(int i = 0; i < boardCount; ++i) {
                  boardCards[i] = packet.readByte();
               }
            }

            // The player list is read whether or not a round is being played.
            byte playerCount = packet.readByte();
            Array<PlayerInfo> players = new Array<>();

            for(int i = 0; i < playerCount; ++i) {
               int rank = packet.readInt();
               // A rank of -1 marks an empty entry with no further fields, so players holds only
               // filled entries in packet order, not indexed by seat as in sub-type 28.
               if(rank != -1) {
                  PlayerInfo info = new PlayerInfo();
                  info.rank = rank;
                  info.setNickname(packet.readString());
                  info.chips = packet.readInt();
                  info.bet = packet.readInt();
                  // Only a byte of exactly -1 marks the dealer; any other value leaves isDealer
                  // false.
                  if(packet.readByte() == -1) {
                     info.isDealer = true;
                  }

                  info.nickname2 = packet.readString();
                  players.add(info);
               }
            }

            byte lastValue = packet.readByte();
            ((PokerTable)GameController.currentScreen).onNewRound(header, myCards, myHandName, boardCards, currentBet, pot, seatStates, extra1, extra2, extra3, extra4, players, lastValue, playing);
            return;
         }
         default:
            return;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
