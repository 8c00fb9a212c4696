/*
 * Static helpers that build dialogs and show them on the current screen: plain messages,
 * confirmations, text input, button lists, a two-field form and the first step of a
 * forgot-password flow. Message dialogs wrap a centred label between ScreenLayout width limits and
 * are sized with pack(). Open windows are tracked in AbstractScreen.windowStack, and a single
 * persistent notice is kept in AbstractScreen.dialog. Several helpers take closePrevious, which
 * pops and removes the top stacked window first. The callback classes in this package chain these
 * helpers into multi-step flows.
 */
package vn.quaratra.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.ui.widget.BaseDialog;
import vn.quaratra.ui.widget.ClosableDialog;
import vn.quaratra.ui.widget.ConfirmDialog;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.StringUtils;
import vn.lanbevan.iwin.GameController;

public final class Dialogs {
	/**
	 * Input dialog opened by showForgotPasswordDialog. ForgotPasswordCallback reads its field and
	 * ForgotPasswordConfirmCallback removes it, so it must be set before they run.
	 */
	static ClosableDialog currentDialog;

	/**
	 * Shows a persistent notice with fixed text and leaves the previous window open. The new
	 * notice replaces any earlier one held in AbstractScreen.dialog.
	 */
	public static Dialog showDefaultDialog() {
		Dialog dialog = Dialogs.showPersistentNotice(LocalizedStrings.getText(253), false);
		return dialog;
	}

	public static Dialog showMessageDialog(String message) {
		return Dialogs.showMessage(message, false);
	}

	/**
	 * Same as showCustomChoiceDialog with a fixed caption for the action button. historyItems and
	 * inputType go unchanged to WidgetFactory.createTextInputDialog.
	 */
	public static ClosableDialog showChoiceDialog(ValueCallback action, String title, String initialValue,
			String historyItems, int inputType) {
		return Dialogs.showCustomChoiceDialog(action, LocalizedStrings.getText(241), title, initialValue, historyItems,
				inputType);
	}

	public static ClosableDialog showCustomChoiceDialog(ValueCallback action, String actionTitle, String title,
			String initialValue, String historyItems, int inputType) {
		ClosableDialog dialog = WidgetFactory.createTextInputDialog(action, actionTitle, title, initialValue,
				historyItems, inputType);
		dialog.show(GameController.gameManager.getCurrentScreen());
		return dialog;
	}

	/**
	 * Confirmation with two caller-named buttons, each with its own callback, built by
	 * ConfirmDialog.
	 */
	public static BaseDialog showTwoOptionDialog(String text, String button1, ValueCallback job1, String button2,
			ValueCallback job2) {
		BaseDialog dialog = new ConfirmDialog(LocalizedStrings.getText(223), text, button1, job1, button2, job2,
				GameAssets.skin);
		dialog.show(GameController.gameManager.getCurrentScreen());
		return dialog;
	}

	/**
	 * Unlike showMessage, the single button gets a ClickCloseListener, so action (which may be
	 * null) runs before the dialog hides. Empty text still opens a dialog here.
	 */
	public static BaseDialog showMessageWithButton(String text, ValueCallback action) {
		BaseDialog dialog = new BaseDialog(LocalizedStrings.getText(223), GameAssets.skin);
		Label label = new Label(text, GameAssets.skin);
		label.setWrap(true);
		label.setAlignment(Align.center);

		TextButton button1 = new TextButton(LocalizedStrings.getText(241), GameAssets.skin);

		button1.addListener(new ClickCloseListener(action, button1, dialog));
		// minWidth keeps short messages from producing a narrow dialog. maxWidth together with
		// setWrap makes long text wrap instead of widening the dialog. pack() then sizes the
		// dialog to this content before show.
		dialog.getContentTable().add(label).minWidth(ScreenLayout.threeFifthsWidth)
				.maxWidth(ScreenLayout.wideWidth);
		dialog.getButtonTable().add(button1);
		dialog.pack();
		dialog.show(GameController.gameManager.getCurrentScreen());
		return dialog;
	}

	/**
	 * When closePrevious is true and a window is stacked, the top window is popped and removed
	 * from the stage before the confirmation appears.
	 */
	public static BaseDialog showOptionDialog(String text, ValueCallback yesAction, ValueCallback noAction,
			boolean closePrevious) {
		if (closePrevious && AbstractScreen.windowStack.size > 0) {
			AbstractScreen.windowStack.pop().remove();
		}

		BaseDialog dialog = new ConfirmDialog(LocalizedStrings.getText(223), text, yesAction, noAction,
				GameAssets.skin);
		dialog.show(GameController.gameManager.getCurrentScreen());
		return dialog;
	}

	/**
	 * Returns null and shows nothing when text is empty by StringUtils.isEmpty. In that case the
	 * previous window also stays, even if closePrevious is true.
	 */
	public static BaseDialog showMessage(String text, boolean closePrevious) {
		BaseDialog dialog = null;
		String title = LocalizedStrings.getText(223);
		if (StringUtils.isEmpty(text)) {
			return dialog;
		} else {
			if (closePrevious && AbstractScreen.windowStack.size > 0) {
				AbstractScreen.windowStack.pop().remove();
			}
			dialog = new BaseDialog(title, GameAssets.skin);
			Label label = new Label(text, GameAssets.skin);
			label.setWrap(true);
			label.setAlignment(Align.center);

			dialog.getContentTable().add(label).minWidth(ScreenLayout.threeFifthsWidth)
					.maxWidth(ScreenLayout.wideWidth);
			// Dialog.button with only a caption gives a button whose click hides the dialog with a
			// null result.
			dialog.button(LocalizedStrings.getText(241));
			dialog.pack();
			dialog.show(GameController.gameManager.getCurrentScreen());
			return dialog;
		}
	}

	/**
	 * Builds a closable list with one row per action and skips entries whose action is null.
	 * Labels stay matched to actions by index, so lblContent must be at least as long as actions.
	 * For example, actions {a, null, c} shows two buttons labelled lblContent[0] and
	 * lblContent[2]. The button table's padding is set to zero.
	 */
	public static BaseDialog showMultiFieldDialog(String title, String[] lblContent, ValueCallback[] actions) {
		ClosableDialog dialog = new ClosableDialog(title);
		dialog.getButtonTable().pad(0).sizeBy(0);
		Table content = dialog.getContentTable();
		// Each row is at least two thirds of the design width and at most the design width less
		// twice the close button region's width.
		content.defaults().minWidth(AbstractScreen.designWidth * 2 / 3)
				.maxWidth(AbstractScreen.designWidth - GameAssets.closeButtonRegion.getRegionWidth() * 2)
				.height(ScreenLayout.itemSize);
		for (int i = 0; i < actions.length; i++) {
			if (actions[i] != null) {
				content.add(WidgetFactory.createSkinImageTextButton(GameAssets.skin, lblContent[i], actions[i]));
				content.row();
			}
		}
		dialog.show(GameController.gameManager.getCurrentScreen());
		return dialog;
	}

	/**
	 * Only a window that was actually on the stage, so that remove() returns true, is cleared and
	 * dropped from windowStack. A window already detached keeps its stack entry.
	 */
	public static void closeWindow(Window window) {
		if (window.remove()) {
			window.clear();
			AbstractScreen.windowStack.removeValue(window, true);
		}
	}

	/**
	 * Closes any persistent notice first, then shows an ordinary message with its own title. The
	 * new dialog is not stored in AbstractScreen.dialog, so a later clearNotice does not close it.
	 */
	public static Dialog showNotice(String notice) {
		Dialogs.clearNotice();
		Label label = new Label(notice, GameAssets.skin);
		label.setWrap(true);
		label.setAlignment(Align.center);
		Dialog noticeDialog = new BaseDialog(LocalizedStrings.getText(105), GameAssets.skin);
		noticeDialog.getContentTable().add(label).minWidth(ScreenLayout.threeFifthsWidth)
				.maxWidth(ScreenLayout.wideWidth);
		noticeDialog.button(LocalizedStrings.getText(241));
		noticeDialog.pack();
		noticeDialog.show(GameController.gameManager.getCurrentScreen());
		return noticeDialog;
	}

	/**
	 * Unlike the other helpers, this one stores the dialog in AbstractScreen.dialog and does not
	 * show it here. CenterDialogTask, posted through Gdx.app.postRunnable, shows and centres it on
	 * the render thread. The returned dialog is therefore not yet on the stage.
	 */
	public static Dialog showPersistentNotice(String notice, boolean closePrevious) {
		if (closePrevious && AbstractScreen.windowStack.size > 0) {
			AbstractScreen.windowStack.pop().remove();
		}
		Dialogs.clearNotice();
		Label label = new Label(notice, GameAssets.skin);
		label.setWrap(true);
		label.setAlignment(Align.center);
		AbstractScreen.dialog = new BaseDialog(LocalizedStrings.getText(170), GameAssets.skin);
		AbstractScreen.dialog.getContentTable().add(label).minWidth(ScreenLayout.thirdWidth)
				.maxWidth(ScreenLayout.wideWidth);

		AbstractScreen.dialog.button(LocalizedStrings.getText(31));
		Gdx.app.postRunnable(new CenterDialogTask());
		return AbstractScreen.dialog;
	}

	/**
	 * Closes the persistent notice if there is one. The extra removeValue also drops its stack
	 * entry when closeWindow skipped it because the notice was already off the stage.
	 * AbstractScreen.dialog itself keeps its reference.
	 */
	public static void clearNotice() {
		if (AbstractScreen.dialog != null) {
			Dialogs.closeWindow(AbstractScreen.dialog);
			AbstractScreen.windowStack.removeValue(AbstractScreen.dialog, true);
		}
	}

	/**
	 * Returns early on a null or empty stack.
	 */
	public static void clearAllDialogs() {
		if (AbstractScreen.windowStack == null || AbstractScreen.windowStack.size == 0)
			return;
		// closeWindow removes the window from the stack, so walk it from the end
		for (int i = AbstractScreen.windowStack.size - 1; i >= 0; i--) {
			closeWindow(AbstractScreen.windowStack.get(i));
		}
		// This final clear drops entries that closeWindow left because their windows were already
		// off the stage.
		AbstractScreen.windowStack.clear();
	}

	/**
	 * Builds a two-field form where each field sits under its label. The first field gets input
	 * type 1 and the second gets 0, and both start empty. The submit button hands both fields and
	 * item to FormSubmitCallback. The second button goes through RetryCallback, which may write
	 * text into the first field.
	 */
	public static void showIntroDialog(String item) {
		final InputTextField[] textf = new InputTextField[2];
		ClosableDialog dialog = new FormDialog(LocalizedStrings.getText(149), textf);

		Table content = dialog.getContentTable();
		String[] lblTitle = new String[] { LocalizedStrings.getText(819),
				LocalizedStrings.getText(481)
		};
		int len = 2;
		// Each row is two thirds of wideWidth and smallSize tall; a wideWidth of 600, for example,
		// gives rows 400 wide.
		final int contentWidth = ScreenLayout.wideWidth * 2 / 3;
		final int contentHeight = ScreenLayout.smallSize;
		InputTextField textField_1 = null, textField_2 = null;
		for (int i = 0; i < len; i++) {
			Label lbl = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, (Color) null, lblTitle[i]);
			lbl.setAlignment(Align.left, Align.center);
			lbl.setAlignment(Align.left);
			lbl.setWrap(true);
			lbl.setName("lbl" + i);
			InputTextField txt = WidgetFactory.createTextField(i == 0 ? 1 : 0, "", "");
			txt.setName("txt" + i);
			// FormDialog keeps this same array and reads textf[0] in show(), so it must be filled
			// before show is called.
			textf[i] = txt;
			content.add(lbl).width(contentWidth).height(contentHeight).left();
			content.row();

			content.add(txt).width(contentWidth).height(contentHeight).right();
			content.row();
			if (i == 0) {
				textField_1 = txt;
			} else if (i == 1) {
				textField_2 = txt;
			}

		}
		Button.ButtonStyle style = GameAssets.skin.get(Button.ButtonStyle.class);
		ImageTextButton button1 = WidgetFactory.createSimpleImageTextButton(style.up,
				LocalizedStrings.getText(313), GameAssets.regularFont, new FormSubmitCallback(textField_1, textField_2, item));
		ImageTextButton button2 = WidgetFactory.createSimpleImageTextButton(style.up,
				LocalizedStrings.getText(480), GameAssets.regularFont, new RetryCallback(textField_1));
		dialog.getButtonTable().add(button1);
		dialog.getButtonTable().add(button2);
		dialog.cancel();
		content.pack();
		dialog.pack();
		dialog.show(GameController.gameManager.getCurrentScreen());
	}

	/**
	 * Stores the dialog in currentDialog before showing it, because ForgotPasswordCallback looks
	 * up its field named "txt" there.
	 */
	public static BaseDialog showForgotPasswordDialog() {
		currentDialog = WidgetFactory.createTextInputDialog(new ForgotPasswordCallback(),
				LocalizedStrings.getText(241), LocalizedStrings.getText(121), LocalizedStrings.getText(1),
				LocalizedStrings.getText(209), 0);
		currentDialog.show(GameController.gameManager.getCurrentScreen());
		return currentDialog;
	}

	public static Dialog showAlert() {
		return Dialogs.showMessage(LocalizedStrings.getText(646), false);
	}

	/**
	 * Passes NameChangeCallback as the action with input type 3. The same localized string fills
	 * both initialValue and historyItems.
	 */
	public static void showNameChangeDialog() {
		Dialogs.showChoiceDialog(new NameChangeCallback(), LocalizedStrings.getText(7), LocalizedStrings.getText(360),
				LocalizedStrings.getText(360), 3);
	}

}
