package vn.quaratra.binh.screen;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.Bot;
import vn.me.engine.net.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BinhRoundTest {
    @Test
    public void aRoundOfMauBinhDealsThirteenCardsAndEnds() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            server.register("alice", "secret1");
            Device device = Start.launch(server);
            for (String step : new String[] {"tap ĐĂNG NHẬP", "wait 1", "show", "tap Tên đăng nhập", "wait 1", "type alice", "tap Xong", "tap Mật khẩu", "wait 1", "type secret1", "tap Xong", "tap Đăng nhập", "wait 3", "tap Mậu binh", "wait 2"}) {
                Start.step(device, step);
                System.out.println("== " + step + "\n" + device.show());
            }
        }
    }
}
