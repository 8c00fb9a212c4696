/*
 * Places an ItemPanel row with a yellow title and a white, wrapping subtitle below it, both to the
 * right of a vertically centred avatar.
 */
package vn.quaratra.friends.list;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import vn.quaratra.icons.IconSource;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.ui.widget.ItemPanel;
import vn.lanbevan.iwin.GameController;

public final class TitledCell extends ItemPanel {
    protected float preferredHeight = 100;

    public TitledCell(IconSource data, float rowWidth, float rowOffset, float rowHeight) {
        super(data, rowWidth, rowOffset, rowHeight);
        this.titleLabel.setAlignment(Align.topLeft);
        this.titleLabel.setColor(Color.YELLOW);
        this.subtitleLabel.setAlignment(Align.bottomLeft);
        this.subtitleLabel.getStyle().font = GameAssets.defaultFont;
        this.subtitleLabel.getStyle().fontColor = Color.WHITE;
        // The size comes from the width the panel has after the super constructor, so long
        // subtitles wrap within 65% of it.
        this.subtitleLabel.setSize((int) (this.getWidth() * 0.65f), 20);
        this.subtitleLabel.setWrap(true);
    }

    @Override
    protected final void layoutContents() {
        this.avatar.setPosition(getWidth() * 0.05f, (getHeight() - avatar.getHeight()) / 2);
        // Text starts a fixed 50 past the avatar's x, plus another 5% margin. A 400-wide row puts
        // the avatar at 20 and the text at 90.
        float textX = avatar.getX() + 50.0f + getWidth() * 0.05f;
        this.titleLabel.setPosition(textX, getHeight() * 0.9f);
        this.titleLabel.validate();
        // Both labels are validated so their glyph heights are up to date. The subtitle then sits
        // below the title's glyphs with a gap of 10 scaled by screenScaleY, rounded to whole
        // units.
        this.subtitleLabel.validate();
        this.subtitleLabel.setPosition((int) textX,
                (int) (titleLabel.getY() - titleLabel.getGlyphLayout().height - subtitleLabel.getGlyphLayout().height
                        - 10 * GameController.screenScaleY));
    }
}
