package vn.lanbevan.iwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.lanbevan.iwin.start.Start.steps;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
            String guide = page();
            assertTrue(guide, guide.startsWith(server.pages("/guide")) && guide.contains("<h1>Guide</h1>"));
            steps(device, "back", "wait 1", "tap homepage/hopqua_btn_ico", "wait 1");
            String gift = page();
            assertTrue(gift, gift.startsWith(server.pages("/gift?user=alice")) && gift.contains("0 gift boxes to open, 50000 Win."));

            // the more-games list (72 code 15, kept under "27") comes from the stand-in's address for this platform
            String more = steps(device, "back", "wait 1", "drag Trò chuyện 0 300", "tap Game khác", "wait 2");
            assertTrue(more, more.startsWith("screen: MoreScreen") && more.contains("label: Games"));
            assertEquals(server.pages("/games/android"), IWinGame.settings.getPreferences().getString("27", ""));
        }
    }

    /** The address the web view shows and the page there. */
    private static String page() throws IOException {
        String url = shadowOf(((AndroidPlatform) Platform.instance).webView).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            return url + "\n" + new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
