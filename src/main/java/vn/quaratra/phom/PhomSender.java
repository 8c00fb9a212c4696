/*
 * Builds outgoing phom packets and sends them through GlobalService: one played card, a list of
 * cards, or a list of melds to drop or update. Every packet begins with the room id and table id,
 * written with writeByte2. The two meld packets then write the meld count and the bytes returned
 * by the shared encodeMelds helper. Each send is followed by an info log line that describes the
 * cards or melds.
 */
package vn.quaratra.phom;

import com.badlogic.gdx.utils.Array;

import vn.quaratra.game.screen.Card;
import vn.quaratra.network.GlobalService;
import vn.me.engine.net.Packet;
import vn.me.engine.util.Log2;

public final class PhomSender
{
    public static void playCard (byte roomId, byte tableId, byte card)
    {
        Packet out = new Packet (21);
        out.writeByte2 (roomId);
        out.writeByte2 (tableId);
        out.writeByte2 (card);
        GlobalService.sendPacket (out);
        
        Log2.logInfo ("PhomService - Đánh", Card.describe (card));
    }

    public static void sendCards (byte roomId, byte tableId, Array<Byte> cardIds)
    {
        Packet out = new Packet (67);
        out.writeByte2 (roomId);
        out.writeByte2 (tableId);
        
        // Each card id is written as one byte, with no count or terminator before or after the
        // list.
        for (int i = 0; i < cardIds.size; i++) {
            out.writeByte2 (cardIds.get (i));
        }
        GlobalService.sendPacket (out);
        
        Log2.logInfo ("PhomService - Gửi bài", Card.describeAll (cardIds));
    }

    public static void dropMelds (int roomId, int tableId, Array<Meld> melds)
    {
        Packet out = new Packet (65);
        out.writeByte2 (roomId);
        out.writeByte2 (tableId);
        // The meld count is written ahead of the encoded bytes, so a reader gets both the number
        // of melds and the -1 separators.
        out.writeByte2 (melds.size);
        
        byte[] array = encodeMelds (melds);
        // encodeMelds returns null for an empty list, so an empty drop carries only the room, the
        // table and a zero count.
        if (array != null) {
            for (int i = 0; i < array.length; i++)
            {
                out.writeByte2 (array[i]);
            }
        }
        GlobalService.sendPacket (out);
        
        Log2.logInfo ("PhomService - Hạ phỏm", melds.toString ());
    }

    // Each meld is written as its card ids followed by a -1 terminator; null when there are no melds.
    private static byte[] encodeMelds (Array<Meld> melds)
    {
        byte[] array = null;
        if (melds.size > 0) {
            int n = 0;
            
            for (int i = 0; i < melds.size; i++) {
                final Meld meld = melds.get (i);
                
                if (meld != null) {
                    n += meld.cards.size;
                }
            }
            // Each meld needs one extra slot for its -1 terminator. For example, melds [3,4,5] and
            // [10,11,12] give 2 + 6 = 8 bytes, encoded as 3,4,5,-1,10,11,12,-1.
            array = new byte[melds.size + n];
            int k = 0;
            
            for (int j = 0; j < melds.size; j++) {
                final Meld meld2 = melds.get (j);
                
                if (meld2 != null) {
                    for (int l = 0; l < meld2.cards.size; l++)
                    {
                        array[k++] = meld2.cards.get (l);
                    }
                    
                    array[k++] = -1;
                }
            }
        }
        return array;
    }

    public static void updateMelds (byte roomId, byte tableId, Array<Meld> melds)
    {
        Packet out = new Packet (68);
        out.writeByte2 (roomId);
        out.writeByte2 (tableId);
        out.writeByte2 (melds.size);
        
        // Uses the same count-plus-terminated-ids layout as dropMelds, under a different packet
        // type.
        byte[] array = encodeMelds (melds);
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                out.writeByte2 (array[i]);
            }
        }
        GlobalService.sendPacket (out);
        
        Log2.logInfo ("PhomService - Cập nhật phỏm", melds.toString ());
    }
}
