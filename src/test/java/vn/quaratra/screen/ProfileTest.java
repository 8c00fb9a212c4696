package vn.quaratra.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vn.lanbevan.iwin.start.Start.steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Test
    public void profileFieldsAndPasswordChange() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Start.logIn(device, "alice", "secret1");

            // own profile (1005), two fields changed; leaving the screen sends them (1002)
            String profile = steps(device, "wait 1", "tap alice", "wait 1", "tap Thông tin", "wait 2");
            assertTrue(profile, profile.startsWith("screen: ProfileScreen") && profile.contains("label: alice") && profile.contains("label: 50.000 Win"));
            steps(device, "tap Họ tên", "wait 1", "type Alice Nguyen", "tap Xong", "wait 1", "type 0912345678", "tap Xong", "wait 1",
                    "back", "wait 1", "back", "wait 2");
            assertEquals("0912345678", alice.phone);
            String again = steps(device, "tap Thông tin", "wait 2");
            assertTrue(again, again.contains("field: Alice Nguyen") && again.contains("field: 0912345678"));

            // password: a matching retype changes it, one that differs is refused before anything is sent
            steps(device, "back", "wait 1", "tap homepage/ico_btn_chucnang", "wait 1");
            String changed = steps(device, "tap Đổi Mật Khẩu", "wait 1", "type secret1", "tap Xong", "wait 1", "type newpass", "tap Xong",
                    "wait 1", "type newpass", "tap Xong", "wait 1");
            assertTrue(changed, changed.contains("Password changed."));
            assertEquals("newpass", alice.password);
            String differ = steps(device, "tap OK", "tap Đổi Mật Khẩu", "wait 1", "type newpass", "tap Xong", "wait 1", "type other1", "tap Xong",
                    "wait 1", "type other2", "tap Xong", "wait 1");
            assertTrue(differ, differ.contains("Mật khẩu bạn vừa nhập không trùng khớp."));
            assertEquals("newpass", alice.password);
        }
    }
}
