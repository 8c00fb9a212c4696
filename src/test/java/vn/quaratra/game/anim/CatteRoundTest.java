package vn.quaratra.game.anim;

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
import vn.quaratra.game.screen.Card;

@RunWith(RobolectricTestRunner.class)
public class CatteRoundTest {
    @Test
    public void sixDealtCardsAnswerTheLeadAndTheTurnMovesOn() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            server.register("alice", "secret1");
            Device device = Start.launch(server);
            Bot bob = new Bot(server, "bob");
            bob.join(24, 1);
            Start.logIn(device, "alice", "secret1");
            Start.steps(device, "tap Cát tê", "wait 2", "tap 100", "wait 2");
            assertTrue(device.show(), device.show().startsWith("screen: PhomTable"));
            device.pump.run(3); // the round starts once two players sit
            PhomTable table = (PhomTable) GameController.currentScreen;
            assertEquals(6, ((PlayerState) table.ownerPlayer).cards.size);
            for (Card card : ((PlayerState) table.ownerPlayer).cards) assertTrue(card.cardValue >= 0);
            byte lead = -1;
            for (Packet packet : bob.received) { // bob sat first and leads: his first card
                if (packet.type == 109 && packet.readByte() == 2) {
                    packet.readBytes(new byte[6]);
                    lead = packet.readByte();
                }
            }
            bob.send(109, (byte) 1, (byte) 1, (byte) 3, lead);
            device.pump.run(2);
            assertTrue(device.show(), device.show().contains("button: Đánh"));
            int seen = bob.received.size();
            Start.step(device, "tap Chọn nhanh");
            Start.step(device, "tap Đánh");
            device.pump.run(2);
            Packet answer = null, trick = null;
            for (Packet packet : bob.received.subList(seen, bob.received.size())) {
                if (packet.type != 109) continue;
                byte sub = packet.readByte();
                if (sub == 3 || sub == 4) answer = packet;
                if (sub == 11) trick = packet;
            }
            answer.readBytes(new byte[2]);
            assertEquals(GameController.currentUser.rank, answer.readInt());
            assertTrue("the second trick began", trick != null);
        }
    }
}
