/*
 * A widget that sizes itself to its text and draws it with the shared IconFont, so tokens show as
 * images. Its width and height are kept in its own int fields: layout recomputes them from the
 * text, and the setters, invalidate and the constructor all call layout at once.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.utils.Align;

import vn.quaratra.screen.GameAssets;

public final class TextWidget extends Widget {
    private int width, height;
    private Color color;
    private String text;
    private boolean wrap;
    private boolean hasIcon;
    private GlyphLayout bounds;
    private int alignment;
    private IconFont font;

    public TextWidget(String text) {
        wrap = false;
        hasIcon=false;
        // bounds and font must be set before setText, because setText runs layout.
        bounds = new GlyphLayout();
        alignment = Align.left;
        font = GameAssets.customFont;
        color = Color.WHITE;
        this.text = "";
        setText(text);
    }

    public final void enableWrap() {
        wrap = true;
        layout();
    }

    public final void setAlignment(int alignment) {
        this.alignment = alignment;
        layout();
    }

    public final void setText(String text) {
        this.text = text;
        hasIcon = IconFont.containsIcon(text);
        layout();
    }

    public final String getText() {
        return text;
    }
    
    @Override
    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        
        // The font and batch are shared, so their colors are copied here and restored after
        // drawing.
        Color oldcolor = font.getColor().cpy();
        font.setColor(color);
        
        Color batchColor = batch.getColor().cpy();
        batch.setColor(batchColor.r, batchColor.g, batchColor.b, batchColor.a * parentAlpha);
        
        if (wrap) {
            font.drawWrapped(batch, text, getX(), getY(), getWidth(), alignment);
        } else {
            if(hasIcon) {
                font.draw(batch, text, getX(), getY());
            } else {
                // Plain text is placed at y plus half of height plus cap height, since BitmapFont
                // takes y as the text top: height 20 and cap height 10 give y+15. Token text gets
                // y as it is, because IconFont.draw applies its own offset.
                font.draw(batch, text, getX(), getY() + (getHeight()+font.getCapHeight())/2);
            }
        }
        
        font.setColor(oldcolor);
        batch.setColor(batchColor);
    }
    
    @Override
    public final float getHeight() {
        return height;
    }
    
    @Override
    public final float getPrefHeight() {
        return getHeight();
    }
    
    @Override
    public final float getPrefWidth() {
        return getWidth();
    }
    
    @Override
    public final float getWidth() {
        return width;
    }
    
    @Override
    public final void invalidate() {
        super.invalidate();
        layout();
    }

    @Override
    public final void layout() {
        // When wrapping, the current width is used as the wrap width and the result is at least
        // that wide. Otherwise width is the token-aware single-line width, and height is
        // iconHeight or the line height.
        if (wrap)
            font.getWrappedBounds(text, getWidth(), bounds);
        else {
            bounds.width=font.measureWidth(text,0,text.length());
            bounds.height=font.getTextHeight(text);
        }
        width = Math.round(bounds.width);
        height = Math.round(bounds.height);
    }
    
    @Override
    public final void setHeight(float height) {
        // Stored only; the next layout replaces it with the measured height.
        this.height = Math.round(height);
    }
    
    @Override
    public final void setWidth(float width) {
        this.width = Math.round(width);
        layout();
    }
}
