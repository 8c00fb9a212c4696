package vn.quaratra.d.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vn.lanbevan.iwin.start.Start.steps;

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
import vn.quaratra.game.screen.BoardScreen;
import vn.quaratra.screen.LocalizedStrings;

@RunWith(RobolectricTestRunner.class)
public class LobbyTest {
    @Test
    public void aPlayerPicksATableMeetsAnotherChatsLeavesCreatesOneQuickJoinsAndSeesATablesPlayers() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            // Keeps only alice's account id, which later packets carry as the sender.
            int alice = server.register("alice", "secret1").id;
            Device device = Start.launch(server);
            Bot bob = new Bot(server, "bob");
            Start.logIn(device, "alice", "secret1");
            String screen = steps(device, "wait 1", "tap Phỏm", "wait 2");
            assertTrue(screen, screen.startsWith("screen: PickRoomScreen") && screen.contains("label: Local - Phỏm") && screen.contains("label: 500"));

            screen = steps(device, "tap 500", "wait 2");
            assertTrue(screen, screen.startsWith("screen: PhomTable") && screen.contains("label: alice"));
            bob.join(13, 2); // the 500 table: the game's tables are numbered from 1 as the server lists them
            screen = steps(device, "wait 1");
            assertTrue(screen, screen.contains("label: bob"));

            steps(device, "tap game-common/ico_chat", "tap Nhập tin nhắn", "wait 1", "type hello bob", "tap Xong", "wait 0.5");
            // Chat packet 9 as the bot received it: room byte, table byte, sender id int, then the
            // text. Each read advances through the packet, so the order of the reads matters.
            Packet chat = bob.last(9);
            assertEquals("room 1, table 2", "room " + chat.readByte() + ", table " + chat.readByte());
            assertEquals(alice, chat.readInt());
            assertEquals("hello bob", chat.readString());
            // The reply gives room 1 and table 2 with no sender id, and the screen shows it after
            // the bot's name.
            bob.send(9, (byte) 1, (byte) 2, "hi alice");
            screen = steps(device, "wait 1");
            assertTrue(screen, screen.contains("hi alice") && screen.contains("label: bob:"));

            screen = steps(device, "back", "wait 1");
            assertTrue(screen, screen.startsWith("screen: PickRoomScreen"));
            // Packet 11, sent when alice leaves, starts with the same room, table and sender id as
            // the chat packet.
            Packet left = bob.last(11);
            assertEquals("room 1, table 2", "room " + left.readByte() + ", table " + left.readByte());
            assertEquals(alice, left.readInt());

            // a first game's new-table dialog (Cờ Tướng: two seats) leaves Phỏm's its own seats
            steps(device, "back", "wait 1", "swipe 0.7 -0.3", "swipe 0.7 -0.3", "tap Cờ Tướng", "wait 2", "tap pickroom-screen/banchoi_btn_cong", "wait 1", "back", "back", "wait 1", "swipe 0.3 0.3", "swipe 0.3 0.3", "tap Phỏm", "wait 2");
            screen = steps(device, "tap pickroom-screen/banchoi_btn_cong", "wait 1");
            // the default stake: a third of the way up to what alice's 50.000 allow
            assertTrue(screen, screen.contains("dialog: Tạo bàn mới") && screen.contains("field: 2000") && screen.contains("label: 4\n"));
            // Opens the seat selector and taps its item list at the centre, which picks the middle
            // choice, so remaining then reads 3.
            device.tap(PickRoomScreen.optionSelector);
            device.tap(find(device.stage().getRoot(), "ItemList")); // the middle of 4, 3, 2
            assertEquals(3, PickRoomScreen.remaining);
            screen = steps(device, "back", "tap pickroom-screen/banchoi_btn_cong", "wait 1", "tap Tạo bàn", "wait 1");
            assertTrue(screen, screen.startsWith("screen: PhomTable") && !screen.contains("label: bob"));
            BoardScreen created = (BoardScreen) GameController.currentScreen;
            // The created table has 4 player slots and the default stake of 2000.
            assertEquals(4, created.players.size);
            assertEquals(2000, created.betAmount);

            // an empty seat opens the invitation: bob, online at the 500 table, waits in the room and is invited (74)
            device.tap(created.getSeat(1).avatar);
            // The waiting-room list must show bob on a line of his own and must not show localized
            // text 853.
            screen = steps(device, "wait 1", "tap Phòng Chờ", "wait 1");
            assertTrue(screen, screen.contains("label: bob\n") && !screen.contains(LocalizedStrings.getText(853)));
            steps(device, "tap bob", "tap Mời", "wait 1");
            // Invite packet 74 carries game, room and table as three bytes, and the table byte
            // must equal the created table's id.
            Packet invite = bob.last(74);
            assertEquals("game 13, room 1, table " + created.tableId, "game " + invite.readByte() + ", room " + invite.readByte() + ", table " + invite.readByte());

            // Quick play puts alice back at a Phỏm table with herself seated.
            screen = steps(device, "back", "wait 1", "tap pickroom-screen/banchoi_btn_choi", "wait 1");
            assertTrue(screen, screen.startsWith("screen: PhomTable") && screen.contains("label: alice"));

            bob.send(61, (byte) 4);
            bob.send(2702, 0, 10000, (byte) 2, ""); // a Poker table of two seats (the game has six)
            // the tables whose stake is at most 10000 (the default, 2000, leaves it out)
            screen = steps(device, "back", "wait 1", "back", "wait 1", "swipe 0.7 -0.3", "tap Poker", "wait 2");
            // With the default filter the 1.000 table is listed and bob's is not. Labels group
            // thousands with dots, so a stake of 10000 shows as 10.000.
            assertTrue(screen, screen.contains("label: 1.000") && !screen.contains("label: 10.000"));
            // Typing 10000 into the second stake field raises the filter's upper bound, so the
            // search lists bob's table.
            device.tap(((PickRoomScreen) device.stage()).stakeLabel2);
            screen = steps(device, "type 10000", "tap friend-screen/search1", "wait 1");
            assertTrue(screen, screen.contains("label: 10.000") && screen.contains("label: bob"));

            // a long press on it shows its seats and who sits there
            assertTrue(device.hold("10.000"));
            // The info dialog shows the two-seat limit from the bot's packet and lists bob.
            screen = steps(device, "wait 1");
            assertTrue(screen, screen.contains("dialog: Thông tin bàn") && screen.contains("Tối đa 2 người") && screen.contains("label: bob"));

            // sitting there: the table screen lays out the game's six seats
            screen = steps(device, "back", "tap 10.000", "wait 2");
            // Both names appear on the Poker table screen.
            assertTrue(screen, screen.startsWith("screen: PokerTable") && screen.contains("label: bob") && screen.contains("label: alice"));

            // a new Liêng table (bob, the owner, has started a round: leaving it is confirmed)
            screen = steps(device, "back", "tap Có", "wait 1", "back", "wait 1", "swipe 0.7 -0.3", "tap Liêng", "wait 2",
                    "tap pickroom-screen/banchoi_btn_cong", "wait 1", "tap Tạo bàn", "wait 2");
            // After alice confirms leaving and creates a Liêng table, BetPanel opens with her
            // seated.
            assertTrue(screen, screen.startsWith("screen: BetPanel") && screen.contains("label: alice"));
        }
    }

    /**
     * Depth-first preorder search: it tests the actor itself, then each child's subtree in child
     * order, and returns the first match. It returns null when no actor in the tree has that
     * simple class name.
     */
    private static Actor find(Actor actor, String className) {
        if (actor.getClass().getSimpleName().equals(className)) return actor;
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                Actor found = find(child, className);
                if (found != null) return found;
            }
        }
        return null;
    }
}
