package vn.quaratra.baicao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.Bot;
import vn.me.engine.net.Packet;
import vn.me.engine.net.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BaiCaoRoundTest {
    @Test
    public void aRoundOfBaiCaoIsDealtTurnedUpAndSettled() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Bot bob = new Bot(server, "bob");
            bob.join(11, 1);
            for (String step : new String[] {"tap ĐĂNG NHẬP", "wait 1", "tap Tên đăng nhập", "wait 1", "type alice", "tap Xong",
                    "tap Mật khẩu", "wait 1", "type secret1", "tap Xong", "wait 3", "swipe 0.7 -0.3",
                    "tap Bài Cào", "wait 2", "tap 100", "wait 2", "tap Sẵn sàng"}) {
                assertTrue(step, Start.step(device, step));
            }
            bob.send(20, (byte) 1, (byte) 1); // bob, who sat first, starts
            for (String step : new String[] {"wait 3", "tap Nặn bài", "wait 1", "swipe 0.5 0.3", "wait 1", "swipe 0.5 0.3", "wait 1", "swipe 0.5 0.3", "wait 2"}) {
                System.out.println("== " + step + " " + Start.step(device, step) + "\n" + device.show());
            }
            Packet deal = bob.last(20);
            for (int i = 0; i < 3; i++) deal.readByte();
            bob.send(21, (byte) 1, (byte) 1, deal.readByte(), deal.readByte(), deal.readByte());
            for (String step : new String[] {"wait 3", "wait 3", "wait 3"}) {
                System.out.println("== " + step + " " + Start.step(device, step) + "\n" + device.show());
            }
            System.out.println("MONEY " + alice.money + " " + bob.account.money);
        }
    }
}
