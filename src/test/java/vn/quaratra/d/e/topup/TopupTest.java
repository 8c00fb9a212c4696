package vn.quaratra.d.e.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.lanbevan.iwin.start.Start.steps;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TopupTest {
    @Test
    public void cardSmsAndStoreTopUps() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            server.issueCard("11112222", "9999", 20000);
            // a phone with a SIM card
            Context context = RuntimeEnvironment.getApplication();
            shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
            shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
            Device device = Start.launch(server);
            // the store's install referrer: its codes go into the SMS below
            steps(device, "referrer providerid=519&refcode=77&clientid=5");
            Start.logIn(device, "alice", "secret1");
            String topup = steps(device, "wait 1", "tap Nạp Win", "wait 1");
            assertTrue(topup, topup.contains("label: Top-up (3)"));

            // a card: the first use adds its value, a second use is refused
            String card = steps(device, "tap Card", "wait 1", "tap Viettel", "wait 1", "tap Serial", "wait 1", "type 11112222", "tap Xong",
                    "tap PIN", "wait 1", "type 9999", "tap Xong", "tap Nạp", "wait 1");
            assertTrue(card, card.contains("Added 20000 from card 11112222."));
            assertEquals(StandInServer.START_MONEY + 20000, alice.money);
            String again = steps(device, "tap OK", "tap Nạp", "wait 1");
            assertTrue(again, again.contains("The card 11112222 is not valid."));
            assertEquals(StandInServer.START_MONEY + 20000, alice.money);

            // an SMS: the platform sends it, and once the phone reports it delivered the server hears of it (command 57)
            steps(device, "tap OK", "back", "wait 1", "back", "wait 1", "tap SMS", "tap Có");
            ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
            assertEquals("8700", sms.getDestinationAddress());
            assertTrue(sms.getText(), sms.getText().startsWith("NAP 77 ") && sms.getText().endsWith(" 5"));
            String sent = steps(device, "wait 1");
            assertTrue(sent, sent.contains("Đã nạp win xong."));
            assertEquals("[8700: NAP]", alice.sms.toString());
            // and credits the Win of that SMS's entry (10000; the shop shows no message for it)
            assertEquals(StandInServer.START_MONEY + 30000, alice.money);
            // a second SMS is reported once too
            steps(device, "tap OK", "tap SMS", "tap Có", "wait 1");
            assertEquals("[8700: NAP, 8700: NAP]", alice.sms.toString());
            assertEquals(StandInServer.START_MONEY + 40000, alice.money);

            // the store: billing answers unpaid, so the purchase fails and nothing is added
            String store = steps(device, "tap OK", "tap 0.99 $", "wait 1");
            assertTrue(store, store.contains("Nạp win thất bại!"));
            assertEquals(StandInServer.START_MONEY + 40000, alice.money);
        }
    }
}
