package vn.quaratra.binh.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.Bot;
import vn.me.engine.net.Packet;
import vn.me.engine.net.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BinhRoundTest {
    @Test
    public void theOwningBotStartsArrangesTheRowsAreSettledByHandTypeAndTheNextRoundIsDealt() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Bot bob = new Bot(server, "bob");
            bob.join(16, 1);
            bob.plays();
            Start.logIn(device, "alice", "secret1");
            Start.steps(device, "seed 1", "wait 2", "swipe 0.7 -0.3", "tap Mậu binh", "wait 2", "tap 100", "wait 2");
            // one back leaves the table for its game's table list
            assertTrue(device.show(), Start.steps(device, "back", "wait 1").startsWith("screen: PickRoomScreen"));
            Start.steps(device, "tap 100", "wait 2", "tap Sẵn sàng");
            device.pump.run(3); // bob, who owns the table, starts once she is ready
            assertTrue(device.show(), device.show().contains("label: Tự động binh"));
            assertTrue(Start.step(device, "tap Tự động binh")); // the server arranges: 3 cards in front, 5, 5
            device.pump.run(1);
            String arranged = device.show(); // the rows are full ("arrange again"), going up by hand type: not "Lủng"
            assertTrue(arranged, arranged.contains("label: Binh lại") && !arranged.contains("label: Lủng"));
            assertTrue(Start.step(device, "tap Hoàn tất"));
            String front = device.show(); // the fronts are compared first
            device.pump.run(10);
            Packet result = bob.last(47); // the round is over (50); bob's result (40) came before it
            for (Packet packet : bob.received) if (packet.type == 47 && packet.readByte() == 40) result = packet;
            result.readBytes(new byte[13]); // bob's id, amount and rows won, his special hand
            assertEquals(alice.id, result.readInt());
            result.readBytes(new byte[8 + 13 + 2]); // her amount and rows won, her cards, her special hand
            int first = result.readByte(), rows = first + result.readByte() + result.readByte(); // each row: 1 bob's, -1 hers
            // over each front its label says who won it: bob's is listed first, then hers
            assertTrue(front, first != 0 && front.indexOf("label: Ăn 1 Chi") < front.indexOf("label: Thua 1 Chi") == first > 0);
            assertEquals(StandInServer.START_MONEY - rows * 100, alice.money);
            assertEquals(2 * StandInServer.START_MONEY, alice.money + bob.account.money);
            String screen = device.show(); // once the results have shown, the money they carried counts once
            assertTrue(screen, screen.contains(String.format(java.util.Locale.GERMANY, "label: alice\n  label: %,d\n", alice.money)));
            device.pump.run(3); // the rows have shown: the server deals the next round at the table (seeded: the same cards)
            assertTrue(device.show(), device.show().contains("label: Tự động binh"));
            Start.steps(device, "tap Tự động binh", "wait 1", "tap Hoàn tất", "wait 2");
            assertEquals(StandInServer.START_MONEY - 2 * rows * 100, alice.money);
        }
    }
}
