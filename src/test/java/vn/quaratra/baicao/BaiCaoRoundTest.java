package vn.quaratra.baicao;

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
public class BaiCaoRoundTest {
    @Test
    public void aRoundOfBaiCaoIsBetDealtTurnedUpAndSettled() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Bot bob = new Bot(server, "bob");
            bob.join(11, 1);
            bob.plays(); // he sits first: he owns the table and deals
            Start.logIn(device, "alice", "secret1");
            Start.steps(device, "wait 2", "swipe 0.7 -0.3", "tap Bài Cào", "wait 2", "tap 100", "wait 2");
            // a bet above her money is refused, and she is told; she bets the 1.000 offered
            String screen = Start.steps(device, "tap Đặt cược", "wait 1", "tap 1000", "type 90000", "tap Xong", "tap Đặt cược", "wait 1");
            assertTrue(screen, screen.contains("label: Not enough money for a bet of 90000.") && bob.last(24) == null);
            Start.steps(device, "tap OK", "tap 90000", "type 1000", "tap Xong", "tap Đặt cược", "wait 1");
            Packet bet = bob.last(24); // told to the table: room, table, the amount, the player
            bet.readShort();
            assertEquals(1000, bet.readInt());
            Start.steps(device, "tap Sẵn sàng", "wait 3"); // she is ready: bob starts, and turns his cards up
            // alice squeezes her three cards one by one: tap "Nặn bài", then drag the back card off each
            screen = Start.steps(device, "tap Nặn bài", "swipe 0.5 0.3", "swipe 0.5 0.3", "swipe 0.5 0.3", "wait 3");
            assertTrue(screen, !screen.contains("label: Nặn"));
            assertTrue(screen, screen.contains("card: ") && !screen.contains("card: úp")); // both hands show
            long won = alice.money - StandInServer.START_MONEY; // her bet, won or lost against the owner's hand (0: a tie)
            assertTrue("" + won, won == 1000 || won == 0 || won == -1000);
            assertEquals(2 * StandInServer.START_MONEY, alice.money + bob.account.money);
            assertTrue(screen, screen.contains(String.format(java.util.Locale.GERMANY, "label: %,d", alice.money)));
            assertTrue(screen, screen.contains("label: Tiếp tục")); // ready for the next round
        }
    }
}
