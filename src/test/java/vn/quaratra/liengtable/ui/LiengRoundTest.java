package vn.quaratra.liengtable.ui;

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
public class LiengRoundTest {
    @Test
    public void aRoundOfLiengStartsOnceTwoSitIsBetInTurnAndSettled() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Start.logIn(device, "alice", "secret1");
            Start.steps(device, "wait 2", "swipe 0.7 -0.3", "swipe 0.7 -0.3", "tap Liêng", "wait 2", "tap 100", "wait 2");
            Bot bob = new Bot(server, "bob");
            bob.join(21, 1);
            bob.plays(); // he sits: the round starts by itself, and bob, after the owner, follows first
            device.pump.run(2);
            assertTrue(device.show(), device.show().contains("label: Theo")); // then alice's turn
            assertTrue(Start.step(device, "tap Theo")); // she follows: every hand is shown
            device.pump.run(3);
            String screen = device.show();
            assertTrue(alice.money != StandInServer.START_MONEY);
            assertEquals(2 * StandInServer.START_MONEY, alice.money + bob.account.money);
            assertTrue(screen, screen.contains(String.format(java.util.Locale.GERMANY, "label: %,d", alice.money)));
        }
    }
}
