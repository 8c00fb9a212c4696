package vn.quaratra.chess;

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
public class ChessRoundTest {
    @Test
    public void aPawnTappedForwardGoesToTheBotAndTheBotsPawnMoveComesBack() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            server.register("alice", "secret1");
            Device device = Start.launch(server);
            for (String step : new String[] {"tap ĐĂNG NHẬP", "wait 1", "tap Tên đăng nhập", "wait 1", "type alice", "tap Xong", "tap Mật khẩu", "wait 1",
                    "type secret1", "tap Xong", "wait 3", "swipe 0.25 -0.3", "swipe 0.7 -0.3", "swipe 0.7 -0.3", "tap Cờ Vua", "wait 2", "tap 100", "wait 2"}) {
                assertTrue(step + "\n" + device.show(), Start.step(device, step));
            }
            Bot bob = new Bot(server, "bob");
            bob.join(9, 1);
            device.pump.run(1);
            bob.send(16, (byte) 1, (byte) 1, true);
            device.pump.run(1);
            assertTrue(device.show(), Start.step(device, "tap Bắt đầu"));
            device.pump.run(1);

            ChessScreen table = (ChessScreen) GameController.currentScreen;
            // alice moves first and plays from the bottom: her king's pawn two squares up
            tapSquare(device, table, 6, 4);
            tapSquare(device, table, 4, 4);
            device.pump.run(2);
            Packet move = bob.last(21);
            assertNotNull(device.show(), move);
            assertEquals(GameController.currentUser.rank, move.readInt());
            assertEquals(41, move.readByte());
            assertEquals(43, move.readByte());
            assertEquals(11, table.board[4][4]);
            assertEquals(0, table.board[6][4]);

            // bob's queen's pawn two squares down, in the server's col * 10 + row cells
            bob.send(21, (byte) 1, (byte) 1, (byte) 36, (byte) 34);
            device.pump.run(2);
            assertEquals(21, table.board[3][3]);
            assertEquals(0, table.board[1][3]);
        }
    }

    /** A finger's tap on a square of the board as alice sees it (row 0 at the top). */
    private static void tapSquare(Device device, ChessScreen table, int row, int col) {
        float size = table.squareSize;
        Vector2 point = device.stage().stageToScreenCoordinates(table.board2.localToStageCoordinates(new Vector2((col + 0.5f) * size, (7 - row + 0.5f) * size)));
        Gdx.input.getInputProcessor().touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        Gdx.input.getInputProcessor().touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        device.pump.run(0.5f);
    }
}
