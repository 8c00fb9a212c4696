/*
 * Image widget that gets its TextureRegion from ItemImageLoader in one of three ways chosen by
 * mode: by path (0), by item index (1), or by URL through the string constructor (5). Each load
 * sets the fallback first. It keeps a region that comes back at once only if that region is
 * neither the loader's fallback nor its placeholder. Otherwise the region arrives through the
 * matching callback class, which also notifies listener. draw centers the region, scaled by
 * scaling, over an optional background.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ScreenLayout;
import vn.me.engine.util.StringUtils;
import vn.me.engine.ui.ValueCallback;

/**
 * Displays a {@link TextureRegion} within its bounds.
 */
public final class TextureWidget extends WidgetGroup {

	/**
	 * index, column, imagePath, url, fallback, listener and region are read or written by the
	 * texture callback classes, so they stay package-visible.
	 */
	int index;
	int column;
	String imagePath;
	ValueCallback listener;
	private Scaling scaling = Scaling.fit;
	/**
	 * Chooses the route in load: 0 loads by path and 1 by item index. The URL constructor sets 5,
	 * which load ignores, leaving region unchanged.
	 */
	private byte mode = 0;
	/**
	 * setFallback can replace this value. The replacement affects only later loads and callbacks.
	 */
	TextureRegion fallback = ItemImageLoader.getFallbackRegion();
	private boolean showBackground;
	private Drawable background;
	String url;
	TextureRegion region;

	public TextureWidget(){
		this((byte)0);
	}
	public TextureWidget(byte mode){
		// Mode 0 with no path and a column and index of -1, so region stays at the fallback.
		this(mode,null,-1,-1);
	}
	/**
	 * Creates a TextureWidget
	 * 
	 * @param mode 0 loads the image from a path, 1 from an item index
	 */
	public TextureWidget(byte mode,String imagePath,int column,int index) {
		// mode must be assigned before load, which branches on it.
		this.mode = mode;
		load(imagePath, column,index);
		setScaling(Scaling.fit);
		showBackground = true;
		background = GameAssets.defaultBackground;			
		// Both the default and explicit constructors start as a minSize square.
		setSize(ScreenLayout.minSize, ScreenLayout.minSize);
	}

	public TextureWidget(String url) {
		// This route leaves showBackground false and background null, so no background is drawn,
		// and it sets no size.
		this.mode = 5;
		this.url = url;
		setScaling(Scaling.fit);
		this.url = url;
		// Fallback first, so something is drawn until the callback delivers.
		region = fallback;
			
		TextureRegion r = ItemImageLoader.getSocialRegion(url, new UrlTextureCallback(this));
		// Compared by reference: the loader's own fallback or placeholder instance means the real
		// image is still to come.
		if (r != ItemImageLoader.getFallbackRegion() && r != ItemImageLoader.getPlaceholderRegion()) {
			region = r;
		}
	}
	public void clearBackground(){
		background = null;
	}
	public void setMode(byte mode){
		this.mode = mode;
	}
	public void setIndex(int item){
		// Keeps the column and clears the path. In mode 0 this leaves the fallback; only mode 1
		// loads by the new index.
		load(null, column,item);
	}
	public void setFallback(TextureRegion fallback) {
		this.fallback = fallback;
	}

	public void setScaling(Scaling scaling) {
		this.scaling = scaling;
		// Null becomes Scaling.none, so draw always has a scaling to apply.
		if (this.scaling == null)
			this.scaling = Scaling.none;
	}

	public void load(String path, int column, int index) {
		// The request is stored before loading, so any callback, including one from an earlier
		// request, checks against the newest index, column and path.
		this.index = index;
		imagePath = path;
		this.column  = column;
		if(mode == 0){
			region = fallback;
			// An empty path skips loading and keeps the fallback.
			if (!StringUtils.isEmpty(path))	{
				// Every load creates a fresh callback bound to this widget.
				TextureRegion r = ItemImageLoader.getRegion(path, index, new PercentTextureCallback(this));		
				if (r != ItemImageLoader.getFallbackRegion() && r != ItemImageLoader.getPlaceholderRegion()) {
					region = r;
				}
			} 
		}else if(mode == 1 ){
			region = fallback;
			// A negative index skips loading and keeps the fallback.
			if (index >= 0)	{
				TextureRegion r = ItemImageLoader.getItemRegion(index, new IndexTextureCallback(this));		
				if (r != ItemImageLoader.getFallbackRegion() && r != ItemImageLoader.getPlaceholderRegion()) {
					region = r;
				}
			} 
		}
	}

	public void setListener(ValueCallback listener) {
		this.listener = listener;
	}

	public void setShowBackground(boolean show) {
		showBackground = show;
	}

	public TextureRegion getRegion() {
		return region;
	}

	public void setRegion(TextureRegion region) {
		this.region = region;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		// Tints with the widget color times parentAlpha. The unmultiplied color is restored before
		// the children draw.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

		if (showBackground && background != null)
			background.draw(batch, getX(), getY(), getWidth(), getHeight());

		if (region != null) {
			// The region is scaled into the bounds and then centered; e.g. Scaling.fit maps a
			// 100x50 region in an 80x80 widget to 80x40, drawn 20 above the bottom.
			Vector2 size = scaling.apply(region.getRegionWidth(), region.getRegionHeight(), getWidth(),
			        getHeight());
			batch.draw(region, getX() + (getWidth() - size.x) / 2, getY()
			        + (getHeight() - size.y) / 2, size.x, size.y);
		}
		batch.setColor(color);
		// Draws the children after the image, so they appear on top.
		super.draw(batch, parentAlpha);
	}

}
