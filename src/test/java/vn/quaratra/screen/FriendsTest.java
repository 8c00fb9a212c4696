package vn.quaratra.screen;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.Bot;
import vn.me.engine.net.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    static void steps(Device device, String... steps) {
        for (String step : steps) {
            boolean done = Start.step(device, step);
            System.out.println("== " + step + (done ? "" : " (NOT FOUND)") + "\n" + device.show());
        }
    }

    @Test
    public void friends() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            server.register("alice", "secret1");
            Device device = Start.launch(server);
            Bot bob = new Bot(server, "bob");
            steps(device, "tap ĐĂNG NHẬP", "wait 1", "type alice", "tap Xong", "tap Mật khẩu", "wait 1", "type secret1", "tap Xong", "wait 2",
                    "tap Tìm bạn", "wait 1", "back", "wait 1", "tap Trò chuyện", "wait 1", "back", "wait 1", "tap Hoạt động", "wait 1", "back", "wait 1");
        }
    }
}
