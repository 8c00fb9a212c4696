package vn.quaratra.poker;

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
public class PokerRoundTest {
    @Test
    public void aRoundOfPokerIsDealtBetInTurnAndShownDown() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Bot bob = new Bot(server, "bob");
            bob.join(4, 1);
            Start.logIn(device, "alice", "secret1");
            Start.steps(device, "wait 2", "swipe 0.7 -0.3", "tap Poker", "wait 2", "tap 100", "wait 2");
            bob.send(20, (byte) 1, (byte) 1); // bob, who sat first, deals
            device.pump.run(3);
            assertTrue(device.show(), device.show().contains("label: Theo")); // two hole cards each; alice acts first
            assertTrue(Start.step(device, "tap Theo")); // she calls
            device.pump.run(1);
            assertTrue(device.show(), !device.show().contains("label: Theo"));
            bob.send(82, (byte) 1, (byte) 1, (byte) 4); // bob checks: the hands are shown down
            device.pump.run(3);
            String screen = device.show();
            assertTrue(alice.money != StandInServer.START_MONEY);
            assertEquals(2 * StandInServer.START_MONEY, alice.money + bob.account.money);
            assertTrue(screen, screen.contains(String.format(java.util.Locale.GERMANY, "label: %,d", alice.money)));
        }
    }
}
