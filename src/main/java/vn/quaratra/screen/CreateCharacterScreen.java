/*
 * Builds a top dialog where the user types a name and picks an avatar, then submits through a
 * header button. The constructor stacks a name row at the top of the content group, a wrapping
 * description under it and a square avatar view under that, each placed from the bottom edge of
 * the one above. onLanguageChanged repeats that placement after relabelling, because new text
 * changes widths and wrapped heights. Handler objects keep a reference to this screen and read or
 * write its package-visible nameInput and avatarData. show() resets the name, the avatar bytes and
 * the avatar image each time the dialog appears.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.ui.widget.InputField;
import vn.quaratra.ui.widget.TextureWidget;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.IWinGame;

public final class CreateCharacterScreen extends AbstractTopDialog {
   /**
    * Bound to the header text button built at the end of the constructor; pressing it submits the
    * entered name.
    */
   private final ValueCallback backListener = new NameSubmitHandler(this);
   /**
    * Option callbacks for the avatar choice dialog; each pops the top window before asking the
    * platform for image data.
    */
   final ValueCallback dismissListener = new PopupDismissHandler(this);
   final ValueCallback hideListener = new PopupHideHandler(this);
   /**
    * Shared by both option callbacks, so a byte array from either platform call ends up in
    * avatarData.
    */
   final ValueCallback avatarHandler = new AvatarDataHandler(this);
   /**
    * Bytes of the chosen avatar; null until a byte array arrives, and set back to null by show().
    */
   public byte[] avatarData;
   private Group panel2;
   private Label nameLabel;
   /**
    * Package-visible so the submit and clear handlers can read and set its text.
    */
   InputField nameInput;
   private Label descriptionLabel;
   private TextureWidget avatarView;
   private Label buttonLabel;
   private TextButton backButton3;
   /**
    * Passed with the entered name to createUserByMobo: the logged-in account's name, set where the screen is shown.
    */
   public String userName;

   public CreateCharacterScreen(IWinGame game) {
      super(game, LocalizedStrings.getText(962));
      this.background = new TextureRegionDrawable(GameAssets.backgroundRegion);
      this.panel2 = new Group();
      this.nameLabel = WidgetFactory.createLabel(GameAssets.regularFont, ScreenLayout.textDark, LocalizedStrings.getText(963) + " :", 8);
      ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();
      buttonStyle.imageUp = new TextureRegionDrawable(GameAssets.buttonRegion);
      TextField.TextFieldStyle fieldStyle = new TextField.TextFieldStyle();
      fieldStyle.cursor = GameAssets.skin.get(TextField.TextFieldStyle.class).cursor;
      fieldStyle.selection = GameAssets.skin.get(TextField.TextFieldStyle.class).selection;
      fieldStyle.font = GameAssets.regularFont;
      fieldStyle.fontColor = ScreenLayout.textDark;
      fieldStyle.disabledFontColor = Color.DARK_GRAY;
      this.nameInput = new InputField(buttonStyle, new NinePatchDrawable(GameAssets.inputPatch), fieldStyle, 3, LocalizedStrings.getText(963), new ClearNameFieldHandler(this));
      // Caps entered names at 50 characters.
      this.nameInput.textInput.setMaxLength(50);
      // Padding equals the nine-patch left border width, so the text sits inside the drawn frame.
      this.nameInput.padding = GameAssets.inputPatch.getLeftWidth();
      this.nameInput.moveButtonToRight();
      this.nameInput.searchButton.getImage().setScaling(Scaling.none);
      Image separator = new Image(GameAssets.lineRegion);
      int gap = ScreenLayout.padding;
      // Height is the taller of the button image and smallSize, plus padding on both sides; a 40
      // px region, smallSize 32 and padding 6 give 40 + 12 = 52.
      this.nameInput.setHeight(Math.max(GameAssets.buttonRegion.getRegionHeight(), ScreenLayout.smallSize) + this.nameInput.padding * 2.0F);
      // Panel height fits the field, one gap above and one below, and the separator line.
      this.panel2.setSize(this.contentGroup.getWidth(), this.nameInput.getHeight() + gap * 2 + separator.getHeight());
      this.nameLabel.setPosition(gap, (this.panel2.getHeight() - this.nameLabel.getHeight()) / 2.0F);
      // Field takes the width left after the label and two gaps, one between label and field and
      // one at the right edge; layoutChildren must follow so the inner widgets use the new width.
      this.nameInput.setWidth(this.panel2.getWidth() - this.nameLabel.getRight() - gap * 2);
      this.nameInput.layoutChildren();
      this.nameInput.setPosition(this.nameLabel.getRight() + gap, (this.panel2.getHeight() - this.nameInput.getHeight()) / 2.0F);
      separator.setWidth(this.panel2.getWidth());
      this.panel2.addActor(this.nameLabel);
      this.panel2.addActor(this.nameInput);
      this.panel2.addActor(separator);
      // Pins the panel to the top of the content group; y grows upward, so each later row is
      // placed lower by subtracting from the row above.
      this.panel2.setY(this.contentGroup.getHeight() - this.panel2.getHeight());
      this.contentGroup.addActor(this.panel2);
      this.descriptionLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont,
            ScreenLayout.textDark, LocalizedStrings.getText(964));
      this.descriptionLabel.setWidth(this.contentGroup.getWidth());
      this.descriptionLabel.setWrap(true);
      // Width and wrap are set first so the preferred height counts every wrapped line, not one
      // long line.
      this.descriptionLabel.setHeight(this.descriptionLabel.getPrefHeight());
      this.descriptionLabel.setY(this.panel2.getY() - this.descriptionLabel.getHeight() - gap * 2);
      this.contentGroup.addActor(this.descriptionLabel);
      this.avatarView = new TextureWidget();
      this.avatarView.addListener(new ShowOptionsClickListener(this));
      // Square avatar area, centred horizontally, two gaps below the description.
      this.avatarView.setSize(ScreenLayout.cellWidth + ScreenLayout.innerSize,
            ScreenLayout.cellWidth + ScreenLayout.innerSize);
      this.avatarView.setPosition((this.contentGroup.getWidth() - this.avatarView.getWidth()) / 2.0F,
            this.descriptionLabel.getY() - gap * 2 - this.avatarView.getHeight());
      this.contentGroup.addActor(this.avatarView);
      this.buttonLabel = WidgetFactory.createBackgroundLabel((Drawable) new TextureRegionDrawable(GameAssets.iconRegion),
            GameAssets.regularFont, Color.WHITE, LocalizedStrings.getText(96));
      // The label is added as a child of the avatar view, so it spans the view's width in the
      // view's own coordinates.
      this.buttonLabel.setWidth(this.avatarView.getWidth());
      this.buttonLabel.invalidateHierarchy();
      this.avatarView.addActor(this.buttonLabel);
      this.backButton3 = WidgetFactory.createTextButton(new NinePatchDrawable(GameAssets.backPatch), GameAssets.regularFont, Color.WHITE,
            LocalizedStrings.getText(854), this.backListener);
      // At least sideWidth wide and as tall as the close button; it is then right-aligned inside
      // the header padding and centred vertically.
      this.backButton3.setSize(Math.max(this.sideWidth, this.backButton3.getWidth()), this.closeButton.getHeight());
      this.backButton3.layout();
      this.backButton3.setPosition(this.header.getWidth() - this.padding - this.backButton3.getWidth(),
            (this.header.getHeight() - this.backButton3.getHeight()) / 2.0F);
      this.header.addActor(this.backButton3);
   }

   /**
    * Sizes of the panel and avatar view stay the same; only texts, the field width and positions
    * change. nameLabel is packed first so its right edge reflects the new text before the field is
    * sized against it.
    */
   @Override
   public final void onLanguageChanged(Language language) {
      super.onLanguageChanged(language);
      this.setTitle(LocalizedStrings.getText(962));
      this.nameLabel.setText(LocalizedStrings.getText(963) + " :");
      this.nameLabel.pack();
      this.nameInput.textInput.setMessageText(LocalizedStrings.getText(963));
      int gap = ScreenLayout.padding;
      this.nameLabel.setPosition(gap, (this.panel2.getHeight() - this.nameLabel.getHeight()) / 2.0F);
      this.nameInput.setWidth(this.panel2.getWidth() - this.nameLabel.getRight() - gap * 2);
      this.nameInput.layoutChildren();
      this.nameInput.setPosition(this.nameLabel.getRight() + gap,
            (this.panel2.getHeight() - this.nameInput.getHeight()) / 2.0F);
      this.descriptionLabel.setText(LocalizedStrings.getText(964));
      // Invalidating makes getPrefHeight recompute the wrapped height for the new text instead of
      // returning the old one.
      this.descriptionLabel.invalidate();
      this.descriptionLabel.setHeight(this.descriptionLabel.getPrefHeight());
      this.descriptionLabel.setY(this.panel2.getY() - this.descriptionLabel.getHeight() - gap * 2);
      this.avatarView.setPosition((this.contentGroup.getWidth() - this.avatarView.getWidth()) / 2.0F,
            this.descriptionLabel.getY() - gap * 2 - this.avatarView.getHeight());
      this.buttonLabel.setText(LocalizedStrings.getText(96));
      this.backButton3.setText(LocalizedStrings.getText(854));
      this.backButton3.invalidate();
      // getPrefWidth after invalidate gives the width of the new text, while getWidth would still
      // hold the size set for the old text.
      this.backButton3.setSize(Math.max(this.sideWidth, this.backButton3.getPrefWidth()), this.closeButton.getHeight());
      this.backButton3.layout();
      this.backButton3.setPosition(this.header.getWidth() - this.padding - this.backButton3.getWidth(),
            (this.header.getHeight() - this.backButton3.getHeight()) / 2.0F);
   }

   @Override
   public final String getScreenName() {
      return "CreateCharacterScreen";
   }

   /**
    * Clears whatever an earlier visit left: an empty name, no avatar bytes and the fallback image.
    */
   @Override
   public final void show() {
      super.show();
      this.nameInput.textInput.setText("");
      this.avatarData = null;
      this.avatarView.setRegion(ItemImageLoader.getFallbackRegion());
   }
}
