package vn.quaratra.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vn.lanbevan.iwin.start.Start.steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.lanbevan.iwin.IWinGame;
import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.StandInServer;
import vn.me.engine.ui.Language;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void togglesLogoutAndLanguage() throws Exception {
        // The server is closed when the block ends, even when an assertion fails.
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Start.logIn(device, "alice", "secret1");

            // "Game khác" (MoreScreen): its buttons open the shop and the settings
            String more = steps(device, "wait 1", "drag Trò chuyện 0 300", "tap Game khác", "wait 1");
            assertTrue(more, more.startsWith("screen: MoreScreen") && more.contains("label: Thông báo") && more.contains("label: Bảng xếp hạng"));
            assertTrue(steps(device, "tap Cửa hàng", "wait 1").startsWith("screen: ShopScreen"));
            assertTrue(steps(device, "back", "tap Cài đặt", "wait 1").startsWith("screen: SettingsScreen"));
            // Two backs leave the settings and the more screen, so the next steps start from the
            // home page.
            steps(device, "back", "back", "wait 1");

            // vibration on, then (the list scrolled) background music off: both kept in the settings
            assertFalse(IWinGame.settings.isVibrateEnabled());
            // The drag scrolls the list by 300 so that the second toggle can be tapped.
            String settings = steps(device, "wait 1", "tap homepage/ico_btn_chucnang", "wait 1", "tap Tắt", "drag Chế độ rung 0 300", "tap Bật", "wait 1");
            // The spacing inside each button text is matched exactly, so a change in how the
            // toggle labels are laid out fails this check.
            assertTrue(settings, settings.contains("label: Chế độ rung\n  button: Bật   ") && settings.contains("label: Nhạc nền\n  button:    Tắt"));
            assertTrue(IWinGame.settings.isVibrateEnabled());
            assertFalse(IWinGame.settings.isSoundEnabled());

            // logout as the code does it: confirm, disconnect, login screen
            String login = steps(device, "drag Chế độ rung 0 -300", "tap Đăng xuất", "tap Có", "wait 2");
            assertTrue(login, login.startsWith("screen: LoginScreen"));
            // Going offline on the server shows that the client dropped its connection, not only
            // that it changed screens.
            assertFalse(server.isOnline(alice));

            // the flag switches the language to English and back
            String english = steps(device, "tap login-screen/languagevi", "wait 1");
            assertTrue(english, english.contains("button: LOGIN") && english.contains("button: Register"));
            assertEquals(Language.en, IWinGame.settings.getLanguage());
            // The switch back taps a flag with a different name from the first tap.
            String vietnamese = steps(device, "tap login-screen/language", "wait 1");
            assertTrue(vietnamese, vietnamese.contains("button: ĐĂNG NHẬP"));
            assertEquals(Language.vi, IWinGame.settings.getLanguage());
        }
    }
}
