/*
 * Shows one player in a panel with two tabs: an info tab with the player's details and a list tab
 * with per-game history records. The constructor builds a tab row, a header of action buttons with
 * a divider, and a scroll pane that holds whichever view is current. showRecord fills the info
 * rows, picks the info tab and shows the panel. The tab, button and confirm listeners reach into
 * its package-visible fields (player, owned, pending, the tabs, scroll and currentView). When the
 * list tab is chosen, a request goes out under a loading indicator, and populateRecords fills the
 * list and hides that indicator.
 */
package vn.quaratra.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.models.HistoryEntry;
import vn.quaratra.models.PlayerInfo;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.ui.widget.FilterableList;
import vn.quaratra.ui.widget.TextureWidget;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.RecordData;
import vn.lanbevan.iwin.GameController;

/**
 * History detail view.
 */
public final class HistoryDetailPanel extends TabbedPanel {
    /**
     * Holds the header group at the bottom and the scroll pane above it, below the tab row.
     */
    private Group contentGroup;
    private TextureWidget itemIcon;
    private Label titleLabel5;

    /**
     * These are parallel arrays: index i pairs the headerNames label with the value showRecord
     * writes at the same index.
     */
    private Label[] headerLabels;
    private Label[] valueLabels;
    /**
     * The selected tab is the disabled one: its disabled drawable is the highlighted patch and its
     * text turns orange.
     */
    ImageTextButton infoTab;
    ImageTextButton listTab;

    private ImageButton toggleButton;
    Table infoTable;

    private Group headerGroup;

    /** Backing player of the viewed item. */
    PlayerInfo player;

    /**
     * Set from userId in the constructor and from player.level in showRecord. It picks the toggle
     * icon and the branch the primary and toggle listeners take.
     */
    boolean owned = false;
    /**
     * Built by the first populateRecords call and shared by every game cell after that.
     */
    private FilterableList.ExpandableItem.Style cellStyle;

    /**
     * These arrays are static, so every panel shares them. They are filled when the class loads
     * and reloaded from LocalizedStrings in onShow.
     */
    private static String statusNames[] = {LocalizedStrings.getText(217),
            LocalizedStrings.getText(205),
            LocalizedStrings.getText(239)};
    private static String rowNames[] = {LocalizedStrings.getText(539),
            LocalizedStrings.getText(747),
            LocalizedStrings.getText(543),
            LocalizedStrings.getText(544),
            LocalizedStrings.getText(707),
            LocalizedStrings.getText(150)};
    private static String headerNames[] = {LocalizedStrings.getText(209),
            LocalizedStrings.getText(128),
            LocalizedStrings.getText(394),
            LocalizedStrings.getText(302),
            LocalizedStrings.getText(395),
            LocalizedStrings.getText(470)};

    /**
     * PrimaryActionListener fills this from the player before it calls showNotice.
     */
    RecordData pending = new RecordData();
    FilterableList listTable;
    ScrollPane scroll;
    /**
     * Whichever of infoTable or listTable is in the scroll pane right now.
     */
    Group currentView;

    /**
     * Constructor.
     * @param userId id of the shown user
     */
    public HistoryDetailPanel(int userId) {
        super("");
        // The tab row takes the background's top band, so the tab height equals that edge height.
        headerHeight = (int) getStyle().background.getTopHeight();
        initStyle();
        clearPaddingY();

        owned = GameController.hasUserWithId(userId);
        // With design size 800x480 and itemSize 60, the panel is 680 wide and 480*5/6 = 400 high.
        setSize(AbstractScreen.designWidth - ScreenLayout.itemSize * 2,
                AbstractScreen.designHeight *5 / 6);
        contentGroup = new Group();

        // The content area leaves out the tab band and twice the bottom padding, and it starts one
        // bottom padding up.
        contentGroup.setSize(getWidth(),
                getHeight() - headerHeight - getPadBottom() * 2);
        contentGroup.setPosition(0, getPadBottom());

        ImageTextButton.ImageTextButtonStyle style = new
                ImageTextButton.ImageTextButtonStyle();
        style.font = GameAssets.titleFont;
        style.fontColor = Color.ORANGE;
        style.disabled = new NinePatchDrawable(GameAssets.infoTabPatch);
        infoTab = new ImageTextButton(LocalizedStrings.getText(3), style);
        infoTab.addListener(new InfoTabListener(this));
        infoTab.setSize(contentGroup.getWidth() / 2, headerHeight);
        // The info tab begins selected, which matches currentView being set to infoTable further
        // down.
        infoTab.setDisabled(true);

        ImageTextButton.ImageTextButtonStyle listStyle = new
                ImageTextButton.ImageTextButtonStyle();
        listStyle.font = GameAssets.titleFont;
        listStyle.fontColor = Color.WHITE;
        listStyle.disabled = new NinePatchDrawable(GameAssets.listTabPatch);

        listTab = new ImageTextButton(LocalizedStrings.getText(366), listStyle);
        listTab.addListener(new ListTabListener(this));
        listTab.setSize(contentGroup.getWidth() / 2, headerHeight);

        addMenuActorBefore(infoTab, contentGroup);
        addMenuActorBefore(listTab, contentGroup);

        float buttonSize = ScreenLayout.innerSize;
        float padding = ScreenLayout.padding / 2;

        headerGroup = new Group();
        // The header's height is one padding, one button and the divider's height.
        headerGroup.setBounds(0, 0, contentGroup.getWidth(),
                ScreenLayout.padding + buttonSize + GameAssets.divider.getTotalHeight());

        ImageButton addButton = WidgetFactory.createSkinImageButton(
                GameAssets.skin, GameAssets.addIcon,
                new PrimaryActionListener(this));

        addButton.setSize(buttonSize, buttonSize);
        // The add button sits at the bottom-left, the toggle button right of it, and the help
        // button against the right edge.
        addButton.setX(padding);
        addButton.setY(padding);
        toggleButton = WidgetFactory.createSkinImageButton(GameAssets.skin,
                owned ? GameAssets.ownedIcon : GameAssets.unownedIcon,
                new ToggleActionListener(this));
        toggleButton.setBounds(addButton.getRight() + padding, addButton.getY(),
                addButton.getWidth(), addButton.getHeight());
        ImageButton helpButton = WidgetFactory.createSkinImageButton(
                GameAssets.skin, GameAssets.deleteIcon,
                new HelpClickListener(this));
        helpButton.setBounds(headerGroup.getWidth() - addButton.getWidth() -
                padding, addButton.getY(), addButton.getWidth(), addButton
                .getHeight());
        headerGroup.addActor(addButton);
        headerGroup.addActor(helpButton);
        headerGroup.addActor(toggleButton);

        Image image = new Image(GameAssets.divider);
        image.setWidth(getWidth());
        // The divider lies one half-padding above the buttons' top edge.
        image.setPosition(0, padding + addButton.getTop());
        headerGroup.addActor(image);

        contentGroup.addActor(headerGroup);

        scroll = new ScrollPane(null);
        // The scroll pane starts at the header's top and takes the rest of the content height.
        scroll.setPosition(0, headerGroup.getTop());
        scroll.setSize(contentGroup.getWidth(),
                contentGroup.getHeight() - scroll.getY());
        infoTable = new Table();
        infoTable.padTop(-1);
        listTable = new FilterableList(false);

        currentView = infoTable;
        scroll.setWidget(currentView);
        contentGroup.addActor(scroll);

        // The top row holds the player's icon and the status label, which showRecord fills.
        Table table = new Table();
        table.pad(ScreenLayout.padding);
        table.left();
        table.defaults().left();

        itemIcon = new TextureWidget();
        titleLabel5 = WidgetFactory.createBackgroundLabel(new NinePatchDrawable
                (GameAssets.labelBackground), GameAssets.smallFont, Color
                .WHITE, " ");
        titleLabel5.setAlignment(Align.left);
        table.add(itemIcon).size(ScreenLayout.minSize);
        table.add(titleLabel5).expandX().fillX().padLeft(ScreenLayout.padding)
                .height(ScreenLayout.minSize);

        headerLabels = new Label[headerNames.length];
        valueLabels = new Label[headerNames.length];

        // This local shares the field's name, so within the constructor this.infoTable means the
        // outer info view and infoTable means this inner key/value table.
        Table infoTable = new Table(GameAssets.skin);
        infoTable.left();
        infoTable.defaults().left();

        float pad = ScreenLayout.padding;

        // Each row is a header name, a padded ":" and a value label that stretches to fill the
        // rest of the width.
        for (int i = 0; i < headerNames.length; i++) {
            headerLabels[i] = createLabel(headerNames[i]);
            valueLabels[i] = createLabel("");

            infoTable.add(headerLabels[i]);
            infoTable.add(":").padLeft(pad * 2).padRight(pad * 3);
            infoTable.add(valueLabels[i]).left().expandX().fillX();
            infoTable.row();
        }

        this.infoTable.left().top();
        this.infoTable.defaults().expandX().fillX().left();
        this.infoTable.add(table);
        this.infoTable.row();
        // The key/value table is indented by the icon's width plus two paddings, so its rows start
        // under the status label and not under the icon.
        this.infoTable.add(infoTable).padLeft(itemIcon.getWidth() + ScreenLayout
                .padding * 2);

        // The rows fill the panel, the tab row taking the style's title band: the table keeps no padding
        // (libGDX's Window takes a touch within the top padding as one on its title bar, not on a tab).
        pad(0);
        layoutTabs();
        selectTab(0);
    }

    /**
     * Creates a label for the table.
     * @param text text to set
     * @return label
     */
    private static Label createLabel(String text) {
        Label label = WidgetFactory.createBackgroundLabel((Drawable) null,
                GameAssets.regularFont, (Color) null, text);
        label.setAlignment(Align.left);
        return label;
    }

    @Override
    public void onShow() {
        // Refreshes the shared name arrays and the tab texts with the current localized strings.
        // populateRecords and showRecord read the arrays when they run.
        statusNames[0] = LocalizedStrings.getText(217);
        statusNames[1] = LocalizedStrings.getText(205);
        statusNames[2] = LocalizedStrings.getText(239);
        rowNames[0] = LocalizedStrings.getText(539);
        rowNames[1] = LocalizedStrings.getText(747);
        rowNames[2] = LocalizedStrings.getText(543);
        rowNames[3] = LocalizedStrings.getText(544);
        rowNames[4] = LocalizedStrings.getText(707);
        rowNames[5] = LocalizedStrings.getText(150);
        headerNames[0] = LocalizedStrings.getText(209);
        headerNames[1] = LocalizedStrings.getText(128);
        headerNames[2] = LocalizedStrings.getText(394);
        headerNames[3] = LocalizedStrings.getText(302);
        headerNames[4] = LocalizedStrings.getText(395);
        headerNames[5] = LocalizedStrings.getText(470);
        infoTab.setText(LocalizedStrings.getText(3));
        listTab.setText(LocalizedStrings.getText(366));
    }

    /**
     * Empties the list tab, so a panel reused for another player shows none of the previous one's
     * records until populateRecords fills it again.
     */
    public void clearRecords() {
        listTable.clearItems();
    }

    /**
     * Fills the list tab with the given history records.
     * @param records : array of records.
     */
    public void populateRecords(Array<HistoryEntry> records) {
        // The list is emptied first, so calling this again rebuilds the list rather than adding to
        // it.
        listTable.clearItems();
        listTable.defaults().top().left().fillX();

        if (cellStyle == null) {
            cellStyle = new FilterableList.ExpandableItem.Style();

            // The line height is the larger of the font's cap height and line height.
            int lineHeight = (int) Math.max(GameAssets.regularFont.getCapHeight(),
                    GameAssets.regularFont.getLineHeight());

            // Wide layouts put two records on each line, so six records take 3 lines; narrow
            // layouts take 6. With lineHeight 20 and padding 10, that gives 110 or 190.
            if (AbstractScreen.designWidth >= 800) {
                cellStyle.spacing = lineHeight * 3 + ScreenLayout.padding * 5;
            } else {
                cellStyle.spacing = lineHeight * 6 + ScreenLayout.padding * 7;
            }

            cellStyle.headerBackground = new NinePatchDrawable(
                    GameAssets.headerPatch);
            cellStyle.font = GameAssets.regularFont;
            cellStyle.fontColor = Color.WHITE;
        }

        // Gathers records from games other than the current one, which end up under one collapsed
        // group at the bottom.
        FilterableList groupFinishCell = new FilterableList();

        for (int i = 0; i < records.size; i++) {
            // Each record becomes an expanded cell titled with the name of the game its gameId
            // points to.
            FilterableList.ExpandableItem item = new FilterableList
                    .ExpandableItem(GameController.getGameTitle(
                    (int) records.get(i).gameId), false, cellStyle);

            item.setCountVisible(false);
            HistoryEntry data = records.get(i);
            String[] rowNames = HistoryDetailPanel.rowNames;

            Table listTable = new Table();
            listTable.left();
            listTable.pad(ScreenLayout.padding);
            listTable.defaults().left().fill();
            // The left box shows the record's score in orange above a small caption.
            Table coinTable = new Table();
            coinTable.setBackground(new NinePatchDrawable(GameAssets
                    .cardPatch));
            coinTable.defaults().fill().expand().pad(0);
            coinTable.add(WidgetFactory.createBackgroundLabel((Drawable) null,
                    GameAssets.titleFont, Color.ORANGE, data.score + ""));
            coinTable.row();
            coinTable.add(WidgetFactory.createBackgroundLabel((Drawable) null,
                    GameAssets.smallFont, Color.WHITE,
                    LocalizedStrings.getText(113)));

            Table recordTable = new Table();
            recordTable.left();

            recordTable.defaults().left().fill().expandX().padLeft(
                    ScreenLayout.padding * 2);

            for (int j = 0; j < rowNames.length; j++) {
                Label label = WidgetFactory.createBackgroundLabel((Drawable)
                        null, GameAssets.smallFont, Color.WHITE, rowNames[j]);
                label.setAlignment(Align.left, Align.center);
                recordTable.add(label);
                label = WidgetFactory.createBackgroundLabel((Drawable) null,
                        GameAssets.smallFont, Color.WHITE, "");
                label.setAlignment(Align.left, Align.center);

                // The switch maps column j to a record field, in the same order as rowNames: games
                // played, wins, losses, draws, quits and win rate.
                String text  = "   :   ";

                switch (j) {
                    case 0:
                        text = "   :   " + data.gamesPlayed;
                        break;
                    case 1:
                        text  = "   :   " + data.wins;
                        break;
                    case 2:
                        text  = "   :   " + data.losses;
                        break;
                    case 3:
                        text = "   :   " + data.draws;
                        break;
                    case 4:
                        text = "   :   " + data.quits;
                        break;
                    case 5:
                        text = "   :   " + data.winRate;
                        break;
                    default:
                        break;
                }

                label.setText(text);

                // On layouts at least 320 high, each value column is at least one sixth of the
                // panel's width.
                if (AbstractScreen.designHeight >= 320) {
                    recordTable.add(label).padLeft(0).minWidth(width / 6);
                } else {
                    recordTable.add(label).padLeft(0);
                }

                // Names and values take alternate columns, so a value landing in column 3 ends a
                // line: two pairs per line when wide, one per line otherwise.
                if (AbstractScreen.designWidth >= 800) {
                    if (recordTable.getCell(label).getColumn() == 3) {
                        recordTable.row();
                    }
                } else {
                    recordTable.row();
                }
            }

            // The record table takes what is left of the panel width after the coin box, with four
            // paddings on each side.
            if (AbstractScreen.designWidth >= 800) {
                listTable.add(coinTable).width(ScreenLayout.cellWidth + ScreenLayout
                        .padding * 4).fill(false).top();
                listTable.add(recordTable).width(width - (ScreenLayout
                        .cellWidth + ScreenLayout.padding * 8));
            } else {
                listTable.add(coinTable).width(ScreenLayout.cellWidth +
                        ScreenLayout.itemSize / 2 + ScreenLayout.padding * 4)
                        .fill(false).top();
                listTable.add(recordTable).width(width - (ScreenLayout
                        .cellWidth + ScreenLayout.itemSize / 2 + ScreenLayout
                        .padding * 8));
            }

            item.addChild(listTable);
            item.setExpanded(true);
            // A gameType of -1 puts every record in the main list. Otherwise only the current
            // game's records go there, and the rest go into the group with their toggle turned
            // off.
            if (GameController.gameType == -1 || GameController.gameType == records
                    .get(i).gameId) {
                this.listTable.addItem(item);
            } else {
                item.disableToggle();
                groupFinishCell.addItem(item);
            }
        }

        // The group is added only when at least one record went into it.
        if (groupFinishCell.getChildren().size != 0) {
            FilterableList.ExpandableItem.Style childStyle = new FilterableList
                    .ExpandableItem.Style();

            if (AbstractScreen.designHeight >= 480) {
                // The group's spacing grows with the record count: 110 * (5 + 4) + 55 = 1045 when
                // design height is 480 or more.
                childStyle.spacing = cellStyle.spacing * (records.size + 4) + cellStyle
                        .spacing / 2;
            } else {
                childStyle.spacing = cellStyle.spacing * (records.size + 2) + cellStyle
                        .spacing / 4;
            }
            childStyle.headerBackground = new NinePatchDrawable(GameAssets
                    .headerPatch);
            childStyle.font = GameAssets.regularFont;
            childStyle.fontColor = Color.WHITE;
            childStyle.plusIcon = new TextureRegionDrawable(GameAssets
                    .plusIcon);
            childStyle.minusIcon = new TextureRegionDrawable(GameAssets
                    .minusIcon);

            FilterableList.ExpandableItem item = new FilterableList
                    .ExpandableItem(LocalizedStrings.getText(203),
                                    false, childStyle);
            item.setCountVisible(false);
            item.setExpanded(false);
            item.addChild(groupFinishCell);
            item.setHeaderIconShown(true);
            this.listTable.addItem(item);
        }

        // Lays out the scroll pane with its new content, then hides the loading indicator that
        // ListTabListener showed.
        this.scroll.layout();
        hideLoading();
    }

    /**
     * Shows the player's information in the panel.
     * @param player the player to show
     */
    public void showRecord(PlayerInfo player) {
        hideLoading();
        this.player = player;
        // Ownership is checked again against the player's level, so the toggle icon and the
        // listeners follow this player.
        owned = GameController.hasUserWithId(this.player.level);
        itemIcon.load(this.player.nickname, this.player.level, this.player.exp);
        titleLabel5.setText(this.player.statusText);
        valueLabels[0].setText(this.player.nickname);
        valueLabels[1].setText(this.player.avatarUrl);
        valueLabels[2].setText(this.player.firstName);
        // A negative status falls back to the first status name.
        valueLabels[3].setText(statusNames[this.player.status < 0 ? 0 : this.player
                .status]);
        valueLabels[4].setText(ViewUtils.formatWithUnit(this.player.coins));
        valueLabels[5].setText(this.player.badge + "");

        // Changing the style's image up swaps the toggle icon to match the new owned value.
        toggleButton.getStyle().imageUp = new TextureRegionDrawable(owned ?
                GameAssets.ownedIcon : GameAssets.unownedIcon);
        // Puts the panel back on the info tab, whichever tab was open before.
        this.infoTab.setDisabled(true);
        this.infoTab.getStyle().fontColor = Color.ORANGE;
        listTab.setDisabled(false);
        this.listTab.getStyle().fontColor = Color.WHITE;
        currentView = this.infoTable;
        scroll.setWidget(currentView);
        // The panel is shown on the game manager's current screen.
        show(GameController.gameManager.getCurrentScreen());
    }
}
