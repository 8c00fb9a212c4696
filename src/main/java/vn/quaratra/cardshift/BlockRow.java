/*
 * A 10-column row of board cells in which a null slot is an empty column. createRow builds a
 * garbage row with one gap, setRow moves every present cell to a new grid row, and isFull reports
 * whether any column is empty.
 */
package vn.quaratra.cardshift;

import com.badlogic.gdx.scenes.scene2d.Group;

// A single 10-column row of blocks.
public final class BlockRow extends Group
{
    /**
     * Indexed by column from 0 to 9.
     */
    public BlockCell[] cells = new BlockCell[10];
    private boolean sealed = false;
    private boolean frozen = false;

    public BlockRow()
    {
        for (int c = 0; c < this.cells.length; ++c)
        {
            this.cells[c] = null;
        }
    }

    /**
     * For example, gapColumn 3 with blockSize 30 makes nine type-7 cells, each 30 by 30, and a row
     * that is 300 by 30. A gapColumn outside 0 to 9 gives a full row. The cells get a size here
     * but no position until setRow is called.
     */
    public static BlockRow createRow(int gapColumn, int row, int blockSize)
    {
        BlockRow blockRow = new BlockRow();

        for (int col = 0; col < blockRow.cells.length; ++col)
        {
            // Hole is at gapColumn
            blockRow.cells[col] = (col == gapColumn)
                ? null
                : new BlockCell(7, col, row);

            if (blockRow.cells[col] != null)
            {
                blockRow.cells[col].setSize(blockSize, blockSize);
            }
        }

        blockRow.setSize(blockRow.cells.length * blockSize, blockSize);
        return blockRow;
    }

    public final void seal()
    {
        this.sealed = true;
    }

    /**
     * Each cell keeps its column, and its screen y follows the formula in
     * BlockCell.setGridPosition.
     */
    public final void setRow(int newRow)
    {
        for (int col = 0; col < this.cells.length; ++col)
        {
            if (this.cells[col] != null)
            {
                this.cells[col].setGridPosition(col, newRow);
            }
        }
    }

    public final void freeze()
    {
        this.frozen = true;
    }

    // Clears sealed and frozen flags
    public final void clearFlags()
    {
        if (this.sealed)
        {
            this.sealed = false;
        }

        if (this.frozen)
        {
            this.frozen = false;
        }
    }

    /**
     * This returns false at the first null column, so a row built by createRow with gapColumn in 0
     * to 9 is never full.
     */
    public final boolean isFull()
    {
        for (int col = 0; col < this.cells.length; ++col)
        {
            if (this.cells[col] == null)
            {
                return false;
            }
        }

        return true;
    }
}
