/*
 * Shows a tabbed gift picker. The constructor lays out a scroll pane and two buttons, then sends a
 * request packet. loadPairs later builds one tab per pair, selects the first and requests its
 * contents, and showGifts fills the scroll pane with a grid of gift cells. Tapping a cell goes
 * through ItemSelectListener, which records selectedItem and selectedCell, and each of the two
 * buttons passes a code and that item to listener. GiftCell draws each gift with a name, a grouped
 * amount and a corner mark that also serves as its selection flag.
 */
package vn.quaratra.game.screen;

import vn.me.engine.ui.ActorUtils;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.game.board.GameRequests;
import vn.quaratra.models.NumberedItem;
import vn.quaratra.models.StatusInfo;
import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.dialog.TabbedPanel;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.quaratra.ui.widget.TextureWidget;
import vn.me.engine.net.Packet;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

public final class GiftLayer extends TabbedPanel {
    public int selectedIndex = -1;
    /**
     * Item of the currently marked cell, or null; written by ItemSelectListener and sent with both
     * button callbacks.
     */
    NumberedItem selectedItem;
    /**
     * The cell whose mark is shown, kept so that a new selection can clear the old one.
     */
    GiftCell selectedCell;
    private ScrollPane scrollPane;
    private Group group;
    private Drawable firstBackground;
    private Drawable lastBackground;
    private Drawable middleBackground;
    private Table table;
    private ImageTextButton leftButton;
    private ImageTextButton rightButton;
    public Array<StatusInfo> pairs;
    public Array<NumberedItem> gifts;
    /**
     * Receives an Object[] of a code (0 or 1) and selectedItem from the two buttons; while it is
     * null, button taps do nothing.
     */
    public ValueCallback listener;

    public GiftLayer() {
        super("");
        // The header height is taken from the background's top inset so that the content starts
        // below it.
        this.headerHeight = (int) getStyle().background.getTopHeight();
        clearPaddingY();
        initStyle();
        // Width leaves one itemSize margin on each side and height is five sixths of the design
        // height; the next line centers the panel.
        setSize(AbstractScreen.designWidth - ScreenLayout.itemSize * 2, AbstractScreen.designHeight * 5 / 6);
        setPosition((AbstractScreen.designWidth - getWidth()) / 2.0F, (AbstractScreen.designHeight - getHeight()) / 2.0F);
        this.scrollPane = new ScrollPane(null);
        this.group = new Group();
        this.firstBackground = new NinePatchDrawable(GameAssets.tabFirstPatch);
        this.lastBackground = new NinePatchDrawable(GameAssets.tabLastPatch);
        this.middleBackground = new NinePatchDrawable(GameAssets.tabMiddlePatch);
        this.table = new Table();
        this.table.top().left();
        // Top and right padding of half the mark's height leave room for the selection mark, which
        // each GiftCell places half outside its top-right corner.
        this.table.padTop(GameAssets.selectedMarkRegion.getRegionHeight() / 2 + ScreenLayout.padding).padRight(GameAssets.selectedMarkRegion.getRegionHeight() / 2);
        this.leftButton = WidgetFactory.createSkinImageTextButton(GameAssets.skin, LocalizedStrings.getText(314), new ConfirmButtonListener(this));
        this.rightButton = WidgetFactory.createSkinImageTextButton(GameAssets.skin, LocalizedStrings.getText(637), new CancelButtonListener(this));
        // The left button copies the right one's width so that both match before they are
        // centered.
        this.leftButton.setSize(this.rightButton.getWidth(), ScreenLayout.innerSize);
        this.rightButton.setHeight(ScreenLayout.innerSize);
        int j = ScreenLayout.padding / 2;
        // The pair is centered with padding between them: for width 400, buttons 100 wide and
        // padding 10, j is 5, so the left button starts at 95 and the right at 205.
        this.leftButton.setPosition(getWidth() / 2.0F - this.leftButton.getWidth() - j, j);
        this.rightButton.setPosition(getWidth() / 2.0F + j, this.leftButton.getY());
        // The scroll pane fills the area inside the background's side borders, from j above the
        // buttons up to the top inset.
        this.scrollPane.setSize(getWidth() - getStyle().background.getLeftWidth() - getStyle().background.getRightWidth(), getHeight() - this.leftButton.getTop() - getStyle().background.getTopHeight() - j);
        this.scrollPane.setPosition(getStyle().background.getLeftWidth(), j + this.leftButton.getTop());
        this.scrollPane.setWidget(this.table);
        this.group.addActor(this.scrollPane);
        this.group.addActor(this.leftButton);
        this.group.addActor(this.rightButton);
        // A packet with command 101 and the fields 1, 8, 0, 0, written in that order, is sent as
        // soon as the layer is built.
        Packet localPacket = new Packet(101);
        localPacket.writeByte2((byte) 1);
        localPacket.writeInt2(8);
        localPacket.writeByte2((byte) 0);
        localPacket.writeByte2((byte) 0);
        GlobalService.sendPacket(localPacket);
    }

    @Override
    public final void updateTexts() {
        // Texts are reapplied and the right button is sized to its new preferred width, which the
        // left button copies. Both are then recentered with a 30*screenScaleX gap at height
        // 14*screenScaleY. With width 400, buttons 100 wide and scale 1, the left x is 85 and the
        // right x is 215.
        super.updateTexts();
        this.rightButton.setText(LocalizedStrings.getText(637));
        this.rightButton.setWidth(this.rightButton.getPrefWidth());
        this.leftButton.setText(LocalizedStrings.getText(314));
        this.leftButton.setWidth(this.rightButton.getWidth());
        this.leftButton.setPosition((getWidth() - this.leftButton.getWidth() - this.rightButton.getWidth() - GameController.screenScaleX * 30.0F) / 2.0F, 14.0F * GameController.screenScaleY);
        this.rightButton.setPosition(this.leftButton.getRight() + GameController.screenScaleX * 30.0F, this.leftButton.getY());
    }

    /**
     * Each pair becomes a tab whose only background is the disabled drawable, chosen by position:
     * first, last, or middle for the rest, and a single pair uses the first. The first pair's id
     * is sent right away, so the array needs at least one entry.
     */
    public final void loadPairs(Array<StatusInfo> paramArray) {
        Gdx.app.log("GIFT LAYER", "Add pair controller - view to tab");
        this.pairs = paramArray;
        for (int i = 0; i < paramArray.size; i++) {
            TextButton.TextButtonStyle localTextButtonStyle = new TextButton.TextButtonStyle();
            localTextButtonStyle.font = GameAssets.regularFont;
            localTextButtonStyle.fontColor = Color.WHITE;
            localTextButtonStyle.disabledFontColor = Color.ORANGE;
            localTextButtonStyle.disabled = (i == 0 ? this.firstBackground : i == paramArray.size - 1 ? this.lastBackground : this.middleBackground);
            TextButton localTextButton = new TextButton(paramArray.get(i).text, localTextButtonStyle);
            // The tap listener keeps the loop index, so each tab requests the pair at its own
            // position.
            localTextButton.addListener(new TabTapListener(this, i));
            addMenuActorBefore(localTextButton, this.group);
        }
        layoutTabs();
        selectTab(0);
        GameRequests.sendActionCode(this.pairs.get(0).id);
    }

    /**
     * Rebuilds the grid from scratch: null entries are skipped without taking a column, and an
     * empty array leaves the table cleared.
     */
    public final void showGifts(Array<NumberedItem> paramArray) {
        Gdx.app.log("GIFT LAYER", "Received data .... binding.....");
        this.gifts = paramArray;
        int i = 0;
        this.table.clearChildren();
        if (paramArray.size > 0) {
            for (NumberedItem localNumberedItem : paramArray) {
                if (localNumberedItem != null) {
                    GiftCell localGiftCell = new GiftCell();
                    localGiftCell.onSelect = new ItemSelectListener(this, localGiftCell);
                    localGiftCell.setItem(localNumberedItem);
                    localGiftCell.setSelected(false);
                    // Number of cells that fit in one row of the scroll pane
                    if (i == 0) {
                        i = (int) (this.scrollPane.getWidth() / (localGiftCell.getWidth() + ScreenLayout.padding));
                    }
                    // A cell that lands in the last column drops its right padding and ends the
                    // row. With a 400-wide pane, 90-wide cells and padding 10, i is 4, so the
                    // fourth cell closes each row. If not even one cell fits, i stays 0, is
                    // recomputed for each cell, and no row ever ends.
                    if (this.table.add(localGiftCell).size(localGiftCell.getWidth(), localGiftCell.getHeight()).expandX().padRight(ScreenLayout.padding).padBottom(ScreenLayout.padding).getColumn() == i - 1) {
                        this.table.getCell(localGiftCell).padRight(0.0F);
                        this.table.row();
                    }
                }
            }
            // The table is laid out before the panel so that its size is settled; layout() runs
            // again after the block so that an emptied list still relayouts.
            this.table.layout();
            layout();
        }
        layout();
    }

    /**
     * One gift tile: the amount at the bottom, the frame above it, the name on top, and the mark
     * at the top-right corner, half outside the tile.
     */
    static final class GiftCell extends BackgroundGroup {
        /**
         * On screens with a design height up to 320 this is minSize; otherwise it is the larger of
         * the icon region's sides and minSize, plus 10. itemSize/2 is added in both cases: with
         * minSize 40, a 48x50 icon and itemSize 40, the result is 50+10+20=80.
         */
        private static final int cellSize = (AbstractScreen.designHeight <= 320 ? ScreenLayout.minSize : Math.max(Math.max(GameAssets.itemIconRegion.getRegionWidth(), GameAssets.itemIconRegion.getRegionHeight()), ScreenLayout.minSize) + 10) + ScreenLayout.itemSize / 2;
        /**
         * Both backgrounds are created by the first cell and then shared by every cell.
         */
        private static Drawable normalBackground;
        private static Drawable selectedBackground;
        public ValueCallback onSelect;
        public Label nameLabel;
        public Label moneyLabel;
        public TextureWidget frame;
        public Image icon;
        NumberedItem item;

        public GiftCell() {
            if (normalBackground == null) {
                normalBackground = new NinePatchDrawable(GameAssets.cellPatch);
            }
            this.background = normalBackground;
            if (selectedBackground == null) {
                selectedBackground = new NinePatchDrawable(GameAssets.cellSelectedPatch);
            }
            this.frame = new TextureWidget((byte) 1);
            this.frame.setShowBackground(false);
            Label.LabelStyle localLabelStyle = new Label.LabelStyle();
            localLabelStyle.font = GameAssets.labelFont;
            localLabelStyle.fontColor = Color.WHITE;
            this.nameLabel = new Label(" ", localLabelStyle);
            this.nameLabel.setName("name");
            this.nameLabel.setAlignment(1, 1);
            localLabelStyle = new Label.LabelStyle();
            localLabelStyle.font = GameAssets.labelFont;
            localLabelStyle.fontColor = Color.YELLOW;
            this.moneyLabel = new Label(" ", localLabelStyle);
            this.moneyLabel.setName("money");
            this.moneyLabel.setAlignment(1, 1);
            this.icon = new Image(GameAssets.selectedMarkRegion);
            this.icon.setVisible(false);
            // The frame is itemSize/2 shorter than it is wide, so cellSize 80 with itemSize 40
            // gives an 80x60 frame.
            this.frame.setSize(cellSize, cellSize - ScreenLayout.itemSize / 2);
            this.moneyLabel.setWidth(cellSize);
            this.nameLabel.setWidth(cellSize);
            // Width adds half the mark so that the mark's right half lies outside; height stacks
            // the money label, the frame, and the taller of the name or half the mark.
            setSize(this.frame.getWidth() + this.icon.getWidth() / 2.0F, this.frame.getHeight() + this.moneyLabel.getHeight() + Math.max(this.nameLabel.getHeight(), this.icon.getHeight() / 2.0F));
            this.moneyLabel.setPosition((getWidth() - this.moneyLabel.getWidth()) / 2.0F, 0.0F);
            this.frame.setPosition((getWidth() - this.frame.getWidth()) / 2.0F, this.moneyLabel.getTop());
            this.nameLabel.setPosition((getWidth() - this.nameLabel.getWidth()) / 2.0F, this.frame.getTop());
            this.icon.setPosition(getWidth() - this.icon.getWidth() / 2.0F, getHeight() - this.icon.getHeight() / 2.0F);
            addActor(this.frame);
            addActor(this.icon);
            addActor(this.nameLabel);
            addActor(this.moneyLabel);
            addListener(new ItemTapListener2(this));
        }

        @Override
        protected final void drawBackground(Batch paramBatch, float paramFloat) {
            super.drawBackground(paramBatch, paramFloat);
            if (this.icon.isVisible()) {
                Color localColor = getColor();
                paramBatch.setColor(localColor.r, localColor.g, localColor.b, localColor.a * paramFloat);
                selectedBackground.draw(paramBatch, getX(), getY(), getWidth(), getHeight());
                paramBatch.setColor(localColor);
            }
        }

        /**
         * Only items with a non-negative id update the frame and labels; for null or a negative id
         * the item is stored and the old texts stay.
         */
        public final void setItem(NumberedItem paramNumberedItem) {
            this.item = paramNumberedItem;
            if ((this.item != null) && (this.item.id >= 0)) {
                setSelected(false);
                this.frame.setIndex(this.item.id);
                int i = paramNumberedItem.getTitle().length();
                // Truncate the title so that it fits the frame width with a trailing ".."
                int j = (int) (this.frame.getWidth() - new GlyphLayout(this.nameLabel.getStyle().font, "..").width);
                j = ActorUtils.visibleGlyphs(this.nameLabel.getStyle().font, paramNumberedItem.getTitle(), 0, i, j);
                String str = paramNumberedItem.getTitle().subSequence(0, Math.min(j, i)).toString();
                if (j < i) {
                    str = str + "..";
                }
                this.nameLabel.setText(str);
                long l = this.item.index;
                // The item's index is shown as the grouped amount.
                this.moneyLabel.setText(ViewUtils.formatGrouped(l));
            }
        }

        /**
         * Selection is kept only as the mark's visibility, which drawBackground and isSelected
         * read.
         */
        public final void setSelected(boolean paramBoolean) {
            this.icon.setVisible(paramBoolean);
        }

        public final boolean isSelected() {
            return this.icon.isVisible();
        }

        /**
         * The size setters truncate to whole units, so 90.7 becomes 90, and the size passed to the
         * table in showGifts is always integral.
         */
        @Override
        public final void setHeight(float paramFloat) {
            super.setHeight((int) paramFloat);
        }

        @Override
        public final void setSize(float paramFloat1, float paramFloat2) {
            super.setSize((int) paramFloat1, (int) paramFloat2);
        }

        @Override
        public final void setWidth(float paramFloat) {
            super.setWidth((int) paramFloat);
        }
    }
}
