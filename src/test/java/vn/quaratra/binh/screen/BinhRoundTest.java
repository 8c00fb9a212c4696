package vn.quaratra.binh.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.Bot;
import vn.me.engine.net.Packet;
import vn.me.engine.net.StandInServer;
import vn.quaratra.game.screen.Card;

@RunWith(RobolectricTestRunner.class)
public class BinhRoundTest {
    @Test
    public void theOwningBotStartsArrangesAndTheRowsAreSettledByHandType() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Bot bob = new Bot(server, "bob");
            bob.join(16, 1);
            bob.plays();
            Start.logIn(device, "alice", "secret1");
            Start.steps(device, "wait 2", "swipe 0.7 -0.3", "tap Mậu binh", "wait 2", "tap 100", "wait 2", "tap Sẵn sàng");
            device.pump.run(3); // bob, who owns the table, starts once she is ready
            assertTrue(device.show(), device.show().contains("label: Tự động binh"));
            assertTrue(Start.step(device, "tap Tự động binh")); // the server arranges: 3 cards in front, 5, 5
            device.pump.run(1);
            assertTrue(device.show(), device.show().contains("label: Binh lại")); // the rows are full: "arrange again"
            assertTrue(Start.step(device, "tap Hoàn tất"));
            device.pump.run(3);
            Packet result = bob.last(47); // the round is over (50); bob's result (40) came before it
            for (Packet packet : bob.received) if (packet.type == 47 && packet.readByte() == 40) result = packet;
            result.readBytes(new byte[13]); // bob's id, amount and rows won, his special hand
            assertEquals(alice.id, result.readInt());
            result.readBytes(new byte[8]);
            byte[] hers = new byte[13];
            result.readBytes(hers);
            result.readBytes(new byte[2]);
            int rows = result.readByte() + result.readByte() + result.readByte(); // each row: 1 hers, -1 bob's
            if (compare(hers, 0, 3, 3, 8) < 0 || compare(hers, 3, 8, 8, 13) < 0) assertEquals("rows out of order lose all three", -3, rows);
            assertEquals(StandInServer.START_MONEY + rows * 100, alice.money);
            assertEquals(2 * StandInServer.START_MONEY, alice.money + bob.account.money);
            String screen = device.show();
            assertTrue(screen, screen.contains(String.format(java.util.Locale.GERMANY, "label: %,d", alice.money)));
        }
    }

    /** The table's comparison of two rows of the hand: 1 when the second is the stronger, -1 when the first is. */
    private static int compare(byte[] hand, int from1, int to1, int from2, int to2) throws Exception {
        Method compare = BinhScreen.class.getDeclaredMethod("compareHands", Array.class, Array.class);
        compare.setAccessible(true);
        return (Integer) compare.invoke(null, row(hand, from1, to1), row(hand, from2, to2));
    }

    private static Array<Card> row(byte[] hand, int from, int to) {
        Array<Card> row = new Array<Card>();
        for (int i = from; i < to; i++) row.add(new Card(hand[i], 1));
        return row;
    }
}
