/*
 * A board block actor that stores its type and grid column and row, maps the type to an atlas
 * region, and draws that region, or a fallback, using its own actor transform. Grid position
 * becomes a screen position in setGridPosition, while copy, clone and copyTo carry only the type,
 * the region and the grid fields.
 */
package vn.quaratra.cardshift;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

import vn.quaratra.screen.GameAssets;

// A single block of the board, drawn with the region selected by its type.
public final class BlockCell extends Actor
{
    /**
     * Indexed by type: types 0 to 6 pick the seven block regions and type 7 picks the garbage
     * region, so there are eight valid types.
     */
    TextureAtlas.AtlasRegion[] regions = new TextureAtlas.AtlasRegion[]{
        GameAssets.tetrisBlock0,
        GameAssets.tetrisBlock1,
        GameAssets.tetrisBlock2,
        GameAssets.tetrisBlock3,
        GameAssets.tetrisBlock4,
        GameAssets.tetrisBlock5,
        GameAssets.tetrisBlock6,
        GameAssets.tetrisGarbageBlock,
    };
    TextureAtlas.AtlasRegion region = null;
    /**
     * Drawn whenever region is null, which happens for any type outside 0 to 7.
     */
    TextureAtlas.AtlasRegion fallbackRegion = GameAssets.tetrisFallbackBlock;
    private int type;
    public int col;
    public int row;

    public BlockCell(int type, int col, int row)
    {
        this.type = type;
        this.col = col;
        this.row = row;
        // For example, a type of 8 or -1 fails the bounds check, leaves region null, and so draws
        // with fallbackRegion.
        this.region = (type >= 0 && type < this.regions.length) ? this.regions[type] : null;
    }

    public final BlockCell copy()
    {
        return new BlockCell(this.type, this.col, this.row);
    }

    public final void setGridPosition(int col, int row)
    {
        this.col = col;
        this.row = row;
        // The y value works out to (21 - row) * height, so row numbers grow downward: with a
        // height of 30, row 0 lands at y 600, row 20 at y 30 and row 21 at y 0.
        this.setPosition(
            col * this.getWidth(),
            (21 - row - 1) * this.getHeight() + this.getHeight()
        );
    }

    public final void copyTo(BlockCell target)
    {
        // Only type, region and grid fields are copied; the target keeps its own actor position and size.
        target.type = this.type;
        target.region = this.region;
        target.col = this.col;
        target.row = this.row;
    }

    @Override
    public final Object clone()
    {
        // This builds a new cell through copy instead of Object.clone, so the new actor has only
        // type and grid fields, and its size and position stay at the Actor defaults.
        return this.copy();
    }

    @Override
    public final void draw(Batch batch, float parentAlpha)
    {
        Color color = this.getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        if (this.region != null)
        {
            batch.draw(
                this.region,
                this.getX(), this.getY(),
                this.getOriginX(), this.getOriginY(),
                this.getWidth(), this.getHeight(),
                this.getScaleX(), this.getScaleY(),
                this.getRotation()
            );
        }
        else
        {
            batch.draw(
                this.fallbackRegion,
                this.getX(), this.getY(),
                this.getOriginX(), this.getOriginY(),
                this.getWidth(), this.getHeight(),
                this.getScaleX(), this.getScaleY(),
                this.getRotation()
            );
        }
    }
}
