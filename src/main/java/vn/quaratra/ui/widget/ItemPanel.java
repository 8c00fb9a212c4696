package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.icons.IconSource;
import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.me.engine.ui.DualCallback;

/**
 * Row widget that draws its background patch, or the pressed patch while touched, under an avatar,
 * four labels and an icon.
 */
public abstract class ItemPanel extends Group {
	public IconSource data;
	protected NinePatch backgroundPatch;
	/**
	 * Replaced in the public constructor once the height is known.
	 */
	public float iconSize = ScreenLayout.cellWidth - ScreenLayout.padding * 2;
	public float offset = 0;
	protected boolean pressed = false;
	protected TextureWidget avatar = new TextureWidget();
	public BitmapFont titleFont = GameAssets.regularFont;
	public BitmapFont textFont = GameAssets.regularFont;
	public BitmapFont numberFont = GameAssets.boldFont;
	public BitmapFont priceFont = GameAssets.regularFont;
	/**
	 * Field initializers run in declaration order, so the font fields must stay above the labels
	 * that read them.
	 */
	public Label titleLabel = WidgetFactory.createBackgroundLabel((Drawable) null, titleFont, (Color) null, " ");
	public Label subtitleLabel = WidgetFactory.createBackgroundLabel((Drawable) null, textFont, (Color) null, " ");
	public Label valueLabel = WidgetFactory.createBackgroundLabel((Drawable) null, textFont, (Color) null, " ");
	public Label footerLabel = WidgetFactory.createBackgroundLabel((Drawable) null, priceFont, (Color) null, " ");
	public Image icon = new Image();
	protected NinePatch defaultPatch = GameAssets.pressedPatch;
	/** Image load listener for this panel. */
	private final DualCallback loadCallback =
	new AvatarLoadListener(this);
	
	/**
	 * Children ignore touches so they reach this group's PressListener. The order of addActor sets
	 * the draw order, with the icon on top.
	 */
	private ItemPanel() {
		avatar.setTouchable(Touchable.disabled);
		titleLabel.setTouchable(Touchable.disabled);
		subtitleLabel.setTouchable(Touchable.disabled);
		valueLabel.setTouchable(Touchable.disabled);
		footerLabel.setTouchable(Touchable.disabled);
		icon.setTouchable(Touchable.disabled);
		icon.setScaling(Scaling.fit);
		
		titleLabel.setAlignment(Align.left | Align.bottom);
		subtitleLabel.setAlignment(Align.left | Align.top);
		valueLabel.setAlignment(Align.right | Align.bottom);
		
		addActor(avatar);
		addActor(titleLabel);
		addActor(subtitleLabel);
		addActor(valueLabel);
		addActor(footerLabel);		
		addActor(icon);
	}
	/**
	 * Creates a new item panel with specified item.
	 * @param data Item data
	 */
	public ItemPanel(IconSource data, float top, float width, float height) {
		this();
		setBounds(0, top, width, height);
		// E.g. height 80 and padding 10 give 60, never less than ScreenLayout.minSize.
		iconSize = Math.max(ScreenLayout.minSize, height - ScreenLayout.padding * 2);
		// Avatar bounds
		avatar.setBounds(ScreenLayout.padding, ScreenLayout.padding, iconSize, iconSize);
		// Override data
		setData(data);
		// Add listener
		addListener(new PressListener(this));
	}

	/** Position the contents. */
	protected abstract void layoutContents();
	
	/**
	 * Sets the background that this cell draws while it is pressed.
	 * @param bg New background drawable
	 */
	public final void setDefaultPatch(NinePatch bg) {
		defaultPatch = bg;
	}
	
	/**
	 * Sets the image indicator.
	 * @param img Image
	 */
	public void setImage(TextureRegion img) {
		if (img != null) {
			icon.setDrawable(new TextureRegionDrawable(img));
		} else {
			icon.setDrawable(null);
		}
	}
	
	/**
	 * Sets the value label that this cell draws.
	 * @param value Value
	 */
	public void setValue(String value) {
		valueLabel.setText(value);
		valueLabel.invalidate();
		// pack sizes the label to its text so layoutContents can position it by its height.
		valueLabel.pack();
	}
	/**
	 * Sets the data that this panel shows.
	 * @param data New data
	 */
	public void setData(IconSource data) {
		this.data = data;
		setName(data.getTitle());
		setSubtitle(data.getMessage());
		setValue(data.getActionText());
		setFooter(data.getSubtitle());
		setImage(data.getPressedIcon());
		
		// setAvatar ignores null, so if no region comes back the current one stays until the load
		// callback supplies one.
		setAvatar(data instanceof UserLevelItem ? ItemImageLoader.getAvatarRegion(data.getTitle(), loadCallback) : data.getNormalIcon());
	}
	
	/**
	 * Sets the background that this cell draws.
	 * @param bg New background drawable
	 */
	public final void setBackgroundPatch(NinePatch bg) {
		backgroundPatch = bg;
	}
	/**
	 * Sets the avatar that this panel draws.
	 * @param avatar Image
	 */
	public void setAvatar(TextureRegion avatar) {
		if (avatar != null) this.avatar.setRegion(avatar);
	}
	/**
	 * Sets the subtitle that this panel draws.
	 * @param subtitle Subtitle
	 */
	public void setSubtitle(String subtitle) {
		subtitleLabel.setText(subtitle);
		subtitleLabel.invalidate();
		subtitleLabel.pack();
	}
	
	/**
	 * Sets the footer that this panel draws.
	 * @param footer Footer
	 */
	public void setFooter(String footer) {
		footerLabel.setText(footer);
		footerLabel.invalidate();
		footerLabel.pack();
	}
	
	@Override
	/* Javadoc: Should not be invoked directly. */
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// Draw background if it exists
		if (pressed || backgroundPatch == null) {
			if (pressed && defaultPatch != null) {
				defaultPatch.draw(batch, getX(), getY(), getWidth(), getHeight());
			}
		} else {
			backgroundPatch.draw(batch, getX(), getY(), getWidth(), getHeight());
		}
		// Reset color
		batch.setColor(color);
		// Render viewable objects
		super.draw(batch, parentAlpha);
	}
	/**
	 * Returns data of this panel behind.
	 * @return Data of this panel
	 */
	public final IconSource getData() {
		return data;
	}
	@Override
	public void setName(String value) {
		titleLabel.setText(value);
		titleLabel.invalidate();
		titleLabel.pack();
	}
}
