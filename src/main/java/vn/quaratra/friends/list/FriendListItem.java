/*
 * Builds a friend row with avatar, title, subtitle and one action button whose look and click
 * behaviour follow an integer state. computeState derives the state from the row's FriendItem,
 * setState restyles the button and calls layoutButton, and onAction, reached through
 * ActionClickHandler, sends what the state calls for and moves to the next state. The static
 * pendingNames and invitedIds are shared by every row, so a choice made in one row outlives the
 * row itself, and countListener hears counts as they change. flushInvites sends pendingNames in
 * batches, and InviteCallback calls it again after each successful send until the list is empty.
 */
package vn.quaratra.friends.list;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.icons.IconSource;
import vn.quaratra.models.FriendItem;
import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.ui.widget.ItemPanel;
import vn.me.engine.platform.Platform;
import vn.me.engine.platform.PlatformService;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.me.engine.ui.ActorUtils;

public class FriendListItem extends ItemPanel {
    /**
     * Receives an int count from the static methods and from onAction; because it is static, one
     * listener serves all rows, and null means nobody is told.
     */
    public static ValueCallback countListener = null;
    protected static final Drawable normalBackground = GameAssets.buttonNormal;
    protected static final Drawable disabledBackground = GameAssets.buttonDisabled;
    protected static final Drawable actionBackground = GameAssets.buttonAction;
    protected static final Drawable checkedBackground = GameAssets.buttonChecked;
    protected static final Drawable iconDrawable = new TextureRegionDrawable(GameAssets.iconChecked);
    /**
     * Ids waiting for the next invite send, kept free of null, empty and duplicate entries by
     * addPending; in this class only facebook ids are added.
     */
    protected static Array<String> pendingNames = new Array<>(0);
    /**
     * User ids already sent a request from state 0. computeState maps them to state 4, so a
     * rebuilt row shows the disabled button again until clearInvitedIds is called.
     */
    protected static Array<Integer> invitedIds = new Array<>(0);
    /**
     * One fixed width for every action button, computed once in the static block so that all rows
     * line up.
     */
    protected static final float maxWidth;
    /**
     * -1 and any value not handled by setState hide the button; 0, 1, 2 and 4 each have their own
     * style and action.
     */
    protected int state;
    protected TextButton actionButton;
    /**
     * True once this row shows the loaded avatar, so act swaps it in at most once.
     */
    protected boolean avatarLoaded;
    /**
     * Check mark that slides into the button when a state 1 row is selected.
     */
    protected Image icon2;

    public FriendListItem(final IconSource source, final float itemWidth, final float itemHeight, final float avatarSize) {
        super(source, itemWidth, itemHeight, avatarSize);
        this.titleLabel.setAlignment(8);
        this.titleLabel.getStyle().fontColor = ScreenLayout.textDark;
        this.subtitleLabel.setAlignment(8);
        this.subtitleLabel.getStyle().fontColor = ScreenLayout.textDark;
        this.valueLabel.setAlignment(8);
        this.valueLabel.getStyle().fontColor = ScreenLayout.deepRed;
        // The button starts with the checked background, and setState replaces its up and down
        // drawables for each state.
        this.actionButton = WidgetFactory.createTextButton(checkedBackground, GameAssets.defaultFont, Color.WHITE, "", new ActionClickHandler(this));
        this.actionButton.setClip(true);
        // The icon keeps the arrow drawable's aspect ratio at a height of innerSize: an arrow of
        // 20x40 with innerSize 30 gives 15x30.
        this.icon.setSize(ScreenLayout.innerSize * GameAssets.arrowDrawable.getMinWidth() / GameAssets.arrowDrawable.getMinHeight(), ScreenLayout.innerSize);
        this.icon.setVisible(false);
        this.icon2 = new Image(iconDrawable);
        this.addActor(this.avatar);
        this.addActor(this.titleLabel);
        this.addActor(this.actionButton);
        this.setData(source);
    }

    public static void clearInvitedIds() {
        invitedIds.clear();
    }

    // Sends the pending invites in batches of at most 45 ids.
    public static void flushInvites() {
        Array<String> batch = new Array<>(0);
        int i;
        // With 45 or fewer ids, all of them go and the list is reset. With more, the last 45 are
        // popped and the rest wait until InviteCallback calls this again after a successful send,
        // so 100 ids go out as 45, 45 and then 10.
        if (pendingNames.size <= 45) {
            batch.addAll(pendingNames);
            pendingNames.clear();
            resetPending();
        } else {
            for (i = 0; i < 45; ++i) {
                batch.add(pendingNames.pop());
            }

            if (countListener != null) {
                countListener.accept(batch.size);
            }
        }
        // An empty batch, as on the final call from InviteCallback, sends nothing.
        if (batch.size > 0) {
            PlatformService service = Platform.instance.getService();
            // The Array was built without a component type, so toArray is given String.class to
            // return a String[] for the platform service.
            String[] ids = (String[]) batch.toArray(String.class);
            LocalizedStrings.getText(868);
            service.sendEmail(ids,
                    "Mời chơi",
                    "Tiến lên, Phỏm, Bài cào, Xì Dách... Online với hàng triệu thành viên cả nước.",
                    "{type:1}", new InviteCallback());
        }
    }

    public static void resetPending() {
        pendingNames.clear();
        if (countListener != null) {
            countListener.accept(pendingNames.size);
        }
    }

    /**
     * Ignores null, empty and already queued ids, so each id is counted once.
     */
    public static void addPending(String id) {
        if (id != null && !id.equals("") && !isPending(id)) {
            pendingNames.add(id);
            if (countListener != null) {
                countListener.accept(pendingNames.size);
            }
        }

    }

    public static int pendingCount() {
        return pendingNames.size;
    }

    private static boolean isPending(String id) {
        return id == null || id.equals("") ? false : pendingNames.contains(id, false);
    }

    /**
     * Rebuilds the button's table on every call. The label always fills the width, and for a
     * checked state 1 row a cell the size of icon2 is kept free on the right.
     */
    private void layoutButton() {
        this.icon2.clearActions();
        this.actionButton.clearChildren();
        this.actionButton.setSize(maxWidth, ScreenLayout.itemSize);
        if (this.state == 1 && this.actionButton.isChecked()) {
            this.actionButton.add(this.actionButton.getLabel()).expand().fill();
            this.actionButton.add().size(this.icon2.getWidth(), this.icon2.getHeight());
            this.actionButton.addActor(this.icon2);
            // icon2 starts just past the button's right edge, where clipping hides it, and glides
            // into its cell over 0.3 seconds.
            this.icon2.setPosition(this.actionButton.getWidth(), (this.actionButton.getHeight() - this.icon2.getHeight()) / 2.0F);
            this.icon2.addAction(Actions.moveTo(this.actionButton.getWidth() - this.actionButton.getPadRight() - this.icon2.getWidth(), this.icon2.getY(), 0.3F, Interpolation.fade));
        } else {
            this.actionButton.add(this.actionButton.getLabel()).expand().fill();
            this.icon2.addAction(Actions.moveTo(this.actionButton.getWidth() - this.actionButton.getPadRight() - this.icon2.getWidth(), this.icon2.getY(), 0.3F, Interpolation.fade));
        }

        this.actionButton.layout();
        // Right aligned inside the row, inset by the button's own right pad, and centred
        // vertically.
        this.actionButton.setPosition(this.getWidth() - this.actionButton.getPadRight() - this.actionButton.getWidth(), (this.getHeight() - this.actionButton.getHeight()) / 2.0F);
    }

    @Override
    protected void layoutContents() {
        int pad = ScreenLayout.padding;
        // The avatar is a square filling the row height minus padding on both sides: height 80
        // with padding 8 gives 64 at (8, 8).
        this.avatar.setBounds((float) pad, (float) pad, this.getHeight() - 2.0F * (float) pad, this.getHeight() - 2.0F * (float) pad);
        // The button is placed first because the text widths below are measured up to its x.
        this.layoutButton();
        int length = this.data.getTitle().length();
        // Counts how many title glyphs fit between the avatar and the button with a pad on each
        // side. A cut title ends in two dots: a 20 character title of which 12 fit shows those 12
        // followed by "..".
        int visible = ActorUtils.visibleGlyphs(this.titleLabel.getStyle().font, this.data.getTitle(), 0, length, this.actionButton.getX() - (float) pad - this.avatar.getRight() - (float) pad);
        this.setName(this.data.getTitle().substring(0, Math.min(visible, length)) + (visible < length ? ".." : ""));
        this.titleLabel.setPosition(this.avatar.getRight() + (float) pad, this.avatar.getTop() - this.titleLabel.getHeight());
        length = this.data.getMessage().length();
        // The subtitle's room also leaves out the value label's width and one more pad, because
        // the value label sits to the right of the subtitle.
        visible = ActorUtils.visibleGlyphs(this.subtitleLabel.getStyle().font, this.data.getMessage(), 0, length, this.actionButton.getX() - (float) pad - this.avatar.getRight() - (float) pad - (float) pad - this.valueLabel.getWidth());
        this.setSubtitle(this.data.getMessage().substring(0, Math.min(visible, length)) + (visible < length ? ".." : ""));
        this.subtitleLabel.setPosition(this.titleLabel.getX(), this.avatar.getY());
        this.valueLabel.setPosition(this.subtitleLabel.getRight() + (float) pad, this.subtitleLabel.getY());
        // The icon sits three pads left of the button and is centred on the avatar.
        this.icon.setPosition(this.actionButton.getX() - this.icon.getWidth() - (float) pad * 3.0F, this.avatar.getY() + (this.avatar.getHeight() - this.icon.getHeight()) / 2.0F);
    }

    /**
     * Stores the state before restyling; the null check covers any call made before the
     * constructor has created the button.
     */
    protected final void setState(final int newState) {
        this.state = newState;
        if (this.actionButton != null) {
            switch (this.state) {
                case 0:
                    // Setting up and down together keeps the button's look the same while it is
                    // pressed.
                    this.actionButton.getStyle().down = this.actionButton.getStyle().up = normalBackground;
                    this.actionButton.getStyle().fontColor = Color.WHITE;
                    this.actionButton.setText(LocalizedStrings.getText(7));
                    this.actionButton.setVisible(true);
                    this.actionButton.setDisabled(false);
                    this.actionButton.setChecked(false);
                    break;
                case 1:
                    this.actionButton.getStyle().down = this.actionButton.getStyle().up = checkedBackground;
                    this.actionButton.getStyle().fontColor = Color.WHITE;
                    this.actionButton.setText(LocalizedStrings.getText(757));
                    this.actionButton.setVisible(true);
                    this.actionButton.setDisabled(false);
                    // In state 1 the checked flag reflects whether this friend's facebook id is in
                    // pendingNames, so the button matches the list after each toggle.
                    this.actionButton.setChecked(isPending(((FriendItem) this.data).getFriend().facebookId));
                    break;
                case 2:
                    this.actionButton.getStyle().down = this.actionButton.getStyle().up = actionBackground;
                    this.actionButton.getStyle().fontColor = ScreenLayout.textDark;
                    this.actionButton.setText(LocalizedStrings.getText(752));
                    this.actionButton.setVisible(true);
                    this.actionButton.setDisabled(false);
                    this.actionButton.setChecked(false);
                    break;
                default:
                    this.actionButton.setVisible(false);
                    break;
                case 4:
                    this.actionButton.getStyle().down = this.actionButton.getStyle().up = disabledBackground;
                    this.actionButton.getStyle().fontColor = Color.WHITE;
                    this.actionButton.setText(LocalizedStrings.getText(885));
                    this.actionButton.setVisible(true);
                    // State 4 stays visible but cannot be clicked.
                    this.actionButton.setDisabled(true);
                    this.actionButton.setChecked(false);
            }

            // Lays the button out again so the icon2 cell matches the new checked flag.
            this.layoutButton();
        }

    }

    @Override
    public void setData(final IconSource source) {
        super.setData(source);
        this.setState(this.computeState());
        // The icon is shown only when the message is not empty.
        if (source != null && !source.getMessage().equals("")) {
            this.icon.setVisible(true);
        } else {
            this.icon.setVisible(false);
        }

        // Copies the item's loaded flag so that act does not swap in an avatar the row already
        // shows.
        this.avatarLoaded = ((FriendItem) this.data).isAvatarLoaded();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Checked every frame: once the FriendItem reports its avatar loaded and the row still
        // shows another region, the normal icon is applied a single time.
        if (this.data != null && ((FriendItem) this.data).isAvatarLoaded() && !this.avatarLoaded && this.avatar.getRegion() != this.data.getNormalIcon()) {
            Gdx.app.log("FriendFacebookListItem", "đã lấy xong avatar , set lại avatar");
            this.setAvatar(this.data.getNormalIcon());
            this.avatarLoaded = true;
        }

    }

    protected void onAction() {
        FriendItem item = (FriendItem) this.data;
        if (item != null && item.getFriend() != null) {
            switch (this.state) {
                case 0:
                    // State 0 sends the request and records the id in invitedIds, so this row and
                    // any rebuilt one show the disabled state 4.
                    GlobalService.sendGetCash(item.getFriend().getUserId().intValue());
                    invitedIds.add(item.getFriend().getUserId());
                    this.setState(4);
                    break;
                case 1:
                    // The button's checked flag decides whether the friend is queued or removed.
                    // setState(1) then reads pendingNames again, so the flag and the list agree.
                    if (this.actionButton.isChecked()) {
                        addPending(item.getFriend().getFacebookId());
                        Gdx.app.log("addFriendToInvite", "Name : " + item.getFriend().facebookName + ", facebook ID : " + item.getFriend().getFacebookId());
                    } else {
                        String id = item.getFriend().getFacebookId();
                        if (id != null && !id.equals("") && isPending(id)) {
                            pendingNames.removeValue(id, false);
                            if (countListener != null) {
                                countListener.accept(pendingNames.size);
                            }
                        }

                        Gdx.app.log("removeFriendToInvite", "Name : " + item.getFriend().facebookName + ", facebook ID : " + item.getFriend().getFacebookId());
                    }

                    this.setState(1);
                    break;
                case 2:
                    // State 2 opens a chat; states -1 and 4 do nothing here.
                    GameController.startChat(item.getFriend().getUsername(), item.getFriend().getUserId().intValue(), item.getFriend().getAvatarId().intValue());
            }
        }

    }

    /**
     * Order of checks: a username GameController knows gives 2; otherwise a user id gives 0, or 4
     * once it is in invitedIds; otherwise a facebook id gives 1; a missing item or friend gives
     * -1.
     */
    protected int computeState() {
        if (this.data != null) {
            FriendItem item = (FriendItem) this.data;
            return item.getFriend() != null ? (item.getFriend().getUsername() != null && GameController.hasUserNamed(item.getFriend().getUsername()) ? 2 : (item.getFriend().getUserId() != null ? (!invitedIds.contains(item.getFriend().getUserId(), false) ? 0 : 4) : (item.getFriend().getFacebookId() != null ? 1 : -1))) : -1;
        } else {
            return -1;
        }
    }

    static {
        // The width is the larger of two values: the top bar height plus two pads, and the wider
        // of two sample captions plus the button background's left and right widths. One of the
        // captions is measured with a pad and the check icon beside it.
        maxWidth = Math.max((float) (ScreenLayout.topBarHeight + ScreenLayout.padding * 2), Math.max(new GlyphLayout(GameAssets.defaultFont, "moi choi").width + (float) ScreenLayout.padding + iconDrawable.getMinWidth(), new GlyphLayout(GameAssets.defaultFont, "Tro chuyen").width) + checkedBackground.getLeftWidth() + checkedBackground.getRightWidth());
    }
}
