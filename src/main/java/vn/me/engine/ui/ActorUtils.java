package vn.me.engine.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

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
	 * How many characters of str[start, end) fit in availableWidth: glyph advances plus kerning,
	 * stopping at the first glyph that would pass the width (characters without a glyph take no
	 * room). It stands in for BitmapFont.computeVisibleGlyphs, which libGDX no longer has.
	 */
	public static int visibleGlyphs(BitmapFont font, CharSequence str, int start, int end, float availableWidth) {
		BitmapFont.BitmapFontData data = font.getData();
		int index = start;
		float width = 0;
		BitmapFont.Glyph lastGlyph = null;
		availableWidth /= data.scaleX;
		for (; index < end; index++) {
			char ch = str.charAt(index);
			BitmapFont.Glyph g = data.getGlyph(ch);
			if (g != null) {
				if (lastGlyph != null) width += lastGlyph.getKerning(ch);
				if ((width + g.xadvance) - availableWidth > 0.001f) break;
				width += g.xadvance;
				lastGlyph = g;
			}
		}
		return index - start;
	}
	
	public static float scale = 1;
}
