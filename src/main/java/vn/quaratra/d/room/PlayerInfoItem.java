package vn.quaratra.d.room;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.models.UserLevelItem;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.quaratra.ui.widget.TextureWidget;
import vn.lanbevan.iwin.GameController;

/**
 * List item view for displaying a player's info in PickRoomScreen.
 * Shows: avatar | name + coins | game title | status icon.
 * Extends {@link BackgroundGroup} with button-style background states.
 */
public final class PlayerInfoItem extends BackgroundGroup {
    /** Horizontal padding between elements (px) */
    private static int padding;
    /** Total item width (px) */
    private static int rowWidth;
    /** Total item height (px) */
    private static int rowHeight;
    /** Avatar image size (px) */
    private static int avatarSize;
    /** Default button style with up/down/checked states */
    static final Button.ButtonStyle buttonStyle = new Button.ButtonStyle(
            new NinePatchDrawable(GameAssets.itemBackgroundPatch),
            new NinePatchDrawable(GameAssets.itemPressedPatch),
            new NinePatchDrawable(GameAssets.itemPressedPatch));
    /** Online status icon */
    private static final TextureRegionDrawable onlineIcon =
            new TextureRegionDrawable(GameAssets.onlineStatusRegion);
    /** Offline status icon */
    private static final TextureRegionDrawable offlineIcon =
            new TextureRegionDrawable(GameAssets.offlineStatusRegion);
    /** The player data currently displayed */
    private UserLevelItem player;
    /** Player avatar widget */
    private TextureWidget avatar;
    /** Player name label */
    private Label nameLabel;
    /** Player coins/money label */
    private Label moneyLabel;
    /** Online/offline status icon */
    private Image statusImage;
    /** Current game title label */
    private Label levelLabel;

    public PlayerInfoItem() {
        // Starts in the up state. PlayerInfoItemListener swaps between the up and down drawables
        // on touch.
        background = buttonStyle.up;
        addListener(new PlayerInfoItemListener(this));
        avatar = new TextureWidget();
        nameLabel = WidgetFactory.createLabel(GameAssets.regularFont, Color.WHITE,
                LocalizedStrings.getText(210), Align.left);
        moneyLabel = WidgetFactory.createLabel(GameAssets.defaultFont, ScreenLayout.highlightColor,
                "0", Align.left);
        statusImage = new Image();
        statusImage.setScaling(Scaling.none);
        levelLabel = WidgetFactory.createBackgroundLabel(
                (Drawable) null, GameAssets.defaultFont, Color.WHITE, "");
        addActor(avatar);
        addActor(nameLabel);
        addActor(moneyLabel);
        addActor(statusImage);
        addActor(levelLabel);
        ViewUtils.touchOnlyGroup(this);
    }

    /**
     * Sets the shared layout dimensions for all PlayerInfoItem instances.
     *
     * @param pPadding   Horizontal padding (px)
     * @param pRowWidth  Total item width (px)
     * @param pRowHeight Total item height (px)
     * @param pAvatarSize Avatar image size (px)
     */
    public static void setLayoutSizes(int pPadding, int pRowWidth, int pRowHeight, int pAvatarSize) {
        // Sizes are static and shared by every item, so call this before setPlayer or items are
        // laid out at size zero.
        padding = pPadding;
        rowWidth = pRowWidth;
        rowHeight = pRowHeight;
        avatarSize = pAvatarSize;
    }

    /**
     * Sets the player data and updates the displayed avatar, name,
     * coins, status icon, and game title.
     *
     * @param pPlayer The player entry to display
     */
    public final void setPlayer(UserLevelItem pPlayer) {
        player = pPlayer;
        // The player is stored as the user object so gesture handlers can read it back from the
        // actor.
        setUserObject(player);
        // With a null player, the labels keep their previous text, but the layout below still
        // runs.
        if (player != null) {
            avatar.load(player.nickname, player.rank, player.coinsValue);
            nameLabel.setText(player.nickname);
            moneyLabel.setText(ViewUtils.formatWithUnit(player.getCoins()));
            // country decides online status. A non-negative value shows online and is passed to
            // getGameTitle; a negative one shows offline with an empty title.
            statusImage.setDrawable(player.country >= 0 ? onlineIcon : offlineIcon);
            if (player.country >= 0) {
                levelLabel.setText(GameController.getGameTitle((int) player.country));
            } else {
                levelLabel.setText("");
            }
        }
        int pad = padding;
        avatar.setSize(avatarSize, avatarSize);
        // Each widget is re-laid out and packed so its size matches the new text before the
        // positions below read those sizes.
        nameLabel.invalidate(); nameLabel.layout(); nameLabel.pack();
        moneyLabel.invalidate(); moneyLabel.layout(); moneyLabel.pack();
        statusImage.invalidate(); statusImage.layout(); statusImage.pack();
        levelLabel.invalidate(); levelLabel.layout(); levelLabel.pack();
        // Set the row size before positioning, because the vertical centring below reads
        // getHeight().
        setSize(rowWidth, rowHeight);
        int halfPad = pad / 2;
        avatar.setPosition(pad, (getHeight() - avatar.getHeight()) * 0.5f);
        nameLabel.setPosition(avatar.getRight() + halfPad,
                avatar.getTop() - halfPad - nameLabel.getHeight());
        // Money is centred between the name's bottom and the avatar's bottom. For example, with
        // name y 50, avatar y 10 and money height 16: (50 + 10 - 16) / 2 = 22.
        moneyLabel.setPosition(nameLabel.getX(),
                (nameLabel.getY() + avatar.getY() - moneyLabel.getHeight()) * 0.5f);
        // The status icon is right-aligned with a pad margin, and the game title sits one pad to
        // its left. Both are centred vertically.
        statusImage.setPosition(getWidth() - statusImage.getWidth() - pad,
                (getHeight() - statusImage.getHeight()) * 0.5f);
        levelLabel.setPosition(statusImage.getX() - pad - levelLabel.getWidth(),
                (getHeight() - levelLabel.getHeight()) * 0.5f);
    }
}
