package vn.quaratra.winfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    private static String steps(Device device, String... steps) {
        for (String step : steps) assertTrue(step + "\n" + device.show(), Start.step(device, step));
        return device.show();
    }

    @Test
    public void questsOpenTheEvents() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            steps(device, "tap ĐĂNG NHẬP", "wait 1", "type alice", "tap Xong", "tap Mật khẩu", "wait 1", "type secret1", "tap Xong", "wait 2");

            // the quest list (GET_QUEST_LIST) offers the events
            String quests = steps(device, "tap Win Miễn phí", "wait 2");
            assertTrue(quests, quests.startsWith("screen: WinFreeScreen") && quests.contains("label: Moon festival") && quests.contains("button: Roll"));

            // dice stars: the stars bet leave the account (GET_MY_STARS, BET_STARS)
            String dice = steps(device, "tap Roll", "wait 2");
            assertTrue(dice, dice.startsWith("screen: DiceGameScreen") && dice.contains("label: 10\n"));
            String rolled = steps(device, "tap Đặt", "wait 2");
            assertEquals(0, alice.stars);
            assertTrue(rolled, rolled.contains("label: 0\n"));
        }
    }
}
