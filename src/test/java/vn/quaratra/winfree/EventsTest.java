package vn.quaratra.winfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    /** The text field on the screen (the special offer's answer). */
    private static Actor field(Actor actor) {
        if (actor instanceof TextField) return actor;
        if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) if (field(child) != null) return field(child);
        return null;
    }

    @Test
    public void eachQuestIsReachedItsWayAndPaysItsRewardAndTheQuestsOpenTheEvents() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Start.logIn(device, "alice", "secret1");

            // the quest list (GET_QUEST_LIST) offers the events and a quest for each action
            String quests = Start.steps(device, "wait 1", "tap Win Miễn phí", "wait 2");
            assertTrue(quests, quests.startsWith("screen: WinFreeScreen") && quests.contains("label: Moon festival") && quests.contains("button: Bets"));

            // accepted at once (ACCEPT_QUEST): the reward is paid (1006) and the quest leaves the list
            String taken = Start.steps(device, "drag Match bets 0 450", "wait 2", "tap Take", "wait 1");
            assertTrue(taken, taken.contains("label: +1.000") && !taken.contains("label: Welcome\n"));
            assertEquals(StandInServer.START_MONEY + 1000, alice.money);

            // the special offer asks today's question (3001); the right answer (3002) pays
            Start.steps(device, "drag Match bets 0 450", "wait 2", "tap Answer", "wait 1");
            device.tap(field(device.stage().getRoot()));
            Start.steps(device, "wait 1", "type 52", "tap Xong", "wait 1");
            assertEquals(StandInServer.START_MONEY + 2000, alice.money);

            // the device admin request: once the phone grants it, the quest is accepted
            Start.steps(device, "drag Match bets 0 450", "wait 2", "tap Allow", "wait 1");
            assertEquals(StandInServer.START_MONEY + 2500, alice.money);

            // a screen quest opens its screen (the richest top) and pays
            String top = Start.steps(device, "drag Match bets 0 450", "wait 2", "tap Top", "wait 2");
            assertTrue(top, top.startsWith("screen: RichestTopScreen"));
            assertEquals(StandInServer.START_MONEY + 3000, alice.money);
            Start.steps(device, "back", "wait 1", "tap Win Miễn phí", "wait 2");

            // the moon festival and the stock market load their lists as they open
            String moon = Start.steps(device, "tap Lanterns", "wait 2");
            assertTrue(moon, moon.startsWith("screen: MoonFestivalScreen") && moon.contains("label: Play 3 rounds to light a lantern (0 played).") && moon.contains("label: /5"));
            String stocks = Start.steps(device, "back", "wait 1", "tap Stocks", "wait 2");
            assertTrue(stocks, stocks.startsWith("screen: StockGameScreen") && stocks.contains("label: Italy"));
            String mine = Start.steps(device, "tap Brazil", "wait 1", "tap Mua", "wait 1", "tap Đóng", "tap Cổ phiếu của tôi", "wait 2");
            assertTrue(mine, mine.contains("label: Quốc gia") && mine.contains("label: Brazil"));
            // back in the trading room, a stock still opens its buy dialog
            String again = Start.steps(device, "tap Phòng giao dịch", "wait 2", "tap Italy", "wait 1");
            assertTrue(again, again.contains("label: Mua cổ phiếu:\n  label: Italy"));

            // match betting: a quest opens it, with the server's matches (GET_MATCH_LIST); the first match takes a bet
            String bets = Start.steps(device, "tap Hủy", "back", "wait 1", "tap Bets", "wait 2");
            assertTrue(bets, bets.startsWith("screen: CuocChauScreen") && bets.contains("label: Brazil") && bets.contains("label: Germany"));
            bets = Start.steps(device, "tap Brazil", "wait 1");
            assertTrue(bets, bets.contains("label: Bạn đặt cược:\n  label: Brazil"));
        }
    }
}
