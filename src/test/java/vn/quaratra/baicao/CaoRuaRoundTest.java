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
public class CaoRuaRoundTest {
    @Test
    public void aRoundOfCaoRuaIsDealtTurnedUpAndSettled() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Bot bob = new Bot(server, "bob");
            bob.join(17, 1);
            Start.logIn(device, "alice", "secret1");
            Start.steps(device, "swipe 0.25 -0.25", "wait 1", "swipe 0.7 -0.3", "wait 1", "tap Cào rùa", "wait 2", "tap 100", "wait 2", "tap Sẵn sàng");
            bob.send(20, (byte) 1, (byte) 1); // bob, who sat first, starts and leads
            device.pump.run(3);
            // alice squeezes her three cards one by one: tap "Nặn bài", then drag the back card off each
            Start.steps(device, "tap Nặn bài", "swipe 0.5 0.3", "swipe 0.5 0.3", "swipe 0.5 0.3");
            assertTrue(device.show(), !device.show().contains("label: Nặn"));
            Packet deal = bob.last(20); // bob turns up the cards dealt to him: the round ends
            for (int i = 0; i < 3; i++) deal.readByte();
            deal.readInt();
            bob.send(21, (byte) 1, (byte) 1, deal.readByte(), deal.readByte(), deal.readByte());
            device.pump.run(3);
            String screen = device.show();
            assertTrue(alice.money != StandInServer.START_MONEY);
            assertEquals(2 * StandInServer.START_MONEY, alice.money + bob.account.money);
            assertTrue(screen, screen.contains(String.format(java.util.Locale.GERMANY, "label: %,d", alice.money)));
        }
    }
}
