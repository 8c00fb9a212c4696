/*
 * Builds a confirm/cancel dialog with a wrapped, centred description and a countdown bar below it.
 * The bar starts from min and max each multiplied by 1000. Each button, and the Enter and Escape
 * keys, carry a ValueCallback as their result object. result runs that callback with the dialog
 * and then hides it.
 */
package vn.quaratra.dialog;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import vn.quaratra.game.screen.BetBar;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.ui.widget.BaseDialog;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.ValueCallback;

public final class MessageDialog extends BaseDialog {
	public MessageDialog(
		final String title,
		final String description,
		final int min,
		final int max,
		final String confirmText,
		final ValueCallback confirmListener,
		final String cancelText,
		final ValueCallback cancelListener,
		final Skin skin
	) {
		super(title, skin);

		slideOffset = AbstractScreen.designHeight;

		getContentTable().defaults().minWidth(ScreenLayout.threeFifthsWidth).maxWidth(ScreenLayout.wideWidth);
		getContentTable().defaults().minHeight(ScreenLayout.headerHeight);

		Label descriptionLabel = new Label(description, skin);
		descriptionLabel.setWrap(true);
		descriptionLabel.setAlignment(Align.center);
		getContentTable().add(descriptionLabel);

		BetBar.StatusBarStyle style = new BetBar.StatusBarStyle();
		style.background = new NinePatchDrawable(GameAssets.barBackgroundPatch);
		style.fill = GameAssets.barForeground;
		BetBar statusBar = new BetBar(style);

		final int statusBarWidth = ScreenLayout.itemSize * 3;
		// The bar is one unit taller than the larger of the two drawables' minimum heights; for
		// example, 14 and 10 give 15.
		final int statusBarHeight = (int) Math.max(
			statusBar.getStyle().background.getMinHeight(),
			statusBar.getStyle().fill.getMinHeight()
		) + 1;
		statusBar.setSize(statusBarWidth, statusBarHeight);

		getContentTable().row();
		getContentTable().add(statusBar).size(statusBarWidth, statusBarHeight);

		// Both bounds are multiplied by 1000 before the bar starts, so 5 and 30 become 5000 and
		// 30000.
		statusBar.startWithRemaining(min * 1000, max * 1000);

		button(confirmText, confirmListener);
		button(cancelText, cancelListener);

		// Enter confirms, and Input.Keys.ESCAPE cancels.
		key(Input.Keys.ENTER, confirmListener).key(Input.Keys.ESCAPE, cancelListener);

		pack();
	}

	@Override
	protected final void result(final Object object) {
		// A button or key with a null listener only hides the dialog.
		if (object != null) {
			((ValueCallback) object).accept(this);
		}
		this.hide();
	}

}
