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
    public void theOwningBotStartsAndFourTurnsOfDrawingAndFiringEndInTheScores() throws Exception {
        System.setProperty("seed", "6"); // a deal where bob lays a run on his last turn and alice holds a card that fits it
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Bot bob = new Bot(server, "bob");
            bob.join(13, 1);
            bob.plays();
            Start.logIn(device, "alice", "secret1");
            Start.steps(device, "tap Phỏm", "wait 2", "tap 100", "wait 2");
            String guest = device.show(); // alice is a guest at bob's table: his seat shows his name
            assertTrue(guest, guest.startsWith("screen: PhomTable") && guest.contains("label: bob"));
            Start.steps(device, "tap Sẵn sàng", "wait 1"); // bob, who owns the table, starts once she is ready
            PhomTable table = (PhomTable) GameController.currentScreen;
            assertEquals(9, table.dealCards.size);
            for (int i = 0; i < 20 && bob.last(21) == null; i++) device.pump.run(0.5f); // bob holds ten cards and fires first
            Packet fire = bob.last(21);
            fire.readBytes(new byte[2]);
            assertEquals(bob.account.id, fire.readInt());
            for (int turn = 0; turn < 4; turn++) {
                for (int i = 0; i < 20 && !device.show().contains("label: Bốc bài"); i++) device.pump.run(0.5f); // bob has fired
                assertTrue(device.show(), Start.step(device, "tap Bốc bài"));
                device.pump.run(1);
                assertEquals(10, table.dealCards.size);
                if (turn == 3) { // the last turn: she lays her melds (none or some) before she fires
                    assertTrue(device.show(), Start.step(device, "tap Hạ Phỏm"));
                    device.pump.run(1);
                    assertTrue(device.show(), Start.step(device, "tap Gửi bài")); // and sends what fits bob's
                    device.pump.run(1);
                    Packet sent = bob.last(67); // the meld's owner, the card, the meld: the card joins bob's meld on the table
                    sent.readBytes(new byte[2]);
                    assertEquals(bob.account.id, sent.readInt());
                    Card card = card(table.getRoot(), sent.readByte());
                    assertTrue(device.show(), card != null && card.isDescendantOf(table.playerBoards[table.getSeatIndex(bob.account.id)]));
                }
                device.tap(card(table.getRoot(), table.freeCards.peek())); // the last card outside the melds
                assertTrue(device.show(), Start.step(device, "tap Đánh"));
                device.pump.run(3);
                if (turn < 3) assertEquals(9, table.dealCards.size);
            }
            assertTrue("the round ended\n" + device.show(), bob.last(52) != null);
            assertEquals(2 * StandInServer.START_MONEY, alice.money + bob.account.money);
            assertEquals(100, Math.abs(alice.money - StandInServer.START_MONEY));
            String screen = device.show();
            assertTrue(screen, screen.contains(String.format(java.util.Locale.GERMANY, "label: %,d", alice.money)));
        } finally {
            System.clearProperty("seed");
        }
    }

    @Test
    public void aPlayerWhoSitsDownMidRoundWatchesItLeavesForFreeAndIsDealtTheNext() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Start.logIn(device, "alice", "secret1");
            Bot bob = new Bot(server, "bob"), carol = new Bot(server, "carol");
            bob.join(13, 1);
            bob.plays();
            device.pump.run(1);
            carol.join(13, 1);
            carol.plays().send(16, (byte) 1, (byte) 1, true); // she is ready: bob, who owns the table, starts
            String screen = Start.steps(device, "tap Phỏm", "wait 2", "tap 100", "wait 1"); // alice sits: the round as it stands
            PhomTable table = (PhomTable) GameController.currentScreen;
            assertTrue(screen, table.isPlaying && table.turnSeconds == 20 && screen.contains("card: ") && table.dealCards.size == 0);
            Start.steps(device, "back", "tap Có", "wait 1", "tap 100", "wait 1"); // she leaves for free, and sits again
            assertEquals(StandInServer.START_MONEY, alice.money);
            for (int i = 0; i < 60 && bob.last(52) == null; i++) device.pump.run(0.5f); // they play on to their result
            Packet end = bob.last(52);
            end.readBytes(new byte[10]); // room, table, the player, the amount; then the message
            assertTrue(end.readString().endsWith("has the fewest points."));
            table = (PhomTable) GameController.currentScreen;
            Start.step(device, "tap Tiếp tục");
            Start.steps(device, "wait 1", "tap Sẵn sàng", "wait 2"); // she is ready, and bob deals her in
            assertEquals(StandInServer.START_MONEY, alice.money);
            assertEquals(9, table.dealCards.size);
        }
    }

    /** The card actor on the table that shows this card. */
    public static Card card(Group group, byte value) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Card && ((Card) actor).cardValue == value && actor.isVisible()) return (Card) actor;
            if (actor instanceof Group && card((Group) actor, value) != null) return card((Group) actor, value);
        }
        return null;
    }
}
