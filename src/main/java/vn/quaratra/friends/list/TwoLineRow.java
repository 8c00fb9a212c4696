/*
 * Two-line variant of ItemPanel: an avatar at the left, with the title above the subtitle to its
 * right. The footer and value labels are removed, and the label fonts and colours are replaced.
 */
package vn.quaratra.friends.list;

import com.badlogic.gdx.utils.Align;

import vn.quaratra.icons.IconSource;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.ui.widget.ItemPanel;

public final class TwoLineRow extends ItemPanel {

    public TwoLineRow(IconSource sourceItem, float height, float width, float padding) {
        super(sourceItem, height, width, padding);

        footerLabel.remove();
        valueLabel.remove();

        titleLabel.setAlignment(Align.left);
        subtitleLabel.setAlignment(Align.left);

        subtitleLabel.getStyle().font = GameAssets.defaultFont;
        subtitleLabel.getStyle().fontColor = ScreenLayout.errorRed;
        subtitleLabel.setStyle(subtitleLabel.getStyle());

        titleLabel.getStyle().font = GameAssets.regularFont;
        titleLabel.getStyle().fontColor = ScreenLayout.textDark;
        titleLabel.setStyle(titleLabel.getStyle());

        // offset is half the layout padding, and the avatar side is the padding argument minus two
        // offsets; for example, padding 60 and offset 5 give 50.
        offset = ScreenLayout.padding / 2;
        float size = padding - offset * 2;
        avatar.setSize(size, size);

        setData(sourceItem);
    }

    @Override
    protected void layoutContents() {
        avatar.setY((getHeight() - avatar.getHeight()) / 2);
        // The gap is a quarter of the avatar height left after both labels, at least 3; an avatar
        // 50 high with 14-high labels gives 5.5. The title sits that gap above the avatar's centre
        // and the subtitle that gap below.
        float spacing = (avatar.getHeight() - titleLabel.getHeight() - subtitleLabel.getHeight()) / 4;
        if (spacing < 3.0f) {
            spacing = 3.0f;
        }
        titleLabel.setY(avatar.getY() + avatar.getHeight() / 2 + spacing);
        subtitleLabel.setY(avatar.getY() + avatar.getHeight() / 2 - subtitleLabel.getHeight() - spacing);

        // Both labels start one offset to the right of the avatar, which is itself inset by one
        // offset.
        avatar.setX(offset);
        titleLabel.setX(avatar.getRight() + offset);
        subtitleLabel.setX(titleLabel.getX());
    }
}
