package vn.lanbevan.iwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.lanbevan.iwin.start.Start.steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.FacebookGraph;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.StandInServer;
import vn.me.engine.platform.Platform;

@RunWith(RobolectricTestRunner.class)
public class HelpPagesTest {
    @Test
    public void theGuideTheGiftPageTheMoreGamesListAndThePicturesAreTheStandInsAndTheIntroductionIsPostedOnTheWall() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            server.register("alice", "secret1");
            Device device = Start.launch(server);
            Start.logIn(device, "alice", "secret1");
            // the avatar and item pictures (72 code 19) are the stand-in's
            assertEquals(server.pages("/avatars/"), vn.quaratra.client.ItemImageLoader.avatarBackupUrl);
            assertEquals(server.pages("/items/"), vn.quaratra.client.ItemImageLoader.itemsBackupUrl);
            // the introduction (72 code 20) is posted on the Facebook wall through the session the program opens
            String intro = steps(device, "tap Giới thiệu", "wait 2");
            assertTrue(intro, intro.contains("Đăng lên tường thành công !"));
            assertTrue(FacebookGraph.POSTS.contains("Play with me: " + server.pages("/intro?from=alice")));
            steps(device, "tap OK");
            // the guide (2704) from the menu, the gift page (72 code 12) from the gift button: each a page of the stand-in
            steps(device, "nth 1 homepage/ico_btn_chucnang", "wait 1", "tap Hướng dẫn", "wait 1");
            assertEquals(server.pages("/guide"), page());
            steps(device, "back", "wait 1", "tap homepage/hopqua_btn_ico", "wait 1");
            assertEquals(server.pages("/gift?user=alice"), page());

            // the more-games list (72 code 15, kept under "27") comes from the stand-in's address for this platform
            String more = steps(device, "back", "wait 1", "drag Trò chuyện 0 300", "tap Game khác", "wait 2");
            assertTrue(more, more.startsWith("screen: MoreScreen") && more.contains("label: Games"));
            assertEquals(server.pages("/games/android"), IWinGame.settings.getPreferences().getString("27", ""));
            // a game the phone lacks is downloaded, and its package handed to the phone's installer
            more = steps(device, "tap Chess online", "wait 3");
            java.util.regex.Matcher install = java.util.regex.Pattern.compile("activity started: android.intent.action.VIEW file://(\\S+/example.chess) application/vnd.android.package-archive").matcher(more);
            assertTrue(more, install.find() && new java.io.File(install.group(1)).length() > 0);
        }
    }

    /** The address the web view opens. */
    private static String page() {
        return shadowOf(((AndroidPlatform) Platform.instance).webView).getLastLoadedUrl();
    }
}
