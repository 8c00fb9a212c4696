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
    public void aSoldierTappedForwardIsAnsweredByThePlayingBotWhichAgreesToADraw() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            Bot bob = seat(server, "Cờ Tướng", 5, true);
            ChessScreen table = (ChessScreen) GameController.currentScreen;
            // alice owns the table: her pieces stand on rows 0 to 3, the middle soldier on (row 3, col 4)
            tapCell(device, table, 3, 4);
            tapCell(device, table, 4, 4);
            device.pump.run(2);
            Packet move = bob.last(77);
            assertNotNull(device.show(), move);
            assertEquals(7, table.board.grid[4][4]);
            // the bot takes what it can: its cannon on (row 7, col 1) jumps alice's cannon onto her horse
            assertEquals(device.show(), 16, table.board.grid[0][1]);
            assertEquals(0, table.board.grid[7][1]);

            // alice asks for a draw, the bot agrees: the round ends drawn (40), no money changes hands
            long money = alice.money;
            device.tap(device.stage().getRoot().findActor("Button Want Draw"));
            device.pump.run(1);
            Packet end = bob.last(77);
            assertEquals(device.show(), 40, end.readByte());
            assertTrue(!table.active);
            assertEquals(money, alice.money);
        }
    }

    @Test
    public void aFaceDownPieceMovesAsTheSoldierItStandsForAndShowsWhatItIs() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            Bot bob = seat(server, "Cờ úp", 20, false);
            ChessScreen table = (ChessScreen) GameController.currentScreen;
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
            // the board's grid holds what the turned piece is, so it moves as that piece from now on
            assertEquals(revealed, table.board.grid[4][4]);
        }
    }

    private Device device;
    private StandInServer.Account alice;

    @Test
    public void theMoveRulesKeepEachPieceToItsOwnWays() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            server.register("alice", "secret1");
            device = Start.launch(server);
            Start.logIn(device, "alice", "secret1");
            // alone at the table, "Bắt đầu" finds nobody ready and says so on her own seat
            String screen = Start.steps(device, "wait 2", "swipe 0.7 -0.3", "swipe 0.7 -0.3", "tap Cờ Tướng", "wait 2", "tap 100", "wait 2", "tap Bắt đầu", "wait 1");
            assertTrue(screen, screen.startsWith("screen: ChessScreen") && screen.contains("label: Bắt đầu"));
            ChessScreen table = (ChessScreen) GameController.currentScreen;
            // alice's side 0 from the bottom rows; 1 general, 3 elephant, 4 horse, 5 chariot, 6 cannon, 7 soldier
            // the general keeps to the palace and may not face the other general on an open column
            assertEquals("05 14", targets(table, 1, 0, 4, 9, 3));
            // a horse is blocked by a piece on its first step
            assertEquals("13", targets(table, 4, 0, 1, 9, 5, 1, 1, 7));
            // a cannon takes only by jumping exactly one piece
            assertEquals("01 11 20 22 23 24 25 26 27 28 31 41 81", targets(table, 6, 2, 1, 9, 5, 5, 1, 7, 8, 1, 15));
            // a soldier goes sideways only across the river; an elephant stays on its own half
            assertEquals("40", targets(table, 7, 3, 0, 9, 5));
            assertEquals("51 60", targets(table, 7, 5, 0, 9, 5));
            assertEquals("20 24", targets(table, 3, 4, 2, 9, 5));
            // a chariot shielding its general from the other chariot may only move along that column
            assertEquals("14 24 44 54 64 74", targets(table, 5, 3, 4, 9, 3, 7, 4, 15));
        }
    }

    /**
     * The cells (row col, in reading order) alice's piece of the type on (row, col) may move to, with her general on
     * (0, 4), bob's general on (generalRow, generalCol) and more pieces as row, col, code triples.
     */
    private static String targets(ChessScreen table, int type, int row, int col, int generalRow, int generalCol, int... more) {
        int[][] grid = new int[10][9];
        grid[0][4] = 1;
        grid[generalRow][generalCol] = 11;
        for (int i = 0; i < more.length; i += 3) grid[more[i]][more[i + 1]] = more[i + 2];
        grid[row][col] = type;
        table.board.grid = grid;
        ChessPiece piece = new ChessPiece(type, 0);
        piece.row = row;
        piece.col = col;
        java.util.List<String> cells = new java.util.ArrayList<String>();
        for (int[] to : table.recordMove(piece, 0)) cells.add("" + to[0] + to[1]);
        java.util.Collections.sort(cells);
        return String.join(" ", cells);
    }

    /** Logs alice in, opens the game's first table, seats the bot there ready (playing, or moved by hand), and starts the round. */
    private Bot seat(StandInServer server, String game, int id, boolean plays) throws Exception {
        alice = server.register("alice", "secret1");
        device = Start.launch(server);
        Start.logIn(device, "alice", "secret1");
        Bot bob = Start.sitWithBot(device, id, "wait 2", "swipe 0.7 -0.3", "swipe 0.7 -0.3", "tap " + game);
        if (plays) bob.plays();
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
