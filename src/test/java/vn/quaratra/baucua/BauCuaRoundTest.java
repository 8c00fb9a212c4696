package vn.quaratra.baucua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.Bot;
import vn.me.engine.net.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BauCuaRoundTest {
    @Test
    public void aRoundOfBauCuaOpensTheBettingTakesABetRollsAndSettles() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Bot bob = new Bot(server, "bob");
            bob.join(18, 1);
            bob.plays(); // he sits first: he is the host
            Start.logIn(device, "alice", "secret1");
            Start.steps(device, "wait 2", "swipe 0.7 -0.3", "swipe 0.7 -0.3", "tap Bầu Cua", "wait 2", "tap 100", "wait 2");
            Start.steps(device, "tap Sẵn sàng", "wait 2"); // she is ready: bob starts, the betting opens
            device.tap(device.stage().getRoot().findActor("Cua")); // alice picks the crab
            Start.steps(device, "tap MAX", "tap Đặt"); // nine chips of 100
            assertTrue(device.show(), device.show().contains("label: 9"));
            assertEquals(StandInServer.START_MONEY, alice.money); // bob shakes only once the betting time is over
            diceShownBeforeThePayout(device); // then bob shakes
            String screen = device.show();
            assertTrue(alice.money != StandInServer.START_MONEY); // 900 won once a die, or lost
            assertEquals(2 * StandInServer.START_MONEY, alice.money + bob.account.money);
            assertTrue(screen, screen.contains(String.format(java.util.Locale.GERMANY, "label: %,d", alice.money)));
            assertTrue(screen, screen.contains("label: Sẵn sàng")); // ready for the next round
        }
    }

    @Test
    public void theHostShakesOnceTheBettingTimeIsOverAndTheDiceSettleTheGuestsBet() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Start.logIn(device, "alice", "secret1");
            Start.steps(device, "wait 2", "swipe 0.7 -0.3", "swipe 0.7 -0.3", "tap Bầu Cua", "wait 2", "tap 100", "wait 2"); // she sits first: she hosts
            Bot bob = new Bot(server, "bob");
            bob.join(18, 1);
            bob.plays().send(16, (byte) 1, (byte) 1, true); // he sits, ready
            // she sets the stake to 200: the table clears his ready mark, and he is ready again
            Start.steps(device, "wait 2", "tap game-common/menu", "wait 1", "tap Cài đặt", "wait 1", "tap Cài đặt Win cược", "wait 1",
                    "tap 1000", "wait 1", "type 200", "tap Xong", "wait 1", "tap Đặt cược", "wait 1", "back");
            String screen = Start.steps(device, "wait 1", "tap Bắt đầu", "wait 1");
            assertTrue(screen, screen.contains("label: 2\n")); // the betting opens: bob bets 400, two chips of 200
            screen = Start.steps(device, "wait 10"); // the betting time is over: the dice are hers to shake
            assertTrue(screen, screen.contains("image: baucua-screen/tui tien"));
            Start.steps(device, "tap baucua-screen/tui tien");
            diceShownBeforeThePayout(device);
            screen = device.show();
            assertTrue(alice.money != StandInServer.START_MONEY);
            assertEquals(0, (alice.money - StandInServer.START_MONEY) % 400); // his bet of whole stakes, won or lost
            assertEquals(2 * StandInServer.START_MONEY, alice.money + bob.account.money);
            assertTrue(screen, screen.contains(String.format(java.util.Locale.GERMANY, "label: %,d", alice.money)));
            assertTrue(screen, screen.contains("label: Bắt đầu")); // hers to start the next round
        }
    }

    /** The dice are rolled and shaken (six seconds), the lid lifted and the dice shown while both players' money is as it
     *  was; then the round is over and the bets are paid. */
    private static void diceShownBeforeThePayout(Device device) {
        for (int i = 0; i < 20 && !device.show().contains("die: "); i++) device.pump.run(1);
        device.pump.run(1.5f);
        String dice = device.show();
        assertTrue(dice, dice.contains("die: baucua-screen/") && dice.split("label: 50.000\n", -1).length == 3);
        device.pump.run(5);
    }
}
