package vn.quaratra.d.room;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.objects.game.BoardOwner;

import java.util.ArrayList;

import vn.quaratra.models.UserLevelItem;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.quaratra.ui.widget.ProgressFill;
import vn.quaratra.ui.widget.TextureWidget;
import vn.me.engine.ui.AbstractScreen;

/**
 * List item view for displaying a board owner in PickRoomScreen.
 * Shows: avatar | name + money | win/lose/draw/leave stats | level + exp | player seats + board money + board level.
 * Extends {@link BackgroundGroup} with interactive button styling.
 */
public final class BoardOwnerItem extends BackgroundGroup {
    /** Width of the stats column (px) */
    private static int seatStartX;
    /** Width reserved for each stat button (px) */
    private static int seatSpacing;
    /** Width of the level/exp column (px) */
    private static int avatarAreaWidth;
    /** Width of the money/board area (px) */
    private static int moneyAreaWidth;
    /** Padding between elements (px) */
    private static int padding;
    /** Total item width (px) */
    private static int rowWidth;
    /** Total item height (px) */
    private static int rowHeight;
    /** Width of the avatar/name column, where the stats column starts (px) */
    private static int contentX;
    /** Avatar image size (px) */
    private static int avatarSize;
    /** Maximum number of player seats to display */
    private static int maxPlayers = 7;
    /** Default button style with up/down/checked states */
    static final Button.ButtonStyle buttonStyle = new Button.ButtonStyle(
            new NinePatchDrawable(GameAssets.itemBackgroundPatch),
            new NinePatchDrawable(GameAssets.itemPressedPatch),
            new NinePatchDrawable(GameAssets.itemPressedPatch));
    /** Dim color for secondary text */
    private static final Color dimColor = Color.valueOf("cccccc");
    /** The board owner data currently displayed */
    private BoardOwner owner;
    /** Player avatar widget */
    private TextureWidget avatar;
    /** Player name label */
    private Label nameLabel;
    /** Win count button with icon */
    private ImageTextButton winsButton;
    /** Lose count button with icon */
    private ImageTextButton losesButton;
    /** Draw count button with icon */
    private ImageTextButton drawsButton;
    /** Leave count button with icon */
    private ImageTextButton leavesButton;
    /** Player coins/money label */
    private Label moneyLabel;
    /** Player level label */
    private Label levelLabel;
    /** Level experience progress bar */
    private ProgressFill expBar;
    /** Occupied seat images in the player row */
    private ArrayList<Image> smallAvatars;
    /** Empty seat images in the player row */
    private ArrayList<Image> emptySeats;
    /** Horizontal group containing player seat images */
    private HorizontalGroup playerRow;
    /** Required money (boardMoney) label */
    private Label boardMoneyLabel;
    /** Board level requirement label */
    private Label boardLevelLabel;

    /**
     * Builds every widget once; setOwner fills and positions them. Call setLayoutSizes first:
     * padding is read here, and every size in setOwner.
     */
    public BoardOwnerItem(BoardOwner pOwner) {
        background = buttonStyle.up;
        addListener(new BoardOwnerItemListener(this));
        avatar = new TextureWidget();
        nameLabel = WidgetFactory.createLabel(GameAssets.regularFont, Color.WHITE,
                LocalizedStrings.getText(210), Align.left);
        // Long names are cut with an ellipsis at the width set in setOwner.
        nameLabel.setEllipsis(true);
        winsButton = createStatButton(GameAssets.winIcon);
        losesButton = createStatButton(GameAssets.loseIcon);
        drawsButton = createStatButton(GameAssets.drawIcon);
        leavesButton = createStatButton(GameAssets.leaveIcon);
        moneyLabel = WidgetFactory.createLabel(GameAssets.regularFont, dimColor, "0", Align.left);
        levelLabel = WidgetFactory.createBackgroundLabel((Drawable) null,
                GameAssets.regularFont, Color.WHITE, "0");
        expBar = new ProgressFill(new ProgressFill.ProgressDrawables(GameAssets.expBarBackground,
                GameAssets.expBarFill));
        smallAvatars = new ArrayList<>();
        emptySeats = new ArrayList<>();
        // maxPlayers occupied and maxPlayers empty seat images are pre-built per item and reused
        // on every setOwner.
        for (int i = 0; i < maxPlayers; i++) {
            smallAvatars.add(new Image(GameAssets.occupiedSeatIcon));
            emptySeats.add(new Image(GameAssets.emptySeatIcon));
        }
        playerRow = new HorizontalGroup();
        // padding is read once here, so later setLayoutSizes calls don't change the seat spacing
        // of items already built.
        playerRow.space(padding / 2);
        boardMoneyLabel = WidgetFactory.createBackgroundLabel((Drawable) null,
                GameAssets.regularFont, Color.ORANGE, "0");
        boardLevelLabel = WidgetFactory.createBackgroundLabel((Drawable) null,
                GameAssets.regularFont, Color.WHITE, "");
        addActor(avatar);
        addActor(nameLabel);
        addActor(winsButton);
        addActor(losesButton);
        addActor(drawsButton);
        addActor(leavesButton);
        addActor(moneyLabel);
        addActor(levelLabel);
        addActor(expBar);
        addActor(playerRow);
        addActor(boardMoneyLabel);
        addActor(boardLevelLabel);
        ViewUtils.touchOnlyGroup(this);
        // Runs last, after every widget exists, because it touches all of them.
        setOwner(pOwner);
    }

    /**
     * Creates a stat button (win/lose/draw/leave) with an icon.
     *
     * @param icon The icon drawable
     * @return Configured ImageTextButton
     */
    private static ImageTextButton createStatButton(TextureRegionDrawable icon) {
        ImageTextButton button = WidgetFactory.createIconTextButton(icon,
                GameAssets.defaultFont, dimColor, "0");
        // Each stat button reserves the width of the widest of the four icons, so all four texts
        // start at the same offset.
        float iconW = Math.max(GameAssets.drawIcon.getMinWidth(),
                Math.max(GameAssets.winIcon.getMinWidth(),
                        Math.max(GameAssets.loseIcon.getMinWidth(), GameAssets.leaveIcon.getMinWidth())));
        // No gap between icon and text on 240-high designs; 2px otherwise.
        button.getImageCell()
                .size(iconW)
                .padRight(AbstractScreen.designHeight == 240
                        ? 0.0f : 2.0f);
        button.getImage().setScaling(Scaling.none);
        button.layout();
        return button;
    }

    /**
     * Sets the shared layout dimensions for all BoardOwnerItem instances.
     *
     * @param pPadding        Padding between elements (px)
     * @param pRowWidth       Total item width (px)
     * @param pRowHeight      Total item height (px)
     * @param pContentX       Width of the avatar/name column (px)
     * @param pAvatarSize     Avatar image size (px)
     * @param pSeatStartX     Width of the stats column (px)
     * @param pSeatSpacing    Width reserved for each stat button (px)
     * @param pAvatarAreaWidth Width of the level/exp column (px)
     * @param pMoneyAreaWidth  Width of the money/board area (px)
     */
    public static void setLayoutSizes(int pPadding, int pRowWidth, int pRowHeight,
            int pContentX, int pAvatarSize, int pSeatStartX, int pSeatSpacing,
            int pAvatarAreaWidth, int pMoneyAreaWidth) {
        padding = pPadding;
        rowWidth = pRowWidth;
        rowHeight = pRowHeight;
        contentX = pContentX;
        avatarSize = pAvatarSize;
        seatStartX = pSeatStartX;
        seatSpacing = pSeatSpacing;
        avatarAreaWidth = pAvatarAreaWidth;
        moneyAreaWidth = pMoneyAreaWidth;
    }

    /**
     * Sets the board owner data and updates all displayed widgets
     * including name, stats, money, level, exp bar, player seats, and board level.
     *
     * @param pOwner The board owner entry to display
     */
    public final void setOwner(BoardOwner pOwner) {
        owner = pOwner;
        setUserObject(owner);
        if (owner != null) {
            avatar.load(owner.username, 1, owner.avatar);
            nameLabel.setText(owner.username);
            winsButton.setText(String.valueOf(owner.win));
            losesButton.setText(String.valueOf(owner.lose));
            drawsButton.setText(String.valueOf(owner.draw));
            leavesButton.setText(String.valueOf(owner.leave));
            // 240-high designs show a shortened money value; others show the full grouped number.
            moneyLabel.setText(AbstractScreen.designHeight == 240
                    ? ViewUtils.shortenNumber(owner.money.longValue())
                    : ViewUtils.formatGrouped(owner.money.longValue()));

            // Level and experience
            int[] levelExp = UserLevelItem.splitLevel(owner.exp);
            // splitLevel returns level then exp, and the exp value goes straight into setPercent.
            int playerLevel = levelExp[0];
            int currentExp = levelExp[1];
            levelLabel.setText(String.valueOf(playerLevel));
            expBar.setPercent(currentExp);

            // Update player seats
            playerRow.clear();
            // Occupied seats are capped at the pre-built image count, so a countPlayer above that
            // shows only that many.
            for (int i = 0; i < owner.countPlayer && i < emptySeats.size(); i++) {
                playerRow.addActor(smallAvatars.get(i));
            }
            // Empty seats are max minus current, both taken as bytes; zero or negative shows none.
            // For example, max 4 and current 1 show one occupied and three empty seats.
            int emptySeatCount = owner.countMaxPlayer.byteValue()
                    - owner.countPlayer.byteValue();
            for (int i = 0; i < emptySeatCount && i < emptySeats.size(); i++) {
                playerRow.addActor(emptySeats.get(i));
            }

            // Board money and level requirement
            boardMoneyLabel.setText(ViewUtils.formatGrouped(owner.boardMoney.intValue()));
            boardLevelLabel.setText(LocalizedStrings.getText(owner.boardLevel + 291));
        }

        // Layout all widgets
        int pad = padding;
        avatar.setSize(avatarSize, avatarSize);
        // The name width is the avatar column minus the avatar, two outer pads and one gap. For
        // example, contentX 200, pad 10 and avatar 60 give 200 - 20 - 60 - 10 = 110.
        nameLabel.setWidth(contentX - pad * 2 - avatarSize - pad);
        nameLabel.invalidate();
        nameLabel.layout();

        moneyLabel.setWidth(nameLabel.getWidth());
        moneyLabel.invalidate();
        moneyLabel.layout();

        winsButton.invalidate(); winsButton.pack();
        drawsButton.invalidate(); drawsButton.pack();
        losesButton.invalidate(); losesButton.pack();
        leavesButton.invalidate(); leavesButton.pack();

        levelLabel.invalidate();
        levelLabel.pack();

        // The exp bar is 60% of the level column wide. It is as tall as its background's minimum
        // height or half a line plus 2px, whichever is taller.
        expBar.setSize(avatarAreaWidth * 0.6f,
                Math.max(expBar.background.getMinHeight(),
                        GameAssets.regularFont.getLineHeight() / 2 + 2.0f));

        playerRow.invalidate();
        playerRow.pack();

        boardMoneyLabel.setWidth(moneyAreaWidth);
        boardMoneyLabel.invalidate();
        boardMoneyLabel.layout();
        boardLevelLabel.invalidate();
        boardLevelLabel.pack();
        boardMoneyLabel.pack();

        // Position elements
        setSize(rowWidth, rowHeight);
        int halfPad = pad / 2;
        // The row size is already set, so all the vertical centring below reads the final height.
        avatar.setPosition(pad, (getHeight() - avatar.getHeight()) * 0.5f);
        nameLabel.setPosition(avatar.getRight() + halfPad,
                avatar.getTop() - nameLabel.getHeight());
        moneyLabel.setPosition(nameLabel.getX(),
                (nameLabel.getY() + avatar.getY() - moneyLabel.getHeight()) * 0.5f);

        // Stat buttons arranged in a grid
        float blockHeight = pad + winsButton.getHeight() * 2.0f;
        // The stat grid has two columns of seatSpacing. remainingSpace is the width left over
        // after those columns and 2 pads (designs up to 320 high) or 4 pads, never negative. For
        // example, seatStartX 200, seatSpacing 70, pad 10 on a taller design: 200 - 140 - 40 = 20.
        int remainingSpace = Math.max(0, seatStartX - seatSpacing * 2
                - (AbstractScreen.designHeight <= 320 ? 2 : 4) * pad);
        // With those numbers the grid starts 20px into the stats column, and the right column sits
        // seatSpacing + remainingSpace = 90px further along.
        float statStartX = contentX + (seatStartX - seatSpacing * 2 - remainingSpace) * 0.5f;
        float statStartY = (getHeight() - blockHeight) * 0.5f;

        // Draws and leaves form the bottom row; wins and losses sit one pad above. Position the
        // bottom row first, because wins reads drawsButton.getTop().
        drawsButton.setPosition(statStartX, statStartY);
        leavesButton.setPosition(remainingSpace + (seatSpacing + statStartX), statStartY);
        winsButton.setPosition(statStartX, pad + drawsButton.getTop());
        losesButton.setPosition(leavesButton.getX(), winsButton.getY());

        // Exp bar and level
        float expBlockHeight = levelLabel.getHeight() + 1.0f + expBar.getHeight();
        // The exp bar and level label are centred in the column after the stats. The level sits
        // 1px above the bar, and the pair is centred vertically.
        expBar.setPosition(contentX + seatStartX + (avatarAreaWidth - expBar.getWidth()) * 0.5f,
                (getHeight() - expBlockHeight) * 0.5f);
        levelLabel.setPosition(contentX + seatStartX
                + (avatarAreaWidth - levelLabel.getWidth()) * 0.5f,
                expBar.getTop() + 1.0f);

        // Board money, player row, and board level
        float totalBoardHeight = boardMoneyLabel.getHeight() + halfPad + boardLevelLabel.getHeight();
        float boardStartY = (getHeight() - totalBoardHeight) * 0.5f;
        // The board level goes at the bottom of the last column, before the money label, because
        // the money label reads its top to sit halfPad above it.
        boardLevelLabel.setPosition(contentX + seatStartX + avatarAreaWidth
                + (moneyAreaWidth - boardLevelLabel.getWidth()) * 0.5f,
                boardStartY);
        boardMoneyLabel.setPosition(contentX + seatStartX + avatarAreaWidth
                + (moneyAreaWidth - boardMoneyLabel.getWidth()) * 0.5f,
                boardLevelLabel.getTop() + halfPad);
        playerRow.setPosition(contentX + seatStartX + avatarAreaWidth
                + (moneyAreaWidth - playerRow.getPrefWidth()) * 0.5f,
                boardMoneyLabel.getTop());
    }
}
