/*
 * Shows a text label next to an arrow image over an optional background, all built from a Style in
 * the constructor. setText and setExpanded change the text or the arrow drawable and call
 * layoutChildren only when something changed. layoutChildren sizes the label, derives a square
 * arrow size and places both children by hand. While expanded, the arrow turns a fixed step on
 * every draw.
 */
package vn.quaratra.recycler;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.ui.widget.BackgroundGroup;

public final class ArrowLabel extends BackgroundGroup {
    /**
     * Rotation advances once per draw call, so the spin rate follows the frame rate rather than
     * elapsed time.
     */
    private static final class SpinningImage extends Image {
        public boolean spinning = true;
        public float spinSpeed = 5f;
        
        public SpinningImage(Drawable drawable) {
            super(drawable);
            setScaling(Scaling.fit);
        }
        
        @Override
        public void draw(Batch batch, float parentAlpha) {
            if (spinning) {
                // Subtracting degrees turns the image clockwise, about the centre origin that
                // layoutChildren sets.
                setRotation(getRotation() - spinSpeed);
            }
            super.draw(batch, parentAlpha);
        }
    }
    
    public static final class Style {
        public BitmapFont font = new BitmapFont();
        public Color fontColor = Color.GRAY;
        public Drawable backgroundDrawable;
        public Drawable collapsedDrawable, expandedDrawable;
        public int spacing;
    }
    
    private Style style;
    private boolean centerLabel = true;
    private SpinningImage arrow;
    private Label label;
    
    public ArrowLabel(Style style) {
        if (style == null) {
            throw new IllegalArgumentException("style cannot be null.");
        }
        this.style = style;
        
        background = style.backgroundDrawable;
        
        arrow = new SpinningImage(style.collapsedDrawable);
        arrow.spinning = false;
        
        label = new Label("label", new Label.LabelStyle(style.font, style.fontColor));
        label.setAlignment(Align.center);
        
        addActor(arrow);
        addActor(label);
    }
    
    public void layoutChildren() {
        // lay out items ourselves
        
        // size the label
        label.invalidate();
        label.layout();
        label.pack();
        
        // arrow size defaults to twice the label height
        int size = (int) label.getHeight() * 2;
        
        // use the drawable sizes if they exist
        if (style.collapsedDrawable != null) {
            // A collapsed drawable replaces the label-based size, and an expanded one can only
            // shrink it. Example: a label height of 20 gives 40, a collapsed min height of 32
            // gives 32, and an expanded min height of 24 gives 24.
            size = (int) style.collapsedDrawable.getMinHeight();
        }
        if (style.expandedDrawable != null) {
            size = (int) Math.min(size, style.expandedDrawable.getMinHeight());
        }
        
        // just set constant size for the drawables
        arrow.setSize(size, size);
        arrow.setOrigin(size / 2, size / 2);
        arrow.invalidate();
        arrow.layout();
        
        if (centerLabel) {
        	// label centered in the group, arrow to its left
	        label.setPosition((getWidth() - label.getWidth()) / 2, (getHeight() - label.getHeight()) / 2);
	        // Example: a 200x60 group, an 80x20 label, spacing 10 and size 24 put the label at
	        // (60, 20) and the arrow at (26, 18).
	        arrow.setPosition(label.getX() - style.spacing - size, (getHeight() - arrow.getHeight()) / 2);
        } else {
	        // label below the vertical center, arrow above it
	        label.setPosition((getWidth() - label.getWidth()) / 2, getHeight() / 2 - style.spacing / 2
	                - label.getHeight());
	        // With the same numbers the label goes to y 5, its top spacing/2 below the middle, and
	        // the arrow goes to y 35, spacing/2 above it.
	        arrow.setPosition(label.getX() - style.spacing - size, getHeight() / 2 + style.spacing / 2);
        }
    }
    
    public void setArrowRotation(float angle) {
        arrow.setRotation(angle);
    }
    
    public void setText(String text) {
        // Unchanged text skips the relayout; the label starts with the text "label".
        if (!label.getText().equals(text)) {
            label.setText(text);
            layoutChildren();
        }
    }
    
    public void setExpanded(boolean isExpanded) {
        if (isExpanded) {
            // Drawables are compared by identity, so a repeated call with the same state does
            // nothing. Expanding starts the spin; collapsing stops it but keeps the current angle,
            // which setArrowRotation can set.
            if (arrow.getDrawable() != style.expandedDrawable) {
                arrow.setDrawable(style.expandedDrawable);
                arrow.spinning = true;
                layoutChildren();
            }
        } else {
            if (arrow.getDrawable() != style.collapsedDrawable) {
                arrow.setDrawable(style.collapsedDrawable);
                arrow.spinning = false;
                layoutChildren();
            }
        }
    }
}
