/*
 * Shows a closable, scrolling list of user level entries, with one ItemPreviewTable per row. The
 * constructor empties the button and content tables and wraps an inner table in a ScrollPane that
 * scrolls only vertically. setItems rebuilds the rows, and initStyle then resizes the scroll area
 * to the content.
 */
package vn.quaratra.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.models.UserLevelItem;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.ui.widget.ClosableDialog;
import vn.quaratra.ui.widget.ItemPreviewTable;
import vn.me.engine.ui.AbstractScreen;

public final class ItemListDialog extends ClosableDialog {
    /**
     * Seven eighths of the design width; for example, 1280 gives 1120.
     */
    public static final int LIST_WIDTH = AbstractScreen.designWidth * 7 / 8;

    private Table innerTable;

    private ScrollPane scrollPane;
    private Array<ItemPreviewTable> items;

    public ItemListDialog() {
        this(LocalizedStrings.getText(969));
    }

    private ItemListDialog(final String titleText) {
        super(titleText);

        getButtonTable().reset();
        getButtonTable().sizeBy(0);

        getContentTable().reset();

        innerTable = new Table();

        padLeft(0);
        padRight(0);
        innerTable.top().defaults().fillX().expandX().minHeight(ScreenLayout.cellWidth);

        scrollPane = new ScrollPane(innerTable);
        scrollPane.setScrollingDisabled(true, false);
        getContentTable().add(scrollPane);

        initStyle();

        items = new Array();
    }

    private void initStyle() {
        innerTable.invalidate();
        innerTable.layout();
        scrollPane.invalidate();
        scrollPane.layout();
        int w = LIST_WIDTH;
        // The height follows the content but is capped at the design height minus the header
        // region and the top of the dialog background, so a long list scrolls instead of growing
        // the dialog.
        int h = (int) Math.min(
            scrollPane.getPrefHeight(),
            AbstractScreen.designHeight - GameAssets.dialogHeaderRegion.getRegionHeight() - getStyle().background.getTopHeight()
        );
        getContentTable().getCell(scrollPane).size(w, h);
        layout();
    }

    public final void setItems(final Array<UserLevelItem> userLevels, final int[] colors, final Array<byte[]> icons) {
        innerTable.clear();
        items.clear();

        for (int i = 0; i < userLevels.size; i++) {
            final UserLevelItem userLevel = userLevels.get(i);
            // A skipped entry leaves its index unused, so colors and icons are matched to
            // userLevels by index, not by row. Both need entries up to the last kept index.
            if (userLevel == null || userLevel.rank == -1 || userLevel.nickname.length() == 0) {
                continue;
            }

            final ItemPreviewTable item = new ItemPreviewTable();
            item.populate(userLevel, colors[i], icons.get(i));
            items.add(item);
            innerTable.add(item);
            innerTable.row();
        }

        scrollPane.setWidget(innerTable);
        initStyle();
    }
}
