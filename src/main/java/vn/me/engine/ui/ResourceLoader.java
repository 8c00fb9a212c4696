/*
 * Base for resource sets that queue texture atlases and bitmap fonts on an AssetManager and later
 * fetch them by path. assetManager must be set before any call, and the getters throw from
 * AssetManager unless that asset has finished loading.
 */
package vn.me.engine.ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public abstract class ResourceLoader {
	/** Resources name. */
	public final String name = getClass().getName();
	/** Loaded flag. */
	public boolean loaded = false;
	/** Resources resolvers. */
	public ResolutionFileResolver resolver;
	/** Resources resolutions. */
	public ResolutionFileResolver.Resolution[] resolutions;
	/** Asset Manager. */
	public AssetManager assetManager;
	
	public final void loadAtlas(final String name) {
		assetManager.load(name, TextureAtlas.class);
	}

	public final void loadFont(final String name) {
		assetManager.load(name, BitmapFont.class);
	}

	public final TextureAtlas getAtlas(final String name) {
		return assetManager.get(name, TextureAtlas.class);
	}

	public final BitmapFont getFont(final String name) {
		return assetManager.get(name, BitmapFont.class);
	}
}
