/*
 * Leaderboard screen with two tabs in the header, each showing a list under a shared row of column
 * headings. Tab 0 is paged: a refresh resets page to 0, and load-more requests the current page.
 * setTopRankings, called with each reply, replaces or appends items and advances page. Tab 1
 * reloads its whole list with one request, and setSecondRankings replaces it. Selecting an item in
 * either list opens a default dialog and requests that entry's profile, and show always ends with
 * tab 0 cleared and reloaded.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.ui.widget.ListView;
import vn.quaratra.ui.widget.TabBar;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.IWinGame;

public final class RichestTopScreen extends AbstractTopDialog {
	/**
	 * page is the next page to request for the first list. loadMore tells setTopRankings whether
	 * the next reply is appended instead of replacing the list.
	 */
	int page = 0;
	boolean loadMore = false;
	private TabBar tabs;
	private Label firstColumnLabel;
	private Label middleColumnLabel;
	private Label lastColumnLabel;
	ListView topList;
	ListView secondList;

	public RichestTopScreen(final IWinGame game) {
		super(game, LocalizedStrings.getText(287));

		// The base class already set the button's y to this same offset, so the title's y is twice
		// it. With a header of 48 and a button of 38, top is 5 and the title sits at y 10, just
		// right of the button.
		int top = (int) ((header.getHeight() - closeButton.getHeight()) / 2.0f);
		titleLabel2.setPosition(
				closeButton.getX() + closeButton.getWidth(),
				top + closeButton.getY());
		// Turn the close button into a square icon-only button
		closeButton.getStyle().up = closeButton.getStyle().down = new NinePatchDrawable(
				GameAssets.buttonPressedPatch);
		closeButton.getStyle().imageUp = new TextureRegionDrawable(GameAssets.iconRegion);
		// The modified style is set again so the button applies the new drawables.
		closeButton.setStyle(closeButton.getStyle());
		closeButton.setText("");
		closeButton.getImage().setScaling(Scaling.none);
		// The button becomes a square whose side is its current height.
		closeButton.setSize(closeButton.getHeight(), closeButton.getHeight());
		closeButton.layout();

		tabs = WidgetFactory.createButtonGroup(header.getHeight() - padding - header.getBackground().getBottomHeight(), new String[] { LocalizedStrings.getText(709), LocalizedStrings.getText(125) });
		tabs.listener = new ValueCallback() {
			int index;
			public void accept(Object value) {
				index = (Integer) value;
				showTab(index);
			}
		};
		tabs.layoutTabs();
		tabs.setPosition(header.getWidth() - padding - tabs.getWidth(), header.getBackground().getBottomHeight());
		header.addActor(tabs);
		
		firstColumnLabel = WidgetFactory.createBackgroundLabel(null, GameAssets.regularFont, Color.BLACK, LocalizedStrings.getText(861));
		middleColumnLabel = WidgetFactory.createBackgroundLabel(null, GameAssets.regularFont, Color.BLACK, LocalizedStrings.getText(185));
		lastColumnLabel = WidgetFactory.createBackgroundLabel(null, GameAssets.regularFont, Color.BLACK, LocalizedStrings.getText(365));

		final Table bottom = new Table();
		bottom.setBackground(new NinePatchDrawable(
				GameAssets.tableBackgroundPatch));
		bottom.setSize(contentGroup.getWidth(), titleLabel2.getHeight());
		bottom.addActor(firstColumnLabel);
		// On an 800-wide screen the first heading sits at x 100. The last is 133.3 wide at x
		// 666.7, and the middle is 266.7 wide at x 666.7 - 346.7 = 320.
		firstColumnLabel.setPosition(getWidth() / 8.0f, (titleLabel2.getHeight() - firstColumnLabel.getHeight()) / 2.0f);
		bottom.addActor(middleColumnLabel);
		bottom.addActor(lastColumnLabel);
		lastColumnLabel.setWidth(getWidth() - (getWidth() / 1.2f));
		lastColumnLabel.setPosition(getWidth() - lastColumnLabel.getWidth(), (titleLabel2.getHeight() - firstColumnLabel.getHeight()) / 2.0f);
		middleColumnLabel.setWidth((lastColumnLabel.getX() - getWidth() / 2.0f));
		middleColumnLabel.setPosition((lastColumnLabel.getX() - middleColumnLabel.getWidth() * 1.3f),
				(titleLabel2.getHeight() - firstColumnLabel.getHeight()) / 2.0f);
		bottom.setY(contentGroup.getHeight() - bottom.getHeight());

		topList = new ListView(10, (int) getWidth(), (int) (header.getHeight() * 1.3f));
		topList.getStyle().background = new NinePatchDrawable(GameAssets.listPatch);
		topList.setOddBackground(GameAssets.listPatch);
		topList.setEvenBackground(GameAssets.listPatch);
		topList.setSelectionBackground(GameAssets.selectionPatch);
		topList.setLoadMoreListener(new ValueCallback() {

			@Override
			public void accept(Object value) {
				// Keeping page unchanged and setting the flag makes the reply for this page append
				// to the list.
				RichestTopScreen.this.loadMore = true;
				topList.startLoading();
				GlobalService.sendGetAchievement(page);
			}
		});
		topList.topListener = new ValueCallback() {
			
			@Override
			public void accept(Object value) {
				// A refresh restarts at page 0 and clears the flag, so the reply replaces the
				// list.
				loadMore = false;
				topList.startLoading();
				page = 0;
				GlobalService.sendGetAchievement(page);
			}
		};

		topList.setSelectListener(new ValueCallback() {
			
			@Override
			public void accept(Object value) {
				final UserLevelItem item = (UserLevelItem) value;
				Dialogs.showDefaultDialog();
				GlobalService.sendGetProfile(item.rank);
			}
		});

		secondList = new ListView(10, (int) getWidth(), (int) (header.getHeight() * 1.3f));
		secondList.getStyle().background = new NinePatchDrawable(GameAssets.listPatch);
		secondList.setOddBackground(GameAssets.listPatch);
		secondList.setEvenBackground(GameAssets.listPatch);
		secondList.setSelectionBackground(GameAssets.selectionPatch);
		// This list has no load-more listener; each refresh fetches it whole.
		secondList.topListener = new ValueCallback() {
			
			@Override
			public void accept(Object value) {
				secondList.startLoading();
				GlobalService.sendGetGifts();
			}
		};
		secondList.setSelectListener(new ValueCallback() {
			
			@Override
			public void accept(Object value) {
				final UserLevelItem item = (UserLevelItem) value;
				Dialogs.showDefaultDialog();
				GlobalService.sendGetProfile(item.rank);
			}
		});

		secondList.setSize(contentGroup.getWidth(), bottom.getY());
		topList.setSize(contentGroup.getWidth(), bottom.getY());
		
		contentGroup.addActor(bottom);
		contentGroup.addActor(secondList);
		contentGroup.addActor(topList);
	}

	/**
	 * Each tab clears its list and calls its topListener directly to send a fresh request. Indices
	 * other than 0 and 1 are ignored.
	 */
	private void showTab(final int index) {
		switch (index) {
		case 0:
			secondList.setVisible(false);
			topList.setVisible(true);
			topList.clearItems();
			topList.topListener.accept(topList);
			break;
		case 1:
			secondList.setVisible(true);
			topList.setVisible(false);
			secondList.clearItems();
			secondList.topListener.accept(secondList);
			break;
			
		default:
			break;
		}
	}
	
	public void setTopRankings(final Array<UserLevelItem> rankings) {
		// Incremented on every reply, refreshes included: after a refresh sends page 0, page
		// becomes 1, so the next load-more asks for page 1.
		++page;
		final UserLevelItem[] items = rankings.toArray(UserLevelItem.class);
		if (loadMore) {
			// Reset so that a later reply without a new load-more replaces the list.
			loadMore = false;
			topList.addItems(items);
		}
		else {
			topList.setItems(items);
		}

		topList.refreshItems();
		topList.stopLoading();
		setHighlight(false, topList);
		topList.layout();
	}

	@Override
	public void onLanguageChanged(final Language language) {
		super.onLanguageChanged(language);
		// The base handler sets the localized caption again, so it is blanked to keep the button
		// icon-only.
		closeButton.setText("");
		tabs.setTitles(new String[] { LocalizedStrings.getText(709), LocalizedStrings.getText(125) });
		// New titles can change the tab group's width, so it is right-aligned again.
		tabs.setPosition(header.getWidth() - padding - tabs.getWidth(), header.getBackground().getBottomHeight());
		firstColumnLabel.setText(LocalizedStrings.getText(861));
		middleColumnLabel.setText(LocalizedStrings.getText(185));
		lastColumnLabel.setText(LocalizedStrings.getText(365));
		titleLabel2.setText(LocalizedStrings.getText(287));
	}

	public void setSecondRankings(final Array<UserLevelItem> rankings) {
		// The list is cleared before the new items are set, so the gifts list is always replaced
		// in full.
		secondList.clearItems();
		secondList.setItems(rankings.toArray(UserLevelItem.class));
		secondList.refreshItems();
		secondList.stopLoading();
		setHighlight(false, secondList);
		secondList.layout();
	}
	
	@Override
	public void onDispose() {
		super.onDispose();
		if (topList != null) {
			topList.clearItems();
			topList.refreshItems();
		}
		if (secondList != null) {
			secondList.clearItems();
			secondList.refreshItems();
		}
		// Both lists are emptied and page is reset, so the next session starts from the first
		// page.
		page = 0;
	}

	@Override
	public String getScreenName() {
		return "SCREEN_TOP_RICHEST";
	}

	@Override
	public void show() {
		super.show();
		// Selecting the tab triggers the listener; if it is already selected, show it directly
		if (tabs.getSelectedIndex() == 0) {
			showTab(0);
		}
		else {
			tabs.selectTab(0);
		}
	}
}
