/*
 * Row view for one open match: two TeamInfoPanel halves with a score board between them, a
 * countdown, the kickoff time, and two bars that split the row width by each side's ticket count.
 * setMatch binds the data and lays out every child from the static rowWidth, which CuocChauScreen
 * sets before any rows exist. draw updates the countdown every frame from the match's remaining
 * time and the startTime captured at binding. Taps on either panel go to MatchRowTapListener,
 * while MatchRowGestureListener swaps the row background for pressed feedback.
 */
package vn.quaratra.worldcup.cuocchaua;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.TimeUtils;

import iwin.vn.json.message.worldcup.cuocchaua.Match;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.ui.widget.BackgroundGroup;

public final class MatchRow extends BackgroundGroup {
   /**
    * Shared by every row and 0 until setRowWidth is called; all layout in setMatch is derived from
    * it.
    */
   private static int rowWidth;
   /**
    * Up is the normal patch, and down and checked are the pressed patch; MatchRowGestureListener
    * switches between them.
    */
   static final Button.ButtonStyle rowButtonStyle = new Button.ButtonStyle(new NinePatchDrawable(GameAssets.rowPatch), new NinePatchDrawable(GameAssets.rowPressedPatch), new NinePatchDrawable(GameAssets.rowPressedPatch));
   private static final Color grayColor = Color.valueOf("cccccc");
   /**
    * Clock time in milliseconds when setMatch ran; draw subtracts the time elapsed since then from
    * the match's downTime.
    */
   private long startTime;
   /**
    * One listener is shared by both team panels, so the tap handler tells the sides apart by the
    * event's listener actor.
    */
   ActorGestureListener gestureListener = new MatchRowTapListener(this);
   TeamInfoPanel ownerTeam;
   private TeamInfoPanel visitorTeam;
   private Image scoreBar;
   private ImageTextButton countdownButton;
   private Label scoreLabel;
   private Label timeLabel;
   private ImageTextButton homeOddsButton;
   private ImageTextButton awayOddsButton;

   public MatchRow() {
      this.background = rowButtonStyle.up;
      this.addListener(new MatchRowGestureListener(this));
      this.ownerTeam = new TeamInfoPanel(TeamInfoPanel.Side.OWNER);
      this.ownerTeam.addListener(this.gestureListener);
      this.visitorTeam = new TeamInfoPanel(TeamInfoPanel.Side.VISITOR);
      this.visitorTeam.addListener(this.gestureListener);
      this.scoreBar = new Image(GameAssets.scoreBoard);
      ImageTextButton.ImageTextButtonStyle its = new ImageTextButton.ImageTextButtonStyle();
      its.font = GameAssets.regularFont;
      its.imageUp = GameAssets.clockIcon;
      its.up = GameAssets.countdownBackground;
      this.countdownButton = new ImageTextButton("0", its);
      this.countdownButton.setTouchable(Touchable.disabled);
      this.scoreLabel = WidgetFactory.createBackgroundLabel((Drawable)null, GameAssets.titleFont, Color.WHITE, "0 - 0");
      this.timeLabel = WidgetFactory.createBackgroundLabel((Drawable)null, GameAssets.regularFont, Color.WHITE, "00:00 1/1");
      its = new ImageTextButton.ImageTextButtonStyle();
      its.font = GameAssets.regularFont;
      its.up = GameAssets.ownerTicketBar;
      this.homeOddsButton = new ImageTextButton("6", its);
      this.homeOddsButton.setTouchable(Touchable.disabled);
      this.homeOddsButton.getLabel().setEllipsis(true);
      its = new ImageTextButton.ImageTextButtonStyle();
      its.font = GameAssets.regularFont;
      its.up = GameAssets.visitorTicketBar;
      this.awayOddsButton = new ImageTextButton("6", its);
      this.awayOddsButton.setTouchable(Touchable.disabled);
      this.awayOddsButton.getLabel().setEllipsis(true);
      this.addActor(this.ownerTeam);
      this.addActor(this.visitorTeam);
      this.addActor(this.scoreBar);
      this.addActor(this.countdownButton);
      this.addActor(this.scoreLabel);
      this.addActor(this.timeLabel);
      this.addActor(this.homeOddsButton);
      this.addActor(this.awayOddsButton);
   }

   public static void setRowWidth(int width) {
      rowWidth = width;
   }

   /**
    * The match is stored as the user object because draw reads it back. With a null match the
    * children keep their old text, but the layout below still runs.
    */
   public final void setMatch(Match match) {
      this.setUserObject(match);
      if (match != null) {
         this.ownerTeam.setMatch(match);
         this.visitorTeam.setMatch(match);
         this.countdownButton.setText(ViewUtils.formatDuration(match.getDownTime()));
         this.startTime = TimeUtils.millis();
         // While downTime is positive the match has not started and the score shows 0 - 0;
         // otherwise the real goals are shown.
         if (match.getDownTime() > 0L) {
            this.scoreLabel.setText("0 - 0");
         } else {
            this.scoreLabel.setText(match.getOwnerGoals() + " - " + match.getVisitorGoals());
         }

         // The kickoff time is formatted as hour:minute day/month in the Asia/Saigon zone, so it
         // reads the same whatever the device's zone is.
         SimpleDateFormat dayFormat = new SimpleDateFormat("HH:mm d/M");
         dayFormat.setTimeZone(TimeZone.getTimeZone("Asia/Saigon"));
         this.timeLabel.setText(dayFormat.format(match.getTime()));
         this.homeOddsButton.setText(ViewUtils.formatGrouped(match.getOwnerTickets().intValue()) + " " + LocalizedStrings.getText(1004));
         this.awayOddsButton.setText(ViewUtils.formatGrouped(match.getVisitorTickets().intValue()) + " " + LocalizedStrings.getText(1004));
         float ratio;
         // Equal zero totals would divide by zero, so an even 0.5 split is used instead. For
         // example, 30 owner tickets and 90 visitor tickets give 30/120 = 0.25.
         if (match.getOwnerTickets() == match.getVisitorTickets() && match.getOwnerTickets().intValue() == 0) {
            ratio = 0.5F;
         } else {
            ratio = (float)match.getOwnerTickets().intValue() / (float)(match.getOwnerTickets().intValue() + match.getVisitorTickets().intValue());
         }

         // The smaller side gets its share of the width but never less than its preferred width,
         // and the other side takes the remainder, so the two bars always total rowWidth. For
         // example, rowWidth 480 and ratio 0.25 give 120 and 360.
         if (ratio < 0.5F) {
            this.homeOddsButton.setWidth(Math.max(ratio * (float)rowWidth, this.homeOddsButton.getPrefWidth()));
            this.awayOddsButton.setWidth((float)rowWidth - this.homeOddsButton.getWidth());
         } else {
            this.awayOddsButton.setWidth(Math.max((1.0F - ratio) * (float)rowWidth, this.awayOddsButton.getPrefWidth()));
            this.homeOddsButton.setWidth((float)rowWidth - this.awayOddsButton.getWidth());
         }
      }

      int padding = ScreenLayout.padding;
      // Row height is the taller panel plus padding above and below, plus the ticket-bar height.
      this.setSize((float)rowWidth, (float)Math.max(this.ownerTeam.getHeight(), this.visitorTeam.getHeight()) + (float)(padding * 2) + this.homeOddsButton.getHeight());
      // Width rowWidth/3 − 3·padding placed at x = rowWidth/3 + 1.5·padding centres the board
      // exactly. With 480 and 8, the width is 136 at x 172, and its centre is 240.
      this.scoreBar.setSize((float)(rowWidth / 3 - padding * 3), (float)Math.max(this.ownerTeam.getHeight(), this.visitorTeam.getHeight()) + (float)padding);
      // The labels are packed before positioning, because the centring below uses their widths.
      this.timeLabel.pack();
      this.scoreLabel.pack();
      this.countdownButton.pack();
      this.scoreBar.setPosition((float)(rowWidth / 3) + (float)padding * 1.5F, this.getHeight() - this.scoreBar.getHeight());
      // Both panels are centred vertically on the score board, padding in from the left and right
      // edges.
      this.ownerTeam.setPosition((float)padding, this.scoreBar.getY() + (this.scoreBar.getHeight() - this.ownerTeam.getHeight()) / 2.0F);
      this.visitorTeam.setPosition((float)rowWidth - (float)padding - this.visitorTeam.getWidth(), this.scoreBar.getY() + (this.scoreBar.getHeight() - this.visitorTeam.getHeight()) / 2.0F);
      // The countdown is centred on its preferred width, half a padding below the top of the row.
      this.countdownButton.setPosition(((float)rowWidth - this.countdownButton.getPrefWidth()) / 2.0F, this.getHeight() - (float)(padding / 2) - this.countdownButton.getHeight());
      this.timeLabel.setPosition(((float)rowWidth - this.timeLabel.getWidth()) / 2.0F, this.scoreBar.getY() + (float)(padding / 2));
      this.scoreLabel.setPosition(((float)rowWidth - this.scoreLabel.getWidth()) / 2.0F, this.scoreBar.getY() + (this.scoreBar.getHeight() - this.scoreLabel.getHeight()) / 2.0F);
      // The ticket bars sit 2·padding below the bottom of the score board, and the away bar starts
      // where the home bar ends.
      this.homeOddsButton.setPosition(0.0F, this.scoreBar.getY() - (float)(padding * 2));
      this.awayOddsButton.setPosition(this.homeOddsButton.getX() + this.homeOddsButton.getWidth(), this.homeOddsButton.getY());
   }

   @Override
   public final void draw(Batch batch, float parentAlpha) {
      super.draw(batch, parentAlpha);
      if (this.getUserObject() != null) {
         // Remaining time is downTime minus the time elapsed since binding; a downTime of 60000
         // with 15000 ms elapsed gives 45000.
         long remainingTime = ((Match)this.getUserObject()).getDownTime() - TimeUtils.millis() + this.startTime;
         // At or past zero, the countdown shows a fixed localized text and is repacked for its new
         // width.
         if (remainingTime <= 0L) {
            this.countdownButton.setText(LocalizedStrings.getText(1005));
            this.countdownButton.pack();
         } else {
            this.countdownButton.setText(ViewUtils.formatDuration(remainingTime));
         }
      }

   }
}
