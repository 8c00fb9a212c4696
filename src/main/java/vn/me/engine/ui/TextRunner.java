package vn.me.engine.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * A table that draws an optional background drawable behind its content.
 */
public class TextRunner extends Table {

	/** Label style with a background, a close image and paddings. */
	public static class TextRunnerStyle extends Label.LabelStyle {
		public Drawable closeImage, backGround;
		public float padLeft, padRight, padTop, padBottom;
	}

	private TextRunnerStyle style = new TextRunnerStyle();

	public float speed = 60;

	private String text = "";

	private boolean paused = false;

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Tints the batch with this actor's own color before the background is drawn. parentAlpha
		// is not applied to the background, only passed on to the content.
		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a);
		// The background is optional. Without one, only the table content is drawn.
		if(style!=null && style.backGround!=null)
			style.backGround.draw(batch, getX(), getY(), getWidth(), getHeight());
		// Drawn after the background so the content sits on top of it.
		super.draw(batch, parentAlpha);
	}
}
