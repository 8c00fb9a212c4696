/*
 * Lays out a compact row with a shrunk avatar at the left, title and subtitle stacked around the
 * avatar's middle, and footer text right aligned against a badge icon at the right edge; the value
 * label is removed. The constructor switches the footer and subtitle to the small font and sizes
 * the avatar and icon. layoutContents places everything from the row's current size, and setName
 * cuts the title to ValueRow.leftWidth.
 */
package vn.quaratra.friends.list;

import com.badlogic.gdx.graphics.Color;

import vn.quaratra.icons.IconSource;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.ui.widget.ItemPanel;
import vn.me.engine.ui.ActorUtils;

public final class CompactListItem extends ItemPanel {
    /**
     * Half of ScreenLayout.padding, set in the static block; integer division, so a padding of 9
     * gives 4.
     */
    private static final float padding;

    public CompactListItem(final IconSource source, final float itemWidth, final float itemHeight, final float avatarSize) {
        super(source, itemWidth, itemHeight, avatarSize);
        this.footerLabel.getStyle().font = GameAssets.smallFont;
        // Setting the style back makes the label take up the changed font.
        this.footerLabel.setStyle(this.footerLabel.getStyle());
        this.subtitleLabel.getStyle().font = GameAssets.smallFont;
        this.subtitleLabel.setStyle(this.subtitleLabel.getStyle());
        this.titleLabel.setAlignment(8);
        this.subtitleLabel.setAlignment(8);
        // Align.right in libGDX; the title and subtitle use Align.left (8).
        this.footerLabel.setAlignment(16);
        this.subtitleLabel.getStyle().fontColor = Color.YELLOW;
        // The avatar keeps padding on each side: avatarSize 60 with padding 4 gives 52.
        float size = avatarSize - padding * 2;
        this.avatar.setSize(size, size);
        this.titleLabel.setWidth(ValueRow.leftWidth);
        // The icon is square and large enough for either badge region.
        size = Math.max(GameAssets.badgeRegionLarge.getRegionWidth(), GameAssets.badgeRegionSmall.getRegionWidth());
        this.icon.setSize(size, size);
        this.valueLabel.remove();
        this.setData(source);
    }

    @Override
    protected final void layoutContents() {
        float gap = 3.0F;
        this.icon.setY((this.getHeight() - this.icon.getHeight()) / 2.0F);
        this.avatar.setY((this.getHeight() - this.avatar.getHeight()) / 2.0F);
        // Spread the two text lines around the avatar's middle, at least 3 units apart.
        float freeGap = (this.avatar.getHeight() - this.titleLabel.getHeight() - this.subtitleLabel.getHeight()) / 4.0F;
        // The gap is a quarter of the spare height, but never under 3. An avatar of 60 with labels
        // of 20 and 16 gives 6; with labels of 26 and 26 it gives 2, so 3 is used.
        if (!(freeGap < 3.0F)) {
            gap = freeGap;
        }

        this.titleLabel.setY(this.avatar.getY() + this.avatar.getHeight() / 2.0F + gap);
        this.subtitleLabel.setY(this.avatar.getY() + this.avatar.getHeight() / 2.0F - this.subtitleLabel.getHeight() - gap);
        this.footerLabel.setY((this.getHeight() - this.footerLabel.getHeight()) / 2.0F);
        this.avatar.setX(padding);
        this.titleLabel.setX(this.avatar.getRight() + padding);
        this.subtitleLabel.setX(this.titleLabel.getX());
        // The icon sits two paddings in from the right edge, and the footer ends two paddings left
        // of the icon.
        this.icon.setX(this.getWidth() - this.icon.getWidth() - padding * 2.0F);
        this.footerLabel.setX(this.icon.getX() - padding * 2.0F - this.footerLabel.getWidth());
    }

    /**
     * Cuts the name to what fits in ValueRow.leftWidth, with no ellipsis.
     */
    @Override
    public final void setName(final String name) {
        int length = name.length();
        String visible = name.substring(0, ActorUtils.visibleGlyphs(this.titleLabel.getStyle().font, name, 0, length, ValueRow.leftWidth));
        this.titleLabel.setText(visible);
    }

    static {
        padding = ScreenLayout.padding / 2;
    }
}
