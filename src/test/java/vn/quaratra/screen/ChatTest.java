package vn.quaratra.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vn.lanbevan.iwin.start.Start.steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.Bot;
import vn.me.engine.net.Packet;
import vn.me.engine.net.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @Test
    public void aMessageSentWhileAwayIsReadAndAnsweredAGiftIsInTheHistoryAndAnInvitationTakesHerToTheTable() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Bot bob = new Bot(server, "bob");
            // The friendship is set on both accounts directly, so no request and acceptance is
            // needed.
            alice.friends.add(bob.account.id);
            bob.account.friends.add(alice.id);
            bob.send(104, (byte) 13, alice.id, "are you there?"); // alice is away: kept for her next login
            // Bob sends 500 Win to alice by name; it shows up in her transaction history further
            // down.
            bob.send(17, "alice", 500);
            Start.logIn(device, "alice", "secret1");
            steps(device, "wait 1");

            String screen = steps(device, "tap Trò chuyện", "wait 1");
            assertTrue(screen, screen.contains("label: Liên lạc gần đây") && screen.contains("label: are you there?"));
            screen = steps(device, "tap Chia sẻ với bạn bè...", "wait 1", "type see you at the table", "tap Gửi", "wait 1");
            assertTrue(screen, screen.startsWith("screen: ChatScreen") && screen.contains("label: Tin nhắn đã được gửi đi."));
            // The reply as it reached bob: an int 0, a long skipped unchecked, then alice's id,
            // her name and the text; reading out of this order would misparse the packet.
            Packet message = bob.last(1701);
            assertEquals(0, message.readInt());
            message.readLong();
            assertEquals(alice.id, message.readInt());
            assertEquals("alice", message.readString());
            assertEquals("see you at the table", message.readString());

            // alice blocks bob with a reason (104 sub 15): his next message is refused
            screen = steps(device, "tap OK", "tap bob", "wait 1", "tap Chặn", "wait 1", "type spam", "tap Xong", "wait 1");
            assertTrue(screen, screen.contains("bob is blocked: spam"));
            assertEquals("spam", alice.blocked.get(bob.account.id));
            bob.send(104, (byte) 13, alice.id, "hello?");
            steps(device, "wait 1");
            // The refusal comes back under 104 with sub code 13, a 0 byte, then the server's
            // reason text.
            Packet refused = bob.last(104);
            assertEquals(13, refused.readByte());
            assertEquals(0, refused.readByte());
            assertEquals("alice has blocked you.", refused.readString());

            screen = steps(device, "tap OK", "tap OK", "back", "wait 1", "tap Nạp Win", "wait 1", "tap Giao dịch", "wait 1");
            assertTrue(screen, screen.contains("Received 500 from bob."));

            // bob, at a table of the game alice is choosing a table of, invites her (74): she plays along
            steps(device, "back", "wait 1", "tap Phỏm", "wait 2");
            // Bob must be seated first: the invitation names his table, here table 1.
            bob.join(13, 1);
            bob.send(74, alice.id);
            screen = steps(device, "wait 1");
            assertTrue(screen, screen.contains("bob invites you to table 1."));
            screen = steps(device, "tap Chơi chung", "wait 2");
            assertTrue(screen, screen.startsWith("screen: PhomTable") && screen.contains("label: alice"));
            // The packet 12 bob receives carries a byte, skipped here, then the id of the player
            // who sat down, which must be alice's.
            Packet joined = bob.last(12);
            joined.readByte();
            assertEquals(alice.id, joined.readInt());
        }
    }
}
