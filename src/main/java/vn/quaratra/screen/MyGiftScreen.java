/*
 * Dialog screen that lists gift requests, with a check box on each row, an open button, an ignore
 * button and a select-all box. setGifts wraps each incoming FacebookRequest in a
 * FacebookRequestItem, keeps the items in gifts and shows them in giftList. It also highlights the
 * list until DelayedRefreshAction clears the highlight one second later; while it is on, the
 * button bar takes no touches. The companion listeners share gifts, giftList and selectAllBox: the
 * open and ignore handlers read which items are selected, SelectAllClickListener pushes the box
 * state into the rows, and SelectAllCallback pulls the row state back into the box. onGiftsOpened
 * stores the values of opened gifts, locks their rows and shows a banner with the summed value.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.objects.friend.FacebookRequest;

import java.util.List;

import vn.quaratra.icons.IconSource;
import vn.quaratra.models.FacebookRequestItem;
import vn.quaratra.network.GlobalMessageHandler;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.quaratra.ui.widget.ItemPanel;
import vn.quaratra.ui.widget.ListView;
import vn.me.engine.ui.Language;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;
import vn.lanbevan.iwin.ScreenTransition;

public final class MyGiftScreen extends AbstractTopDialog {
	@Override
	public final String getScreenName() {
		return "SCREEN_MY_GIFT";
	}

	private BackgroundGroup topBar3;
	private Label titleLabel6;
	private BackgroundGroup buttonBar;
	private ImageTextButton openButton;
	private ImageTextButton ignoreButton;

	/**
	 * Package-private so the listeners in this package can read and tick it.
	 */
	CheckBox selectAllBox;
	ListView giftList;
	/**
	 * Holds the same FacebookRequestItem objects that setGifts hands to giftList. onGiftsOpened
	 * and SelectAllCallback read this array; the button handlers read giftList's items.
	 */
	Array<IconSource> gifts;

	public MyGiftScreen(IWinGame game, String title) {
		super(game, title);
		
		// Rebuilds the close button so its image fills the whole cell without scaling, using the
		// close-button drawables for both the up and down states.
		closeButton.clearChildren();
		closeButton.getImage().setScaling(Scaling.none);
		closeButton.add(closeButton.getImage()).expand().fill();
		closeButton.getStyle().imageUp = new TextureRegionDrawable(GameAssets.closeButtonRegion);
		closeButton.getStyle().up = closeButton.getStyle().down = new NinePatchDrawable(GameAssets.closeButtonPatch);
		// The style object was changed in place, so it is set again to apply the new drawables.
		closeButton.setStyle(closeButton.getStyle());
		// Setting the width to the height makes the close button square.
		closeButton.setWidth(closeButton.getHeight());
		
		background = new TextureRegionDrawable(GameAssets.backgroundRegion);

		topBar3 = new BackgroundGroup();
		topBar3.background = new NinePatchDrawable(GameAssets.topBarPatch);
		titleLabel6 = WidgetFactory.createLabel(GameAssets.defaultFont, Color.BLACK, "", 8);
		// The bar is as tall as the title label plus padding above and below, and it is pinned to
		// the top of contentGroup.
		topBar3.setSize(getWidth(), titleLabel6.getHeight() + ScreenLayout.padding * 2);
		topBar3.setPosition(0, contentGroup.getHeight() - topBar3.getHeight());
		titleLabel6.setPosition(20, (topBar3.getHeight()-titleLabel6.getHeight()) / 2);
		topBar3.addActor(titleLabel6);
		contentGroup.addActor(topBar3);

		buttonBar = new BackgroundGroup();
		buttonBar.background = GameAssets.bottomBarBackground;
		openButton = WidgetFactory.createSimpleImageTextButton(GameAssets.openGiftIcon, LocalizedStrings.getText(894),
				GameAssets.defaultFont, new OpenGiftsClickListener(this));
		openButton.setName("OPEN GIFT");

		ignoreButton = WidgetFactory.createSimpleImageTextButton(GameAssets.ignoreGiftIcon, LocalizedStrings.getText(883),
				GameAssets.defaultFont, new IgnoreGiftsClickListener(this));
		ignoreButton.setName("BUTTON IGNORE GIFT");

		selectAllBox = WidgetFactory.createLabeledCheckBox(new TextureRegionDrawable(GameAssets.iconUnchecked),
				new TextureRegionDrawable(GameAssets.iconChecked),
				GameAssets.defaultFont, LocalizedStrings.getText(775), new SelectAllClickListener(this));

		// Half the layout padding is the spacing unit for the bar. For example, with
		// ScreenLayout.padding 10 this gives 5: the open button starts at x 10, the ignore button
		// starts 5 past the open button's right edge, and the select-all box ends 10 short of the
		// right edge.
		int padding = ScreenLayout.padding / 2;
		buttonBar.setSize(getWidth(), ScreenLayout.itemSize);
		// Each button is at least topBarHeight wide and as tall as the bar minus padding top and
		// bottom. The ignore button copies the open button's height.
		openButton.setSize(Math.max(ScreenLayout.topBarHeight, openButton.getWidth()), buttonBar.getHeight() - padding * 2);
		openButton.setPosition(padding * 2, (buttonBar.getHeight() - openButton.getHeight())/2);
		ignoreButton.setSize(Math.max(ScreenLayout.topBarHeight, ignoreButton.getWidth()), openButton.getHeight());
		ignoreButton.setPosition(openButton.getRight() + padding, (buttonBar.getHeight()-ignoreButton.getHeight())/2);
		selectAllBox.setPosition(getWidth() - selectAllBox.getWidth()-padding*2, (buttonBar.getHeight() - selectAllBox.getHeight())/2);
		buttonBar.addActor(openButton);
		buttonBar.addActor(ignoreButton);
		buttonBar.addActor(selectAllBox);
		contentGroup.addActor(buttonBar);

		// The row height is minSize plus padding on both sides.
		giftList = new ListView(9, (int) getWidth(), ScreenLayout.minSize + ScreenLayout.padding * 2);
		// The list starts just above the button bar, and its height in 373 fills the space up to
		// the top bar.
		giftList.setPosition(0, (int) buttonBar.getHeight());
		giftList.setOddBackground(GameAssets.listBackgroundPatch);
		giftList.setEvenBackground(GameAssets.listBackgroundPatch);
		giftList.setSelectionBackground(GameAssets.listSelectionPatch);
		giftList.setSize(getWidth(), contentGroup.getHeight() - topBar3.getHeight() - buttonBar.getHeight());
		// After a row is selected, SelectAllCallback brings the select-all box back in line with
		// the rows.
		giftList.setSelectListener(new SelectAllCallback(this));
		contentGroup.addActor(giftList);
		gifts = new Array<IconSource>();
	}

	/**
	 * Makes the cbSelected check box visible on each row view again, including rows hidden by
	 * onGiftsOpened. Every content child must be a Group that contains an actor named cbSelected,
	 * or the cast or the setVisible call fails.
	 */
	private void refreshSelection() {
		for (Actor view : giftList.getContentChildren()) {
			CheckBox cbSelected = ((CheckBox) ((Group) view).findActor("cbSelected"));
			cbSelected.setVisible(true);
		}
		giftList.layout();
	}

	public final void setGifts(Array<FacebookRequest> gifts) {

		// The highlight goes on first, so the button bar ignores touches while the list is
		// rebuilt.
		setHighlight(true, giftList);
		
		Gdx.app.log("SCREEN_MY_GIFT", "Hiển thị các hộp quà");
		// Old items are dropped so repeated calls do not pile up entries.
		this.gifts.clear();
		// An empty input disables the select-all box and the open button; the ignore button's
		// state is not changed here.
		selectAllBox.setDisabled(gifts.size > 0 ? false : true);
		openButton.setDisabled(gifts.size > 0 ? false : true);

		for (FacebookRequest gift : gifts) {
			FacebookRequestItem item = new FacebookRequestItem(gift);
			this.gifts.add(item);
			Gdx.app.log("Hộp quà ID : " + gift.getId(),
					"Type : " + gift.getType() + " ,FromFbId : " + gift.getFromFbId() + " ,RequestId : "
							+ gift.getRequestId() + " ,Value : " + gift.getValue());
		}

		giftList.setItems(this.gifts.toArray(FacebookRequestItem.class));
		// The item pool is cleared before the rows are rebuilt, and then refreshSelection shows
		// every row's check box again.
		giftList.clearItemPool();
		giftList.refreshItems();
		refreshSelection();
		
		giftList.layout();
		giftList.resetState();
		// clearActions cancels any delayed refresh still pending from an earlier call, so only
		// this call's one-second delay ends the highlight.
		giftList.clearActions();
		giftList.addAction(Actions.delay(1.0f, new DelayedRefreshAction(this)));
	}

	/**
	 * Only results of type 5 are processed; all others are skipped. For each one, the matching
	 * entry in gifts gets the returned value, and the row showing it is deselected, has its check
	 * box hidden and loses its listeners so it cannot be picked again. Example: two type-5 results
	 * worth 100 and 250 give a banner of 350.
	 */
	public final void onGiftsOpened(List<FacebookRequest> requests) {
		long banner = 0;
		for (FacebookRequest request : requests) {
			switch (request.getType()) {
			case 5:
				for (IconSource iconSource : gifts) {
					FacebookRequestItem item = (FacebookRequestItem) iconSource;
					// Ids are boxed, so they are compared with equals rather than ==.
					if (item.getRequest().getId().equals(request.getId())) {
						item.getRequest().setValue(request.getValue());
						break;
					}
				}

				// Searches the current row views for the one bound to this gift.
				for (Actor view : giftList.getContentChildren()) {
					FacebookRequestItem item = (FacebookRequestItem) ((ItemPanel) view).getData();
					if (item.getRequest().getId().equals(request.getId())) {
						item.setSelected(false);
						((CheckBox) ((Group) view).findActor("cbSelected")).setVisible(false);
						((Group) view).clearListeners();
						break;
					}
				}
				giftList.layout();
				Gdx.app.log("==> Đã Mở Hộp quà ID : " + request.getId(), "Type : " + request.getType() + " ,FromFbId : "
						+ request.getFromFbId() + " ,RequestId : " + request.getRequestId() + " ,Value : "
						+ request.getValue());
				// The value is narrowed with intValue before it is added to the long total.
				banner = banner + request.getValue().intValue();
				break;
			default:
				break;
			}
		}
		giftList.layout();
		// The banner is shown once, after the loop, even when the total is 0.
		GlobalMessageHandler.showBanner(banner);
	}

	@Override
	public final void onLanguageChanged(Language newLang) {
		// Reapplies the same text ids the constructor used (894, 883 and 775), so the labels
		// follow the new language.
		super.onLanguageChanged(newLang);

		openButton.setText(LocalizedStrings.getText(894));
		ignoreButton.setText(LocalizedStrings.getText(883));
		selectAllBox.setText(LocalizedStrings.getText(775));
	}

	@Override
	public final void setHighlight(boolean enable, Actor actor) {
		super.setHighlight(enable, actor);
		buttonBar.setTouchable((enable) ? Touchable.disabled : Touchable.enabled);
	}

	public final void setTitle2(String t) {
		// Does nothing until the constructor has created titleLabel6.
		if (titleLabel6 != null)
			titleLabel6.setText(t);
	}

	@Override
	public final void onBack() {
		// Returns to the previous screen with a slide from the left. IgnoreGiftsClickListener also
		// calls this.
		GameController.screenManager.goBack(ScreenTransition.fromLeft);
	}

	@Override
	public final void show() {
		// The select-all box is unticked each time the screen is shown, before the parent show
		// runs.
		if (selectAllBox != null)
			selectAllBox.setChecked(false);
		super.show();
	}
}
