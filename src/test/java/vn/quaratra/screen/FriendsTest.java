package vn.quaratra.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vn.lanbevan.iwin.start.Start.steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.Bot;
import vn.me.engine.net.StandInServer;
import vn.quaratra.models.DateFormatModel;
import vn.quaratra.network.GlobalLogicHandler;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    @Test
    public void aFriendIsAddedByNameARequestAcceptedWinGivenAGiftBoxOpenedAFriendRemovedAndPlayersFoundInTheContactsNearbyAndOnFacebook() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            StandInServer.Account dave = server.register("dave", "x");
            dave.location = new double[]{105.80, 21.03}; // his phone was last 1.5 km from alice's
            dave.phone = "0987654321"; // and alice has his number
            alice.token = "facebook:alice-fb"; // alice and erin are linked to Facebook
            Device device = Start.launch(server);
            Start.step(device, "contact Dave Nguyen 0987-654-321");
            Bot bob = new Bot(server, "bob");
            Bot carol = new Bot(server, "carol");
            Bot erin = new Bot(server, "erin");
            erin.account.token = "facebook:erin-fb";
            erin.send(2800, "{\"type\":\"FACEBOOK_REQUEST\",\"data\":{\"requestId\":\"r1\",\"listFbIdRequest\":[\"alice-fb\"]}}");
            carol.send(104, (byte) 1, alice.id); // asks while alice is away: the request waits for her login
            Start.logIn(device, "alice", "secret1");
            steps(device, "wait 1");

            // the add-friend dialog finds bob by his name and asks him
            String screen = steps(device, "tap Trò chuyện", "wait 1", "tap login-screen/close button", "wait 1", "type bob", "tap Xong", "wait 1");
            assertTrue(screen, screen.contains("Đã gửi yêu cầu kết bạn !"));
            assertTrue(bob.account.friendRequests.contains(alice.id));
            bob.send(104, (byte) 2, alice.id);

            for (String text : new String[] {"Welcome back.", "New items in the shop."}) { // two notices (1701 type 3) come
                DateFormatModel notice = new DateFormatModel();
                notice.type = 3;
                notice.content = text;
                GlobalLogicHandler.onReceivedMessage(notice);
            }
            screen = steps(device, "tap OK", "back", "wait 1", "drag Trò chuyện 0 150", "tap Hoạt động", "wait 1");
            assertTrue(screen, screen.startsWith("screen: ActivitiesScreen") && screen.contains("label: carol"));
            screen = steps(device, "tap Welcome back.", "tap New items in the shop.", "wait 1"); // a tap removes each
            assertTrue(screen, !screen.contains("Welcome back.") && !screen.contains("New items") && FriendScreen.recentMessages.size == 0);
            screen = steps(device, "tap Đồng ý", "wait 1");
            assertTrue(screen, screen.contains("You and carol are friends now."));
            assertTrue(carol.account.friends.contains(alice.id));

            // erin's gift box (FACEBOOK_REQUEST) opens and credits its value
            screen = steps(device, "tap OK", "tap Mở hộp quà", "wait 2", "tap Chọn tất cả", "tap Mở quà", "wait 1");
            assertTrue(screen, screen.startsWith("screen: MyGiftScreen"));
            assertEquals(StandInServer.START_MONEY + 1000, alice.money);

            carol.close(); // she goes away
            screen = steps(device, "back", "back", "back", "wait 1", "tap Trò chuyện", "wait 1");
            assertTrue(screen, screen.contains("label: Danh sách bạn bè") && screen.contains("label: bob") && screen.contains("label: carol"));
            assertEquals(1, GameController.getUserStatus(bob.account.id)); // his row shows him online, hers away
            assertEquals(-1, GameController.getUserStatus(carol.account.id));

            // "Tặng win" in bob's chat gives him Win
            screen = steps(device, "tap bob", "wait 1", "tap bob", "wait 1", "tap Tặng win", "wait 1", "type 1000", "tap Xong", "wait 1");
            assertTrue(screen, screen.contains("Sent 1000 to bob."));
            assertEquals(StandInServer.START_MONEY, alice.money);
            assertEquals(StandInServer.START_MONEY + 1000, bob.account.money);

            // a swipe on bob's row shows its delete button
            screen = steps(device, "tap OK", "back", "wait 1", "drag bob -200 0", "tap friend-screen/icon_delete", "wait 1");
            assertTrue(screen, screen.contains("bob ra khỏi danh sách bạn bè"));
            screen = steps(device, "tap Có", "wait 1"); // the list is asked for again: bob is gone
            assertTrue(screen, !screen.contains("label: bob") && screen.contains("label: carol"));
            assertFalse(alice.friends.contains(bob.account.id));
            assertFalse(bob.account.friends.contains(alice.id));
            assertTrue(alice.friends.contains(carol.account.id));

            // friend search: the players with a number of the phone's contacts, near the phone's place, and linked to Facebook, each asked from its row
            steps(device, "tap OK", "tap Trở về", "wait 1", "drag Trò chuyện 0 -150", "tap Tìm bạn", "wait 2");
            screen = device.show();
            assertTrue(screen, screen.contains("label: Dave Nguyen - 0987-654-321\n  label: (1)\n  label: dave\n"));
            steps(device, "tap Thêm bạn", "wait 1", "tap OK", "tap Quanh đây", "wait 1");
            assertTrue(dave.friendRequests.contains(alice.id));
            screen = steps(device, "location 21.02 105.81", "wait 1");
            assertTrue(screen, screen.contains("label: dave") && !screen.contains("label: erin"));
            assertEquals(21.02, alice.location[1], 1e-9);
            screen = steps(device, "tap Facebook", "wait 2");
            assertTrue(screen, screen.contains("label: erin") && !screen.contains("label: dave"));
            steps(device, "tap Thêm bạn", "wait 1");
            assertTrue(erin.account.friendRequests.contains(alice.id));
        }
    }
}
