/*
 * Lays out children row by row in equal cells inside the background's padding, then sets its own
 * height to fit the rows. Cell width comes from dividing the content width evenly among the
 * columns, and cell height comes from the tallest child plus row spacing. One switch on alignment
 * picks each cell's origin, and a second switch places the child inside that cell. Call
 * layoutChildren after the width or the children change; the method never changes the width.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;

/**
 * A FlowLayout arranges its children in grid form and grows its height to fit all rows.
 */
public final class FlowLayout extends BackgroundGroup
{
    /**
     * How many pixels to add to the row height
     */
    private int rowSpacing;
    /**
     * How many pixels to add to the column width
     */
    private int columnSpacing;
    /**
     * Caps the column count at the number of children.
     */
    private boolean autoSize;
    /**
     * Positioning and alignment for children (6 bottom, 7 top, 8 left, 9 right, 10 centered rows).
     */
    private int alignment;

    /**
     * Creates a new FlowLayout.
     *
     * @param bg background drawable.
     */
    public FlowLayout(Drawable bg)
    {
        // Defaults are capped columns, top alignment (7) and the given background.
        autoSize = true;
        background = bg;
        alignment = 7;
    }

    /**
     * Stops capping the column count at the number of children. By default, it is capped.
     */
    public void disableAutoSize()
    {
        autoSize = false;
    }

    /**
     * Left-align the content in each grid cell.
     */
    public void alignLeft()
    {
        alignment = 8;
    }

    /**
     * Reads the current width and height, so the width must be set first. The height is replaced
     * by the computed one.
     */
    public void layoutChildren()
    {
        Array<Actor> children = getChildren();
        // An empty layout collapses to zero height.
        if (children.size == 0)
        {
            setHeight(0);
        }
        else
        {
            // Starting at 1 keeps the column division below from ever dividing by zero.
            int maxWidth = 1;
            int maxHeight = 1;

            // find out the max height and width in the list
            for (int i = 0; i < children.size; i++)
            {
                Actor widget = children.get(i);

                if (widget != null)
                {
                    maxWidth = Math.round(Math.max(maxWidth, widget.getWidth()));
                    maxHeight = Math.round(Math.max(maxHeight, widget.getHeight()));
                }
            }

            int left = 0;
            int right = 0;
            int bottom = 0;
            int top = 0;

            // The background's nine-patch borders act as padding around the grid.
            if (background != null)
            {
                left = (int) background.getLeftWidth();
                right = (int) background.getRightWidth();
                bottom = (int) background.getBottomHeight();
                top = (int) background.getTopHeight();
            }
            // calculate the columns in the table
            int columns;
            int widgetWidth = (int) getWidth();
            int csWidth = Math.max(0, widgetWidth - left - right);

            // Example with width 300, no background, widest child 70 and columnSpacing 10: 300 /
            // 70 = 4 columns, but 80 * 4 = 320 exceeds 300, so the count drops to 3.
            columns = csWidth / maxWidth;
            while ((maxWidth + columnSpacing) * columns > csWidth) columns--;

            // Because && binds tighter than ||, zero columns (a child wider than the content area)
            // always falls back to a single row holding every child, with or without autoSize.
            if (autoSize && columns > children.size || columns <= 0)
            {
                columns = children.size;
            }

            // This is a ceiling division: 7 children in 3 columns give 2 + 1 = 3 rows.
            int rows = (children.size / columns) + ((children.size % columns) > 0 ? 1 : 0);

            // Cells widen to share all the content width, so 300 / 3 gives 100-wide cells.
            maxWidth = csWidth / columns;
            maxHeight += rowSpacing;

            // The height never shrinks below its current value; it only grows to fit the rows. For
            // example, 3 rows of 50 need 150.
            int h = (int) Math.max(getHeight() - bottom - top, rows * maxHeight);

            int widgetHeight = h + bottom + top;
            setHeight(widgetHeight);

            int column = 0;
            int row = 0;
            int startX;
            int startY;

            for (int j = 0; j < children.size; j++)
            {
                Actor widget = children.get(j);

                if (widget != null)
                {
                    // find starting position of the widget
                    switch (alignment)
                    {
                        // Bottom alignment counts rows upward from the bottom padding. The added
                        // term centres the grid using whatever width the integer division left
                        // over.
                        case 6:
                            startX = column * maxWidth + (widgetWidth - columns * maxWidth) / 2;
                            startY = bottom + row * maxHeight;
                            break;

                        // Top alignment counts rows downward from the top of the content area,
                        // because y grows upward in scene2d.
                        case 7:
                            startX = column * maxWidth + (widgetWidth - columns * maxWidth) / 2;
                            startY = bottom + h - maxHeight - row * maxHeight;
                            break;

                        // Right alignment fills the columns from right to left, starting at the
                        // right padding.
                        case 9:
                            startX = widgetWidth - right - column * maxWidth - maxWidth;
                            // Half of rows * maxHeight + widgetHeight is the top of a block of
                            // rows centred in the whole widget. With 3 rows of 50 in a widget 200
                            // high, the top is 175, and the rows start at 125, 75 and 25.
                            startY = (rows * maxHeight + widgetHeight) / 2 - maxHeight - row * maxHeight;
                            break;

                        case 10:
                            startX = column * maxWidth + (widgetWidth - columns * maxWidth) / 2;
                            startY = (rows * maxHeight + widgetHeight) / 2 - maxHeight - row * maxHeight;
                            break;

                        default:
                            // Left alignment (8) and any other unlisted value start at the left
                            // padding.
                            startX = left + column * maxWidth;
                            startY = (rows * maxHeight + widgetHeight) / 2 - maxHeight - row * maxHeight;
                            break;
                    }

                    // final position of the widget
                    switch (alignment)
                    {
                        // Each child is centred horizontally and sits half a row spacing above its
                        // cell's bottom edge.
                        case 6:
                            widget.setPosition((int) (startX + (maxWidth - widget.getWidth()) / 2f),
                                    startY + rowSpacing / 2);
                            break;

                        // The child hangs half a row spacing below its cell's top edge.
                        case 7:
                            widget.setPosition((int) (startX + (maxWidth - widget.getWidth()) / 2f),
                                    (int) (startY + maxHeight - widget.getHeight() - rowSpacing / 2));
                            break;

                        case 8:
                            // The child is inset half a column spacing from the cell's left edge
                            // and centred vertically.
                            widget.setPosition(startX + columnSpacing / 2,
                                    (int) (startY + (maxHeight - widget.getHeight()) / 2f));
                            break;

                        case 9:
                            widget.setPosition((int) (startX + maxWidth - widget.getWidth() - columnSpacing / 2),
                                    (int) (startY + (maxHeight - widget.getHeight()) / 2f));
                            break;

                        default:
                            // Centred alignment (10) and any other value centre the child in its
                            // cell on both axes.
                            widget.setPosition((int) (startX + (maxWidth - widget.getWidth()) / 2f),
                                    (int) (startY + (maxHeight - widget.getHeight()) / 2f));
                            break;
                    }

                    column++;

                    // Cells fill row-major: after the last column the next child starts column 0
                    // of the next row.
                    if (column == columns)
                    {
                        column = 0;
                        row++;
                    }
                }
            }
        }
    }
}
