/*
 * Panel group whose first child is a background image that fills it; when dismissal is enabled, a
 * tap on that image removes the panel. Its hit override lets touches on empty panel areas, and on
 * the background while dismissal is off, fall through to actors beneath it.
 */
package vn.me.engine.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class BackgroundGroup extends Group {
	public static TextureRegion defaultBackground;
	public Image background;
	boolean dismissOnTap = false;
	
	public BackgroundGroup() {
		// Takes the shared design size as it stands at construction, so it follows any orientation
		// swap that resize made earlier.
		this(AbstractScreen.designWidth, AbstractScreen.designHeight);
	}
	
	public BackgroundGroup(float width, float height) {
		setSize(width, height);
		background = new Image();
		background.setFillParent(true);
		background.setName("background");
		background.addListener(new BackgroundTapListener(this));
		addActor(background);
	}

	public final void setBackgroundRegion(TextureRegion region) {
		if(region != null) {
			if(background == null) {
				background = new Image(region);
				background.setFillParent(true);
				background.setName("background");
				background.addListener(new PanelTapListener(this));
				addActor(background);
			}else {
				background.setDrawable(new TextureRegionDrawable(region));
			}
		}
	}

	@Override
	public void clear() {
		// Re-adds the background so clear keeps it, still first and drawn under the new children.
		super.clear();
		addActor(background);
	}

	public final void dismissIfEnabled() {
		if (dismissOnTap) {
			remove();
		}
	}
	public final void resetBackground() {
		setBackgroundRegion(defaultBackground);
	}

	public final void enableDismiss() {
		dismissOnTap = true;
	}

	public final void disableDismiss() {
		dismissOnTap = false;
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		final Actor hit = super.hit(x, y, touchable);
		final Actor background = findActor("background");

		// Returning null means not hit, so the stage passes the touch on to actors behind the
		// panel.
		return hit instanceof BackgroundGroup || (!dismissOnTap && hit == background) ? null : hit;
	}

	@Override
	public boolean remove() {
	    // The stage is read before removal clears it, and it must be an AbstractScreen or null.
	    AbstractScreen stage = (AbstractScreen)getStage();
		boolean removed = super.remove();
	    if (removed && stage != null) {
	        AbstractScreen.notifyGroupRemoved();
	    }
		return removed;
	}
}
