package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

/** Progress widget. */
public final class ProgressFill extends BackgroundGroup {
	
	/** Set of drawables to draw progress bar. */
	public static final class ProgressDrawables {
		/** Background drawable. */
		public NinePatchDrawable base;
		/** Fill drawable. */
		public NinePatchDrawable fill;
		public ProgressDrawables(NinePatchDrawable base, NinePatchDrawable fill) {
			this.base = base;
			this.fill = fill;
		}
	}
	
	/** Drawables to draw this progress widget. */
	private ProgressDrawables drawables;
	
	/** Current percent. */
	private int percent;
	
	/**
	 * Creates a new progress widget.
	 * @param drawables Drawables to draw this widget. Must not be {@code null}
	 */
	public ProgressFill(ProgressDrawables drawables) {
		this.drawables = drawables;
		super.background = drawables.base;
	}
	/**
	 * Sets the percent of this progress widget.
	 * @param percent New percent
	 */
	public final void setPercent(int percent) {
		// Values outside 0 to 100 are clamped, so the fill never exceeds the bar.
		this.percent = MathUtils.clamp(percent, 0, 100);
	}
	
	@Override
	/* Javadoc: Should not be invoked directly. */
	protected final void drawBackground(Batch batch, float parentAlpha) {
		super.drawBackground(batch, parentAlpha);
		// Rounded to whole pixels so the 1 pixel inset of the fill lines up with the base.
		int x = Math.round(getX()), y = Math.round(getY());
		if (percent > 0) {
			// E.g. 40 percent of width 250 gives 100. The fill is never narrower than its minimum
			// width, so at 1 percent it can look larger than its share, and at 0 percent nothing
			// is drawn.
			float width = percent * getWidth() / 100;
			if (width < drawables.fill.getMinWidth()) width = drawables.fill.getMinWidth();
			drawables.fill.draw(batch, x + 1, y + 1, width - 2,
			getHeight() - 2);
		}
	}
}
