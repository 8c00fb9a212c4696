package vn.quaratra.bai.table;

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
public class XiDachRoundTest {
    @Test
    public void aRoundOfXiDachIsBetDealtPlayedInTurnAndSettled() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Bot bob = new Bot(server, "bob");
            bob.join(2, 1);
            bob.plays(); // he sits first: he deals, and plays last
            Start.logIn(device, "alice", "secret1");
            Start.steps(device, "wait 2", "swipe 0.7 -0.3", "tap Xì Dách", "wait 2", "tap 100", "wait 2");
            Start.steps(device, "tap Đặt cược", "wait 1", "tap Đặt cược", "wait 1"); // she bets the 1.000 offered
            Packet bet = bob.last(24); // told to the table: room, table, the amount, the player
            bet.readShort();
            assertEquals(1000, bet.readInt());
            Start.steps(device, "tap Sẵn sàng", "wait 3"); // she is ready: bob deals
            assertTrue(device.show(), device.show().contains("label: Nặn bài")); // alice's two cards are dealt, her turn
            assertTrue(Start.step(device, "tap Dằn bài")); // she stands: the dealer draws while his points are low, then stands
            device.pump.run(3);
            String screen = device.show();
            long won = alice.money - StandInServer.START_MONEY; // her bet, won or lost (0: a tie)
            assertTrue("" + won, won == 1000 || won == 0 || won == -1000);
            assertEquals(2 * StandInServer.START_MONEY, alice.money + bob.account.money);
            assertTrue(screen, screen.contains(String.format(java.util.Locale.GERMANY, "label: %,d", alice.money)));
            assertTrue(screen, screen.contains("label: Tiếp tục")); // ready for the next round
        }
    }
}
