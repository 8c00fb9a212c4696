package vn.quaratra.dice;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.StandInServer;
import vn.quaratra.screen.ViewUtils;

@RunWith(RobolectricTestRunner.class)
public class DiceBetTest {
    @Test
    public void starsBetOnTheDiceAreSpentAndTheRollPaysOrNot() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Start.logIn(device, "alice", "secret1");
            Start.steps(device, "wait 2", "tap Win Miễn phí", "wait 2", "tap Roll", "wait 2");
            DiceGameScreen dice = (DiceGameScreen) GameController.gameManager.getCurrentScreen();
            assertTrue(device.show(), device.show().contains("field: 10\n"));
            // all ten stars on one roll; the dice tumble until the physics lets them rest
            assertTrue(Start.step(device, "tap Đặt"));
            assertTrue(device.show(), device.show().contains("label: 0\n"));
            for (int i = 0; i < 60 && !device.show().contains("field: 0\n"); i++) device.pump.run(1);
            String screen = device.show();
            assertTrue(screen, dice.lastResult.dices.size() == 3);
            // the money shown is the server's after the roll: the same on a loss, 10.000 more on a win
            assertTrue(screen, screen.contains("label: " + ViewUtils.formatGrouped(alice.money) + "\n"));
            assertTrue(screen, alice.money == StandInServer.START_MONEY || alice.money == StandInServer.START_MONEY + 10000);
        }
    }
}
