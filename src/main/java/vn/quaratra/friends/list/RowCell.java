/*
 * Builds a table row of up to three columns from whichever widgets were set. The columns are an
 * optional icon, a title with an optional subtitle under it, and a right column holding a value
 * label, an action button, both stacked, or an empty spacer. Set the widgets and the row width
 * before calling layoutContents. RowGestureListener reads the two backgrounds and clickListener to
 * show press feedback and report taps.
 */
package vn.quaratra.friends.list;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.screen.ScreenLayout;
import vn.me.engine.ui.ValueCallback;

/**
 * A row widget for displaying items.
 * <p>Supports icon, title, subtitle, value, and action button columns.
 * Handles touch interactions with background press effects.</p>
 */
public final class RowCell extends Table {
    /** Icon (left column) */
    private Image icon;
    /** Title text (center column) */
    private Label titleLabel;
    /** Subtitle text (below title) */
    private Label subtitleLabel;
    /** Value display (right column) */
    private Label valueLabel;
    /** Action button (right column, alternative to valueLabel) */
    private TextButton actionButton;
    /** Normal state background */
    Drawable normalBackground;
    /** Pressed state background */
    Drawable pressedBackground;
    /** Icon column width ratio (0-1) */
    private float iconWidthRatio = 0.15f;
    /** Text column width ratio (0-1) */
    private float textWidthRatio = 0.60f;
    /** Button column width ratio (0-1) */
    private float buttonWidthRatio = 0.25f;
    /** Click callback */
    ValueCallback clickListener = null;

    /**
     * The gesture listener is attached here, so press feedback and taps work even before
     * layoutContents runs.
     */
    public RowCell() {
        this.addListener(new RowGestureListener(this));
    }

    // =========================================================================
    // Layout
    // =========================================================================

    /**
     * Lays out all contents by adding actors in columns.
     * Call after all elements have been set.
     */
    public final void layoutContents() {
        // Column widths come from getWidth() at the time of the call, and the three ratios sum to
        // 1. A 400-wide row gives 60, 240 and 100. With no icon, no icon column is added and the
        // columns fill only 85% of the width.
        if (icon != null) {
            icon.setScaling(Scaling.none);
            add(icon).width(getWidth() * iconWidthRatio)
                     .height(ScreenLayout.cellWidth)
                     .center();
        }

        // titleLabel must be set. If it is null, this test fails and the else branch dereferences
        // it, throwing NullPointerException.
        if (titleLabel != null && subtitleLabel != null) {
            Table innerTable = new Table();
            titleLabel.setAlignment(Align.bottomLeft, Align.left);
            innerTable.add(titleLabel)
                      .width(getWidth() * textWidthRatio)
                      .height(ScreenLayout.cellWidth * 0.55f)
                      .left()
                      .padLeft(20);
            innerTable.row();
            subtitleLabel.setAlignment(Align.topLeft, Align.left);
            innerTable.add(subtitleLabel)
                      .width(getWidth() * textWidthRatio)
                      .height(ScreenLayout.cellWidth * 0.6f)
                      .top()
                      .left()
                      .padLeft(20);
            add(innerTable)
                 .width(getWidth() * textWidthRatio)
                 .height(ScreenLayout.cellWidth);
        } else {
            titleLabel.setAlignment(Align.left, Align.left);
            add(titleLabel)
                 .width(getWidth() * textWidthRatio)
                 .height(ScreenLayout.cellWidth)
                 .left();
        }

        // The right column's width is reserved in every case, so text columns line up across rows
        // with a value, a button, both or neither.
        if (valueLabel != null && actionButton != null) {
            Table innerTable = new Table();
            innerTable.add(valueLabel)
                      .width(getWidth() * buttonWidthRatio)
                      .height(ScreenLayout.cellWidth * 0.35f)
                      .right()
                      .padRight(10);
            innerTable.row();
            innerTable.add(actionButton)
                      .width(getWidth() * buttonWidthRatio)
                      .height(ScreenLayout.cellWidth * 0.65f)
                      .center();
            add(innerTable)
                 .width(getWidth() * buttonWidthRatio);
        } else if (valueLabel != null) {
            add(valueLabel)
                 .width(getWidth() * buttonWidthRatio)
                 .right()
                 .padRight(10);
        } else if (actionButton != null) {
            add(actionButton)
                 .width(getWidth() * buttonWidthRatio)
                 .center();
        } else {
            // An empty Group fills the right column when there is nothing to show, so the row
            // keeps its full width.
            add(new Group())
                 .width(getWidth() * buttonWidthRatio)
                 .height(ScreenLayout.cellWidth);
        }
        // Validating lays out the new cells at once. Each call appends another set of cells,
        // because Table.add never replaces existing ones.
        validate();
    }

    // =========================================================================
    // Setters
    // =========================================================================

    public final void setIcon(Image image) {
        this.icon = image;
    }

    public final void setTitleLabel(Label label) {
        this.titleLabel = label;
    }

    /**
     * A null pressed background turns off the press effect, because the gesture listener checks it
     * before switching.
     */
    public final void setPressedBackground(Drawable drawable) {
        this.pressedBackground = drawable;
    }

    /**
     * On a tap, the listener receives the RowGestureListener itself as its argument, not this row.
     */
    public final void setClickListener(ValueCallback listener) {
        this.clickListener = listener;
    }

    @Override
    public final void setBackground(Drawable background) {
        // Only the first background set here is kept as the normal state. Later calls, such as the
        // pressed switch, change what is drawn but not normalBackground, so touchUp can restore
        // it.
        if (normalBackground == null) {
            normalBackground = background;
        }
        super.setBackground(background);
    }
}
