/*
 * Widget group that places its children in one row at y = 0, left to right from x = 0 or, when
 * reversed, leftward from its right edge. The preferred size is cached behind a dirty flag that
 * invalidate sets and computeSize clears. childrenChanged validates, so adding or removing a child
 * triggers layout at once. The group ignores touches itself; only its children receive them.
 */
package vn.me.engine.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.utils.SnapshotArray;

public final class HorizontalLayout extends WidgetGroup {
	private float contentWidth;
	private float contentHeight;
	private float spacing;
 	private boolean reversed;
	private boolean dirty = true;
	public HorizontalLayout() {
		setTouchable(Touchable.childrenOnly);
	}
	
	/**
	 * Width adds each child's preferred width, or its actual width if it has none, plus one
	 * spacing after each child, then one more spacing. Widths 40 and 60 with spacing 10 give
	 * 40+10+60+10+10 = 130, and no children give just the spacing. Height is that of the tallest
	 * child.
	 */
	private void computeSize() {
		dirty = false;
	        contentHeight = 0;
	        contentWidth = 0;
	        SnapshotArray<Actor> children = getChildren();
	        int n = children.size;

	        for (int i = 0; i < n; i++) {
	            Actor actor = children.get(i);

		        float width, height;
		        if (actor instanceof Layout) {
			        Layout layout = (Layout) actor;
			        width = layout.getPrefWidth();
			        height = layout.getPrefHeight();
		        } else {
			        width = actor.getWidth();
			        height = actor.getHeight();
		        }

		        
		        contentHeight = Math.max(contentHeight, height);
		        contentWidth += width;	
		        contentWidth += spacing;
	        }
	        
	        contentWidth += spacing;
    }
	
	public final void setSpacing(float spacing) {
		this.spacing = spacing;
		layout();
	}
	
	@Override
	protected final void childrenChanged() {
		super.childrenChanged();
		validate();
	}
	
	@Override
	public final float getPrefHeight() {
		if (dirty) { 
			computeSize();
		}
		return contentHeight;
	}
	
	@Override
	public final float getPrefWidth() {
		if (dirty) { 
			computeSize();
		}
		return contentWidth;
	}
	
	@Override
	public final void invalidate() {
		super.invalidate();
		dirty = true;
	}
	
	@Override
	public final void layout() {
		SnapshotArray<Actor> children = getChildren();
        int n = children.size;
        // Reversed example, with group width 200, children 40 and 60 and spacing 10: the first
        // child sits at 200 and the second at 200 - (60 + 10) = 130.
        float x = !reversed ? 0 : getWidth();
        float spaceX = !reversed ? 1 : -1;
        float h = 0;
        float w = 0;
        
        for (int i = 0; i < n; i++) {
            Actor actor = children.get(i);
            float previous = w;

	        if (actor instanceof Layout) {
		        Layout layout = (Layout) actor;
		        w = layout.getPrefWidth();
		        h = layout.getPrefHeight();
	        } else {
		        w = actor.getWidth();
		        h = actor.getHeight();
	        }

	        // The first child sits at the start. Each later child moves past the one before it
	        // plus spacing (reversed, leftward by its own width), e.g. widths 40 then 60 with
	        // spacing 10 put the second at x = 50.
	        if (i > 0) {
	        	x += spaceX * ((reversed ? w : previous) + spacing);
	        }
            actor.setPosition(x, 0);
        }
	}
}
