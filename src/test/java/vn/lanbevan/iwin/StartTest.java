/*
 * Launches the program against a local StandInServer with no one logged in, and checks that the
 * first screen shown is the login screen with its log-in and register buttons.
 */
package vn.lanbevan.iwin;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void mainActivityLoadsItsAssetsAndShowsTheLoginScreen() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            Device device = Start.launch(server);
            // The text dump is passed as each assertion's message, so a failure prints what was on
            // screen.
            String screen = device.show();
            assertTrue(screen, screen.startsWith("screen: LoginScreen"));
            assertTrue(screen, screen.contains("button: ĐĂNG NHẬP"));
            assertTrue(screen, screen.contains("button: Đăng ký"));
        }
    }
}
