package vn.quaratra.caro.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.Bot;
import vn.me.engine.net.Packet;
import vn.me.engine.net.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CaroRoundTest {
    @Test
    public void marksTappedInARowAgainstThePlayingBotWinTheRound() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            // the game pages: close the side panel, then two pages on
            Start.logIn(device, "alice", "secret1");
            Bot bob = Start.sitWithBot(device, 1, "wait 2", "swipe 0.25 -0.3", "swipe 0.7 -0.3", "swipe 0.7 -0.3", "tap Carô").plays();
            // the owner chooses a fast round: the start names its turn time
            Start.steps(device, "tap game-common/menu", "wait 1", "tap Cài đặt", "wait 1", "tap Bình thường", "wait 1", "tap Nhanh", "back");
            assertTrue(device.show(), Start.step(device, "tap Bắt đầu"));
            device.pump.run(1);
            long money = alice.money;

            CaroGameScreen table = (CaroGameScreen) GameController.currentScreen;
            assertEquals(15000, table.turnSeconds); // in milliseconds, as the seat frames count it
            // a cell left of the middle of the board's view, tapped once to choose it and again to play it, then
            // the four to its right; the bot marks the cell above each
            Vector2 middle = table.boardActor.getParent().localToStageCoordinates(
                    new Vector2(table.boardActor.getParent().getWidth() / 2, table.boardActor.getParent().getHeight() / 2));
            Vector2 local = table.boardActor.stageToLocalCoordinates(middle.cpy());
            int row = (int) ((table.boardActor.getHeight() - local.y) / table.cellSize), col = (int) (local.x / table.cellSize) - 2;
            for (int i = 0; i < 5; i++) {
                Vector2 point = table.boardActor.localToStageCoordinates(
                        new Vector2((col + i + 0.5f) * table.cellSize, table.boardActor.getHeight() - (row + 0.5f) * table.cellSize));
                tap(device, point);
                tap(device, point);
                device.pump.run(1);
                assertEquals(device.show(), table.myMark, table.board[row][col + i]);
                if (i < 4) assertEquals(device.show(), 1 - table.myMark, table.board[row - 1][col + i]);
            }
            Packet won = bob.last(22);
            assertNotNull("the round did not end\n" + device.show(), won);
            won.readByte();
            won.readByte();
            assertEquals(GameController.currentUser.rank, won.readInt());
            assertEquals(money + 100, alice.money);
            // the result dialog shows the money won, and the seat counts it once
            String screen = Start.steps(device, "wait 1");
            assertTrue(screen, screen.contains("label: Win : 100 Win") && screen.contains("label: 50.100"));
        }
    }

    /** A finger's tap on the stage point. */
    private static void tap(Device device, Vector2 stagePoint) throws InterruptedException {
        Vector2 screen = device.stage().stageToScreenCoordinates(stagePoint.cpy());
        Gdx.input.getInputProcessor().touchDown((int) screen.x, (int) screen.y, 0, Input.Buttons.LEFT);
        Gdx.input.getInputProcessor().touchUp((int) screen.x, (int) screen.y, 0, Input.Buttons.LEFT);
        device.pump.run(0.3f);
    }
}
