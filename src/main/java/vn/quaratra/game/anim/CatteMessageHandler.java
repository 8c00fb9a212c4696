package vn.quaratra.game.anim;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.BooleanArray;
import com.badlogic.gdx.utils.ByteArray;
import com.badlogic.gdx.utils.IntArray;

import vn.quaratra.screen.ViewUtils;
import vn.me.engine.net.Packet;
import vn.me.engine.net.PacketListener;
import vn.me.engine.util.Log2;
import vn.lanbevan.iwin.GameController;

/**
 * Decodes game packets from the server and passes each to the current PhomTable screen. Type 109
 * carries a subtype byte that selects among several events. Most events start with room and table
 * bytes and are applied only when both match the screen. Fields are read in the order the server
 * writes them, so one misread shifts every later field. Any exception, including a failed read or
 * a failed cast of the current screen, is caught and printed, and the rest of the packet is
 * dropped.
 */
public final class CatteMessageHandler implements PacketListener {
   @Override
   public final void onPacket(Packet packet) {
      try {
         switch(packet.type) {
         case 19:
         // Types 19 and 20 share one layout (room, table, int money) and both call onBet; only the
         // log label differs.
         case 20: {
            byte roomId = packet.readByte();
            byte tableId = packet.readByte();
            int money = packet.readInt();
            Log2.logInfo("CatteMsgHandler", ViewUtils.describe(packet.type == 19 ? "setBetMoney" : "IWINProtocol.START", new Object[]{"money", Integer.valueOf(money)}));
            // Checking for a null screen first keeps the casts from running when no screen is
            // showing.
            if(GameController.currentScreen != null && ((PhomTable)GameController.currentScreen).roomId == roomId && ((PhomTable)GameController.currentScreen).tableId == tableId) {
               ((PhomTable)GameController.currentScreen).onBet(money);
            }
            break;
         }
         case 109:
            // The subtype byte is read before any room or table field, so every 109 case starts
            // reading after it.
            switch(packet.readByte()) {
            case 1: {
               byte roomId = packet.readByte();
               byte tableId = packet.readByte();
               // A single byte holds the countdown, logged as timeToStart, and it goes to
               // delaySeconds.
               byte timeToStart = packet.readByte();
               Log2.logInfo("CatteMsgHandler", ViewUtils.describe("onBoardInfo", new Object[]{"timeToStart", Byte.valueOf(timeToStart)}));
               if(((PhomTable)GameController.currentScreen).tableId == tableId && ((PhomTable)GameController.currentScreen).roomId == roomId) {
                  ((PhomTable)GameController.currentScreen).delaySeconds(timeToStart);
               }
               break;
            }
            case 2: {
               byte roomId = packet.readByte();
               byte tableId = packet.readByte();
               int userId = packet.readInt();
               // The deal always carries exactly six card bytes. The user id that precedes them is
               // logged but not passed on.
               byte[] myCards = new byte[6];

               for(int i = 0; i < 6; ++i) {
                  myCards[i] = packet.readByte();
               }

               Log2.logInfo("CatteMsgHandler", ViewUtils.describe("onStartGame", "myCards", "userID", myCards, Integer.valueOf(userId)));
               if(((PhomTable)GameController.currentScreen).tableId == tableId && ((PhomTable)GameController.currentScreen).roomId == roomId) {
                  ((PhomTable)GameController.currentScreen).startDealing(myCards);
               }
               break;
            }
            case 3: {
               // This case and the next share the layout room, table, int user and one card byte.
               // The only difference is the flag given to onDiscard: false here, true in the next.
               byte roomId = packet.readByte();
               byte tableId = packet.readByte();
               int userId = packet.readInt();
               byte card = packet.readByte();
               Log2.logInfo("CatteMsgHandler", ViewUtils.describe("onMove", "userID", "card", Integer.valueOf(userId), Byte.valueOf(card)));
               if(((PhomTable)GameController.currentScreen).tableId == tableId && ((PhomTable)GameController.currentScreen).roomId == roomId) {
                  ((PhomTable)GameController.currentScreen).onDiscard(false, userId, card);
               }
               break;
            }
            case 4: {
               byte roomId = packet.readByte();
               byte tableId = packet.readByte();
               int userId = packet.readInt();
               byte card = packet.readByte();
               Log2.logInfo("CatteMsgHandler", ViewUtils.describe("onFold", "userID", "card", Integer.valueOf(userId), Byte.valueOf(card)));
               if(((PhomTable)GameController.currentScreen).tableId == tableId && ((PhomTable)GameController.currentScreen).roomId == roomId) {
                  ((PhomTable)GameController.currentScreen).onDiscard(true, userId, card);
               }
               break;
            }
            case 6: {
               byte roomId = packet.readByte();
               byte tableId = packet.readByte();
               // The string is shown through onChat.
               String info = packet.readString();
               Log2.logInfo("CatteMsgHandler", ViewUtils.describe("onMoveError", new Object[]{"info", info}));
               if(GameController.currentScreen != null && ((PhomTable)GameController.currentScreen).tableId == tableId && ((PhomTable)GameController.currentScreen).roomId == roomId) {
                  ((PhomTable)GameController.currentScreen).onChat(info);
               }
               break;
            }
            case 7: {
               byte roomId = packet.readByte();
               byte tableId = packet.readByte();
               int userId = packet.readInt();
               // Both the user id and the time limit are 4-byte ints, passed on to setTurn.
               int timeLimit = packet.readInt();
               Log2.logInfo("CatteMsgHandler", ViewUtils.describe("onNextTurn", "userID", "timeLimit", Integer.valueOf(userId), Integer.valueOf(timeLimit)));
               if(((PhomTable)GameController.currentScreen).tableId == tableId && ((PhomTable)GameController.currentScreen).roomId == roomId) {
                  ((PhomTable)GameController.currentScreen).setTurn(userId, timeLimit);
               }
               break;
            }
            case 8: {
               byte roomId = packet.readByte();
               byte tableId = packet.readByte();
               // A count followed by that many int ids. A count of 0 sends an empty array to
               // setActiveSeats.
               int count = packet.readInt();
               Array<Integer> tungUserIds = new Array<>();

               for(int i = 0; i < count; ++i) {
                  tungUserIds.add(packet.readInt());
               }

               Log2.logInfo("CatteMsgHandler", ViewUtils.describe("onRound5Info", new Object[]{"tungUserIDs", tungUserIds}));
               if(((PhomTable)GameController.currentScreen).tableId == tableId && ((PhomTable)GameController.currentScreen).roomId == roomId) {
                  ((PhomTable)GameController.currentScreen).setActiveSeats(tungUserIds);
               }
               break;
            }
            case 9: {
               byte roomId = packet.readByte();
               byte tableId = packet.readByte();
               // The winner id, then a count, then count interleaved pairs of int user id and card
               // byte. These are split into two parallel arrays, so userIds[i] goes with
               // cardIds[i].
               int winnerId = packet.readInt();
               int count = packet.readInt();
               IntArray userIdList = new IntArray();
               ByteArray cardIdList = new ByteArray();

               for(int i = 0; i < count; ++i) {
                  userIdList.add(packet.readInt());
                  cardIdList.add(packet.readByte());
               }

               int[] userIds = userIdList.toArray();
               byte[] cardIds = cardIdList.toArray();

               Log2.logInfo("CatteMsgHandler", ViewUtils.describe("onResult", "winnerID", "userIDs", "cardIDs", Integer.valueOf(winnerId), userIds, cardIds));
               if(GameController.currentScreen != null && ((PhomTable)GameController.currentScreen).tableId == tableId && ((PhomTable)GameController.currentScreen).roomId == roomId) {
                  ((PhomTable)GameController.currentScreen).onRevealCards(winnerId, userIds, cardIds);
               }
               break;
            }
            case 10: {
               byte roomId = packet.readByte();
               byte tableId = packet.readByte();
               int userId = packet.readInt();
               byte[] cardIds = new byte[6];

               // the card list may be missing; then no cards are passed on
               for(int i = 0; i < 6; ++i) {
                  // If a read fails at any index, the bytes already read are dropped as well.
                  // onForceFinish gets either six cards or null.
                  try {
                     cardIds[i] = packet.readByte();
                  } catch (Exception e) {
                     cardIds = null;
                     break;
                  }
               }

               Log2.logInfo("CatteMsgHandler", ViewUtils.describe("onForceFinish", "userID", "cardIDs", Integer.valueOf(userId), cardIds));
               if(GameController.currentScreen != null && ((PhomTable)GameController.currentScreen).tableId == tableId && ((PhomTable)GameController.currentScreen).roomId == roomId) {
                  ((PhomTable)GameController.currentScreen).animateAfterDelay(userId, cardIds);
               }
               break;
            }
            case 11: {
               byte roomId = packet.readByte();
               byte tableId = packet.readByte();
               // The round number arrives as an int and is passed to setPhase.
               int roundNumber = packet.readInt();
               Log2.logInfo("CatteMsgHandler", ViewUtils.describe("onNewRound", new Object[]{"roundNumber", Integer.valueOf(roundNumber)}));
               if(((PhomTable)GameController.currentScreen).tableId == tableId && ((PhomTable)GameController.currentScreen).roomId == roomId) {
                  ((PhomTable)GameController.currentScreen).setPhase(roundNumber);
               }
               break;
            }
            case 12: {
               // No room or table fields come first here, and the screen is updated without a
               // match check. The layout is: time limit, current user, a byte count of (int id,
               // byte held) pairs, an int count of moved (int id, byte card) pairs, remaining time
               // and a round byte.
               int timeMoveLimit = packet.readInt();
               int currentUserId = packet.readInt();
               byte userCount = packet.readByte();
               // A count byte from 128 up reads as negative, which makes the array allocation
               // throw. The outer catch then stops this packet.
               int[] userIds = new int[userCount];
               byte[] numHoldCards = new byte[userCount];

               for(int i = 0; i < userCount; ++i) {
                  userIds[i] = packet.readInt();
                  numHoldCards[i] = packet.readByte();
               }

               // The held-card counts and user ids are only logged; just the moved pairs go on to
               // onPlayCards.
               int movedCount = packet.readInt();
               IntArray movedUserIdList = new IntArray();
               ByteArray movedCardIdList = new ByteArray();

               for(int i = 0; i < movedCount; ++i) {
                  movedUserIdList.add(packet.readInt());
                  movedCardIdList.add(packet.readByte());
               }

               int[] movedUserIds = movedUserIdList.toArray();
               byte[] movedCardIds = movedCardIdList.toArray();

               int timeMoveRemain = packet.readInt();
               byte round = packet.readByte();
               Log2.logInfo("CatteMsgHandler", ViewUtils.describe("onPlaying", "timeMoveLimit", "currentUserID", "userIDs", "numHoldCards", "movedUserIds", "movedUserCardIds", "timeMoveRemain", "round", Integer.valueOf(timeMoveLimit), Integer.valueOf(currentUserId), userIds, numHoldCards, movedUserIds, movedCardIds, Integer.valueOf(timeMoveRemain), Byte.valueOf(round)));
               ((PhomTable)GameController.currentScreen).onPlayCards(timeMoveLimit, currentUserId, movedUserIds, movedCardIds, timeMoveRemain, round);
               break;
            }
            // Unknown subtypes are ignored without reading further.
            default:
               break;
            }
            break;
         case 2200: {
            // Like 109/12, this has no room or table fields. The layout is: time limit, current
            // user, a count of own card bytes, a count of (int id, boolean) pairs, a count of
            // moved (int id, byte card) pairs, remaining time and a round byte.
            int timeMoveLimit = packet.readInt();
            int currentUserId = packet.readInt();
            int cardCount = packet.readInt();
            ByteArray myCardList = new ByteArray();

            for(int i = 0; i < cardCount; ++i) {
               myCardList.add(packet.readByte());
            }

            byte[] myCards = myCardList.toArray();

            int userCount = packet.readInt();
            IntArray userIdList = new IntArray();
            BooleanArray isUserTungList = new BooleanArray();

            for(int i = 0; i < userCount; ++i) {
               userIdList.add(packet.readInt());
               isUserTungList.add(packet.readBoolean());
            }

            // The user ids and their boolean flags are only logged. onDealCards gets the own cards
            // and the moved pairs.
            int[] userIds = userIdList.toArray();
            boolean[] isUserTung = isUserTungList.toArray();

            int movedCount = packet.readInt();
            IntArray movedUserIdList = new IntArray();
            ByteArray movedCardIdList = new ByteArray();

            for(int i = 0; i < movedCount; ++i) {
               movedUserIdList.add(packet.readInt());
               movedCardIdList.add(packet.readByte());
            }

            int[] movedUserIds = movedUserIdList.toArray();
            byte[] movedCardIds = movedCardIdList.toArray();

            int timeMoveRemain = packet.readInt();
            byte round = packet.readByte();
            Log2.logInfo("CatteMsgHandler", ViewUtils.describe("onReconnect", "timeMoveLimit", "currentUserID", "myCards", "userIDs", "isUserTung", "movedUserIDs", "movedUserCardIDs", "timeMoveRemain", "round", Integer.valueOf(timeMoveLimit), Integer.valueOf(currentUserId), myCards, userIds, isUserTung, movedUserIds, movedCardIds, Integer.valueOf(timeMoveRemain), Byte.valueOf(round)));
            ((PhomTable)GameController.currentScreen).onDealCards(timeMoveLimit, currentUserId, myCards, movedUserIds, movedCardIds, timeMoveRemain, round);
            break;
         }
         default:
            break;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
