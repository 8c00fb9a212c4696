/*
 * Plays a whole Catte round between the client and a bot that plays by itself, then checks the
 * outcome on both sides. The bot sits first, so the round starts once the client joins. The test
 * reads the bot's received packets to learn who leads and when the round ends, and it taps through
 * the client's turns. Finally it checks that money moved only between the two players and that the
 * revealed last cards appear on the client's table.
 */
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
import vn.quaratra.phom.PhomRoundTest;

@RunWith(RobolectricTestRunner.class)
public class CatteRoundTest {
    @Test
    public void fiveTricksAgainstThePlayingBotEndInTheLastCardsShownAndSettled() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Bot bob = new Bot(server, "bob");
            bob.join(24, 1);
            bob.plays();
            Start.logIn(device, "alice", "secret1");
            Start.steps(device, "tap Cát tê", "wait 2", "tap 100", "wait 1");
            assertTrue(device.show(), device.show().startsWith("screen: PhomTable"));
            PhomTable table = (PhomTable) GameController.currentScreen;
            assertEquals(6, ((PlayerState) table.ownerPlayer).cards.size); // the round starts once two players sit
            for (Card card : ((PlayerState) table.ownerPlayer).cards) assertTrue(card.cardValue >= 0);
            Packet lead = null; // bob, who sat first, leads
            // read carries over between pump steps, so each packet in bob's list is inspected
            // once; the && keeps readByte, which consumes bytes, from running on packets of other
            // types.
            for (int i = 0, read = 0; i < 20 && lead == null; i++) {
                device.pump.run(0.5f);
                for (; read < bob.received.size(); read++) {
                    Packet packet = bob.received.get(read);
                    if (packet.type == 109 && packet.readByte() == 3) lead = packet;
                }
            }
            // Two bytes are skipped before the id of the player who leads, which must be bob's.
            lead.readBytes(new byte[2]);
            assertEquals(bob.account.id, lead.readInt());
            // Twelve passes is the cap; the loop stops as soon as bob has received a packet of
            // type 52, which the next assertion treats as the end of the round.
            for (int turn = 0; turn < 12 && bob.last(52) == null; turn++) {
                Start.steps(device, "tap Chọn nhanh", "tap Đánh", "wait 2");
            }
            assertTrue("the round ended\n" + device.show(), bob.last(52) != null);
            // The two balances still add up to twice the start, and alice's gain or loss is
            // exactly the 100 tapped on the table list.
            assertEquals(2 * StandInServer.START_MONEY, alice.money + bob.account.money);
            assertEquals(100, Math.abs(alice.money - StandInServer.START_MONEY));
            String screen = device.show();
            assertTrue(screen, screen.contains(String.format(java.util.Locale.GERMANY, "label: %,d", alice.money)));
            Packet reveal = bob.last(109); // the last cards shown (109/9)
            assertEquals(9, reveal.readByte());
            reveal.readBytes(new byte[6]); // the room, the table, the winner
            // Each entry is a player id, which is skipped, then a card byte that must be found
            // among the table's actors.
            for (int i = reveal.readInt(); i > 0; i--) { // each player's last card turned up on the table
                reveal.readInt();
                assertTrue(screen, PhomRoundTest.card(table.getRoot(), reveal.readByte()) != null);
            }
        }
    }
}
