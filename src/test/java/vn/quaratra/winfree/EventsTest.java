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

            // match betting: a quest opens it, with the server's matches (GET_MATCH_LIST)
            Start.steps(device, "tap Bets", "wait 2");
            String bets = device.show();
            assertTrue(bets, bets.startsWith("screen: CuocChauScreen") && bets.contains("label: Brazil") && bets.contains("label: Germany"));
        }
    }
}
