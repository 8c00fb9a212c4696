package vn.quaratra.cardshift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.Bot;
import vn.me.engine.net.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TetrisRoundTest {
    @Test
    public void piecesDroppedByHandPileUpUntilTheRoundEndsForBoth() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            seat(server, true);
            long money = alice.money;
            BrickScreen table = (BrickScreen) GameController.currentScreen;
            assertTrue(device.show(), table.isPlaying);
            // a tap on the left half turns the falling piece; flicks down drop each piece to the floor until the pile reaches the top
            InputProcessor input = Gdx.input.getInputProcessor();
            int x = Gdx.graphics.getWidth() / 4, y = Gdx.graphics.getHeight() / 2;
            input.touchDown(x, y, 0, Input.Buttons.LEFT);
            input.touchUp(x, y, 0, Input.Buttons.LEFT);
            device.pump.run(0.2f);
            for (int i = 0; i < 40 && bob.last(23) == null; i++) {
                input.touchDown(x, y / 2, 0, Input.Buttons.LEFT);
                for (int step = 1; step <= 5; step++) input.touchDragged(x, y / 2 + y * step / 5, 0);
                input.touchUp(x, y / 2 + y, 0, Input.Buttons.LEFT);
                device.pump.run(0.5f);
            }
            assertNotNull("the round did not end\n" + device.show(), bob.last(23));
            device.pump.run(1);
            assertTrue(device.show(), !table.isPlaying);
            // alice's pile, all in the middle, reached the top first: the bot, dropping its own pieces beside, wins
            assertEquals(GameController.currentUser.rank, readLoser(bob));
            assertEquals(money - 100, alice.money);
        }
    }

    @Test
    public void theRowsTheOtherPlayerClearsComeAsGarbageAndItsPileHeightIsShown() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            seat(server, false);
            BrickScreen table = (BrickScreen) GameController.currentScreen;
            // bob's locks by hand (index, shape, rotation, column, row of the piece's box, count): two flat bars
            // and a square fill his bottom row
            bob.send(21, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 20, 0);
            bob.send(21, (byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 4, (byte) 20, 1);
            bob.send(21, (byte) 1, (byte) 1, (byte) 2, (byte) 3, (byte) 0, (byte) 8, (byte) 20, 2);
            device.pump.run(1.5f);
            // alice gets the row as garbage, its hole where bob's square filled it, and his pile (one row) beside
            assertEquals(device.show(), 1, table.garbageCount);
            assertEquals(8, table.pendingGarbage[0]);
            assertEquals(table.scorePanel.stepSize, table.scorePanel.shownHeight, 0.01f);
        }
    }

    @Test
    public void aPieceStopsAtTheWallsAndTheFloorAndAFullRowGoes() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            seat(server, false);
            BrickScreen table = (BrickScreen) GameController.currentScreen;
            // pushed far to one side then dropped: the piece lies on the floor against that wall
            clear(table);
            for (int i = 0; i < 12; i++) table.applyAction(3);
            table.applyAction(6);
            assertEquals("4 true 21", describe(table, 0));
            device.pump.frame();
            clear(table);
            for (int i = 0; i < 12; i++) table.applyAction(4);
            table.applyAction(6);
            assertEquals("4 true 21", describe(table, 9));
            device.pump.frame();

            // a full bottom row goes once the piece that lands above it locks; the row above takes its place
            clear(table);
            table.grid[21] = BlockRow.createRow(-1, 21, 10);
            table.grid[20] = BlockRow.createRow(0, 20, 10);
            table.grid[21].setRow(21);
            table.grid[20].setRow(20);
            table.applyAction(6);
            device.pump.run(1.5f);
            assertEquals(null, table.grid[21].cells[0]);
            for (int col = 1; col < 10; col++) assertEquals(21, table.grid[21].cells[col].row);
            assertTrue(!table.grid[21].isFull());
        }
    }

    private static void clear(BrickScreen table) {
        for (int row = 0; row < table.grid.length; row++) table.grid[row] = new BlockRow();
    }

    /** How many cells the board holds, whether one is in the column, and the lowest row holding one. */
    private static String describe(BrickScreen table, int column) {
        int count = 0, lowest = -1;
        boolean wall = false;
        for (int row = 0; row < table.grid.length; row++) {
            for (BlockCell cell : table.grid[row].cells) {
                if (cell == null) continue;
                count++;
                lowest = row;
                wall |= cell.col == column;
            }
        }
        return count + " " + wall + " " + lowest;
    }

    /** The player named by the last end of round (23: room, table, the player who had no room left). */
    private static int readLoser(Bot bob) throws java.io.IOException {
        vn.me.engine.net.Packet end = bob.last(23);
        end.readByte();
        end.readByte();
        return end.readInt();
    }

    private Device device;
    private Bot bob;
    private StandInServer.Account alice;

    /** Logs alice in, opens the first table of the game, seats the bot there ready (playing, or moved by hand), and starts the round. */
    private void seat(StandInServer server, boolean plays) throws Exception {
        alice = server.register("alice", "secret1");
        device = Start.launch(server);
        Start.logIn(device, "alice", "secret1");
        bob = Start.sitWithBot(device, 8, "wait 2", "swipe 0.7 -0.3", "swipe 0.7 -0.3", "swipe 0.7 -0.3", "tap Xếp gạch");
        if (plays) bob.plays();
        assertTrue(device.show(), Start.step(device, "tap Bắt đầu"));
        device.pump.run(1);

    }
}
