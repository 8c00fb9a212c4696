package vn.quaratra.poker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.Bot;
import vn.me.engine.net.Packet;
import vn.me.engine.net.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class XiToRoundTest {
    @Test
    public void aRoundOfXiToIsDealtTurnedUpBetAndShownDown() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Bot bob = new Bot(server, "bob");
            bob.join(6, 1);
            Start.logIn(device, "alice", "secret1");
            Start.steps(device, "swipe 0.25 -0.25", "wait 1", "swipe 0.7 -0.3", "wait 1", "tap Xì Tố", "wait 2", "tap 100", "wait 2");
            bob.send(20, (byte) 1, (byte) 1); // bob, who sat first, deals
            device.pump.run(3);
            XiToTableScreen table = (XiToTableScreen) GameController.currentScreen;
            assertTrue(table.showdownCards[0].cardValue >= 0 && table.showdownCards[1].cardValue >= 0); // her two hole cards
            device.tap(table.showdownCards[0]); // alice turns up her first hole card
            Packet deal = bob.last(82);
            for (int i = 0; i < 3; i++) deal.readByte();
            bob.send(82, (byte) 1, (byte) 1, (byte) 43, deal.readByte()); // and bob his
            device.pump.run(2);
            assertTrue(device.show(), device.show().contains("Theo")); // alice, after the owner, acts first
            assertTrue(Start.step(device, "tap Theo")); // she calls
            device.pump.run(1);
            assertTrue(device.show(), !device.show().contains("Theo"));
            bob.send(82, (byte) 1, (byte) 1, (byte) 1); // bob checks: the hands are shown down
            device.pump.run(3);
            String screen = device.show();
            assertTrue(alice.money != StandInServer.START_MONEY);
            assertEquals(2 * StandInServer.START_MONEY, alice.money + bob.account.money);
            assertTrue(screen, screen.contains(String.format(java.util.Locale.GERMANY, "label: %,d", alice.money)));
        }
    }
}
