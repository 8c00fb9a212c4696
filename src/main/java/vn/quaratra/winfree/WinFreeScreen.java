/*
 * Builds a top dialog that lists quests. The constructor sets QuestCell's static sizes, then
 * builds a pull-to-refresh VerticalRecycler backed by a QuestListAdapter, an empty-state label and
 * a header guide button. Both show and pull refresh call GlobalService.requestQuestList. setQuests
 * rebuilds the adapter from a quest list and notifies the recycler.
 */
package vn.quaratra.winfree;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.objects.quest.Quest;

import java.util.List;

import vn.quaratra.screen.AbstractTopDialog;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.recycler.ScrollBase;
import vn.quaratra.recycler.VerticalRecycler;
import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.Language;
import vn.lanbevan.iwin.IWinGame;

public final class WinFreeScreen extends AbstractTopDialog {
  private VerticalRecycler questList;
  private QuestListAdapter listAdapter;
  private Label emptyLabel;
  private ImageButton guideButton;

  @Override
  public final String getScreenName() {
    return "SCREEN_WINFREE";
  }

  public WinFreeScreen(IWinGame game) {
    super(game, LocalizedStrings.getText(869));
    background = new TextureRegionDrawable(GameAssets.background);
    // This must run before any QuestCell exists, since every cell lays itself out with these
    // shared values.
    QuestCell.cellWidth = contentGroup.getWidth();
    QuestCell.cellSize = ScreenLayout.cellWidth;
    final VerticalRecycler.DividerStyle CELL_STYLE = new VerticalRecycler.DividerStyle();
    CELL_STYLE.headerHeight = ScreenLayout.cellWidth;
    CELL_STYLE.refreshStyle.collapsedDrawable = new TextureRegionDrawable(GameAssets.refreshArrowRegion);
    CELL_STYLE.refreshStyle.font = GameAssets.regularFont;
    CELL_STYLE.refreshStyle.fontColor = Color.GRAY;
    CELL_STYLE.refreshStyle.expandedDrawable = new TextureRegionDrawable(GameAssets.refreshLoadingRegion);
    CELL_STYLE.refreshStyle.spacing = ScreenLayout.padding;
    // Counts the rows that fit in the content area, rounded; for example, a height of 600 and a
    // cellSize of 100 give 6.
    int visibleItems = Math.round(contentGroup.getHeight() / QuestCell.cellSize);
    questList =
        new VerticalRecycler(CELL_STYLE, visibleItems, Math.round(QuestCell.cellSize));
    // Sets three localized texts for the refresh header; onLanguageChanged sets the same three
    // again.
    questList.setRefreshTexts(
        LocalizedStrings.getText(920),
        LocalizedStrings.getText(675),
        LocalizedStrings.getText(188));
    questList.setRefreshMode(ScrollBase.RefreshMode.REFRESHABLE_TOP);
    questList.setRefreshListener(new PullRefreshListener(this));
    questList.setSize(contentGroup.getWidth(), contentGroup.getHeight());
    listAdapter = new QuestListAdapter();
    questList.setAdapter(listAdapter);
    contentGroup.addActor(questList);
    emptyLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont,
        ScreenLayout.textDark, LocalizedStrings.getText(98));
    // Centres the label horizontally in the dialog and vertically in the height left after the
    // header.
    emptyLabel.setPosition(
        (getWidth() - emptyLabel.getWidth()) * 0.5f,
        (getHeight() - emptyLabel.getHeight() - header.getHeight()) * 0.5f);
    emptyLabel.setVisible(false);
    contentGroup.addActor(emptyLabel);
    guideButton =
        WidgetFactory.createIconImageButton(new NinePatchDrawable(GameAssets.buttonPatch),
            new TextureRegionDrawable(GameAssets.backIcon), new OpenWinFreeCallback(this));
    // Makes a square button the height of the close button, placed at the header's right edge
    // inside padding and level with the close button.
    guideButton.setSize(closeButton.getHeight(), closeButton.getHeight());
    guideButton.setPosition(header.getWidth() - padding - guideButton.getWidth(),
        closeButton.getY());
    header.addActor(guideButton);
  }


  /**
   * Clears the highlight and the scroll position, then either shows the empty label with no items
   * or wraps each Quest in a new QuestItem.
   */
  public final void setQuests(List<Quest> quests) {
    setHighlight(false, questList);
    questList.resetScroll();
    if (quests == null || quests.isEmpty()) {
      emptyLabel.setVisible(true);
      listAdapter.clear();
    } else {
      final Array<QuestItem> wraps = new Array<QuestItem>();
      for (int i = 0; i < quests.size(); i++) {
        wraps.add(new QuestItem(quests.get(i)));
      }
      emptyLabel.setVisible(false);
      listAdapter.setItems(wraps);
    }
    // This runs in both branches, so the recycler rebuilds its rows from the adapter's new
    // contents.
    listAdapter.notifyListeners();
  }

  /**
   * Reapplies every text the constructor took from LocalizedStrings: the title, the empty label
   * and the refresh texts.
   */
  @Override
  public final void onLanguageChanged(Language language) {
    super.onLanguageChanged(language);
    setTitle(LocalizedStrings.getText(869));
    emptyLabel.setText(LocalizedStrings.getText(98));
    questList.setRefreshTexts(
        LocalizedStrings.getText(920),
        LocalizedStrings.getText(675),
        LocalizedStrings.getText(188));
  }

  @Override
  public final void onDispose() {
    super.onDispose();
    // Empties the adapter and tells its listeners, so the list holds no quests after disposal.
    if (listAdapter != null) {
      listAdapter.clear();
      listAdapter.notifyListeners();
    }
  }

  @Override
  public final void show() {
    // Each time the dialog is shown, it highlights the list, resets and nudges scrolling, and
    // requests a fresh quest list.
    super.show();
    setHighlight(true, questList);
    questList.resetScroll();
    questList.scrollIfIdle();
    GlobalService.requestQuestList();
  }
}
