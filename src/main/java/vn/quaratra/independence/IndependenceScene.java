/*
 * Dialog screen for the flag-collection event: a header banner with a description, four progress
 * slots in a two-by-two grid, and a FlagCounterPanel below them for claiming winnings. It requests
 * the player's flags when built and again on every show. onFlagsReceived fills the slots and
 * counter from the reply and re-centers the panel, whose size changes with its state. handleWin
 * shows the win message and requests the flags again, so the counter leaves its waiting state with
 * fresh numbers.
 */
package vn.quaratra.independence;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.independence.IndepenceGetWin;
import iwin.vn.json.message.independence.IndependenceFlag;
import iwin.vn.json.message.independence.IndependenceGetMyFlags;

import vn.quaratra.screen.AbstractTopDialog;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.Language;
import vn.lanbevan.iwin.GameController;

public final class IndependenceScene extends AbstractTopDialog {
	private ImageButton playButton;
	private Image headerImage;
	private FlagCounterPanel counterPanel;
	private Label descLabel;
	private Array<IndependenceSlot> slots;

	public IndependenceScene() {
		super(GameController.gameManager, "", false);
		// The close button gets a nine-patch background and an icon instead of text, and is made
		// square from its current height.
		closeButton.getStyle().up = closeButton.getStyle().down = new NinePatchDrawable(
				GameAssets.buttonNinePatch);
		closeButton.getStyle().imageUp = new TextureRegionDrawable(
				GameAssets.closeButtonRegion);
		closeButton.setStyle(closeButton.getStyle());
		closeButton.setText("");
		closeButton.getImage().setScaling(Scaling.none);
		closeButton.setSize(closeButton.getHeight(), closeButton.getHeight());

		this.background = GameAssets.sceneBackground;

		// The help button reuses the close button's background and square size and is placed at
		// the header's right edge, level with the close button.
		this.playButton = WidgetFactory.createIconImageButton(
				closeButton.getStyle().up, new TextureRegionDrawable(
						GameAssets.helpIcon), new IndependenceOpenListener(
						this));
		playButton.setSize(closeButton.getHeight(), closeButton.getHeight());
		playButton.invalidate();
		playButton.layout();
		playButton.setPosition(this.header.getWidth() - padding
						- playButton.getWidth(), closeButton.getY());
		this.header.addActor(playButton);

		this.headerImage = new Image(GameAssets.headerRegion);
		Image footerImage = new Image(GameAssets.footerRegion);

		// The banner spans the dialog width at the footer image's height and is pinned to the top
		// of the content group; the footer image sits on it at the left padding.
		this.headerImage.setSize(getWidth(), footerImage.getHeight());
		this.headerImage
				.setY(this.contentGroup.getHeight() - headerImage.getHeight());
		footerImage.setPosition(ScreenLayout.padding, headerImage.getY());
		this.contentGroup.addActor(this.headerImage);
		this.contentGroup.addActor(footerImage);

		this.descLabel = WidgetFactory.createBackgroundLabel((Drawable) null,
				GameAssets.defaultFont, (Color) null, LocalizedStrings
						.getText(1032)
						+ "\n"
						+ LocalizedStrings
								.getText(1033));
		// The description is centered between the footer image's right edge and the dialog's right
		// edge: a width of 800 with a footer from 10 to 210 gives x 505.
		this.descLabel.setPosition((this.getWidth()+footerImage.getX()+footerImage.getWidth())/2,
				headerImage.getY(Align.center), Align.center);
		this.contentGroup.addActor(this.descLabel);

		this.counterPanel = new FlagCounterPanel();
		this.contentGroup.addActor(counterPanel);

		this.slots = new Array<IndependenceSlot>();
		// Slot i holds flag id i + 1 and goes to column i % 2 and row i / 2. The first row starts
		// two paddings under the banner, and i = 2 lands at x 0, one slot height lower.
		for (int i = 0; i < 4; i++) {
			IndependenceSlot slot = new IndependenceSlot(i + 1);
			this.slots.add(slot);
			this.contentGroup.addActor(slot);
			float x = i % 2 * slot.getWidth();
			float y = headerImage.getY() - i / 2 * slot.getHeight()
					- ScreenLayout.padding*2 - slot.getHeight();
			slot.setPosition(x, y);

		}
		this.layoutCounter();
		IndependenceRequests.requestMyFlags();
	}

	/**
	 * Centers the panel horizontally, halfway between the content bottom and the lower slot row;
	 * slot index 3 is in that row.
	 */
	private void layoutCounter() {
		this.counterPanel.setPosition(getWidth() / 2, slots.get(3).getY()
				/ 2, Align.center);
	}

	/**
	 * Static so it works without a scene instance; the follow-up request brings fresh counts that
	 * move the panel out of WAITING.
	 */
	public static void handleWin(IndepenceGetWin win) {
		Dialogs.showMessage(win.message, false);
		IndependenceRequests.requestMyFlags();
	}

	/**
	 * A non-empty list updates only the slots whose ids it carries, each id from 1 to 4 indexing
	 * slot id - 1; any other id makes the lookup throw. Slots missing from the list keep their old
	 * values. An empty or null list resets all four to 0/0.
	 */
	public void onFlagsReceived(IndependenceGetMyFlags message) {
		if (message != null) {
			if (message.flags != null && message.flags.size() > 0) {
				for (IndependenceFlag flag : message.flags) {
					this.slots.get(flag.id - 1).updateFlag(flag);
				}
			} else {
				// reset all
				for (IndependenceSlot slot : slots) {
					slot.reset();
				}
			}
			// numVNFlags and money must be non-null because setCounts unboxes them.
			this.counterPanel.setCounts(message.numVNFlags,
					message.money);
		}
		// Runs even for a null message; setState may have resized the panel and moved it to the
		// screen center, so it is placed in the dialog again.
		this.layoutCounter();
	}

	@Override
	public void onLanguageChanged(Language newLang) {
		super.onLanguageChanged(newLang);
		// Keeps the close button textless after the parent's language refresh.
		this.closeButton.setText("");
		this.descLabel.setText(LocalizedStrings.getText(1032) + "\n"
				+ LocalizedStrings.getText(1033));
		// Also updates the counter's status text, which depends on its state.
		this.counterPanel.refreshStatus();
	}

	@Override
	public String getScreenName() {
		return "IndependenceGameSceen";
	}

	@Override
	public void show() {
		super.show();
		// Fetches fresh flags on every show, on top of the request made at construction.
		IndependenceRequests.requestMyFlags();
	}

}
