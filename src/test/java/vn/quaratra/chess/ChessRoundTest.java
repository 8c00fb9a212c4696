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
    public void aPawnTappedForwardIsAnsweredByThePlayingBotWhichAgreesToADraw() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            seat(server, true);
            ChessScreen table = (ChessScreen) GameController.currentScreen;
            // alice moves first and plays from the bottom: her king's pawn two squares up
            tapSquare(device, table, 6, 4);
            tapSquare(device, table, 4, 4);
            device.pump.run(2);
            // alice's move as the bot saw it relayed, then its own
            Packet move = bob.received.stream().filter(packet -> packet.type == 21).findFirst().orElse(null);
            assertNotNull(device.show(), move);
            assertEquals(GameController.currentUser.rank, move.readInt());
            assertEquals(41, move.readByte());
            assertEquals(43, move.readByte());
            assertEquals(11, table.board[4][4]);
            assertEquals(0, table.board[6][4]);
            // the bot's first legal move in the order of the squares: its leftmost pawn a step down
            assertEquals(device.show(), 21, table.board[2][0]);
            assertEquals(0, table.board[1][0]);

            // alice offers a draw, the bot agrees: the round ends drawn
            long money = alice.money;
            device.tap(table.wantDrawButton);
            device.pump.run(1);
            assertNotNull(device.show(), bob.last(25));
            assertTrue(device.show(), !table.inGame);
            assertEquals(money, alice.money);
        }
    }

    @Test
    public void aCastlingMovesTheRookACheckIsMarkedAndAPromotedPawnShowsItsNewPiece() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            seat(server, false);
            ChessScreen table = (ChessScreen) GameController.currentScreen;
            // bob's moves by hand, in the server's col * 10 + row cells: his a-pawn runs down to take on b2
            play(table, 6, 4, 4, 4, 6, 4);
            play(table, 7, 6, 5, 5, 4, 3);
            play(table, 7, 5, 4, 2, 3, 2);
            // alice castles on the king's side: the king's move comes back flagged and her rook goes from h1 to f1
            tapSquare(device, table, 7, 4);
            tapSquare(device, table, 7, 6);
            device.pump.run(2);
            assertEquals(device.show(), 16, table.board[7][6]);
            assertEquals(14, table.board[7][5]);
            assertEquals(0, table.board[7][7]);
            bob.send(21, (byte) 1, (byte) 1, (byte) 2, (byte) 11);
            device.pump.run(2);
            // her bishop takes on f7: bob's king is in check, and her screen marks it
            tapSquare(device, table, 4, 2);
            tapSquare(device, table, 1, 5);
            device.pump.run(2);
            assertNotNull(device.show(), bob.last(62));
            assertTrue(device.show(), table.board2.checkImage.hasParent());
            bob.send(21, (byte) 1, (byte) 1, (byte) 47, (byte) 56);
            device.pump.run(2);
            assertTrue(!table.board2.checkImage.hasParent());
            // bob's pawn takes her rook on a1 and becomes the queen he chooses
            tapSquare(device, table, 6, 3);
            tapSquare(device, table, 5, 3);
            device.pump.run(2);
            bob.send(21, (byte) 1, (byte) 1, (byte) 11, (byte) 0);
            device.pump.run(1);
            assertNotNull(device.show(), bob.last(91));
            bob.send(91, (byte) 1, (byte) 1, 8, 5);
            device.pump.run(2);
            assertEquals(device.show(), 25, table.board[7][0]);
            assertEquals(0, table.board[6][1]);
        }
    }

    /** Alice's move from (row, col) to (toRow, toCol) by two taps, then bob's move between the server's cells. */
    private void play(ChessScreen table, int row, int col, int toRow, int toCol, int from, int to) {
        tapSquare(device, table, row, col);
        tapSquare(device, table, toRow, toCol);
        device.pump.run(1.5f);
        bob.send(21, (byte) 1, (byte) 1, (byte) from, (byte) to);
        device.pump.run(1.5f);
    }

    @Test
    public void theMoveChecksMarkTheSquaresEachPieceReaches() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            seat(server, false);
            ChessScreen table = (ChessScreen) GameController.currentScreen;
            // alice moves first: her pieces are 1x at the bottom (row 7), bob's 2x at the top
            byte[][] start = copy(table.board);
            assertEquals("44 54", marks(table, start, 6, 4));
            assertEquals("50 52", marks(table, start, 7, 1));
            start[6][3] = 0;
            assertEquals("27 36 45 54 63", marks(table, start, 7, 2));

            byte[][] open = new byte[8][8];
            open[7][0] = 14;
            open[4][0] = 11;
            open[7][5] = 24;
            open[5][3] = 21;
            open[6][4] = 11;
            open[0][4] = 26;
            open[7][7] = 16;
            // a rook slides up to its own pawn and along to the first enemy piece, which it may take
            assertEquals("50 60 71 72 73 74 75", marks(table, open, 7, 0));
            // a pawn takes diagonally forward, never straight, and steps two from its first row
            assertEquals("44 53 54", marks(table, open, 6, 4));
            open[5][4] = 21;
            assertEquals("53", marks(table, open, 6, 4));

            byte[][] castle = new byte[8][8];
            castle[7][4] = 16;
            castle[7][7] = 14;
            castle[0][0] = 26;
            assertEquals("63 64 65 73 75 76", marks(table, castle, 7, 4));
            // no castling onto a square an enemy rook holds on its open file
            castle[0][6] = 24;
            assertEquals("63 64 65 73 75", marks(table, castle, 7, 4));
        }
    }

    /** The squares (row col, in reading order) the move check marks for the piece on (row, col) of the given board. */
    private static String marks(ChessScreen table, byte[][] board, int row, int col) {
        table.board = copy(board);
        table.pieceSelected = false;
        table.waitingServer = false;
        table.touchRow = row;
        table.touchCol = col;
        ChessScreen.handleBoardTap(table);
        StringBuilder marked = new StringBuilder();
        for (int r = 0; r < 8; r++) {
            for (int c = 0; c < 8; c++) {
                if (table.moveMarks[r][c] == 1) marked.append(marked.length() > 0 ? " " : "").append(r).append(c);
            }
        }
        table.pieceSelected = false;
        table.clearMoveMarks();
        return marked.toString();
    }

    private static byte[][] copy(byte[][] board) {
        byte[][] copy = new byte[8][];
        for (int r = 0; r < 8; r++) copy[r] = board[r].clone();
        return copy;
    }

    private Device device;
    private Bot bob;
    private StandInServer.Account alice;

    /** Logs alice in, opens the first chess table, seats the bot there ready (playing, or moved by hand), and starts the round. */
    private void seat(StandInServer server, boolean plays) throws Exception {
        alice = server.register("alice", "secret1");
        device = Start.launch(server);
        Start.logIn(device, "alice", "secret1");
        bob = Start.sitWithBot(device, 9, "wait 2", "swipe 0.25 -0.3", "swipe 0.7 -0.3", "swipe 0.7 -0.3", "tap Cờ Vua");
        if (plays) bob.plays();
        assertTrue(device.show(), Start.step(device, "tap Bắt đầu"));
        device.pump.run(1);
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
