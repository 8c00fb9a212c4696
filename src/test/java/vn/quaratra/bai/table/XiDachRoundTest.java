package vn.quaratra.bai.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.Bot;
import vn.me.engine.net.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class XiDachRoundTest {
    @Test
    public void aRoundOfXiDachIsDealtPlayedInTurnAndSettled() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Bot bob = new Bot(server, "bob");
            bob.join(2, 1);
            Start.logIn(device, "alice", "secret1");
            Start.steps(device, "wait 2", "swipe 0.7 -0.3", "tap Xì Dách", "wait 2", "tap 100", "wait 2", "tap Sẵn sàng");
            bob.send(20, (byte) 1, (byte) 1); // bob, who sat first, deals
            device.pump.run(3);
            assertTrue(device.show(), device.show().contains("label: Nặn bài")); // alice's two cards are dealt, her turn
            assertTrue(Start.step(device, "tap Dằn bài")); // she stands: the dealer's turn
            device.pump.run(1);
            assertTrue(device.show(), !device.show().contains("label: Dằn bài"));
            bob.send(21, (byte) 1, (byte) 1, (byte) 1); // the dealer stands too: the round ends
            device.pump.run(3);
            String screen = device.show();
            assertEquals(2 * StandInServer.START_MONEY, alice.money + bob.account.money);
            assertTrue(screen, screen.contains(String.format(java.util.Locale.GERMANY, "label: %,d", alice.money)));
            assertTrue(screen, screen.contains("label: Tiếp tục")); // ready for the next round
        }
    }
}
