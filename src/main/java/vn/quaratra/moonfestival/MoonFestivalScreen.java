/*
 * Dialog listing the festival tasks, an optional lantern task first and then cake tasks, drawn
 * through TaskListAdapter and CakeTaskRow in a pull-to-refresh recycler. The constructor sets
 * static hooks shared with the rows (reward tap callback, row size limits) and lays out
 * decorations, the guide button and the list. Server data enters through setTaskList,
 * updateLanternTask and the two win-result methods.
 */
package vn.quaratra.moonfestival;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.moonfestival.MoonCakeTask;
import iwin.vn.json.message.moonfestival.MoonCakeTaskList;
import iwin.vn.json.message.moonfestival.MoonGetCakeWin;
import iwin.vn.json.message.moonfestival.MoonGetLanternWin;
import iwin.vn.json.message.moonfestival.MoonLanternTask;

import vn.quaratra.dialog.Dialogs;
import vn.quaratra.recycler.VerticalRecycler;
import vn.quaratra.recycler.ScrollBase;
import vn.quaratra.screen.AbstractTopDialog;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.StringUtils;
import vn.lanbevan.iwin.GameController;

public final class MoonFestivalScreen extends AbstractTopDialog {
    /**
     * The lantern or cake task whose claim was sent, or null; rows read it to show the pending
     * state and CakeLanternSelectListener to refuse a second claim of the same kind. Cleared only
     * by setTaskList and updateLanternTask.
     */
    public static Object pendingTask;
    private ImageButton boxButton;
    private VerticalRecycler taskList;

    private final ScrollBase.ActionListener refreshListener = new RefreshTasksListener(this);
    private final ValueCallback rewardListener2 = new CakeLanternSelectListener(this);
    final ValueCallback taskTapListener = new TaskPanelListener(this);
    
    TaskListAdapter adapter;
    
    public MoonFestivalScreen() {
        super(GameController.gameManager, "");

        // Static, so the callback belongs to the screen built most recently.
        MoonTaskRow.RewardBox.tapCallback = rewardListener2;
        closeButton.getStyle().up = closeButton.getStyle().down = new NinePatchDrawable(GameAssets.closeButtonPatch);
        closeButton.getStyle().imageUp = new TextureRegionDrawable(GameAssets.closeButtonRegion);
        closeButton.setStyle(closeButton.getStyle());
        closeButton.setText("");
        closeButton.getImage().setScaling(Scaling.none);
        closeButton.setSize(closeButton.getHeight(), closeButton.getHeight());
        closeButton.layout();
        background = GameAssets.backgroundTexture;
        Image decorLeft = new Image(GameAssets.leftDecor);
        // Top-left decoration placed half an innerSize below the top, clamped at zero when the
        // content area is shorter than the image.
        decorLeft.setY(Math.max(0.0F, contentGroup.getHeight() - decorLeft.getHeight() - (float) (ScreenLayout.innerSize / 2)));
        contentGroup.addActor(decorLeft);
        Image decorRight = new Image(GameAssets.rightDecor);
        decorRight.setPosition(contentGroup.getWidth() - decorRight.getWidth(), Math.max(0.0F, contentGroup.getHeight() - decorRight.getHeight() - (float) ScreenLayout.itemSize));
        contentGroup.addActor(decorRight);


        // Reuses the close button's background but opens the guide; sized like the close button
        // and placed at the header's right edge at the same y.
        boxButton = WidgetFactory.createIconImageButton(closeButton.getStyle().up, new TextureRegionDrawable(GameAssets.closeButtonRegion), new EventOpenListener(this));
        boxButton.setSize(closeButton.getHeight(), closeButton.getHeight());
        boxButton.invalidate();
        boxButton.layout();
        boxButton.setPosition(header.getWidth() - (float) padding - boxButton.getWidth(), closeButton.getY());
        header.addActor(boxButton);

        // Smallest row height: lantern icon plus the lantern background's bottom border.
        MoonTaskRow.minRowHeight = GameAssets.lanternIcon.getMinHeight() + GameAssets.lanternBackground.getBottomHeight();
        // Row width is the gap between the decorations less itemSize, but never below what fits a
        // cake icon, a reward as wide as the sample text, the reward icon and all borders and
        // paddings.
        MoonTaskRow.contentWidth = Math.max(decorRight.getX() - decorLeft.getRight() - (float) ScreenLayout.itemSize, GameAssets.defaultCakeIcon.getMinWidth() + new GlyphLayout(GameAssets.regularFont, "1.000.000 Win").width + ScreenLayout.padding + GameAssets.rewardIcon.getMinWidth() + GameAssets.availableBackground.getLeftWidth() + GameAssets.availableBackground.getRightWidth() + ScreenLayout.padding + GameAssets.lanternBackground.getLeftWidth() + GameAssets.lanternBackground.getRightWidth());
        VerticalRecycler.DividerStyle dividerStyle = new VerticalRecycler.DividerStyle();
        dividerStyle.dividerSize = ScreenLayout.padding;
        dividerStyle.headerHeight = ScreenLayout.itemSize;
        dividerStyle.refreshStyle.collapsedDrawable = new TextureRegionDrawable(GameAssets.dividerDrawable);
        dividerStyle.refreshStyle.font = GameAssets.smallFont;
        dividerStyle.refreshStyle.fontColor = Color.GRAY;
        dividerStyle.refreshStyle.expandedDrawable = new TextureRegionDrawable(GameAssets.selectionDrawable);
        dividerStyle.refreshStyle.spacing = ScreenLayout.padding;
        // Uses the count of minimum-height rows that fit, plus two; e.g. a 600 high area with 100
        // high rows gives 8.
        taskList = new VerticalRecycler(dividerStyle, Math.round(contentGroup.getHeight() / MoonTaskRow.minRowHeight) + 2, Math.round(MoonTaskRow.minRowHeight));
        taskList.showDividers(true);
        taskList.setSize(MoonTaskRow.contentWidth, contentGroup.getHeight());
        taskList.setX((decorLeft.getRight() + decorRight.getX()) / 2.0F - taskList.getWidth() / 2.0F);
        taskList.setRefreshTexts(LocalizedStrings.getText(920), LocalizedStrings.getText(675), LocalizedStrings.getText(188));
        taskList.setRefreshMode(ScrollBase.RefreshMode.REFRESHABLE_TOP);
        taskList.setRefreshListener(refreshListener);
        taskList.setGestureListener(new TaskTapListener(this));
        Image separator = new Image(GameAssets.separatorRegion);
        separator.setSize(taskList.getWidth() + ScreenLayout.padding * 2, taskList.getHeight());
        // The separator is two paddings wider than the list and centred on it; adding it first
        // draws it beneath the list.
        separator.setPosition(taskList.getX() + taskList.getWidth() / 2.0F - separator.getWidth() / 2.0F, taskList.getY());
        contentGroup.addActor(separator);
        contentGroup.addActor(taskList);
        adapter = new TaskListAdapter();
        taskList.setAdapter(adapter);
    }

    /**
     * Ends the list's refresh state and calls scrollIfIdle; used after claim results and when the
     * screen is shown.
     */
    private void refreshList() {
        taskList.finishRefresh();
        taskList.scrollIfIdle();
    }

    /**
     * The parameter shadows the field: taskList.list is the message's list, this.taskList the
     * recycler.
     */
    public final void setTaskList(MoonCakeTaskList taskList) {
        if (pendingTask instanceof MoonCakeTask) {
            pendingTask = null;
        }

        CakeTaskRow.cakesOwned = taskList.numMyCakes;
        TaskListAdapter adapter = this.adapter;
        // Keeps the lantern task at index 0 across the rebuild while all cake tasks are replaced;
        // on an empty adapter getTask returns null and only clear runs.
        if (adapter.getTask(0) instanceof MoonLanternTask) {
            MoonLanternTask lanternTask = (MoonLanternTask) adapter.getTask(0);
            adapter.clear();
            adapter.setLanternTask(lanternTask);
        } else {
            adapter.clear();
        }

        // A null or empty list leaves only the lantern task, if any.
        boolean isEmpty = taskList.list == null || taskList.list.size() == 0;
        if (!isEmpty) {
            int index = 0;

            for (int size = taskList.list.size(); index < size; ++index) {
                this.adapter.addCakeTask(taskList.list.get(index));
            }
        }

        this.taskList.finishRefresh();
        this.adapter.notifyListeners();
    }

    public final void onCakeWinResult(MoonGetCakeWin win) {
        if (!StringUtils.isEmpty(win.message)) {
            Dialogs.showMessage(win.message, false);
        }
        refreshList();
    }

    public final void onLanternWinResult(MoonGetLanternWin win) {
        if (!StringUtils.isEmpty(win.message)) {
            Dialogs.showMessage(win.message, false);
        }
        refreshList();
    }

    /**
     * A null task removes the lantern row without adding one back.
     */
    public final void updateLanternTask(MoonLanternTask task) {
        if (pendingTask instanceof MoonLanternTask) {
            pendingTask = null;
        }

        adapter.removeLanternTask();
        if (task != null) {
            adapter.setLanternTask(task);
        }

        taskList.finishRefresh();
        adapter.notifyListeners();
    }

    @Override
    public final void onLanguageChanged(Language language) {
        super.onLanguageChanged(language);
        // Keeps the close button text empty after the base class handles the change, and reloads
        // the three refresh texts.
        closeButton.setText("");
        taskList.setRefreshTexts(LocalizedStrings.getText(920), LocalizedStrings.getText(675), LocalizedStrings.getText(188));
    }

    @Override
    public final String getScreenName() {
        return "NewMoonGameScreen";
    }

    @Override
    public final void show() {
        super.show();
        refreshList();
    }
}
