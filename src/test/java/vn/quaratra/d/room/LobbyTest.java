package vn.quaratra.d.room;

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
public class LobbyTest {
    @Test
    public void aPlayerPicksATableMeetsAnotherChatsLeavesCreatesOneAndQuickJoins() throws Exception {
        try (StandInServer server = StandInServer.start()) {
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
            Packet chat = bob.last(9);
            assertEquals("room 1, table 2", "room " + chat.readByte() + ", table " + chat.readByte());
            assertEquals(alice, chat.readInt());
            assertEquals("hello bob", chat.readString());
            bob.send(9, (byte) 1, (byte) 2, "hi alice");
            screen = steps(device, "wait 1");
            assertTrue(screen, screen.contains("hi alice") && screen.contains("label: bob:"));

            screen = steps(device, "back", "wait 1");
            assertTrue(screen, screen.startsWith("screen: PickRoomScreen"));
            Packet left = bob.last(11);
            assertEquals("room 1, table 2", "room " + left.readByte() + ", table " + left.readByte());
            assertEquals(alice, left.readInt());

            screen = steps(device, "tap pickroom-screen/banchoi_btn_cong", "wait 1");
            assertTrue(screen, screen.contains("dialog: Tạo bàn mới"));
            screen = steps(device, "tap Tạo bàn", "wait 1");
            assertTrue(screen, screen.startsWith("screen: PhomTable") && !screen.contains("label: bob"));

            screen = steps(device, "back", "wait 1", "tap pickroom-screen/banchoi_btn_choi", "wait 1");
            assertTrue(screen, screen.startsWith("screen: PhomTable") && screen.contains("label: alice"));
        }
    }
}
