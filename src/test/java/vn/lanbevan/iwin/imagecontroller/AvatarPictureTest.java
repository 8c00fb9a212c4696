package vn.lanbevan.iwin.imagecontroller;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static vn.lanbevan.iwin.start.Start.steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AvatarPictureTest {
    @Test
    public void aCameraPictureAndAGalleryPictureAreCroppedAndUploadedAsTheAvatar() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Start.logIn(device, "alice", "secret1");

            // the camera writes its picture where the program asked; the crop dialog shows it, "Lưu" crops and uploads (1000)
            String crop = steps(device, "wait 1", "tap alice", "wait 1", "tap Đổi avatar", "wait 1", "tap Chụp hình", "wait 2");
            assertTrue(crop, crop.contains("android dialog:\n    image: image_preview") && crop.contains("button: Lưu"));
            String uploaded = steps(device, "tap Lưu", "wait 2");
            assertTrue(uploaded, uploaded.contains("label: Đã tải hình thành công."));
            assertNotNull(alice.picture);

            // the gallery hands back one of its pictures: the same way to the server
            alice.picture = null;
            steps(device, "tap OK", "tap Thư mục ảnh", "wait 2", "tap Lưu", "wait 2");
            assertNotNull(alice.picture);
        }
    }
}
