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
import vn.me.engine.net.Packet;
import vn.me.engine.net.StandInServer;
import vn.quaratra.tienlen.PlayerHand;

@RunWith(RobolectricTestRunner.class)
public class XamRoundTest {
    @Test
    public void aDealtHandOfTenPlaysItsLowestCardAndTheTurnMovesOn() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            server.register("alice", "secret1");
            Device device = Start.launch(server);
            Bot bob = new Bot(server, "bob");
            bob.join(23, 1);
            Start.logIn(device, "alice", "secret1");
            Start.steps(device, "swipe 0.25 -0.25", "wait 1", "tap Xâm", "wait 2", "tap 100", "wait 2");
            assertTrue(device.show(), device.show().startsWith("screen: TienLenScreen"));
            device.pump.run(3); // the round starts once two players sit
            TienLenScreen table = (TienLenScreen) GameController.currentScreen;
            assertEquals(10, ((PlayerHand) table.ownerPlayer).cards.size);
            assertTrue(device.show(), device.show().contains("button: Đánh"));
            Packet deal = bob.last(20);
            byte[] bobs = new byte[10];
            for (int i = 0; i < 3; i++) deal.readByte();
            for (int i = 0; i < 10; i++) bobs[i] = deal.readByte();
            int alice = GameController.currentUser.rank;
            assertTrue("bob, the table's owner, leads", deal.readInt() != alice);
            byte lowest = bobs[0];
            for (byte card : bobs) lowest = (byte) Math.min(lowest, card);
            bob.send(108, (byte) 1, (byte) 1, (byte) 2, (byte) 1, lowest);
            device.pump.run(2);
            Start.step(device, "tap Chọn nhanh");
            Start.step(device, "tap Đánh");
            device.pump.run(2);
            assertEquals(9, ((PlayerHand) table.ownerPlayer).cards.size);
            Packet play = bob.last(108);
            assertEquals(2, play.readByte());
            assertEquals(1, play.readByte());
            play.readByte();
            assertEquals(alice, play.readInt());
            play.readBytes(new byte[play.readByte()]);
            assertTrue("the turn moved to bob", play.readInt() != alice);
        }
    }
}
