/*
 * Shows a friend row for a FriendLocationItem, keeping FriendListItem's button and state logic but
 * removing the title and icon, moving the subtitle to the top and adding a framed image beside the
 * footer text. computeState here has no facebook branch, so the button offers invite (0), shows
 * invited (4), offers chat (2) or is hidden. The constructor calls setData again after adding its
 * own actors. layoutContents runs the base layout first and then moves these pieces.
 */
package vn.quaratra.friends.list;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.icons.IconSource;
import vn.quaratra.models.FriendLocationItem;
import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ScreenLayout;
import vn.lanbevan.iwin.GameController;

public final class AvatarListItem extends FriendListItem {
    private static final TextureRegionDrawable avatarDrawable = new TextureRegionDrawable(GameAssets.avatarFrame);
    private Image avatarImage;

    public AvatarListItem(final IconSource source, final float itemWidth, final float itemHeight, final float avatarSize) {
        super(source, itemWidth, itemHeight, avatarSize);
        Color color = ScreenLayout.textDark;
        this.footerLabel.getStyle().fontColor = color;
        this.titleLabel.remove();
        this.icon.remove();
        // Align.left in libGDX.
        this.footerLabel.setAlignment(8);
        this.avatarImage = new Image(avatarDrawable);
        this.avatarImage.setScaling(Scaling.none);
        this.avatar.setMode((byte) 0);
        this.addActor(this.avatarImage);
        this.addActor(this.footerLabel);
        // Refreshes the avatar and the state once this class's actors exist.
        this.setData(source);
    }

    @Override
    protected final void layoutContents() {
        super.layoutContents();
        int pad = ScreenLayout.padding;
        this.subtitleLabel.setY((float) (this.getHeight() - pad - this.subtitleLabel.getHeight()));
        // The frame is square and runs from the avatar's bottom up to half a pad below the
        // subtitle. With height 100, pad 10 and subtitle height 20, the subtitle sits at 70; with
        // the avatar at y 10, the side is 70 - 5 - 10 = 55. pad / 2 is integer division.
        float size = this.subtitleLabel.getY() - (float) (pad / 2) - this.avatar.getY();
        this.avatarImage.setSize(size, size);
        this.avatarImage.layout();
        this.avatarImage.setPosition(this.subtitleLabel.getX(), this.avatar.getY());
        this.footerLabel.setPosition(this.avatarImage.getRight() + (float) (pad / 2), this.avatar.getY());
        this.valueLabel.setPosition(this.subtitleLabel.getRight() + (float) pad, this.subtitleLabel.getY());
    }

    @Override
    public final void setData(final IconSource source) {
        super.setData(source);
        FriendLocationItem item = (FriendLocationItem) source;
        if (item != null && item.getFriend() != null) {
            if (item.getFriend().getUserId() != null && item.getFriend().getAvatarId() != null) {
                // The avatar loads only when both user id and avatar id are present, while the
                // state is recomputed for any item that has a friend.
                this.avatar.load(item.getFriend().getUsername(), item.getFriend().getUserId().intValue(), item.getFriend().getAvatarId().intValue());
            }

            this.setState(this.computeState());
        }

    }

    @Override
    protected final void onAction() {
        FriendLocationItem item = (FriendLocationItem) this.data;
        if (item != null && item.getFriend() != null) {
            // State 0 sends the request and records the id as in FriendListItem, state 2 opens a
            // chat when both ids are present, and any other state, including 4, hides the button.
            switch (this.state) {
                case 0:
                    GlobalService.sendGetCash(item.getFriend().getUserId().intValue());
                    invitedIds.add(item.getFriend().getUserId());
                    this.setState(4);
                    break;
                default:
                    this.actionButton.setVisible(false);
                    break;
                case 2:
                    if (item.getFriend().getUserId() != null && item.getFriend().getAvatarId() != null) {
                        GameController.startChat(item.getFriend().getUsername(), item.getFriend().getUserId().intValue(), item.getFriend().getAvatarId().intValue());
                    }
            }
        }

    }

    @Override
    protected final int computeState() {
        if (this.data != null) {
            FriendLocationItem item = (FriendLocationItem) this.data;
            if (item.getFriend() != null) {
                if (item.getFriend().getUsername() != null && GameController.hasUserNamed(item.getFriend().getUsername())) {
                    return 2;
                }

                if (item.getFriend().getUserId() != null) {
                    // Gives the same result as FriendListItem for known usernames and for user
                    // ids, but a friend with no user id gets -1 here instead of 1.
                    return !invitedIds.contains(item.getFriend().getUserId(), false) ? 0 : 4;
                }
            }
        }

        return -1;
    }
}
