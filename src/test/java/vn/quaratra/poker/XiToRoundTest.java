package vn.quaratra.poker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.Bot;
import vn.me.engine.net.StandInServer;
import vn.quaratra.screen.LocalizedStrings;

@RunWith(RobolectricTestRunner.class)
public class XiToRoundTest {
    @Test
    public void aRoundOfXiToIsDealtTurnedUpBetStreetByStreetAndShownDown() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Start.logIn(device, "alice", "secret1");
            Bot bob = Start.sitWithBot(device, 6, "swipe 0.25 -0.25", "wait 1", "swipe 0.7 -0.3", "wait 1", "tap Xì Tố").plays();
            Start.steps(device, "tap Bắt đầu", "wait 3"); // alice, the owner, starts
            XiToTableScreen table = (XiToTableScreen) GameController.currentScreen;
            assertTrue(table.showdownCards[0].cardValue >= 0 && table.showdownCards[1].cardValue >= 0); // her two hole cards
            device.tap(table.showdownCards[0]); // alice turns up her first hole card, bob his lower one
            device.pump.run(2);
            // bob, after the owner, checks first; alice raises: from the stake up to her chips, less the stake in the pot
            String dialog = Start.steps(device, "tap Tố", "wait 1");
            assertTrue(dialog, dialog.contains("label: Nhập Win Tố\n    label: 100\n    label: 49.900\n"));
            Start.steps(device, "tap OK", "wait 2"); // bob calls
            for (int street = 1; street < 4; street++) { // then a card each, and both check
                assertTrue(device.show(), device.show().contains("label: Bỏ lượt tố"));
                Start.steps(device, "tap Bỏ lượt tố", "wait 2");
            }
            String screen = device.show();
            assertEquals(200, Math.abs(alice.money - StandInServer.START_MONEY)); // the pot: a stake and a raise from each
            assertEquals(2 * StandInServer.START_MONEY, alice.money + bob.account.money);
            assertTrue(screen, screen.contains(String.format(java.util.Locale.GERMANY, "label: %,d", alice.money)));
            boolean named = false; // the hands are shown by the names the hand rules give them
            for (int name = 616; name <= 624; name++) named |= screen.contains("label: " + LocalizedStrings.getText(name) + "\n");
            assertTrue(screen, named);
            // the next round starts at the table: the last one's pot is cleared, and the stake is the blind again
            screen = Start.steps(device, "wait 6");
            assertEquals(100, table.bigBlind);
            assertTrue(screen, screen.contains("label: 200\n") && !screen.contains("label: 400\n"));
        }
    }
}
