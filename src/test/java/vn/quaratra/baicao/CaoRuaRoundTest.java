package vn.quaratra.baicao;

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
public class CaoRuaRoundTest {
    @Test
    public void aRoundOfCaoRuaIsDealtTurnedUpAndSettled() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Bot bob = new Bot(server, "bob");
            bob.join(17, 1);
            bob.plays(); // he sits first: he owns the table, starts once alice is ready and turns his cards up
            Start.logIn(device, "alice", "secret1");
            Start.steps(device, "swipe 0.25 -0.25", "wait 1", "swipe 0.7 -0.3", "wait 1", "tap Cào rùa", "wait 2", "tap 100", "wait 2", "tap Sẵn sàng", "wait 3");
            // alice squeezes her three cards one by one: tap "Nặn bài", then drag the back card off each
            String screen = Start.steps(device, "tap Nặn bài", "swipe 0.5 0.3", "swipe 0.5 0.3", "swipe 0.5 0.3", "wait 3");
            assertTrue(screen, !screen.contains("label: Nặn"));
            assertTrue(screen, screen.contains("card: ") && !screen.contains("card: úp")); // both hands show
            assertTrue(alice.money != StandInServer.START_MONEY);
            assertEquals(2 * StandInServer.START_MONEY, alice.money + bob.account.money);
            assertTrue(screen, screen.contains(String.format(java.util.Locale.GERMANY, "label: %,d", alice.money)));
        }
    }
}
