package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.RecordData;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.me.engine.ui.ActorUtils;

/**
 * Widget card người chơi
 *
 */
public final class PlayerCard extends Button {
    public ValueCallback selectListener;
    ValueCallback deleteListener;
    private float padding;
    /**
     * Whether a swipe toggles delete mode.
     */
    boolean swipeEnabled;
    /**
     * Text color for widgets in the card.
     */
    private Color textColor;
    /**
     * Button style.
     */
    private Button.ButtonStyle buttonStyle;
    /**
     * Background of the badge label.
     */
    private NinePatchDrawable cardBackground;
    /**
     * Fixed card width.
     */
    private float cardWidth;
    /**
     * Max width for the labels.
     */
    private float textWidth;
    /**
     * User data.
     */
    RecordData data;
    /**
     * User avatar.
     */
    private TextureWidget avatar;
    /**
     * Label user's name.
     */
    private Label nameLabel;
    /**
     * Label for user's information.
     */
    private Label infoLabel;
    /**
     * Status icon.
     */
    private Image statusIcon;
    /**
     * Label shown below the status icon.
     */
    private Label balanceLabel;
    /**
     * Delete button.
     */
    ImageButton deleteButton;

    /**
     * Badge with a count; visible only when the count is positive.
     */
    private Label badgeLabel;
    private Table infoTable;

    /**
     * Shortened text is written back into the passed record, so its name and note end with "..."
     * afterwards. data.name and data.note must be non-null.
     */
    public PlayerCard(float width, Button.ButtonStyle style, Color textColor, RecordData data) {
        super(style);
        padding = ScreenLayout.padding / 2;
        swipeEnabled = true;
        buttonStyle = style;
        cardBackground = new NinePatchDrawable(GameAssets.cardPatch);
        this.textColor = textColor;
        cardWidth = width;
        // Each text line gets a third of the card width. For example, a 300 px card allows 100 px
        // per label.
        textWidth = width / 3;
        this.data = data;

        // build the card
        avatar = new TextureWidget((byte) 0, data.name, data.id, data.type);

        // name will fill up the first line.

        int numVisible = ActorUtils.visibleGlyphs(GameAssets.regularFont, this.data.name, 0, this.data.name.length(), textWidth);
        // When fewer glyphs fit than the name has, keep only those that fit and append "...".
        if (numVisible < this.data.name.length()) {
            // name is too long to fit in one line.
            String newName = (String) this.data.name.subSequence(0, numVisible);
            this.data.name = newName + "...";
        }
        nameLabel = WidgetFactory.createLabel(GameAssets.regularFont, this.textColor, this.data.name, Align.left);

        // info will fill up the second line.
        numVisible = ActorUtils.visibleGlyphs(GameAssets.smallFont, this.data.note, 0, this.data.note.length(), textWidth);
        if (numVisible < this.data.note.length()) {
            // info is too long to fit in one line.
            String newInfo = (String) this.data.note.subSequence(0, numVisible);
            this.data.note = newInfo + "...";
        }

        infoLabel = WidgetFactory.createLabel(GameAssets.smallFont, this.textColor, this.data.note, Align.left);
        // Status 0 is neutral and -1 is offline. Any other value shows the online icon.
        int status = GameController.getUserStatus(this.data.id);
        if (status == 0)
            statusIcon = new Image(GameAssets.statusNeutral);
        else if (status == -1)
            statusIcon = new Image(GameAssets.offlineStatusRegion);
        else
            statusIcon = new Image(GameAssets.onlineStatusRegion);
        // The icon keeps its native size and sits at the right edge of its cell.
        statusIcon.setScaling(Scaling.none);
        statusIcon.setAlign(Align.right);

        balanceLabel = WidgetFactory.createLabel(GameAssets.labelFont, this.textColor,
                GameController.formatTimeAgo(this.data.timestamp), Align.left);

        // buttons
        deleteButton = WidgetFactory.createDrawableImageButton(new TextureRegionDrawable(GameAssets.deleteIcon), null);
        deleteButton.addListener(new DeleteClickListener(this));
        deleteButton.setName("delete");
        deleteButton.getImage().setScaling(Scaling.none);
        deleteButton.setVisible(false);

        // badge label will be inside the card, even when the card is in deleteMode.
        badgeLabel = WidgetFactory.createBackgroundLabel(cardBackground, GameAssets.labelFont, Color.WHITE, "999");
        badgeLabel.setVisible(false);
        badgeLabel.setSize(cardBackground.getMinWidth(), cardBackground.getMinHeight());
        // This height replaces the min height set just above. The width stays at the patch's min
        // width.
        badgeLabel.setHeight(GameAssets.cardPatch.getTotalHeight());

        int unreadLabel = GameController.getUserValue(this.data.id);
        badgeLabel.setText(unreadLabel + "");
        // A zero or negative count hides the badge.
        badgeLabel.setVisible(unreadLabel > 0);

        pad(padding);
        setWidth(cardWidth);
        setBackground(new NinePatchDrawable(GameAssets.panelPatch));

        infoTable = new Table();
        infoTable.setName("table infoUser");

        // build sub-tables
        Table nameInfoTable = new Table();
        Table stackedLabelTable = new Table();

        // name row
        nameInfoTable.add(nameLabel).left().expandX().fillX();
        nameInfoTable.row();
        nameInfoTable.add(infoLabel).left().expandX().fillX();

        stackedLabelTable.add(badgeLabel).padRight(padding).height(badgeLabel.getHeight());
        stackedLabelTable.add(statusIcon).right();
        stackedLabelTable.row();
        // When the balance label is hidden, its row gets zero height so it takes no vertical
        // space.
        if (balanceLabel.isVisible()) {
            stackedLabelTable.add(balanceLabel).colspan(2).right();
        } else {
            stackedLabelTable.add(balanceLabel).height(0).colspan(2).right();
        }

        // add the actors to the infoTable.
        infoTable.add(nameInfoTable).expandX().fillX();
        infoTable.add(stackedLabelTable);

        // create the card
        add(avatar).left().pad(padding).padLeft(padding * 3)
                .width(avatar.getWidth())
                .height(avatar.getHeight());
        add(infoTable).pad(padding).padRight(padding * 3).fillX().expandX();

        // Handles taps for selection and horizontal swipes that toggle delete mode.
        addListener(new CardGestureListener(this));
    }

    /**
     * Disables swipe functionality.
     */
    public void disableSwipe() {
        // Swipes no longer toggle delete mode, but single taps still reach selectListener.
        swipeEnabled = false;
    }


    /**
     * Sets the value in the card's badge label.
     *
     * @param count the new count number.
     */
    public void setBadgeCount(int count) {
        badgeLabel.setText(count + "");
        badgeLabel.setVisible(count > 0);
    }

    /**
     * Updates the additional info.
     *
     * @param text new additional info.
     */
    public void setInfoText(String text) {
        // Unlike the constructor, this truncates to half the card width and does not write back to
        // data.note. text must be non-null.
        int numVisible = ActorUtils.visibleGlyphs(infoLabel.getStyle().font, text, 0, text.length(), cardWidth / 2);
        if (numVisible < text.length()) {
            // info is too long to fit in one line.
            String newInfo = (String) text.subSequence(0, numVisible);
            text = newInfo + "...";
        }
        infoLabel.setText(text);
    }

    /**
     * Assigns a listener to the delete button.
     *
     * @param listener {@code ValueCallback} object.
     */
    public void setDeleteListener(ValueCallback listener) {
        deleteListener = listener;
    }

    /**
     * Sets whether delete mode is active or not.
     *
     * @param enabled {@code true} if delete mode should be enabled.
     */
    public void setDeleteMode(boolean enabled) {
        // Enabling rebuilds every cell so the delete button becomes a third column. Disabling
        // removes that cell and the actor.
        if (enabled) {
            // On narrow screens, hide the status icon and balance label to give space for the delete icon.
            if (AbstractScreen.designWidth <= 320) {
                statusIcon.setVisible(false);
                balanceLabel.setVisible(false);
            }
            deleteButton.setVisible(true);
            // Clearing first means repeated enabling never adds duplicate cells.
            clearChildren();
            add(avatar).left().pad(padding).padLeft(padding * 3)
                    .width(avatar.getWidth())
                    .height(avatar.getHeight());
            add(infoTable).pad(padding).padRight(padding * 3).fillX().expandX();
            add(deleteButton).size(deleteButton.getWidth(), deleteButton.getHeight());

            // Layout runs at once so the column change shows without waiting for the next
            // validation.
            layout();
        } else {
            //in normal state, show the status icon and balance label
            if (AbstractScreen.designWidth <= 320) {
                statusIcon.setVisible(true);
                balanceLabel.setVisible(true);
            }
            deleteButton.setVisible(false);
            // The cell is null if delete mode was never enabled.
            Cell c = getCell(deleteButton);
            if (c != null) {
                getCells().removeValue(c, true);
                c.reset();
            }
            deleteButton.remove();

            layout();
        }
    }

    /**
     * @return card's data.
     */
    public RecordData getData() {
        return data;
    }

    /**
     * Sets the balance label text. It will be hidden if string is empty.
     *
     * @param text text to be displayed.
     */
    public void setBalanceText(String text) {
        // Non-empty text only updates the label and never makes it visible again. text must be
        // non-null.
        if (!text.equals("")) {
            balanceLabel.setText(text);
        } else {
            balanceLabel.setVisible(false);
        }
    }
}
