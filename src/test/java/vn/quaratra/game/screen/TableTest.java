package vn.quaratra.game.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static vn.lanbevan.iwin.start.Start.steps;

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
public class TableTest {
    @Test
    public void theOwnerGivesAGiftLeavesARoundAsALossAndKicksAPlayer() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Start.logIn(device, "alice", "secret1");
            Bot bob = Start.sitWithBot(device, 3, "tap TLMN");
            BoardScreen table = (BoardScreen) GameController.currentScreen;

            // a gift for bob: the categories and their gifts come from the server; the giver pays, the table sees it
            device.tap(table.findSeatByPlayer(bob.account.id).giftImage);
            String screen = steps(device, "wait 1");
            assertTrue(screen, screen.contains("button: Items") && screen.contains("label: Rose") && screen.contains("label: 1.500"));
            screen = steps(device, "tap Lucky clover", "tap Tặng", "wait 1");
            assertEquals(StandInServer.START_MONEY - 1000, alice.money);
            Packet gift = bob.last(101);
            assertEquals("gift given", 7, gift.readByte());
            assertEquals(0, gift.readByte());
            assertEquals(alice.id, gift.readInt());
            assertEquals(1, gift.readInt());
            assertEquals(bob.account.id, gift.readInt());
            assertTrue(screen, screen.contains("label: 49.000"));

            // alice starts a round and leaves it: she loses the stake to bob, and the table is free for the next round
            steps(device, "tap Bắt đầu", "wait 2");
            assertNotNull(bob.last(20));
            screen = steps(device, "back", "wait 1");
            assertTrue(screen, screen.contains("Nếu đang chơi bạn sẽ bị xử thua"));
            screen = steps(device, "tap Có", "wait 1");
            assertEquals(StandInServer.START_MONEY - 1000 - 100, alice.money);
            assertEquals(StandInServer.START_MONEY + 100, bob.account.money);
            Packet records = bob.last(37);
            assertEquals("alice loses", -1, records.readByte());
            assertEquals(alice.id, records.readInt());
            assertTrue(screen, screen.startsWith("screen: PickRoomScreen") && screen.contains("label: -100"));

            // bob says he is ready for the next round (the round cleared every mark); back at the table, alice, its
            // owner again, is told so, kicks bob: he is told, and the table lets the next round start
            bob.send(16, (byte) 1, (byte) 1, true);
            screen = steps(device, "tap 100", "wait 2");
            table = (BoardScreen) GameController.currentScreen;
            assertTrue("bob is still ready", table.findPlayer(bob.account.id).vip);
            device.tap(table.findSeatByPlayer(bob.account.id).avatar);
            screen = steps(device, "tap game-common/icon_kick", "wait 1");
            assertTrue(screen, !screen.contains("label: bob"));
            Packet kicked = bob.last(11);
            assertEquals(1, kicked.readByte());
            assertEquals(1, kicked.readByte());
            assertEquals(bob.account.id, kicked.readInt());
            int deals = count(bob, 20);
            bob.join(3, 1);
            device.pump.run(1);
            bob.send(16, (byte) 1, (byte) 1, true);
            screen = steps(device, "wait 1", "tap Bắt đầu", "wait 2");
            assertEquals(deals + 1, count(bob, 20));

            // at a table bob owns, bob kicks alice: she is told and goes back to the table list
            steps(device, "back", "tap Có", "wait 1");
            bob.join(3, 2);
            steps(device, "wait 1", "tap 500", "wait 2");
            bob.send(11, (byte) 1, (byte) 2, alice.id);
            screen = steps(device, "wait 1");
            assertTrue(screen, screen.contains("label: Bạn bị kick bởi chủ bàn"));
            screen = steps(device, "tap OK", "wait 1");
            assertTrue(screen, screen.startsWith("screen: PickRoomScreen"));
        }
    }

    @Test
    public void theOwnersSettingsReachTheTablesAndTheBuzzShows() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            server.register("alice", "secret1");
            Device device = Start.launch(server);
            Start.logIn(device, "alice", "secret1");
            Bot bob = Start.sitWithBot(device, 3, "tap TLMN");
            String screen = steps(device, "tap icon/buzz", "wait 1"); // a bubble at her seat, and the table is told
            assertTrue(screen, screen.contains("text: Buzz!"));
            assertEquals(GameController.currentUser.rank, bob.last(110).readInt());

            // a password: a player without it can't sit; then two seats: nor one with it, at the full table
            steps(device, "tap game-common/menu", "wait 1", "tap Cài đặt", "wait 1", "tap Cài đặt mật khẩu", "wait 1", "type abc",
                    "tap Xong", "tap OK", "wait 1");
            Bot carol = new Bot(server, "carol");
            carol.join(3, 1);
            steps(device, "wait 1", "tap 4", "wait 1", "tap 2", "wait 1", "back");
            carol.send(8, (byte) 1, (byte) 1, "abc");
            screen = steps(device, "wait 1");
            assertTrue(screen, !screen.contains("label: carol"));
            StringBuilder told = new StringBuilder();
            for (Packet packet : carol.received) if (packet.type == 10) told.append(packet.readString()).append('|');
            assertEquals("Wrong table password.|This table is full.|", told.toString());

            // at a Bầu cua table of her own, the stake she sets is told to the table
            screen = steps(device, "back", "wait 1", "back", "wait 1", "swipe 0.7 -0.3", "swipe 0.7 -0.3", "tap Bầu Cua", "wait 2",
                    "tap 100", "wait 2", "tap game-common/menu", "wait 1", "tap Cài đặt", "wait 1", "tap Cài đặt Win cược", "wait 1",
                    "tap Đặt cược", "wait 1");
            assertTrue(screen, screen.contains("label: 1.000 / lần"));
            // the stake stays within the range the table was made with, 100 to 1.000, whatever it is set to
            screen = steps(device, "tap Cài đặt Win cược", "wait 1", "tap 1000", "type 0", "tap Xong", "tap Đặt cược", "wait 1");
            assertTrue(screen, screen.contains("label: The stake here is 100 to 1000.") && screen.contains("label: 1.000 / lần"));
            screen = steps(device, "tap OK", "tap 0", "type 100", "tap Xong", "tap Đặt cược", "wait 1");
            assertTrue(screen, screen.contains("label: 100 / lần"));
        }
    }

    private static int count(Bot bot, int command) {
        int n = 0;
        for (Packet packet : bot.received) if (packet.type == command) n++;
        return n;
    }
}
