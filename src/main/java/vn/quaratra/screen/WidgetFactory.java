/*
 * Builds scene2d widgets for the screens: check boxes, image buttons, image-text buttons, labels,
 * text buttons, text fields, two input dialogs and a tab bar. Each method makes a fresh style
 * object, fills it from its arguments, from a skin or from GameAssets defaults, builds the widget
 * and attaches listener objects that receive the widget and, where given, the ValueCallback. Many
 * methods delegate: label helpers end in createAlignedLabel, several image button variants in
 * createImageButtonFull, and both dialogs build their fields through createInputField. All methods
 * are static and the class keeps no state of its own.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox.CheckBoxStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton.ImageTextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.quaratra.ui.widget.ClearableTextField;
import vn.quaratra.ui.widget.ClosableDialog;
import vn.quaratra.ui.widget.TabBar;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.ValueCallback;

public final class WidgetFactory {
	/**
	 * CheckBox installs its own click handling when constructed, so clearListeners must run before
	 * the two package listeners are added; otherwise the built-in listeners would stay attached
	 * beside them. The callback is handed to the click listener even when it is null.
	 */
	public static CheckBox createCheckBox(Drawable checkboxOn,
			Drawable checkboxOff, BitmapFont font, Color fontColor, String text,
			ValueCallback listener) {
		CheckBoxStyle style = new CheckBoxStyle();
		style.checkboxOn = checkboxOn;
		style.checkboxOff = checkboxOff;
		style.font = font;
		style.fontColor = fontColor;
		final CheckBox checkBox = new CheckBox(text, style);
		checkBox.clearListeners();
		checkBox.addListener(new CheckBoxClickListener(listener, checkBox));
		checkBox.addListener(new CheckBoxToggleListener(checkBox));

		return checkBox;
	}

	/**
	 * Rebuilds the check box row with the label first. The label expands, which pushes the box
	 * image to the right edge, with one and a half times ScreenLayout.padding between them. The
	 * label color is fixed to white.
	 */
	public static CheckBox createLabeledCheckBox(Drawable checkboxOn,
			Drawable checkboxOff, BitmapFont font, String text,
			ValueCallback listener) {
		CheckBox checkBox = createCheckBox(checkboxOn, checkboxOff, font,
				Color.WHITE, text, listener);
		// Removes the default image-then-label cells so both actors can be re-added in the new
		// order.
		checkBox.clearChildren();

		checkBox.add(checkBox.getLabel()).expandX().left();
		checkBox.add(checkBox.getImage()).right()
				.padLeft(ScreenLayout.padding * 3 / 2);

		// Resizes the widget to the preferred size of the new layout.
		checkBox.pack();

		return checkBox;
	}

	/**
	 * Wraps the same nine-patch in two separate drawables for the up and down states, so pressing
	 * shows no change, and passes false as the flag.
	 */
	public static ImageButton createImageButtonFromPatch(
			final NinePatch texture, ValueCallback listener) {
		return createImageButtonFull(listener, new NinePatchDrawable(texture),
				new NinePatchDrawable(texture), false);
	}

	/**
	 * Same as the nine-patch variant but for an atlas region: two drawables over one region, with
	 * false as the flag.
	 */
	public static ImageButton createImageButtonFromRegion(
			final AtlasRegion texture, ValueCallback listener) {
		return createImageButtonFull(listener,
				new TextureRegionDrawable(texture),
				new TextureRegionDrawable(texture), false);
	}

	/**
	 * Reuses the caller's single drawable instance for both states and passes true as the flag.
	 */
	public static ImageButton createDrawableImageButton(
			final TextureRegionDrawable texture, ValueCallback listener) {
		return createImageButtonFull(listener, texture, texture, true);
	}

	/**
	 * Differs from createImageButtonFromRegion only in passing true as the flag to the press
	 * listener.
	 */
	public static ImageButton createToggleImageButton(
			final AtlasRegion texture, ValueCallback listener) {
		return createImageButtonFull(listener,
				new TextureRegionDrawable(texture),
				new TextureRegionDrawable(texture), true);
	}

	/**
	 * A null drawable leaves that style state unset. The fade listener is always attached. The
	 * press listener is attached only with a callback, so a null listener yields a button with no
	 * tap handling from this factory. The disabled flag goes only to ImageButtonPressListener; the
	 * button itself is never disabled here.
	 */
	public static ImageButton createImageButtonFull(ValueCallback listener,
			Drawable drawable, Drawable downDrawable, boolean disabled) {
		final ImageButtonStyle imageButtonStyle = new ImageButtonStyle();
		if (drawable != null) {
			imageButtonStyle.up = drawable;
		}
		if (downDrawable != null) {
			imageButtonStyle.down = downDrawable;
		}

		ImageButton imageButton = new ImageButton(imageButtonStyle);
		imageButton.addListener(new ImageButtonFadeListener2(imageButton));
		if (listener != null) {
			imageButton.addListener(new ImageButtonPressListener(imageButton,
					listener, disabled));
		}
		return imageButton;
	}

	/**
	 * The one drawable serves as both up and down background. A null textColor keeps the style's
	 * default font color. The tap listener is attached when either the flag is true or a callback
	 * exists, so disabled true with a null callback still attaches it, holding null.
	 */
	public static ImageTextButton createToggleImageTextButton(
			Drawable downDrawable, String text, BitmapFont textFont,
			Color textColor, boolean disabled, ValueCallback listener) {
		final ImageTextButtonStyle style = new ImageTextButtonStyle();
		style.down = downDrawable;
		style.up = downDrawable;
		style.font = textFont;
		if (textColor != null) {
			style.fontColor = textColor;
		}

		final ImageTextButton imageTextButton = new ImageTextButton(text, style);
		imageTextButton.addListener(new ButtonDisabledListener(imageTextButton));
		if (disabled || listener != null) {
			imageTextButton.addListener(new ButtonTapListener2(imageTextButton,
					listener, disabled));
		}

		return imageTextButton;
	}

	/**
	 * Passes no color and true, so the tap listener is always attached even when tapListener is
	 * null.
	 */
	public static ImageTextButton createSimpleImageTextButton(Drawable image,
			String text, BitmapFont textFont, ValueCallback tapListener) {
		return createToggleImageTextButton(image, text, textFont, null, true,
				tapListener);
	}

	/**
	 * Builds through createImageTextButtonStyled, then sets the icon on the button's own style
	 * object and re-applies that style through setStyle.
	 */
	public static ImageTextButton createImageTextButtonWithImage(
			Drawable up, Drawable down, Drawable icon, BitmapFont font,
			Color fontColor, String text, ValueCallback listener) {
		final ImageTextButton button = createImageTextButtonStyled(up, down, text, font, fontColor, listener);
		button.getStyle().imageUp = icon;
		button.setStyle(button.getStyle());
		return button;
	}


	/**
	 * With no down drawable, up covers both states and true is passed as the flag. Otherwise false
	 * is passed and down replaces the style's down after construction.
	 */
	public static ImageTextButton createImageTextButtonWithIcon(Drawable up, Drawable down, 
			TextureRegion iconTextureRegion, final String text, BitmapFont textFont, Color textColor, ValueCallback listener ) {
		final ImageTextButton imageTextButton;
		if (down == null) {
			imageTextButton = createToggleImageTextButton(up, text, textFont, textColor, true, listener);
		} else {
			imageTextButton = createToggleImageTextButton(up, text, textFont, textColor, false, listener);
			imageTextButton.getStyle().down = down;
		}
		// A null icon leaves imageUp as createToggleImageTextButton left it, which is unset.
		if (iconTextureRegion != null) {
			imageTextButton.getStyle().imageUp = new TextureRegionDrawable(
					iconTextureRegion);
		}
		
		// The style was edited after the button was built, so the image actor is pointed at the
		// new imageUp directly and laid out again.
		imageTextButton.getImage().setDrawable(imageTextButton.getStyle().imageUp);
		imageTextButton.getImage().layout();
		// Drops the default cells so the image and label can be re-added as a column, each cell
		// expanding to share the space.
		imageTextButton.clearChildren();
		
		// icon above the label
		imageTextButton.defaults().expand();
		imageTextButton.add(imageTextButton.getImage());
		imageTextButton.row();
		
		imageTextButton.add(imageTextButton.getLabel());
		
		return imageTextButton;
	}
	
	/**
	 * A null down leaves no pressed background, and a null fontColor keeps the style default.
	 * Unlike the other image-text builders, no fade listener is attached. The press listener is
	 * added only when a callback is given.
	 */
	public static ImageTextButton createImageTextButtonStyled(Drawable up,
			Drawable down,
			String text, BitmapFont font, Color fontColor,
			final ValueCallback listener) {
		final ImageTextButtonStyle style = new ImageTextButtonStyle();
		style.up = up;
		style.down = down;
		style.font = font;
		if (fontColor != null) {
			style.fontColor = fontColor;
		}
		final ImageTextButton button = new ImageTextButton(text, style);
		// 1 = center alignment
		button.align(1);

		if (listener != null) {
			button.addListener(new ImageTextButtonPressListener(button, listener));
		}

		return button;
	}

	/**
	 * The copy constructor copies the skin's default ImageTextButtonStyle, so later edits to this
	 * button's style do not alter the shared skin style. A fade listener is always added; a click
	 * listener only with a callback.
	 */
	public static ImageTextButton createSkinImageTextButton(Skin skin,
			String text, ValueCallback listener) {
		ImageTextButtonStyle style = new ImageTextButtonStyle(
				skin.get(ImageTextButtonStyle.class));
		final ImageTextButton button = new ImageTextButton(text, style);
		button.addListener(new ImageTextButtonFadeListener(button));
		if (listener != null) {
			button.addListener(new ImageTextButtonClickListener(button, listener));
		}

		return button;
	}

	/**
	 * Same pattern using the skin style named "yellow"; Skin.get throws when no style of that name
	 * and type is registered.
	 */
	public static ImageTextButton createYellowImageTextButton(Skin skin,
			String text, ValueCallback listener) {
		ImageTextButtonStyle style = new ImageTextButtonStyle(
				skin.get("yellow", ImageTextButtonStyle.class));
		final ImageTextButton button = new ImageTextButton(text, style);
		button.addListener(new ImageTextButtonFadeListener2(button));
		if (listener != null) {
			button.addListener(new ImageTextButtonClickListener2(button, listener));
		}

		return button;
	}
	
	/**
	 * Uses the same default skin style as createSkinImageTextButton but attaches a different pair
	 * of listener classes.
	 */
	public static ImageTextButton createDefaultImageTextButton(Skin skin,
			String text, ValueCallback listener) {
		ImageTextButtonStyle style = new ImageTextButtonStyle(
				skin.get(ImageTextButtonStyle.class));
		final ImageTextButton button = new ImageTextButton(text, style);
		button.addListener(new ImageTextButtonFadeListener3(button));
		if (listener != null) {
			button.addListener(new ImageTextButtonClickListener3(button, listener));
		}

		return button;
	}

	/**
	 * The region passed as down becomes the style's imageUp icon. It is assigned after the button
	 * is constructed, which changes the style object the button was built with, not a separate
	 * copy.
	 */
	public static ImageButton createSkinImageButton(Skin skin,
			TextureRegion down, ValueCallback listener) {
		ImageButtonStyle style = new ImageButtonStyle(
				skin.get(ImageButtonStyle.class));
		final ImageButton imageButton = new ImageButton(style);
		imageButton.addListener(new ImageButtonFadeListener(imageButton));
		if (down != null) {
			style.imageUp = new TextureRegionDrawable(down);
		}
		if (listener != null) {
			imageButton.addListener(new ImageButtonTapListener(imageButton,
					listener));
		}
		return imageButton;
	}

	/**
	 * Uses the "yellow" ImageButtonStyle copy, dims through ImageButtonFadeChangeListener and
	 * handles taps through ImageButtonGestureListener. The drawable passed as down becomes
	 * imageUp.
	 */
	public static ImageButton createYellowImageButton(Skin skin,
			TextureRegionDrawable down, ValueCallback listener) {
		ImageButtonStyle style = new ImageButtonStyle(
				skin.get("yellow", ImageButtonStyle.class));
		final ImageButton imageButton = new ImageButton(style);
		imageButton.addListener(new ImageButtonFadeChangeListener(imageButton));
		if (down != null) {
			style.imageUp = down;
		}
		if (listener != null) {
			imageButton.addListener(new ImageButtonGestureListener(imageButton,
					listener));
		}
		return imageButton;
	}

	/**
	 * Null arguments leave those style fields unset. Unlike the other image button builders, the
	 * press listener is attached without checking the callback, so a null callback is handed on.
	 */
	public static ImageButton createIconImageButton(Drawable up,
			Drawable imageUp, ValueCallback listener) {
		final ImageButtonStyle style = new ImageButtonStyle();
		if (up != null) {
			style.up = up;
		}
		if (imageUp != null) {
			style.imageUp = imageUp;
		}
		final ImageButton imageButton = new ImageButton(style);
		imageButton.addListener(new ImageButtonFadeListener22(imageButton));
		imageButton.addListener(new ImageButtonPressListener2(imageButton,
				listener));
		return imageButton;
	}

	/**
	 * Has no tap callback; only a fade listener is attached. Null font and color fall back to
	 * GameAssets.defaultFont and white.
	 */
	public static ImageTextButton createIconTextButton(
			TextureRegionDrawable icon, BitmapFont font, Color fontColor,
			final String text) {
		TextureRegion iconTextureRegion = null;
		if (icon != null) {
			iconTextureRegion = icon.getRegion();
		}
		final ImageTextButtonStyle style = new ImageTextButtonStyle();
		if (iconTextureRegion != null) {
			// The same new drawable serves as both imageUp and imageDown, so the icon does not
			// change when pressed.
			style.imageUp = style.imageDown = new TextureRegionDrawable(iconTextureRegion);
		}
		style.font = ((font != null) ? font : GameAssets.defaultFont);
		style.fontColor = ((fontColor != null) ? fontColor : Color.WHITE);

		final ImageTextButton imageTextButton = new ImageTextButton(text, style);
		if (iconTextureRegion != null) {
			// Sizes the image cell to the region's pixel size. For example, a 48 by 32 region
			// gives a 48 by 32 icon cell.
			imageTextButton.getImageCell().size(
					iconTextureRegion.getRegionWidth(),
					iconTextureRegion.getRegionHeight());
		}
		imageTextButton.addListener(new ImageTextButtonFadeListener4(imageTextButton));

		return imageTextButton;
	}

	/**
	 * White text with no background, left aligned.
	 */
	public static Label createDefaultLabel(BitmapFont font, String text) {
		// 8 = left alignment
		return createLabel(font, Color.WHITE, text, 8);
	}

	/**
	 * Passes a null background, which createAlignedLabel skips.
	 */
	public static Label createLabel(BitmapFont font, Color fontColor,
			String text, int alignment) {
		return createAlignedLabel(null, font, fontColor, text, alignment);
	}

	/**
	 * Null is passed as the background, and a null background is skipped by createAlignedLabel.
	 */
	public static Label createBackgroundLabel(Drawable background,
			BitmapFont font, Color fontColor, String text) {
		// 1 = center alignment
		return createAlignedLabel(background, font, fontColor, text, 1);
	}

	/**
	 * Null font, color or background leave those style fields unset. Label rejects a style without
	 * a font, so callers must supply one.
	 */
	public static Label createAlignedLabel(Drawable background, BitmapFont font,
			Color fontColor, String text, int alignment) {
		final Label.LabelStyle style = new Label.LabelStyle();
		if (font != null) {
			style.font = font;
		}
		if (fontColor != null) {
			style.fontColor = fontColor;
		}
		if (background != null) {
			style.background = background;
		}
		final Label label = new Label(text, style);
		label.setAlignment(alignment);

		return label;
	}

	/**
	 * Delegates with false as the flag.
	 */
	public static TextButton createTextButton(Drawable backgroundDrawable,
			BitmapFont font, Color fontColor, String text,
			ValueCallback listener) {
		return createTextButtonWithStyle(backgroundDrawable, font, fontColor,
				text, listener, false);
	}
	
	/**
	 * Null font and color fall back to the default font and white. A null background leaves the
	 * button with no up drawable. The fade listener is always attached. The press listener, which
	 * takes the flag, is attached only when a callback is given.
	 */
	public static TextButton createTextButtonWithStyle(Drawable backgroundDrawable,
			BitmapFont font, Color fontColor, String text,
			ValueCallback listener, boolean disabled) {
		final TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
		style.up = backgroundDrawable;
		style.font = ((font != null) ? font : GameAssets.defaultFont);
		style.fontColor = ((fontColor != null) ? fontColor : Color.WHITE);

		final TextButton button = new TextButton(text, style);
		button.addListener(new TextButtonFadeListener3(button));

		if (listener != null) {
			button.addListener(new TextButtonPressListener(button, disabled, listener));
		}

		return button;
	}
	
	/**
	 * Builds from a copy of the skin's default TextButtonStyle, so edits to this button's style
	 * stay local.
	 */
	public static TextButton createDefaultTextButton(
			Skin skin, String text, ValueCallback listener) {
		TextButtonStyle style = new TextButtonStyle(
				skin.get(TextButtonStyle.class));
		TextButton button = new TextButton(text, style);
		button.addListener(new TextButtonFadeListener(button));
		if (listener != null) {
			button.addListener(new TextButtonClickListener(button, listener));
		}
		return button;
	}
	
	/**
	 * Same as createDefaultTextButton but from the skin style named "yellow", with its own
	 * listener classes.
	 */
	public static TextButton createYellowTextButton(
			Skin skin, String text, ValueCallback listener) {
		TextButtonStyle style = new TextButtonStyle(
				skin.get("yellow", TextButtonStyle.class));
		TextButton button = new TextButton(text, style);
		button.addListener(new TextButtonFadeListener2(button));
		if (listener != null) {
			button.addListener(new TextButtonClickListener2(button, listener));
		}
		return button;
	}

	/**
	 * The button has no background and is drawn as text only, switching to downFontColor while
	 * pressed.
	 */
	public static TextButton createColoredTextButton(final String text,
			BitmapFont font, Color fontColor, Color downFontColor,
			ValueCallback listener) {
		final TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
		style.font = font;
		style.fontColor = fontColor;
		style.downFontColor = downFontColor;

		final TextButton button = new TextButton(text, style);
		if (listener != null) {
			button.addListener(new TextButtonTapListener(button, listener));
		}
		// Centers the origin on the size the button had at construction. For example, a 120 by 40
		// button gets origin (60, 20), so scaling or rotation pivots on its middle; the origin
		// does not follow later size changes.
		button.setOrigin(button.getWidth() / 2F, button.getHeight() / 2F);

		return button;
	}

	/**
	 * Lays out a message label, an optional separator, one input field and an OK button, all in
	 * the content table. Dialog close, field submit and the OK button are each wired through a
	 * callback object that holds the input field; the submit and OK callbacks also wrap
	 * buttonListener.
	 */
	public static ClosableDialog createTextInputDialog(
			ValueCallback buttonListener, String buttonText, String label,
			String message, String emptyText, int inputType) {

		// Black is not the Color.WHITE constant, so createInputField takes its dark styling with
		// white text.
		final InputTextField input = createInputField(Color.BLACK, inputType,
				emptyText, "", GameAssets.defaultFont);
		input.setName("txt");
		final ClosableDialog dialog = new ClosableDialog(label);
		dialog.closeListener = new KeyboardFocusCallback(input);
		input.submitListener = new FocusThenCallbackCallback(buttonListener,
				input);

		dialog.getButtonTable().sizeBy(0);
		// Removes the button table's padding, since the OK button is placed in the content table
		// instead.
		dialog.getButtonTable().pad(0);

		Table table = dialog.getContentTable();
		int defaultDialogWidth = ScreenLayout.wideWidth;
		// Integer math multiplies before dividing. For example, a wideWidth of 601 gives 1202 / 3
		// = 400 for the field width.
		int textInputPaneWidth = defaultDialogWidth * 2 / 3;
		int textInputPaneHeight = ScreenLayout.smallSize;

		Label textLabel = createBackgroundLabel(null, GameAssets.defaultFont,
				Color.GRAY, message);
		textLabel.setName("text");
		textLabel.setWrap(true);
		// The label row is added even for an empty message; the separator follows only when the
		// message is non-empty.
		table.add(textLabel).width(defaultDialogWidth);
		table.row();
		if (message != null && !message.equals("")) {
			table.add(new Image(GameAssets.separatorLine)).width(
					defaultDialogWidth);
			table.row();
		}
		table.add(input).size(textInputPaneWidth, textInputPaneHeight);
		table.row();

		// The OK button uses the up drawable of the skin's default ButtonStyle for both states.
		// Through createSimpleImageTextButton, it always gets a tap listener.
		ImageTextButton btnok = createSimpleImageTextButton(GameAssets.skin
				.get(ButtonStyle.class).up, buttonText, GameAssets.defaultFont,
				new CallbackPostRunnableCallback(buttonListener, input));
		btnok.setName("btnok");
		// Width is held between a fifth and a third of the layout width. The height matches the
		// button table's default maximum height, and the top padding borrows the content table's
		// right padding.
		table.add(btnok).minWidth(ScreenLayout.fifthWidth).maxWidth(ScreenLayout.oneThirdWidth)
				.height(dialog.getButtonTable().defaults().getMaxHeight())
				.padTop(dialog.getContentTable().getPadRight());
		// Packs the content table first so that packing the dialog sizes it around the finished
		// content.
		table.pack();
		dialog.pack();
		return dialog;
	}
	
	/**
	 * Builds one labeled input row per entry in three columns: label, colon, field. inputTexts[i]
	 * is used both as the row label and as the field's hint. inputTexts and inputTypes need at
	 * least count entries. count must be at least 1, because the last field is indexed without a
	 * check.
	 */
	public static ClosableDialog createMultiFieldDialog(ValueCallback buttonListener,
			String buttonText, String label, String message,
			int count, String[] inputTexts, int[] inputTypes) {

		// The close callback receives this array before the loop fills it, so it sees the fields
		// through the shared array reference.
		final InputTextField[] fields = new InputTextField[count];
		final ClosableDialog dialog = new ClosableDialog(label);
		dialog.closeListener = new KeyboardFocusFirstCallback(fields);

		dialog.getButtonTable().sizeBy(0);
		dialog.getButtonTable().pad(0);

		Table table = dialog.getContentTable();
		int defaultDialogWidth = ScreenLayout.wideWidth;
		int textInputPaneWidth = defaultDialogWidth * 2 / 3;
		int textInputPaneHeight = ScreenLayout.smallSize;

		table.defaults().padBottom(ScreenLayout.gridColumns);
		Label textLabel = createBackgroundLabel(null, GameAssets.defaultFont,
				Color.GRAY, message);
		textLabel.setName("text");
		textLabel.setWrap(true);
		// colspan(3) lets the header rows span the three columns used by the field rows.
		table.add(textLabel).width(defaultDialogWidth).colspan(3);
		table.row();
		if (message != null && !message.equals("")) {
			table.add(new Image(GameAssets.separatorLine)).width(defaultDialogWidth).colspan(3);
			table.row();
		}
		for (int i = 0; i < count; i++) {
			final Label label2 = createBackgroundLabel(null, GameAssets.defaultFont,
					null, inputTexts[i]);
			// 8 = left, 1 = center
			label2.setAlignment(8, 1);
			label2.setAlignment(8);
			label2.setWrap(true);
			label2.setName("lbl" + i);
			final InputTextField input = createInputField(Color.BLACK,
					inputTypes[i], inputTexts[i], "", GameAssets.defaultFont);
			input.setName("txt" + i);
			fields[i] = input;
			// The label column gets a third of the dialog width and the field two thirds. For
			// example, 600 gives 200 and 400, plus the colon cell between them.
			table.add(label2).width(defaultDialogWidth/3).height(textInputPaneHeight).left();
			table.add(":");
			table.add(input).width(textInputPaneWidth)
			.height(textInputPaneHeight).right();
			table.row();
		}

		// submitting a field moves focus to the next one; the last one submits the dialog
		for (int i = 0; i < fields.length - 1; i++) {
			fields[i].submitListener = new KeyboardFocusNextCallback(fields, i);
		}
		// Without a buttonListener, both the last field's submit and the OK button get null. The
		// OK button still receives its tap listener, because createSimpleImageTextButton passes
		// true as the flag.
		DeferredFocusCallback submitCallback = null;
		if (buttonListener != null) {
			submitCallback = new DeferredFocusCallback(fields, buttonListener);
		}
		fields[fields.length - 1].submitListener = submitCallback;
		ImageTextButton btnok = createSimpleImageTextButton(GameAssets.skin
				.get(ButtonStyle.class).up, buttonText, GameAssets.defaultFont, submitCallback);
		btnok.setName("btnok");
		// The button spans all three columns and sits at the right edge.
		table.add(btnok).colspan(3).minWidth(ScreenLayout.fifthWidth).maxWidth(ScreenLayout.oneThirdWidth)
				.height(dialog.getButtonTable().defaults().getMaxHeight())
				.right().padTop(dialog.getContentTable().getPadRight());
		table.pack();
		dialog.pack();
		return dialog;
	}

	/**
	 * Adds one tab per label, then sizes the bar so that every tab is as wide as the widest
	 * button, with a floor of ScreenLayout.topBarHeight, plus the highlight's left and right
	 * insets. For example, three tabs, a widest button of 90, a floor of 80 and insets of 6 and 6
	 * give (90 + 12) * 3 = 306. Null or empty labels leave the bar with no tabs, and neither size
	 * is set.
	 */
	public static TabBar createButtonGroup(float height, String[] labels) {
		final  TabBar.TabBarStyle buttonGroupStyle = new TabBar.TabBarStyle();
		
		buttonGroupStyle.buttonStyle.font = GameAssets.defaultFont;
		buttonGroupStyle.buttonStyle.fontColor = Color.WHITE;
		buttonGroupStyle.buttonStyle.checkedFontColor = Color.ORANGE;

		buttonGroupStyle.selectedIconDrawable = new TextureRegionDrawable(GameAssets.tabSelectedIcon);
		buttonGroupStyle.highlightDrawable = new NinePatchDrawable(GameAssets.tabHighlightPatch);

		TabBar buttonGroup = new TabBar(buttonGroupStyle);
		if (labels != null && labels.length > 0) {
			for (int i = 0; i < labels.length; i++) {
				buttonGroup.addTab(labels[i]);
			}

			// every tab gets the width of the widest button
			float buttonWidth = ScreenLayout.topBarHeight;
			for (int i = 0; i < labels.length; i++) {
				final TextButton button = buttonGroup.getButton(i);
				// A null button is skipped rather than measured.
				if (button != null) {
					buttonWidth = Math.max(button.getWidth(), buttonWidth);
				}
			}
			buttonGroup.setWidth(
					(buttonWidth
							+ (buttonGroupStyle.highlightDrawable.getLeftWidth() + buttonGroupStyle.highlightDrawable.getRightWidth()))
							* labels.length);
			buttonGroup.setHeight(height);
			buttonGroup.layoutTabs();
		}
		return buttonGroup;
	}

	/**
	 * Uses the skin's default TextFieldStyle. Any input type other than 2 is passed straight
	 * through as the filter mode, while type 2 uses filter mode 0 with '*' masking.
	 */
	public static InputTextField createTextField(int inputType, String hint,
			String defaultText) {

		InputTextField pwTextField = new InputTextField(defaultText,
				GameAssets.skin.get(TextFieldStyle.class),
				Platform.instance);
		pwTextField.setMessageText(hint);

		// input type 2 is a masked password field
		if (inputType == 2) {
			pwTextField.setFilterMode(0);
			pwTextField.setPasswordCharacter('*');
			pwTextField.setPasswordMode(true);
		} else {
			pwTextField.setFilterMode(inputType);
		}

		return pwTextField;
	}
	
	/**
	 * Has no background. Cursor and selection drawables come from the skin's default
	 * TextFieldStyle, and the caller's colors apply. Input types are handled as in
	 * createTextField.
	 */
	public static InputTextField createStyledTextField(int inputType, String hint,
			String defaultText, BitmapFont font, Color color, Color disabledColor) {
		
		final TextFieldStyle textFieldStyle = new TextFieldStyle();
		textFieldStyle.background = null;
		textFieldStyle.cursor = GameAssets.skin.get(
				TextFieldStyle.class).cursor;
		textFieldStyle.selection = GameAssets.skin.get(
				TextFieldStyle.class).selection;
		textFieldStyle.font = font;
		textFieldStyle.fontColor = color;
		textFieldStyle.disabledFontColor = disabledColor;

		InputTextField pwTextField = new InputTextField(defaultText,
				textFieldStyle,
				Platform.instance);
		pwTextField.setMessageText(hint);

		if (inputType == 2) {
			pwTextField.setFilterMode(0);
			pwTextField.setPasswordCharacter('*');
			pwTextField.setPasswordMode(true);
		} else {
			pwTextField.setFilterMode(inputType);
		}

		return pwTextField;
	}

	/**
	 * Chooses the style by platform and by whether color is the Color.WHITE constant. That test
	 * compares references, so a separate Color object holding white values takes the dark branch.
	 * In both branches, white selects dark gray text and any other value selects white text, with
	 * gray for the disabled state.
	 */
	public static InputTextField createInputField(Color color, int inputType,
			String hint, String defaultText, BitmapFont font) {

		InputTextField pwTextField;

		// Android and iOS get a plain InputTextField. It uses the skin background unless white is
		// requested, in which case it uses the white field patch.
		if ((Gdx.app.getType() == Application.ApplicationType.Android)
				|| (Gdx.app.getType() == Application.ApplicationType.iOS)) {
			final TextFieldStyle textFieldStyle = new TextFieldStyle();
			final TextFieldStyle tmpStyle = GameAssets.skin.get(
					TextFieldStyle.class);

			textFieldStyle.background = ((color==Color.WHITE) 
					? new NinePatchDrawable(GameAssets.whiteFieldPatch)
					: tmpStyle.background);
			textFieldStyle.cursor = tmpStyle.cursor;
			textFieldStyle.selection = tmpStyle.selection;
			textFieldStyle.font = font;
			textFieldStyle.fontColor = (color==Color.WHITE)?Color.DARK_GRAY:Color.WHITE;
			textFieldStyle.disabledFontColor = Color.GRAY;

			pwTextField = new InputTextField(defaultText,
					textFieldStyle,
					Platform.instance);
		} else {
			final TextFieldStyle textFieldStyle = new TextFieldStyle();
			// On other platforms, the field is a ClearableTextField on one of two nine-patch
			// backgrounds.
			textFieldStyle.background = new NinePatchDrawable((color==Color.WHITE)?GameAssets.whiteFieldBackground:GameAssets.darkFieldBackground);
			textFieldStyle.cursor = GameAssets.skin.get(
					TextFieldStyle.class).cursor;
			textFieldStyle.selection = GameAssets.skin.get(
					TextFieldStyle.class).selection;
			textFieldStyle.font = font;
			textFieldStyle.fontColor = (color==Color.WHITE)?Color.DARK_GRAY:Color.WHITE;
			textFieldStyle.disabledFontColor = Color.GRAY;

			// The cast just below depends on this branch having built a ClearableTextField.
			pwTextField = new ClearableTextField(defaultText,
					textFieldStyle,
					Platform.instance);

			((ClearableTextField)pwTextField).clearIcon = GameAssets.clearIconDrawable;

		}

		pwTextField.setMessageText(hint);

		// Type 2 switches to filter mode 0 with '*' masking; every other value is used directly as
		// the filter mode.
		if (inputType == 2) {
			pwTextField.setFilterMode(0);
			pwTextField.setPasswordCharacter('*');
			pwTextField.setPasswordMode(true);
		} else {
			pwTextField.setFilterMode(inputType);
		}

		return pwTextField;
	}

	/**
	 * Does nothing for null. invalidate runs first so that layout and pack work from recomputed
	 * sizes; pack then resizes the widget to its preferred size.
	 */
	public static void revalidateLayout(Layout layout) {
		if (layout != null) {
			layout.invalidate();
			layout.layout();
			layout.pack();
		}
	}

}
