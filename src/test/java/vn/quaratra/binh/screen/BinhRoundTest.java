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
    public void aRoundOfMauBinhIsDealtArrangedAndSettled() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Bot bob = new Bot(server, "bob");
            bob.join(16, 1);
            Start.logIn(device, "alice", "secret1");
            Start.steps(device, "wait 2", "swipe 0.7 -0.3", "tap Mậu binh", "wait 2", "tap 100", "wait 2", "tap Sẵn sàng");
            bob.send(20, (byte) 1, (byte) 1); // bob, who sat first, starts
            device.pump.run(3);
            assertTrue(device.show(), device.show().contains("label: Tự động binh"));
            assertTrue(Start.step(device, "tap Tự động binh")); // the server arranges: 3 cards in front, 5, 5
            device.pump.run(1);
            assertTrue(device.show(), device.show().contains("label: Binh lại")); // the rows are full: "arrange again"
            assertTrue(Start.step(device, "tap Hoàn tất"));
            Packet deal = null; // bob sends back the 13 cards dealt to him as they came
            for (Packet packet : bob.received) if (deal == null && packet.type == 47) deal = packet;
            Object[] hand = {(byte) 1, (byte) 1, (byte) 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            for (int i = 0; i < 4; i++) deal.readByte();
            for (int i = 0; i < 13; i++) hand[3 + i] = deal.readByte();
            bob.send(47, hand);
            device.pump.run(3);
            String screen = device.show();
            assertTrue(bob.account.money != StandInServer.START_MONEY); // one stake a row, three rows: never even
            assertEquals(2 * StandInServer.START_MONEY, alice.money + bob.account.money);
            assertTrue(screen, screen.contains(String.format(java.util.Locale.GERMANY, "label: %,d", alice.money)));
        }
    }
}
