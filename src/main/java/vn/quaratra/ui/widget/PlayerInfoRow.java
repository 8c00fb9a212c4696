/*
 * Row that renders a UserLevelItem as a rank number, an avatar, a title trimmed to fit, a coin
 * count in the subtitle, and a percentage shown both as text and as a ProgressLabel bar. The
 * constructor restyles the inherited ItemPanel labels, detaches the footer, adds the rank, percent
 * and bar actors, then calls setData. setData copies part of the action text into valueLabel,
 * parses rank and percent from that text, then overwrites it with a localized label plus the rank.
 * For any other data type, only the inherited setData runs. layoutContents repeats the positioning
 * and the title trimming.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import vn.quaratra.icons.IconSource;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.screen.WidgetFactory;

public final class PlayerInfoRow extends ItemPanel {

   /**
    * Label that paints a background bar, and a fill sized by percent, beneath its own text.
    */
   private static final class ProgressLabel extends Label {

      /**
       * Set only by setData's parse. 0 skips the fill entirely.
       */
      private int percent;

      public ProgressLabel(CharSequence text, LabelStyle style) {
         super(text, style);
      }

      @Override
      public void draw(Batch b, float parentAlpha) {
         // The batch is tinted with the actor color times parentAlpha for both bar layers. It is
         // then reset to the unmultiplied copy before the label text draws.
         Color cl = new Color(getColor());
         b.setColor(cl.r, cl.g, cl.b, cl.a * parentAlpha);

         // The bars are drawn at truncated coordinates, e.g. x 12.7 draws at 12.
         int x = (int) getX();
         int y = (int) getY();

         GameAssets.barBackgroundPatch.draw(b, x, y, getWidth(), getHeight());

         if (percent != 0) {
            // The fill width is proportional to percent but never below the drawable's minimum
            // width; e.g. 30% of a 90-wide bar gives 27, kept unless the minimum width exceeds 27.
            float width = (float) percent * getWidth() / 100f;
            if (width < GameAssets.barForeground.getMinWidth()) {
               width = GameAssets.barForeground.getMinWidth();
            }
            GameAssets.barForeground.draw(b, x, y, width, getHeight());
         }

         b.setColor(cl);
         super.draw(b, parentAlpha);
      }

   }

   private Label rankLabel;
   private Label percentLabel;
   private ProgressLabel progressBar;

   public PlayerInfoRow(IconSource data, float x, float y, float width) {
      super(data, x, y, width);

      avatar.setShowBackground(true);

      // Shows the rank number that setData writes.
      rankLabel = WidgetFactory.createBackgroundLabel(null, titleFont, null, " ");
      rankLabel.getStyle().fontColor = Color.BLACK;
      addActor(rankLabel);

      titleLabel.setAlignment(Align.left);
      valueLabel.getStyle().fontColor = subtitleLabel.getStyle().fontColor = Color.BLACK;
      // The footer label is detached from this row.
      footerLabel.remove();

      subtitleLabel.setAlignment(Align.center);
      valueLabel.setAlignment(Align.left);

      titleLabel.getStyle().fontColor = Color.BLACK;
      valueLabel.getStyle().fontColor = Color.valueOf("0a8ec2");
      subtitleLabel.getStyle().fontColor  = Color.valueOf("ba0b0b");

      icon.setVisible(true);
      valueLabel.setVisible(true);
      
      // Plain regular-font style. The bar gets empty text, so only its painted layers show.
      Label.LabelStyle smallStyle = new Label.LabelStyle();
      smallStyle.font = GameAssets.regularFont;
     
      percentLabel = WidgetFactory.createBackgroundLabel(null, textFont, null, " ");
      percentLabel.getStyle().fontColor  = Color.valueOf("ba0b0b");
      progressBar = new ProgressLabel("", smallStyle);
      
      addActor(progressBar);
      addActor(percentLabel);
      progressBar.setAlignment(Align.center);
      // Bar is 0.9 of the top bar height wide and innerSize / 2.5 tall.
      progressBar.setSize(ScreenLayout.topBarHeight * 0.9f, ScreenLayout.innerSize / 2.5f);
 
      // Fills the texts, the bar percent and the dependent positions now that every added label
      // exists.
      setData(data);
   }

   @Override
   protected void layoutContents() {
      int pad = ScreenLayout.padding;
      // Avatar sits five paddings from the left, centered vertically.
      avatar.setPosition(pad * 5, (getHeight() - avatar.getHeight()) / 2);
      // Icon's right edge lies at five sixths of the row width plus half an item size.
      icon.setPosition(getWidth() * 5f / 6f + ScreenLayout.itemSize / 2 - icon.getWidth(), (getHeight() - icon.getHeight()) / 2);
      rankLabel.setPosition(pad * 2, (getHeight() -subtitleLabel.getHeight()) / 2);
      // The int cast truncates the free height before dividing, so the title sits above center;
      // e.g. height 80 and title height 20 give 60 / 1.3 ≈ 46.2.
      titleLabel.setPosition(pad + avatar.getRight(), (int) (getHeight() - titleLabel.getHeight()) / 1.3f);
      // The subtitle takes the last sixth of the row; e.g. width 600 gives w 500, so the subtitle
      // is 100 wide at x 500.
      float w = getWidth() / 1.2f;
      subtitleLabel.setWidth(getWidth() -w);
      subtitleLabel.setPosition(w, (getHeight() - subtitleLabel.getHeight()) / 2);
      valueLabel.setWidth(ScreenLayout.topBarHeight);
      // Value label starts at width / 1.73, e.g. about 346.8 on a 600-wide row.
      valueLabel.setPosition(getWidth()/1.73f, (getHeight() - valueLabel.getHeight()) / 1.2f);
	  // The bar shares the value label's x and sits lower, at one third of the free height.
	  progressBar.setPosition(valueLabel.getX() , (getHeight() - valueLabel.getHeight()) / 3f);
      if (titleLabel != null) {
         // Estimates a per-character width from the current text and keeps as many characters as
         // fit in width / 3.5, capped at the current length; e.g. 150 wide over 10 characters
         // gives unit 15, and a 420-wide row keeps 420 / 3.5 / 15 = 8.
         int unit = (int) (titleLabel.getWidth() / titleLabel.getText().length());
         int length = (int) (getWidth() / 3.5f / unit);
         if (length > titleLabel.getText().length()) {
            length = titleLabel.getText().length();
         }
         titleLabel.setText(data.getTitle().substring(0, length));
         // On a row exactly 320 wide, the title is also capped at 12 characters.
         if (getWidth() == 320f&& titleLabel.getText().length() > 12){
        	 titleLabel.setText(titleLabel.getText().subSequence(0, 12));
         }
      }
      // Keeps the value label aligned with the percent label that setData placed.
      valueLabel.setX(percentLabel.getX());
   }
   
   @Override
   public void setData(IconSource data) {
      super.setData(data);
      if (data instanceof UserLevelItem) {
         if (rankLabel != null) {
            // level2 + 1 is added as numbers before the period is appended, e.g. level2 4 shows
            // "5.".
            rankLabel.setText(((UserLevelItem) data).level2 + 1 +".");
         }
         if (titleLabel != null) {
            // Same width-based trimming as in layoutContents.
            int unit = (int) (titleLabel.getWidth() / titleLabel.getText().length());
            int length = (int) (getWidth() / 3.5f / unit);
            if (length > titleLabel.getText().length()) {
               length = titleLabel.getText().length();
            }
            titleLabel.setText(data.getTitle().substring(0, length));
            if (getWidth() == 320f&& titleLabel.getText().length() > 12){
           	 titleLabel.setText(titleLabel.getText().subSequence(0, 12));
            }
         }
         if (valueLabel != null) {
			 // The value text becomes the action text from index 7 up to the label's current text
			 // length; e.g. a 12-character current text yields action characters 7 through 11.
			 valueLabel.setText(data.getActionText().substring(7, valueLabel.getText().length()));
         }
         // Subtitle shows the coin count through ViewUtils.shortenNumber.
         subtitleLabel.setText(ViewUtils.shortenNumber(((UserLevelItem)data).getCoins()) );
         
         // Repeats the layoutContents positions so they apply at once with the new texts.
         float w = getWidth() / 1.2f;
         subtitleLabel.setWidth(getWidth() -w);
         subtitleLabel.setPosition(w, (getHeight() - subtitleLabel.getHeight()) / 2);
         valueLabel.setWidth(ScreenLayout.topBarHeight);
         valueLabel.setPosition(getWidth()/1.73f, (getHeight() - valueLabel.getHeight()) / 1.2f);
         
         // Splits the value text into the rank and the progress percentage
         String rank = "";
         String percent="0";
         // Example: " 2+75%" gives rank " 2" and percent "75", and " 12" gives rank " 12" and
         // percent "0". On any failure the bar keeps its previous percent, and rank and percent
         // keep whatever was assigned before the failing step.
         try{
        	 String value = valueLabel.getText().toString().trim();
        	 int plus = value.indexOf("+");
        	 rank = " " + (plus < 0 ? value : value.substring(0, plus));
        	 percent = plus < 0 ? "0" : value.substring(plus + 1, value.indexOf("%"));
        	 progressBar.percent = Integer.parseInt(percent);
         }catch(Exception e){
         }

         // Overwrites the text parsed above, so this line must stay after the parse.
         valueLabel.setText(LocalizedStrings.getText(196).trim()+rank);
         
         if (progressBar != null){
        	 percentLabel.setText(percent + "%"); 
        	 // Validating refreshes the glyph layout, so the width read next matches the new text.
        	 valueLabel.validate();
        	 // The percent label sits left of the bar by two thirds of the value text's width, and
        	 // 2 below it; e.g. bar x 300 and text width 90 give x 240.
        	 percentLabel.setPosition(progressBar.getX() - (valueLabel.getGlyphLayout().width )/1.5f, progressBar.getY() - 2);
        	 valueLabel.setX(percentLabel.getX());
         }
      }
   }

}
