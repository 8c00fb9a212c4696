package vn.quaratra.d.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    @Test
    public void buyingAnAvatarTakesItsPriceOnTheServerAndInTheClient() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Start.logIn(device, "alice", "secret1");
            Start.steps(device, "wait 1", "tap Nạp Win", "wait 1", "tap Avatar", "wait 1", "tap Avatar Nam", "wait 1");
            String shop = device.show();
            // The name label and its price label sit on consecutive lines of the dump, the price
            // indented under it, so this ties the 2.000 price to Farmer.
            assertTrue(shop, shop.contains("label: Farmer\n  label: 2.000 Win"));
            Start.steps(device, "tap Farmer", "tap Có", "wait 1");
            String bought = device.show();
            assertTrue(bought, bought.contains("Mua : Farmer giá 2.000 Win thành công"));
            // The account on the server side is checked directly, not only the label the client
            // shows.
            assertEquals(StandInServer.START_MONEY - 2000, alice.money);
            Start.steps(device, "tap OK", "back", "back", "wait 1");
            String menu = device.show();
            assertTrue(menu, menu.startsWith("screen: MainMenuScreen") && menu.contains("label: 48.000 Win"));
        }
    }
}
