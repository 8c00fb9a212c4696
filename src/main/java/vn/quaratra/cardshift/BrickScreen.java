/*
 * Runs one player's falling-block board for a two-seat networked match. Pieces come from the
 * shared static blockSequence. Keys and BrickDragListener push codes into keyQueue, and each frame
 * render drains that queue into applyAction, applies timed gravity and re-adds every cell to
 * boardGroup. When a piece locks, applyAction writes its cells into the 22-row grid, pushes in
 * queued garbage rows, starts the clearing animation on full rows and sends a packet describing
 * the placement. setBlockSequence must run before updateInfoLabel, which builds the grid and
 * spawns the first piece; resetTimer clears the board afterwards.
 */
package vn.quaratra.cardshift;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import vn.quaratra.client.SoundManager;
import vn.quaratra.game.board.GameRequests;
import vn.quaratra.game.screen.BoardScreen;
import vn.quaratra.game.screen.Record;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.ui.widget.BaseDialog;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;
import vn.me.engine.net.Packet;

public final class BrickScreen extends BoardScreen {
	private static byte[] blockSequence;
	/**
	 * Both thresholds are static and rewritten by each constructor, so BrickDragListener reads the
	 * values of the most recently built screen.
	 */
	static float dragThreshold;

	static float unitSize;

	public static void setBlockSequence(byte[] blocks) {
		BrickScreen.blockSequence = blocks;
	}

	/**
	 * Reports whether any cell has a negative column; the rotation cases of applyAction use it to
	 * pick a fallback.
	 */
	private static boolean isAboveBoard(Tetromino tetromino) {
		boolean ret = false;
		for (int i = 0; i < tetromino.cells.length; i++) {
			if (tetromino.cells[i].col < 0) {
				ret = true;
				break;
			}

		}
		return ret;

	}

	public static void playSound(String sound) {
		Dialogs.showMessage(sound, false);
	}

	public static void swapSeats() {
	}

	/**
	 * Reports whether any cell reaches column 10 or beyond, past the last of the ten columns
	 * collides accepts.
	 */
	private static boolean exceedsRightWall(Tetromino tetromino) {
		boolean ret = false;
		for (int i = 0; i < tetromino.cells.length; i++) {
			if (tetromino.cells[i].col >= 10) {
				ret = true;
				break;
			}

		}
		return ret;

	}

	public long lastTickTime;
	/** Draggable handles for touch controls */
	Image dragHandleLeft;
	Image dragHandleRight;
	boolean dragging;
	/**
	 * Holds 22 rows, indexed 0 to 21, each with up to ten cells; it stays null until
	 * updateInfoLabel builds it.
	 */
	BlockRow[] grid;
	/** Group containing all visual elements of the board */
	Group boardGroup;
	int boardPixelHeight;
	int boardPixelWidth;
	public int countdown;

	boolean dropped;
	boolean hardDropped;

	/**
	 * Key input queue for gameplay actions: 0 left, 1 right, 2 down, 3 rotate,
	 * 5 hard drop
	 */
	public int[] keyQueue;

	/**
	 * Number of codes waiting in keyQueue; render sets it back to zero after applying them.
	 */
	public int keyQueueSize;
	/** Currently pressed key code for repeat handling */
	public int pendingKey;
	/**
	 * Garbage row patterns waiting to be pushed in: 21 slots, with -1 marking an empty slot.
	 */
	byte[] pendingGarbage;

	/** Area for capturing touch/drag input */
	Actor touchArea;
	/** Starting position where drag gesture began */
	Vector2 dragOrigin;
	/** Border image for board container */
	Image boardBorder;
	/**
	 * Cleared when a freshly spawned piece already collides or when showMessage ends the round;
	 * spawnBrick then does nothing.
	 */
	boolean canSpawn;
	private Tetromino ghostBrick;
	Image previewFrame;
	Group previewGroup;
	private Tetromino nextBrick;
	private int blockSize;
	private int linesCleared;
	private short nextIndex;
	private short currentIndex;
	public boolean running;

	/**
	 * Milliseconds between automatic one-step falls, set by setLevel.
	 */
	private int fallDelay;
	public int level;
	public static int repeatInterval = 100;
	long lockStartTime;

	/**
	 * While true, a newly locked piece skips the full-row scan; finishStep clears it.
	 */
	boolean rowsFlashing;
	ProgressBar2 scorePanel;

	public static int initialRepeatDelay = 400;
	public final int previewCount = 4;

	private long nextRepeatTime;

	private boolean brickActive;
	boolean pendingSpawn;

	private Tetromino currentBrick;

	int garbageCount;

	int rowsShifted;
	/**
	 * Sequence number written into each placement packet and incremented after sending.
	 */
	private int sentCount;

	long lastBlinkTime;

	long lastMoveTime;

	int lastRow, lastColumn;

	int playerIndex;
	long startTime;

	boolean visible;

	public boolean paused;
	String lastMessage;

	public BrickScreen(IWinGame game) {
		super(game);
		currentIndex = -1;
		fallDelay = 500;
		level = 1;
		lastRow = -1;
		lastColumn = -1;
		playerIndex = -1;
		visible = true;
		seatTypes = new byte[2];
		seatTypes[0] = 0;
		seatTypes[1] = 2;
		seatOrder = new int[2];
		boardGroup = new Group();
		dragOrigin = new Vector2();
		dragging = false;
		keyQueue = new int[10];
		hardDropped = false;
		keyQueueSize = 0;
		// keyUp stores the same value, and render repeats no key while pendingKey holds it.
		pendingKey = 1989;
		int w = (int) getWidth();
		int h = (int) getHeight();
		// Block size is the largest that fits 13 columns across and 21 rows down. On a 1280 by 720
		// screen, 1280/13 gives 98, but 98*21 exceeds 720, so 720/21 gives 34 and the board is 340
		// by 714.
		int bw = w / 13;
		if (bw * 21 > h)
			bw = h / 21;

		blockSize = bw;
		unitSize = blockSize;
		// A downward drag must cover two and a half blocks to count as a hard drop.
		dragThreshold = blockSize * 2.5f;
		boardBorder = new Image(GameAssets.borderRegion);

		boardGroup.addActor(boardBorder);
		boardGroup.setSize(blockSize * 10, blockSize * 21);
		boardGroup.setPosition(((getWidth() - boardGroup.getWidth()) / 2) - 20, (getHeight() - boardGroup.getHeight()) / 2);
		boardBorder.setSize(boardGroup.getWidth() + 6, boardGroup.getHeight() + 6);
		boardBorder.setPosition(-3, -3);
		boardStage.addActor(boardGroup);

		canSpawn = true;

		scorePanel = new ProgressBar2();

		scorePanel.setSize(Math.max(GameAssets.sideRegion.getTotalWidth(), GameAssets.borderRegion.getTotalWidth()), boardGroup.getHeight());
		scorePanel.setPosition(boardGroup.getX() + boardGroup.getWidth() + 6 + screenPadding, boardGroup.getY());
		scorePanel.stepSize = blockSize;

		boardStage.addActor(scorePanel);
		startButton.setHeight(ScreenLayout.itemSize);
		startButton.setWidth(boardGroup.getWidth() - 20);
		startButton.setY((getHeight() - startButton.getHeight()) / 2);
		startButton.layout();
		startButton.setX(boardGroup.getX() + 10);

		// Generate player UI seats
		buildSeatsInRect(boardStage, new Rectangle(boardGroup.getX(), boardGroup.getY(), boardGroup.getWidth(), boardGroup.getHeight()));

		dragHandleLeft = new Image(GameAssets.handleLeftRegion);
		dragHandleRight = new Image(GameAssets.handleRightRegion);
		dragHandleLeft.setColor(1.0f, 1, 1, 0.3f);
		dragHandleRight.setColor(1.0f, 1, 1, 0.3f);
		float handlePad = dragHandleLeft.getWidth() / 2 - dragHandleRight.getWidth() / 2;
		touchArea = new Actor();
		touchArea.setSize(getWidth(), getHeight());
		touchArea.setX(0);
		touchArea.addListener(new BrickDragListener(this, handlePad));
		// Hidden until updateInfoLabel starts a round, so drags do nothing outside play.
		touchArea.setVisible(false);

		boardStage.addActorAfter(boardStage.findActor("board"), touchArea);
		seats[0].setVisible(true);
		seats[1].setVisible(true);
		seats[0].setY(menuButton.getY() - buttonSize - screenPadding * 4 - seats[0].getHeight());
		seats[0].setX((boardGroup.getX() - seats[0].getWidth()) / 2);
		seats[1].setPosition(scorePanel.getRight() + (boardGroup.getX() - seats[0].getRight()), seats[0].getY());

		Gdx.app.log(getScreenName(), "Block size : " + blockSize);

		topTable.remove();
		boardStage.addActor(startButton);
		moneyButton.toFront();

	}

	/**
	 * Slides the money button over 0.4 s. During play it goes beside the board below the menu
	 * button; otherwise it is centred over the board just above the start button.
	 */
	private void animateMessage() {
		moneyButton.clearActions();
		if (isPlaying) {
			moneyButton.addAction(Actions.moveTo((boardGroup.getX() - moneyButton.getWidth()) / 2, menuButton.getY() - moneyButton.getHeight() - screenPadding, 0.4f));
		} else {
			moneyButton.addAction(Actions.moveTo(boardGroup.getX() + (boardGroup.getWidth() - moneyButton.getWidth()) / 2, startButton.getY() + startButton.getHeight() + 6, 0.4f));
		}

	}

	/**
	 * Returns the round's counters, garbage queue and piece references to their starting values
	 * and removes the ghost piece's actors. The grid itself is rebuilt by updateInfoLabel.
	 */
	private void resetBoard() {
		sentCount = 0;
		rowsShifted = 0;
		pendingGarbage = new byte[21];
		for (int i = 0; i < pendingGarbage.length; i++) {
			pendingGarbage[i] = (byte) -1;
		}
		garbageCount = 0;
		// setLevel changes fallDelay only when the level differs from the current one.
		setLevel((byte) 1);
		currentIndex = -1;
		linesCleared = 0;
		nextIndex = 0;
		canSpawn = true;
		if (ghostBrick != null) {
			ghostBrick.remove();
			for (BlockCell cell : ghostBrick.cells) {
				if (cell != null)
					cell.remove();
			}
		}
		ghostBrick = null;
		nextBrick = null;
		currentBrick = null;

	}

	/**
	 * Makes the previewed piece current, or builds one from blockSequence the first time, and
	 * advances nextIndex in a loop: with three entries, index 2 wraps to 0. It then creates the
	 * next preview piece, building the preview frame right of the score panel on first use. If the
	 * new piece overlaps the grid at once, canSpawn is cleared and later spawns stop.
	 */
	private void spawnBrick() {
		if (!canSpawn) {
			return;
		}
		brickActive = true;
		currentIndex = nextIndex;
		currentBrick = nextBrick != null ? nextBrick : Tetromino.create(blockSequence[nextIndex]);
		currentBrick.reset();
		currentBrick.setPosition(0, 0);
		if (nextIndex < blockSequence.length - 1) {
			nextIndex++;
		} else {
			nextIndex = 0;
		}

		if (nextBrick != null)
			nextBrick.remove();
		nextBrick = Tetromino.create(blockSequence[nextIndex]);

		if (previewGroup == null) {
			previewGroup = new Group();
			previewGroup.setSize(blockSize * 4, blockSize * 4);
			previewFrame = new Image(GameAssets.borderRegion);
			previewFrame.setSize(previewGroup.getWidth() + 10, previewGroup.getHeight() + 10);
			previewFrame.setPosition(-5, -5);
			previewGroup.addActor(previewFrame);
			previewGroup.setPosition(scorePanel.getX() + scorePanel.getWidth() + 10 + screenPadding, boardGroup.getTop() - previewGroup.getHeight() - 3);
		}
		previewGroup.setVisible(true);
		boardStage.addActor(previewGroup);
		nextBrick.setBlockSize(blockSize);
		nextBrick.centerPreview();
		nextBrick.setY(-previewGroup.getHeight() / 4);

		previewGroup.addActor(nextBrick);
		if (collides(currentBrick)) {
			canSpawn = false;
		}

	}

	/**
	 * Returns true when any cell lies outside columns 0 to 9 or rows 0 to 21, or sits on an
	 * occupied grid cell. The bounds test comes first, so the grid is only indexed in range.
	 */
	private boolean collides(Tetromino tetromino) {
		boolean ret = false;
		for (int i = 0; i < tetromino.cells.length; i++) {
			int row = tetromino.cells[i].row;
			int col = tetromino.cells[i].col;

			if (col < 0 || col >= 10 || row < 0 || row > 21) {
				ret = true;
				break;
			}
			if (grid[row].cells[col] != null) {
				ret = true;
				break;
			}
		}
		return ret;

	}

	public final void setScoreLevel(byte level) {
		scorePanel.setLevel(level);

	}

	/**
	 * Records which entry in users is the local player by matching rank, then sets the start
	 * button unselected when the owner's rank differs from rank.
	 */
	@Override
	public final void setRoomState(byte roomId, byte tableId, int rank, int money, Array<UserLevelItem> users) {
		super.setRoomState(roomId, tableId, rank, money, users);
		for (int i = 0; i < users.size; i++) {
			if (users.get(i).rank == GameController.currentUser.rank) {
				playerIndex = i;
				ownerPlayer = users.get(i);
				break;
			}
		}

		if (ownerPlayer.rank != rank)
			selectStartButton(false);

	}

	/**
	 * Adds rows to the pending count and copies pattern bytes, in order, into the empty slots of
	 * pendingGarbage; bytes beyond the free slots are dropped. The rows enter the grid at the next
	 * lock.
	 */
	public final void addGarbage(int rows, byte[] pattern) {
		garbageCount += rows;
		int idx = 0;
		for (int i = 0; i < pendingGarbage.length; i++) {
			if (pendingGarbage[i] == -1) {
				if (idx < pattern.length) {
					pendingGarbage[i] = pattern[idx];
					idx++;
				} else {
					break;
				}
			}
		}

	}

	public final void showMessage(String message) {
		canSpawn = false;
		isPlaying = false;
		GameController.vibrateShort();
		// A null message (the round ended without one) shows no bubble.
		if (message != null)
			showBuzzMessage("", message);

	}

	@Override
	public final BaseDialog showResultDialog(Array<Record> records) {
		// Hiding the touch area stops drag input while results are shown.
		touchArea.setVisible(false);
		isWaiting = true;
		isPlaying = false;
		animateMessage();

		showWaitingButton();
		GameController.vibrateShort();
		if (GameController.currentUser.rank == this.ownerId)
			GameRequests.requestMinMaxBoard();

		BaseDialog ret = super.showResultDialog(records);

		return ret;
	}

	@Override
	public final void resetTimer() {
		super.resetTimer();
		isPlaying = false;
		isWaiting = false;

		hideStartButtonLater();

		if (ownerId == GameController.currentUser.rank) {
			resetStartButton();
		} else {
			selectStartButton(ownerPlayer.vip);
		}
		scorePanel.reset();

		resetBoard();
		boardGroup.clear();
		boardGroup.addActor(boardBorder);

		if (previewGroup != null) {
			previewGroup.clear();
			if (previewFrame != null)
				previewGroup.addActor(previewFrame);

			previewGroup.setVisible(false);
		}

	}

	/**
	 * Levels 1 to 5 give 500, 400, 300, 200 and 100 ms per fall; any other value changes the level
	 * but keeps the previous delay.
	 */
	public final void setLevel(byte level) {
		if (level != this.level) {
			this.level = level;
			switch (level) {
			case 1:
				fallDelay = 500;
				break;
			case 2:
				fallDelay = 400;
				break;
			case 3:
				fallDelay = 300;
				break;
			case 4:
				fallDelay = 200;
				break;
			case 5:
				fallDelay = 100;
				break;
			default:
				break;
			}
		}
	}

	@Override
	public final void onPlayerLeave(int rank, int turn) {
		super.onPlayerLeave(rank, turn);
		if (isWaiting) {
			if (ownerId == ownerPlayer.rank) {
				hideStart();
			}

			showWaitingButton();
		}

	}

	@Override
	protected final void onLayoutChanged() {
		// The local user always gets slot 0 of seatOrder and the seats; any other player goes to
		// slot 1.
		for (int i = 0; i < this.players.size; i++) {
			UserLevelItem user = players.get(i);
			seatOrder[user.rank == GameController.currentUser.rank ? 0 : 1] = i;

			if (user.rank != GameController.currentUser.rank) {
				setPlayer(1, user);
			} else if (user.rank == GameController.currentUser.rank) {
				setPlayer(0, user);
			}
		}

	}

	@Override
	protected final void showMoneyDialog() {
		if (GameController.currentUser.rank == ownerId)
			super.showMoneyDialog();

	}

	@Override
	protected final void updateMoneyLabel(int money) {
		super.updateMoneyLabel(money);
		animateMessage();
	}

	/**
	 * Drops the garbage rows not yet pushed in, as when a round ends.
	 */
	public final void clearGarbage() {
		garbageCount = 0;
		if (pendingGarbage != null) {
			for (int i = 0; i < pendingGarbage.length; i++) {
				pendingGarbage[i] = (byte) -1;
			}
		}
	}

	/**
	 * A clearing animation has ended, so full rows are looked for again on the next lock.
	 */
	static void finishStep(BrickScreen screen) {
		screen.rowsFlashing = false;
	}

	/**
	 * The next clearing takes a new start time.
	 */
	static void refreshBoard(BrickScreen screen) {
		screen.lockStartTime = 0;
	}

	public final void addScore(int score) {
		scorePanel.setCount(scorePanel.getCount() + score);
	}

	/**
	 * Action ids: 1 and 2 rotate, 3 and 4 shift sideways, 5 and 7 move one
	 * step down, 6 hard drop.
	 */
	public final void applyAction(int actionId) {
		// Works on a copy, so a blocked move leaves currentBrick unchanged; only a result that
		// passes collides is copied back. Cases 5 and 7 lock the piece when the step down is
		// blocked, and case 6 always locks.
		if (!brickActive)
			return;
		Tetromino copy = currentBrick.copy(); // copy to check for collision
		boolean piecePlaced = false;
		switch (actionId) {

		// Tries one adjusting mode first. When that is blocked with a cell past column 0 or 9, it
		// switches mode and rotates the copy the other way, keeping the first result that fits.
		case 1:
			copy.setAdjusting(true);
			if (collides(copy)) {

				if (isAboveBoard(copy)) {
					copy.setAdjusting(false);
					copy.rotateLeft();
					if (!collides(copy)) {
						copy.copyTo(currentBrick);
						break;
					}
				}
				if (exceedsRightWall(copy)) {
					copy.setAdjusting(false);
					copy.rotateRight();
					if (!collides(copy)) {
						copy.copyTo(currentBrick);
						break;
					}
				}

			}
			if (!collides(copy)) {
				copy.copyTo(currentBrick);
			}
			break;

		case 2:
			copy.setAdjusting(false);
			if (collides(copy)) {

				if (isAboveBoard(copy)) {
					copy.setAdjusting(true);
					copy.rotateRight();
					if (!collides(copy)) {
						copy.copyTo(currentBrick);
						break;
					}

				} else if (exceedsRightWall(copy)) {
					copy.setAdjusting(true);
					copy.rotateLeft();
					if (!collides(copy)) {
						copy.copyTo(currentBrick);
						break;
					}

				}
			}
			if (!collides(copy)) {
				copy.copyTo(currentBrick);
			}

			break;
		case 3:
			copy.rotateRight();
			if (!collides(copy))
				copy.copyTo(currentBrick);
			break;
		case 4:
			copy.rotateLeft();
			if (!collides(copy)) {
				copy.copyTo(currentBrick);
				break;
			}
			break;
		case 5:
		case 7:
			copy.moveDown();
			if (collides(copy)) {
				piecePlaced = true;
			} else {
				copy.copyTo(currentBrick);
			}
			break;
		case 6:
			// The copy moves down until it collides, then snapToGrid adjusts it before it is
			// locked.
			while (!collides(copy)) {
				copy.moveDown();
			}
			copy.snapToGrid();
			piecePlaced = true;
			copy.copyTo(currentBrick);

			break;
		default:
			break;
		}
		if (piecePlaced) {

			GameController.recordEvent(SoundManager.SoundEffect.POONG);
			dropped = false;
			// Locking stores the piece's own cell actors in the grid, so later row shifts and
			// clears act on these same actors.
			for (int i = 0; i < currentBrick.cells.length; i++) {
				int c = currentBrick.cells[i].col;
				int r = currentBrick.cells[i].row;
				grid[r].cells[c] = currentBrick.cells[i];
			}

			brickActive = false;
			pendingSpawn = true;

			if (ghostBrick != null) {
				ghostBrick.remove();
				for (BlockCell cell : ghostBrick.cells) {
					if (cell != null)
						cell.remove();
				}
			}
			ghostBrick = null;

			if (garbageCount > 0) {
				// gc is capped at the 21 pattern slots. Rows j below 22 - gc take grid[j + gc],
				// and the last gc rows are built from the patterns; with gc 2, rows 2 to 21 move
				// to 0 to 19, and rows 20 and 21 become new garbage rows.
				int gc = Math.min(garbageCount, pendingGarbage.length);
				int idx = 0;
				byte[] pe = this.pendingGarbage;
				for (int j = 0; j <= 21; j++) {
					if (j < 21 - gc + 1) {

						grid[j] = grid[j + gc];
					} else {
						grid[j] = BlockRow.createRow(pe[idx], j, blockSize);
						idx++;
					}
					grid[j].setRow(j);
				}
				rowsShifted = gc;
				garbageCount = 0;
				for (int k = 0; k < pendingGarbage.length; k++) {
					pendingGarbage[k] = (byte) -1;
				}
			}

			int count = 0;
			if (!rowsFlashing) {
				// Full rows alternate between seal and freeze in scan order. Each cell grows, then
				// shrinks and fades, and a CardShiftAction follows. lockStartTime keeps the first
				// row's start until refreshBoard sets it to zero.
				for (int i = 0; i <= 21; i++) {
					if (grid[i].isFull()) {
						if (count % 2 == 0) {
							grid[i].seal();
						} else {
							grid[i].freeze();
						}
						rowsFlashing = true;
						if (lockStartTime == 0) {
							lockStartTime = TimeUtils.millis();
						}
						count++;
						for (BlockCell cell : grid[i].cells) {
							cell.setOrigin(blockSize / 2, blockSize / 2);
							cell.addAction(Actions.sequence(
									Actions.scaleTo(1.5f, 1.5f, 0.2f),
									Actions.parallel(
											Actions.scaleTo(0.1f, 0.1f, 0.5f),
											Actions.fadeOut(0.5f)),
									new CardShiftAction(this, cell)));

						}

					}
				}
			}
			// While rows are clearing, this lock does not trigger the next spawn.
			if (count > 0) {
				pendingSpawn = false;
			}
			linesCleared += count;

			byte _rank = roomId;
			byte _table = tableId;
			byte index = (byte) currentIndex;
			byte shape = (byte) currentBrick.getShape();
			byte rotation = (byte) currentBrick.getRotationIndex();
			byte column = (byte) currentBrick.getColumn();
			// Subtracting the rows pushed in by garbage reports the row the piece had before the
			// shift.
			byte row = (byte) (currentBrick.getRow() - rowsShifted);
			int count_ = sentCount;
			// Seven bytes and then the int sequence number are written in this fixed order.
			Packet p_ = new Packet(21);
			p_.writeByte2(_rank);
			p_.writeByte2(_table);
			p_.writeByte2(index);
			p_.writeByte2(shape);
			p_.writeByte2(rotation);
			p_.writeByte2(column);
			p_.writeByte2(row);
			p_.writeInt2(count_);

			GlobalService.sendPacket(p_);

			Gdx.app.log("Send Brick", "rotate: " + rotation + ",x: " + column + ",y: " + row);
			sentCount++;

			rowsShifted = 0;
		} else {

			// The piece did not lock, so the ghost is rebuilt: a copy dropped to where the piece
			// would land, drawn at 0.43 alpha.
			if (ghostBrick != null) {
				ghostBrick.remove();
				for (BlockCell cell : ghostBrick.cells) {
					if (cell != null)
						cell.remove();
				}
			}
			ghostBrick = currentBrick.copy();

			copy = ghostBrick.copy();
			while (!collides(copy)) {
				copy.moveDown();
			}
			copy.snapToGrid();
			ghostBrick = copy;
			for (BlockCell cell : ghostBrick.cells) {
				if (cell != null)
					cell.getColor().a = 0.43f;
			}
		}
	}

	@Override
	public final void onBet(int amount) {
		GameController.recordEvent(SoundManager.SoundEffect.BET);

		betAmount = amount;
		updateMoneyLabel(betAmount);

	}

	/**
	 * During play each arrow key queues one code and arms auto-repeat 400 ms later, while space
	 * queues a hard drop with no repeat. Nothing is queued while a popup is attached, and presses
	 * beyond ten queued codes are dropped.
	 */
	@Override
	public final boolean keyDown(int keyCode) {
		boolean ret = true;
		if (isPlaying) {
			switch (keyCode) {
			case Keys.LEFT:
				if (popup != null && popup.getParent() != null)
					break;

				pendingKey = 0;
				nextRepeatTime = TimeUtils.millis() + initialRepeatDelay;
				if (keyQueueSize < 10) {
					keyQueue[keyQueueSize] = pendingKey;
					keyQueueSize++;
				}

				break;
			case Keys.RIGHT:
				if (popup != null && popup.getParent() != null)
					break;

				pendingKey = 1;
				nextRepeatTime = TimeUtils.millis() + initialRepeatDelay;
				if (keyQueueSize < 10) {
					keyQueue[keyQueueSize] = pendingKey;
					keyQueueSize++;
				}
				break;
			case Keys.UP:
				if (popup != null && popup.getParent() != null)
					break;

				pendingKey = 3;
				nextRepeatTime = TimeUtils.millis() + initialRepeatDelay;
				if (keyQueueSize < 10) {
					keyQueue[keyQueueSize] = pendingKey;
					keyQueueSize++;
				}

				break;
			case Keys.DOWN:
				if (popup != null && popup.getParent() != null)
					break;

				pendingKey = 2;
				nextRepeatTime = TimeUtils.millis() + initialRepeatDelay;
				if (keyQueueSize < 10) {
					keyQueue[keyQueueSize] = pendingKey;
					keyQueueSize++;
				}
				break;

			case Keys.SPACE:
				if (popup != null && popup.getParent() != null)
					break;

				hardDropped = true;
				if (keyQueueSize < 10) {
					keyQueue[keyQueueSize] = 5;
					keyQueueSize++;
				}
				break;

			default:
				ret = super.keyDown(keyCode);
				break;
			}
		} else {
			ret = super.keyDown(keyCode);
		}
		return ret;
	}

	/**
	 * Releasing any of these keys stops auto-repeat; other keys go to the superclass.
	 */
	@Override
	public final boolean keyUp(int keyCode) {
		boolean ret = true;

		switch (keyCode) {
		case Keys.LEFT:
			pendingKey = 1989;
			break;
		case Keys.RIGHT:
			pendingKey = 1989;
			break;
		case Keys.UP:
			pendingKey = 1989;
			break;
		case Keys.DOWN:
			pendingKey = 1989;
			break;

		case Keys.SPACE:
			pendingKey = 1989;
			break;

		default:
			ret = super.keyUp(keyCode);
			break;
		}

		return ret;
	}

	@Override
	public final void render(float delta) {
		if (isPlaying) {

			// Queue codes map to actions as 0 to 3, 1 to 4, 2 to 5, 3 to 1, 4 to 2 and 5 to 6; the
			// queue is emptied after one pass.
			if (keyQueueSize != 0) {
				for (int i = 0; i < keyQueueSize; i++) {
					switch (keyQueue[i]) {
					case 0:
						applyAction(3);
						break;
					case 1:
						applyAction(4);
						break;
					case 2:
						applyAction(5);
						break;
					case 3:
						applyAction(1);
						break;
					case 4:
						applyAction(2);
						break;
					case 5:
						applyAction(6);
						break;

					default:
						break;
					}
				}
				keyQueueSize = 0;
			}

			long now = TimeUtils.millis();

			// A held key is queued again at nextRepeatTime and then every 100 ms; these codes run
			// on the next frame.
			if (pendingKey != 1989) {
				if (nextRepeatTime <= now) {
					if (keyQueueSize < 10) {
						keyQueue[keyQueueSize] = pendingKey;
						keyQueueSize++;
					}
					nextRepeatTime = now + repeatInterval;
				}
			}

			if (pendingSpawn) {
				pendingSpawn = false;
				spawnBrick();
			}
			if (countdown > 0) {
				countdown--;
			}
			// A lastTickTime of zero makes this frame stamp a new start, so each fall waits at
			// least fallDelay plus one frame.
			if (lastTickTime == 0) {
				lastTickTime = TimeUtils.millis();
			}
			if (isPlaying && (TimeUtils.millis() - lastTickTime) > fallDelay) {
				applyAction(7);
				lastTickTime = 0;
			}
			// Every grid cell, the current piece and the ghost are added to boardGroup again each
			// frame, which also brings in rows that garbage or clearing has created or moved.
			for (int i = 0; i <= 21; i++) {

				for (BlockCell cell : grid[i].cells) {
					if (cell != null) {
						cell.setSize(blockSize, blockSize);
						boardGroup.addActor(cell);
					}
				}
			}

			if (brickActive) {
				boardGroup.addActor(currentBrick);
				currentBrick.setBlockSize(blockSize);
			}

			if (ghostBrick != null) {
				ghostBrick.setBlockSize(blockSize);
				ghostBrick.refresh();
				boardGroup.addActor(ghostBrick);
			}

		}
		super.render(delta);
	}

	/**
	 * Starts a round: hides the start control, resets counters, builds 22 empty rows, spawns the
	 * first piece and enables the touch area. blockSequence must already be set, since spawnBrick
	 * indexes it.
	 */
	public final void updateInfoLabel() {
		Dialogs.clearNotice();
		GameController.vibrateShort();
		GameController.recordEvent(SoundManager.SoundEffect.BAI_START_GAME);
		if (ownerId == GameController.currentUser.rank)
			hideStart();
		else
			hideStartButton();

		isPlaying = true;
		animateMessage();

		brickActive = true;
		resetBoard();

		grid = new BlockRow[22];
		for (int i = 0; i < grid.length; i++) {
			grid[i] = new BlockRow();
		}
		spawnBrick();
		running = true;
		boardPixelHeight = blockSize * 21;
		boardPixelWidth = blockSize * 10;

		touchArea.setVisible(true);
		resetPlayersReady();

	}

}
