package vn.quaratra.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vn.lanbevan.iwin.start.Start.steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.Bot;
import vn.me.engine.net.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Test
    public void aRoundInTheHistoryTheRichestTopAnotherPlayersHistoryProfileFieldsAndPasswordChange() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Start.logIn(device, "alice", "secret1");

            // a round of caro that bob gives up: alice's history (40 sub 6) counts it
            Bot bob = Start.sitWithBot(device, 1, "wait 2", "swipe 0.25 -0.3", "swipe 0.7 -0.3", "swipe 0.7 -0.3", "tap Carô");
            steps(device, "tap Bắt đầu", "wait 1");
            bob.send(27, (byte) 1, (byte) 1);
            steps(device, "wait 2", "back", "wait 1", "back", "wait 1", "back", "wait 1");

            // the richest top (31): alice, who won, above bob; the friends' top (104 sub 16): alice and her friend bob
            alice.friends.add(bob.account.id);
            bob.account.exp = 250; // level 2, three quarters of the way to 3
            String top = steps(device, "nth 1 homepage/ico_btn_chucnang", "wait 1", "tap Top đại gia", "wait 1");
            assertTrue(top, top.startsWith("screen: RichestTopScreen") && top.indexOf("label: alice") < top.indexOf("label: bob")
                    && top.indexOf("label: bob") > 0);
            assertTrue(top, top.contains("label: Cấp 2\n  label: 2.\n  label: 75%")); // bob's row: his level and the way to the next
            // bob's profile from his row: its "Thành tích" tab asks for his history (40 sub 6), the lost round arrives
            String his = steps(device, "tap bob", "wait 2", "tap Thành tích", "wait 2");
            assertTrue(his, his.contains("dialog: ") && his.contains("label: Carô") && his.contains("label: Thắng\n    label:    :   0\n    label: Thua\n    label:    :   1"));
            steps(device, "back", "wait 1");
            top = steps(device, "tap Bạn bè", "wait 1");
            assertTrue(top, top.contains("label: alice") && top.contains("label: bob"));
            steps(device, "back", "wait 1");

            // own profile (1005), two fields changed; leaving the screen sends them (1002)
            String profile = steps(device, "wait 1", "tap alice", "wait 1", "tap Thông tin", "wait 2");
            assertTrue(profile, profile.startsWith("screen: ProfileScreen") && profile.contains("label: alice") && profile.contains("label: 50.100 Win"));
            steps(device, "tap Họ tên", "wait 1", "type Alice Nguyen", "tap Xong", "wait 1", "type 0912345678", "tap Xong", "wait 1",
                    "back", "wait 1", "back", "wait 2");
            assertEquals("0912345678", alice.phone);
            String again = steps(device, "tap Thông tin", "wait 2");
            assertTrue(again, again.contains("field: Alice Nguyen") && again.contains("field: 0912345678"));
            String history = steps(device, "tap Thành tích", "wait 2");
            assertTrue(history, history.contains("label: Carô") && history.contains("label: Thắng\n  label:    :   1\n  label: Thua\n  label:    :   0"));
            steps(device, "tap Thông tin", "wait 1");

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
