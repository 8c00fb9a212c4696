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
    public void aMarkTappedTwiceGoesToTheBotAndTheBotsMarkComesBack() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            server.register("alice", "secret1");
            Device device = Start.launch(server);
            // the game pages: close the side panel, then two pages on
            Start.logIn(device, "alice", "secret1");
            Bot bob = Start.sitWithBot(device, 1, "wait 2", "swipe 0.25 -0.3", "swipe 0.7 -0.3", "swipe 0.7 -0.3", "tap Carô");
            assertTrue(device.show(), Start.step(device, "tap Bắt đầu"));
            device.pump.run(1);

            CaroGameScreen table = (CaroGameScreen) GameController.currentScreen;
            // a cell in the middle of the board's view, tapped once to choose it and again to play it
            Vector2 point = table.boardActor.getParent().localToStageCoordinates(
                    new Vector2(table.boardActor.getParent().getWidth() / 2, table.boardActor.getParent().getHeight() / 2));
            Vector2 local = table.boardActor.stageToLocalCoordinates(point.cpy());
            int row = (int) ((table.boardActor.getHeight() - local.y) / table.cellSize), col = (int) (local.x / table.cellSize);
            tap(device, point);
            tap(device, point);
            device.pump.run(1);
            assertEquals(device.show(), table.myMark, table.board[row][col]);
            Packet move = bob.last(21);
            assertNotNull("the bot saw no move", move);
            move.readByte();
            move.readByte();
            assertEquals(GameController.currentUser.rank, move.readInt());
            assertEquals(col, move.readByte());
            assertEquals(row, move.readByte());

            bob.send(21, (byte) 1, (byte) 1, (byte) (col + 1), (byte) row);
            device.pump.run(1);
            assertEquals(1 - table.myMark, table.board[row][col + 1]);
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
