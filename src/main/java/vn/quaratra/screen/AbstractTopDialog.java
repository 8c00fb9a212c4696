/*
 * Base screen for full-screen dialogs with a header bar holding a close button and a centred
 * title, an optional top bar, and a content group that fills the space left over. The constructor
 * builds and sizes all three and stacks them. It also removes the inherited back and settings
 * buttons, so the header's close button is the only way out. The slide methods move the inherited
 * panel down from under the header and push the content group down by the panel's height, or
 * reverse that. resetPositions snaps both back without animation, and onBack calls it before
 * navigating away.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;
import vn.lanbevan.iwin.ScreenTransition;

public abstract class AbstractTopDialog extends BaseScreen {
	/**
	 * Static, so every dialog's constructor overwrites these values for all instances; subclasses
	 * read them after super() returns.
	 */
	protected static int padding;
	protected static int sideWidth;
	protected Table topBar;
	protected NinePatchDrawable topBarBackground;
	protected Table header;
	public Group contentGroup;
	protected Label titleLabel2;
	protected ImageTextButton closeButton;

	public AbstractTopDialog(IWinGame game, String title) {
		this(game, title, false);
	}

	public AbstractTopDialog(IWinGame game, String title, boolean withTopBar) {
		super(game);
		if (withTopBar) {
			topBar = new Table();
			topBar.left();
			topBarBackground = new NinePatchDrawable(
					GameAssets.topBarPatch);
			topBar.setBackground(topBarBackground);
			// The bar is as tall as the larger of the two layout sizes plus one padding; with
			// minSize 40, itemSize 48 and padding 10 it is 58.
			topBar.setSize(getWidth(), Math.max(ScreenLayout.minSize,
					ScreenLayout.itemSize) + ScreenLayout.padding);

		}
		header = new Table();
		header.setBackground(new NinePatchDrawable(GameAssets.headerPatch));
		contentGroup = new Group();
		titleLabel2 = WidgetFactory.createBackgroundLabel(null, GameAssets.titleFont,
				null, title);
		titleLabel2.setTouchable(Touchable.disabled);
		closeButton = WidgetFactory.createSimpleImageTextButton(new NinePatchDrawable(
				GameAssets.buttonPatch), LocalizedStrings.getText(19), GameAssets.regularFont,
				new ValueCallback() {

					@Override
					public final void accept(Object value) {
						// The close button routes through onBack, so a subclass that overrides
						// onBack also changes what closing does.
						onBack();
					}
				});
		
		header.setSize(getWidth(), ScreenLayout.itemSize);
		header.setY(getHeight() - header.getHeight());
		
		// Half the layout padding serves as the close button's left and vertical inset and as the
		// top-bar cell inset.
		padding = ScreenLayout.padding / 2;
		// One fifth of the screen width, e.g. 160 on an 800-wide screen, is the close button's
		// minimum width.
		sideWidth = (int) (getWidth() / 5.0f);
		// The button is at least wide enough to hold the icon inside its nine-patch borders
		int buttonWidth =  (int) Math.max(sideWidth, GameAssets.iconRegion.getRegionWidth()
				+ closeButton.getStyle().up.getLeftWidth() + closeButton.getStyle().up.getRightWidth());
		closeButton.setWidth(buttonWidth);
		closeButton.setHeight(header.getHeight() - padding * 2);
		closeButton.setX(padding);
		closeButton.setY((header.getHeight() - closeButton.getHeight()) / 2.0f);
		
		// Content fills the space below the header (overlapping its bottom border) and above the optional top bar
		contentGroup.setSize(getWidth(), getHeight() - header.getHeight() + GameAssets.headerPatch.getBottomHeight() - (withTopBar ? topBar.getHeight() : 0));
		// Content starts at the top bar's top edge, or at 0 without a top bar. With height 800,
		// header 48, bottom border 6 and top bar 58, content spans 58 to 758, overlapping the
		// header starting at 752.
		contentGroup.setY(withTopBar ? topBar.getTop() : 0);
		
		titleLabel2.setPosition(
				(header.getWidth() - titleLabel2.getWidth()) / 2.0f,
				(header.getHeight() - titleLabel2.getHeight()) / 2.0f);

		header.addActor(closeButton);
		header.addActor(titleLabel2);

		if (withTopBar) {
			topBar.defaults().left().fillX()
					.height(topBar.getHeight() - padding * 2);
		}
		// The call order sets the stacking: content first, then the header, then the optional top
		// bar.
		bringToFront(contentGroup);
		bringToFront(header);
		if (topBar != null) {
			bringToFront(topBar);
		}

		backButton.remove();
		settingsButton.remove();
	}

	@Override
	protected final void slidePanelIn() {
		// A detached panel is first placed with its bottom at the header's lower border and
		// inserted before the header, so it slides out from beneath it.
		if (!panel.hasParent()) {
			panel.setY(header.getY() + header.getBackground().getBottomHeight());
			addMenuActorBefore(header, panel);
		}
		else {
			panel.toFront();
			header.toFront();
		}
			
		// The target y puts the panel's top at the header's lower border. The content target is
		// lowered by the panel height, so the content stays directly under the panel.
		panel.addAction(Actions.moveTo(panel.getX(), header.getY() + header.getBackground().getBottomHeight() - panel.getHeight(), 0.3f));
		// Cancels any slide-out move still running, so the two moves don't compete.
		contentGroup.clearActions();
		contentGroup.addAction(Actions.moveTo(0, header.getY() + header.getBackground().getBottomHeight() - contentGroup.getHeight() - panel.getHeight(), 0.3f));
	}

	@Override
	protected final void slidePanelOut() {
		contentGroup.clearActions();
		if (panel.hasParent()) {
			panel.toFront();
			header.toFront();
			// Moving back up and then removing the panel means the next slidePanelIn takes the
			// detached branch and repositions it.
			panel.addAction(Actions.sequence(
										Actions.moveTo(panel.getX(),
													   header.getY() + header.getBackground().getBottomHeight(), 0.3f),
										Actions.removeActor()));			
			contentGroup.addAction(Actions.moveTo(0,
												  header.getY() + header.getBackground().getBottomHeight() - contentGroup.getHeight(),
												  0.3f));
		}
		else {
			// With no panel shown, both actors are simply snapped to their resting positions.
			panel.setY(header.getY() + header.getBackground().getBottomHeight());
			contentGroup.setY(header.getY() + header.getBackground().getBottomHeight() - contentGroup.getHeight());
		}
	}

	public void setTitle(String title) {
		titleLabel2.setText(title);
		titleLabel2.invalidate();
		titleLabel2.pack();
		// After the label is re-measured for the new text, it is stretched to the header's inner
		// height (header height minus its table pads) and re-centred.
		titleLabel2.setHeight(header.getHeight() - header.getPadBottom() - header.getPadTop());
		titleLabel2.layout();
		titleLabel2.setPosition((header.getWidth() - titleLabel2.getWidth()) / 2f, (header.getHeight() - titleLabel2.getHeight()) / 2f);
	}

	@Override
	public void onLanguageChanged(Language language) {
		super.onLanguageChanged(language);
		closeButton.setText(LocalizedStrings.getText(19));
	}

	@Override
	public void onResume() {
		
	}

	/** Layout hook a screen runs once it is built; this class lays itself out in its constructor. */
	public void updateLayout() {
	}

	protected final void resetPositions() {
		panel.clearActions();
		contentGroup.clearActions();
		panel.setY(header.getY() + header.getBackground().getBottomHeight());
		contentGroup.setY(header.getY() + header.getBackground().getBottomHeight() - contentGroup.getHeight());
	}
	
	@Override
	public void onBack() {
		// Cancels running slides and snaps the panel and content back before the screen is left.
		resetPositions();
		// With nothing on the back stack, the main menu is shown with no transition.
		if (!GameController.gameManager.goBack()) {
			GameController.screenManager.showMainMenuScreen(ScreenTransition.none);
		}
	}

	@Override
	public void show() {
		super.show();
		// Keeps an already attached popup above this dialog's actors.
		if (popup.hasParent()) {
			popup.toFront();
		}
	}
}
