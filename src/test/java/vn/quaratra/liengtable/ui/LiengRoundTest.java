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
        System.setProperty("seed", "4"); // alice holds 5, 8 and 6 (9 points), bob K, 9 and A (0)
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Start.logIn(device, "alice", "secret1");
            Start.steps(device, "wait 2", "swipe 0.7 -0.3", "swipe 0.7 -0.3", "tap Liêng", "wait 2", "tap 100", "wait 2");
            Bot bob = new Bot(server, "bob");
            bob.join(21, 1);
            bob.plays(); // he sits: each puts the stake in, and bob, after the owner, skips first
            device.pump.run(2);
            assertTrue(device.show(), device.show().contains("label: Bỏ lượt tố")); // then alice's turn
            Start.steps(device, "tap Tố", "wait 1", "tap OK", "wait 3"); // she raises by the stake; bob follows: every hand is shown
            String screen = device.show();
            assertEquals(StandInServer.START_MONEY + 200, alice.money); // bob's stake and his follow of her raise
            assertEquals(2 * StandInServer.START_MONEY, alice.money + bob.account.money);
            assertTrue(screen, screen.contains(String.format(java.util.Locale.GERMANY, "label: %,d", alice.money)));
        } finally {
            System.clearProperty("seed");
        }
    }
}
