package vn.quaratra.chess.board;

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
public class XiangqiRoundTest {
    @Test
    public void aSoldierTappedForwardGoesToTheBotAndTheBotsSoldierComesBack() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            Bot bob = seat(server, "Cờ Tướng", 5);
            ChessScreen table = (ChessScreen) GameController.currentScreen;
            Device device = device(table);
            // alice owns the table: her pieces stand on rows 0 to 3, the middle soldier on (row 3, col 4)
            tapCell(device, table, 3, 4);
            tapCell(device, table, 4, 4);
            device.pump.run(2);
            Packet move = bob.last(77);
            assertNotNull(device.show(), move);
            assertEquals(25, move.readByte());
            assertEquals(GameController.currentUser.rank, move.readInt());
            assertEquals(4, move.readByte());
            assertEquals(3, move.readByte());
            assertEquals(4, move.readByte());
            assertEquals(4, move.readByte());
            assertEquals(7, table.board.grid[4][4]);

            bob.send(77, (byte) 1, (byte) 1, (byte) 25, (byte) 4, (byte) 6, (byte) 4, (byte) 5);
            device.pump.run(2);
            assertEquals(17, table.board.grid[5][4]);
            assertEquals(0, table.board.grid[6][4]);
        }
    }

    @Test
    public void aFaceDownPieceMovesAsTheSoldierItStandsForAndShowsWhatItIs() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            Bot bob = seat(server, "Cờ úp", 20);
            ChessScreen table = (ChessScreen) GameController.currentScreen;
            Device device = device(table);
            assertEquals(8, table.board.grid[3][4]);
            tapCell(device, table, 3, 4);
            tapCell(device, table, 4, 4);
            device.pump.run(2);
            Packet move = bob.last(86);
            assertNotNull(device.show(), move);
            assertEquals(25, move.readByte());
            for (int i = 0; i < 4 + 4 + 4 + 4; i++) move.readByte();
            byte revealed = move.readByte();
            assertTrue("revealed " + revealed, revealed >= 2 && revealed <= 7);
            ChessPiece piece = table.board.getPieceAt(4, 4);
            assertNotNull(piece);
            assertEquals(revealed, piece.type);
            assertEquals(0, table.board.grid[3][4]);
        }
    }

    private static Device current;

    private static Device device(ChessScreen table) {
        return current;
    }

    /** Logs alice in, opens the game's first table, seats the bot there ready, and starts the round. */
    private static Bot seat(StandInServer server, String game, int id) throws Exception {
        server.register("alice", "secret1");
        Device device = Start.launch(server);
        current = device;
        for (String step : new String[] {"tap ĐĂNG NHẬP", "wait 1", "tap Tên đăng nhập", "wait 1", "type alice", "tap Xong", "tap Mật khẩu", "wait 1",
                "type secret1", "tap Xong", "wait 3", "swipe 0.7 -0.3", "swipe 0.7 -0.3", "tap " + game, "wait 2", "tap 100", "wait 2"}) {
            assertTrue(step + "\n" + device.show(), Start.step(device, step));
        }
        Bot bob = new Bot(server, "bob");
        bob.join(id, 1);
        device.pump.run(1);
        bob.send(16, (byte) 1, (byte) 1, true);
        device.pump.run(1);
        assertTrue(device.show(), Start.step(device, "tap Bắt đầu"));
        device.pump.run(1);
        return bob;
    }

    /** A finger's tap on a cell of the board (row 0 at the bottom). */
    private static void tapCell(Device device, ChessScreen table, int row, int col) {
        float size = table.board.getCellSize();
        Vector2 point = device.stage().stageToScreenCoordinates(table.board.localToStageCoordinates(new Vector2((col + 0.5f) * size, (row + 0.5f) * size)));
        Gdx.input.getInputProcessor().touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        Gdx.input.getInputProcessor().touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        device.pump.run(0.5f);
    }
}
