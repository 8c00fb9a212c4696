package vn.quaratra.winfree;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    @Test
    public void questsOpenTheEvents() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            server.register("alice", "secret1");
            Device device = Start.launch(server);
            Start.logIn(device, "alice", "secret1");

            // the quest list (GET_QUEST_LIST) offers the events
            Start.steps(device, "wait 1", "tap Win Miễn phí", "wait 2");
            String quests = device.show();
            assertTrue(quests, quests.startsWith("screen: WinFreeScreen") && quests.contains("label: Moon festival") && quests.contains("button: Bets"));

            // the moon festival and the stock market load their lists as they open
            String moon = Start.steps(device, "tap Lanterns", "wait 2");
            assertTrue(moon, moon.startsWith("screen: MoonFestivalScreen") && moon.contains("label: Collect a lantern to win.") && moon.contains("label: /6"));
            String stocks = Start.steps(device, "back", "wait 1", "tap Stocks", "wait 2");
            assertTrue(stocks, stocks.startsWith("screen: StockGameScreen") && stocks.contains("label: Italy"));
            String mine = Start.steps(device, "tap Brazil", "wait 1", "tap Mua", "wait 1", "tap Đóng", "tap Cổ phiếu của tôi", "wait 2");
            assertTrue(mine, mine.contains("label: Quốc gia") && mine.contains("label: Brazil"));

            // match betting: a quest opens it, with the server's matches (GET_MATCH_LIST); the first match takes a bet
            Start.steps(device, "back", "wait 1", "tap Bets", "wait 2");
            String bets = device.show();
            assertTrue(bets, bets.startsWith("screen: CuocChauScreen") && bets.contains("label: Brazil") && bets.contains("label: Germany"));
            bets = Start.steps(device, "tap Brazil", "wait 1");
            assertTrue(bets, bets.contains("label: Bạn đặt cược:\n  label: Brazil"));
        }
    }
}
