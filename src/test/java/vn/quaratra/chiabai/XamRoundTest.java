package vn.quaratra.chiabai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.Bot;
import vn.me.engine.net.StandInServer;
import vn.quaratra.tienlen.PlayerHand;

@RunWith(RobolectricTestRunner.class)
public class XamRoundTest {
    @Test
    public void anAnnouncedRoundAgainstThePlayingBotIsLedByTheAnnouncerAndSettledDouble() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Bot bob = new Bot(server, "bob");
            bob.join(23, 1);
            bob.plays();
            Start.logIn(device, "alice", "secret1");
            Start.steps(device, "swipe 0.25 -0.25", "wait 1", "tap Xâm", "wait 2", "tap 100", "wait 4");
            assertTrue(device.show(), device.show().startsWith("screen: TienLenScreen"));
            TienLenScreen table = (TienLenScreen) GameController.currentScreen;
            assertEquals(10, ((PlayerHand) table.ownerPlayer).cards.size); // the round starts once two players sit
            assertTrue(device.show(), device.show().contains("Báo xâm")); // the offer to announce
            Start.step(device, "tap Báo xâm"); // bob declines: alice, who announced, leads
            // Waits up to 20 half-second pumps for the turn to reach alice's seat, stopping early
            // once currentSeat equals her rank; the asserts below fail if it never does.
            for (int i = 0; i < 20 && table.currentSeat != GameController.currentUser.rank; i++) device.pump.run(0.5f);
            assertTrue(device.show(), device.show().contains("button: Đánh"));
            assertEquals(GameController.currentUser.rank, table.currentSeat);
            // Each pass plays one turn: quick-select, confirm, play, then two seconds of pumping.
            // The loop runs at most 40 times and stops as soon as the bot has seen packet 52,
            // which the next assert takes as the round's end.
            for (int turn = 0; turn < 40 && bob.last(52) == null; turn++) {
                Start.step(device, "tap Chọn nhanh");
                Start.step(device, "tap Có"); // the client found nothing that beats the table: pass
                Start.step(device, "tap Đánh");
                device.pump.run(2);
            }
            assertTrue("the round ended\n" + device.show(), bob.last(52) != null);
            // Money only moves between the two players, so the total stays at twice START_MONEY:
            // if alice gains 200, bob loses 200.
            assertEquals(2 * StandInServer.START_MONEY, alice.money + bob.account.money);
            assertEquals(200, Math.abs(alice.money - StandInServer.START_MONEY)); // twice the stake after an announcement
            String screen = device.show();
            // The label's sign depends on who won, so either one is accepted.
            assertTrue(screen, screen.contains("label: +200") || screen.contains("label: -200"));
        }
    }
}
