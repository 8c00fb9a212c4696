/*
 * Shows a NumberedItem in an ItemPanel row. The constructor sets colours, alignment and avatar
 * size once. setData only replaces the texts and the avatar, and layoutContents places everything
 * from the current size.
 */
package vn.quaratra.friends.list;

import com.badlogic.gdx.utils.Align;

import vn.quaratra.icons.IconSource;
import vn.quaratra.models.NumberedItem;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.ui.widget.ItemPanel;

public final class DetailCell extends ItemPanel {

    public DetailCell(IconSource data, float rowWidth, float rowOffset, float rowHeight) {
        super(data, rowWidth, rowOffset, rowHeight);
        // The data must be a NumberedItem, or this cast throws ClassCastException. setData makes
        // the same cast.
        NumberedItem item = (NumberedItem) data;
        this.titleLabel.setText(item.name);
        this.titleLabel.getStyle().fontColor = ScreenLayout.textDark;
        this.subtitleLabel.setText(ViewUtils.formatWithUnit(item.index));
        this.subtitleLabel.getStyle().fontColor = ScreenLayout.errorRed;
        this.valueLabel.setText(item.title);
        this.valueLabel.getStyle().fontColor = ScreenLayout.textGray;
        this.titleLabel.setAlignment(Align.bottomLeft);
        this.subtitleLabel.setAlignment(Align.bottomRight);
        this.valueLabel.setAlignment(Align.bottomLeft);
        this.avatar.setShowBackground(false);
        // The avatar fills the row height minus padding on both sides. For example, a row of 80
        // with padding 10 gives a 60 by 60 avatar.
        this.avatar.setSize(rowHeight - ScreenLayout.padding * 2, rowHeight - ScreenLayout.padding * 2);
    }

    @Override
    protected final void layoutContents() {
        // Although named centerY, this value is used for both x and y, so the left margin equals
        // the vertical margin. A height of 80 with a 60 avatar gives 10.
        float centerY = (getHeight() - avatar.getHeight()) / 2;
        this.avatar.setPosition(centerY, centerY);
        this.titleLabel.setPosition(centerY + avatar.getRight(), getHeight() * 0.55f);
        // Validating first keeps the subtitle's glyph height up to date; the value and subtitle
        // positions below both read it.
        this.subtitleLabel.validate();
        this.valueLabel.setPosition(titleLabel.getX(), getHeight() * 0.45f - subtitleLabel.getGlyphLayout().height);
        this.subtitleLabel.setPosition(getWidth() * 0.97f,
                (getHeight() - subtitleLabel.getGlyphLayout().height) / 2);
    }

    @Override
    public final void setData(IconSource data) {
        this.data = data;
        NumberedItem item = (NumberedItem) data;
        this.titleLabel.setText(item.name);
        this.subtitleLabel.setText(ViewUtils.formatWithUnit(item.index));
        this.valueLabel.setText(item.title);
        this.avatar.setMode((byte) 1);
        this.avatar.setIndex(item.id);
    }
}
