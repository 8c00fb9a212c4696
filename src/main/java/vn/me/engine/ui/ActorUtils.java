package vn.me.engine.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pools;

public final class ActorUtils {
	/**
	 * The container should be a direct or parent container of actor.
	 * @param actor - actor
	 * @param x - value x
	 * @param y - value y
	 * @param container - container
	 * @return return a vector2 contains x, y
	 */
	public static Vector2 toGroupCoords(Actor actor, float x, float y, Group container) {
		// Adds each ancestor's position until container is reached. Scale and rotation are
		// ignored. With a null container the result is in stage coordinates. A container that is
		// not an ancestor ends in a null parent.
		Group parent = actor.getParent();
		float valueX = actor.getX() + x;
		float valueY = actor.getY() + y;
		
		while (parent != container) {
			valueX += parent.getX();
			valueY += parent.getY();
			parent = parent.getParent();
		}
		
		return new Vector2(valueX, valueY);
	}
	
	public static void centerActor(Actor actor, float x, float y) {
		// Centres the scaled size on (x, y), truncated to whole units.
		actor.setX((int) (x - actor.getWidth() * actor.getScaleX() * .5f));
		actor.setY((int) (y - actor.getHeight() * actor.getScaleY() * .5f));
	}
	
	/**
	 * How many characters of str[start, end) fit in availableWidth, measured with a GlyphLayout.
	 * It stands in for BitmapFont.computeVisibleGlyphs, which libGDX no longer has.
	 */
	public static int visibleGlyphs(BitmapFont font, CharSequence str, int start, int end, float availableWidth) {
		GlyphLayout layout = Pools.obtain(GlyphLayout.class);
		// the longest run from start that still fits; low always fits
		int low = start, high = end;
		while (low < high) {
			int mid = (low + high + 1) >>> 1;
			layout.setText(font, str, start, mid, font.getColor(), 0, Align.left, false, null);
			if (layout.width <= availableWidth) low = mid;
			else high = mid - 1;
		}
		Pools.free(layout);
		return low - start;
	}
	
	public static float scale = 1;
}
