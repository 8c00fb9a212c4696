/*
 * Routes board-level server events to the active game screen in GameController.currentScreen,
 * acting only when the event's room and board ids match that screen (and, for min/max, the game
 * type too). updateBoardState can also take the screen out of the manager's stack and clear
 * currentScreen. showConfirmDialog builds an invitation dialog. Its two buttons run
 * ConfirmCallback and SendRequestCallback, and its check box writes the invite setting back
 * through DialogCheckListener.
 */
package vn.quaratra.game.board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import iwin.vn.json.message.objects.game.GetMinMaxBoard;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.ui.widget.BaseDialog;
import vn.quaratra.ui.widget.ConfirmDialog;
import vn.me.engine.net.PacketListener;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

public final class BoardController {

	/**
	 * GameMessageHandler forwards every packet type it has no case for to this listener when it is
	 * non-null.
	 */
	public static PacketListener dialogLayer;
	/**
	 * While true, showConfirmDialog returns at once without building a dialog.
	 */
	public static boolean dialogOpen = false;
	/**
	 * Holds the last invitation dialog built, so that one still attached to the stage can be
	 * hidden before a new one replaces it.
	 */
	private BaseDialog dialog;

	public static void updateBoardState(byte roomId, byte boardId, int state, String data) {
		if (GameController.currentScreen != null
				&& GameController.currentScreen.roomId == roomId
				&& GameController.currentScreen.tableId == boardId) {
			// The same state value goes to removePlayer and to onKicked, which also gets the
			// optional text.
			GameController.currentScreen.removePlayer(state);
			GameController.currentScreen.onKicked(state, data);
			// The screen is taken out of the stack only when it is not the one on top and is still
			// in the stack. A screen that is currently shown stays in place and currentScreen
			// keeps pointing at it.
			if (GameController.gameManager.getCurrentScreen() != GameController.currentScreen
					&& GameController.gameManager.screenStack.contains(GameController.currentScreen, false)) {
				GameController.gameManager.screenStack.removeValue(GameController.currentScreen, false);
				// shrink trims the array's backing storage down to its new size after the removal.
				GameController.gameManager.screenStack.shrink();
				// Every board handler tests currentScreen for null, so later board events are
				// ignored until a board is entered again.
				GameController.currentScreen = null;
			}
		}
	}

	public static void updateBoardMessage(byte roomId, byte boardId, String message, int seatId) {
		if (GameController.currentScreen != null
				&& GameController.currentScreen.roomId == roomId
				&& GameController.currentScreen.tableId == boardId) {
			GameController.currentScreen.addChatHistory(seatId, message);
		}
	}

	public static void updatePlayerStatus(int status) {
		if (GameController.currentScreen != null) {
			GameController.currentScreen.showTimerCountdown(status);
		}
	}

	public static void updateMinMax(GetMinMaxBoard action) {
		// byteValue truncates each id to a byte before the comparison, so a board id of 260 from
		// the message compares as 4.
		if (GameController.currentScreen != null
				&& action != null
				&& GameController.gameType == action.getGameId().byteValue()
				&& GameController.currentScreen.tableId == action.getBoardID().byteValue()
				&& GameController.currentScreen.roomId == action.getRoomID().byteValue()) {
			int min = action.getMinMoney();
			int max = action.getMaxMoney();
			Gdx.app.log("min", String.valueOf(min));
			Gdx.app.log("max", String.valueOf(max));
			// The bounds are only logged here and are passed on unchecked, even when min exceeds
			// max.
			GameController.currentScreen.updateMoneySteps(min, max);
		}
	}

	/**
	 * Shows nothing unless isInviteEnabled() (automatic invitation) is true, no dialog is open, the game screen is not
	 * current and roomType matches the current game type.
	 */
	final void showConfirmDialog(byte roomType, byte boardId, byte seatId, String message1, String message2, int code) {
		if (!IWinGame.settings.isInviteEnabled()
				|| dialogOpen
				|| GameController.gameManager.getCurrentScreen() == GameController.currentScreen
				|| roomType != GameController.gameType) {
			return;
		}

		// ConfirmCallback joins the invited board. SendRequestCallback sends the invitation's code
		// back to the server.
		ValueCallback callback = new ConfirmCallback(this, roomType, boardId, seatId, message1);
		ValueCallback callback2 = new SendRequestCallback(this, code);
		// Hiding a dialog that is still on stage keeps two invitations from stacking up on screen.
		if (dialog != null && dialog.hasParent()) {
			dialog.hide();
		}
		// The first button label is paired with callback and the second with callback2.
		dialog = new ConfirmDialog(LocalizedStrings.getText(223), message2, LocalizedStrings.getText(724), callback, LocalizedStrings.getText(75), callback2, GameAssets.skin);
		Table content = dialog.getContentTable();
		// A zero minimum height for new cells lets the check box row size to its own content.
		content.defaults().minHeight(0.0f);
		CheckBox checkBox = new CheckBox(LocalizedStrings.getText(746), GameAssets.skin);
		checkBox.addListener(new DialogCheckListener(this));
		checkBox.getStyle().fontColor = Color.WHITE;
		// The label spacing is 10 on small designs (designHeight up to 320) and 20 otherwise.
		checkBox.getCell(checkBox.getLabel()).space(AbstractScreen.designHeight <= 320 ? 10.0f : 20.0f);
		// Invalidating makes the new spacing take effect at the next layout.
		checkBox.invalidate();
		// The method has already returned when invites are disabled, so the box always starts
		// checked here.
		checkBox.setChecked(IWinGame.settings.isInviteEnabled());
		content.add(checkBox).expandX().fillY().left();
		// pack sizes the dialog to fit the added check box row before it is shown.
		dialog.pack();
		dialog.show(GameController.gameManager.getCurrentScreen());
		BaseDialog baseDialog = dialog;
	}
}
