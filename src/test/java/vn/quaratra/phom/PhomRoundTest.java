package vn.quaratra.phom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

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
public class PhomRoundTest {
    @Test
    public void aCardIsDrawnAndOneFiredAndTheTurnMovesOn() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            server.register("alice", "secret1");
            Device device = Start.launch(server);
            Bot bob = new Bot(server, "bob");
            bob.join(13, 1);
            Start.logIn(device, "alice", "secret1");
            Start.steps(device, "tap Phỏm", "wait 2", "tap 100", "wait 2");
            String guest = device.show(); // alice is a guest at bob's table: his seat shows his name
            assertTrue(guest, guest.startsWith("screen: PhomTable") && guest.contains("label: bob"));
            bob.send(20, (byte) 1, (byte) 1);
            device.pump.run(3);
            PhomTable table = (PhomTable) GameController.currentScreen;
            assertEquals(9, table.dealCards.size);
            Packet deal = bob.last(20); // bob sat first: he holds ten cards and fires first
            deal.readBytes(new byte[11]);
            bob.send(21, (byte) 1, (byte) 1, deal.readByte());
            device.pump.run(2);
            assertTrue(Start.step(device, "tap Bốc bài"));
            device.pump.run(1);
            assertEquals(10, table.dealCards.size);
            device.tap(card(table.getRoot(), table.freeCards.peek())); // the last card outside the melds
            assertTrue(Start.step(device, "tap Đánh"));
            device.pump.run(2);
            Packet fire = bob.last(21);
            fire.readBytes(new byte[2]);
            assertEquals(GameController.currentUser.rank, fire.readInt());
            assertTrue("the turn moved to bob", fire.readInt() != GameController.currentUser.rank);
            assertEquals(9, table.dealCards.size);
        }
    }

    /** The card actor on the table that shows this card. */
    static Card card(Group group, byte value) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Card && ((Card) actor).cardValue == value && actor.isVisible()) return (Card) actor;
            if (actor instanceof Group && card((Group) actor, value) != null) return card((Group) actor, value);
        }
        return null;
    }
}
