package vn.quaratra.baucua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.Bot;
import vn.me.engine.net.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BauCuaRoundTest {
    @Test
    public void aRoundOfBauCuaTakesABetRollsAndSettles() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Bot bob = new Bot(server, "bob");
            bob.join(18, 1);
            for (String step : new String[] {"tap ĐĂNG NHẬP", "wait 1", "tap Tên đăng nhập", "wait 1", "type alice", "tap Xong",
                    "tap Mật khẩu", "wait 1", "type secret1", "tap Xong", "wait 3", "swipe 0.7 -0.3", "swipe 0.7 -0.3",
                    "tap Bầu Cua", "wait 2", "tap 100", "wait 2"}) {
                if (!Start.step(device, step)) fail(step + "\n" + device.show());
            }
            bob.send(20, (byte) 1, (byte) 1); // bob, the host, opens the betting
            device.pump.run(2);
            device.tap(device.stage().getRoot().findActor("Cua")); // alice picks the crab
            for (String step : new String[] {"tap MAX", "tap Đặt"}) { // nine chips of 100
                if (!Start.step(device, step)) fail(step + "\n" + device.show());
            }
            assertTrue(device.show(), device.show().contains("label: 9"));
            bob.send(84, (byte) 1, (byte) 1, 1); // the host shakes: the dice are rolled and shown
            device.pump.run(4);
            String screen = device.show();
            assertTrue(alice.money != StandInServer.START_MONEY); // 900 won once a die, or lost
            assertEquals(2 * StandInServer.START_MONEY, alice.money + bob.account.money);
            assertTrue(screen, screen.contains(String.format(java.util.Locale.GERMANY, "label: %,d", alice.money)));
            assertTrue(screen, screen.contains("label: Sẵn sàng")); // ready for the next round
        }
    }
}
