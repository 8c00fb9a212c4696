package vn.quaratra.tienlen;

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
public class TienLenRoundTest {
    @Test
    public void aRoundAgainstThePlayingBotIsPlayedOutAndSettled() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Start.logIn(device, "alice", "secret1");
            Start.steps(device, "tap TLMN", "wait 2", "tap 100", "wait 2");
            assertTrue(device.show(), device.show().startsWith("screen: TienLenScreen"));
            Bot bob = new Bot(server, "bob");
            bob.join(3, 1);
            bob.plays().send(16, (byte) 1, (byte) 1, true);
            device.pump.run(1);
            Start.step(device, "tap Bắt đầu"); // alice owns the table and leads
            device.pump.run(2);
            TienLenScreen table = (TienLenScreen) GameController.currentScreen;
            assertEquals(13, ((PlayerHand) table.ownerPlayer).cards.size);
            assertTrue(device.show(), device.show().contains("button: Đánh"));
            int seen = bob.received.size();
            Start.steps(device, "tap Chọn nhanh", "tap Đánh");
            for (int i = 0; i < 20 && bob.received.size() < seen + 2; i++) device.pump.run(0.5f); // her play, his answer
            assertEquals(12, ((PlayerHand) table.ownerPlayer).cards.size);
            Packet answer = bob.received.get(bob.received.size() - 1); // bob beat her card or passed
            assertTrue("bob answered: " + answer.type, answer.type == 21 || answer.type == 49);
            answer.readBytes(new byte[2]);
            assertEquals(bob.account.id, answer.readInt());
            playOut(device, bob, alice);
        }
    }

    @Test
    public void aGuestAtTheBotsTableSaysReadyOnceBeforeEachRound() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Start.logIn(device, "alice", "secret1");
            Bot bob = new Bot(server, "bob"); // bob owns the table and starts once all are ready
            bob.join(3, 1);
            bob.plays().send(16, (byte) 1, (byte) 1, true);
            Start.steps(device, "tap TLMN", "wait 2", "tap 100", "wait 2", "tap Sẵn sàng", "wait 3");
            playOut(device, bob, alice);
            String screen = Start.steps(device, "wait 3", "tap Tiếp tục", "tap Sẵn sàng", "wait 3");
            TienLenScreen table = (TienLenScreen) GameController.currentScreen;
            assertTrue(screen, table.isPlaying && ((PlayerHand) table.ownerPlayer).cards.size == 13); // the next round
        }
    }

    @Test
    public void aTwoSeatRoundStartsAsTheBotSitsAndIsPlayedOut() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Start.logIn(device, "alice", "secret1");
            Start.steps(device, "swipe 0.25 -0.25", "wait 1", "tap TLMN Solo", "wait 2", "tap 100", "wait 2");
            Bot bob = new Bot(server, "bob");
            bob.join(22, 1);
            bob.plays();
            device.pump.run(3); // the round starts once two sit; alice, the owner, leads
            assertEquals(13, ((PlayerHand) ((TienLenScreen) GameController.currentScreen).ownerPlayer).cards.size);
            playOut(device, bob, alice);
        }
    }

    @Test
    public void aPlayerWhoseConnectionDropsMidRoundLogsInAgainAndIsBackAtHisTableToPlayItOut() throws Exception {
        dropAndPlayOut(12, "tap Chọn nhanh", "tap Đánh", "wait 3"); // she leads, bob answers
    }

    @Test
    public void aPlayerWhoseConnectionDropsAtHerLeadIsOfferedItWhenBack() throws Exception {
        dropAndPlayOut(13); // the round's first trick is hers to lead
    }

    /** Alice and bob start a round at her table; after her steps her connection drops, she logs in again and is back at
     *  the table, holding so many cards, with her turn offered, and plays the round out. */
    private static void dropAndPlayOut(int holding, String... steps) throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Start.logIn(device, "alice", "secret1");
            Bot bob = Start.sitWithBot(device, 3, "tap TLMN").plays();
            Start.steps(device, "tap Bắt đầu", "wait 2");
            Start.steps(device, steps);
            String screen = Start.steps(device, "drop", "wait 1");
            assertTrue(screen, screen.startsWith("screen: LoginScreen"));
            screen = Start.steps(device, "tap ĐĂNG NHẬP", "wait 1", "nth 2 Đăng nhập", "wait 3"); // back at her table, her turn
            TienLenScreen table = (TienLenScreen) GameController.currentScreen;
            assertEquals(holding, ((PlayerHand) table.ownerPlayer).cards.size);
            assertTrue(screen, table.isPlaying && screen.contains("button: Đánh") && bob.last(52) == null);
            playOut(device, bob, alice);
        }
    }

    /** Each of her turns the quick pick and play, or a pass when the client finds nothing that beats the table, until
     *  the round ends; one of them has won the stake from the other, as the table shows. */
    private static void playOut(Device device, Bot bob, StandInServer.Account alice) {
        for (int turn = 0; turn < 40 && bob.last(52) == null; turn++) {
            Start.step(device, "tap Chọn nhanh");
            Start.step(device, "tap Có"); // the client found nothing that beats the table: pass
            Start.step(device, "tap Đánh");
            device.pump.run(2);
        }
        assertTrue("the round ended\n" + device.show(), bob.last(52) != null);
        assertEquals(2 * StandInServer.START_MONEY, alice.money + bob.account.money);
        assertEquals(100, Math.abs(alice.money - StandInServer.START_MONEY));
        String screen = device.show();
        assertTrue(screen, screen.contains("label: +100") && screen.contains("label: -100"));
    }
}
