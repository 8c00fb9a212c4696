/*
 * Draws one match row: two TeamPanel halves, a centered countdown button, a score and a kick-off
 * date, and two odds bars along the bottom whose widths split the row by each side's tickets.
 * setMatch fills every child and lays them out against the static rowWidth, so setRowWidth has to
 * run first. draw then refreshes the countdown every frame from the time captured in setMatch.
 * Taps on either team panel go to one shared WinTapListener, and MatchPressListener gives the
 * whole row its pressed look.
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

import iwin.vn.json.message.worldcup.cuocchaua.MyMatch;

import java.text.SimpleDateFormat;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.ui.widget.BackgroundGroup;

public final class MatchRowView extends BackgroundGroup
{
	/**
	 * Shared by every row and 0 until setRowWidth runs; at 0, every width and position computed in
	 * setMatch collapses.
	 */
	private static int rowWidth;
	/**
	 * Static so MatchPressListener can switch any row between the up and down drawables; the down
	 * and checked drawables use the same patch.
	 */
	static final Button.ButtonStyle buttonStyle;
	static
	{
		buttonStyle = new Button.ButtonStyle(new NinePatchDrawable(GameAssets.buttonUp),
				new NinePatchDrawable(GameAssets.buttonDown), new NinePatchDrawable(GameAssets.buttonDown));
	}

	private static final Color greyColor = Color.valueOf("cccccc");

	
	/**
	 * A single instance is added to both team panels; it takes the tapped panel from the event,
	 * not from this row.
	 */
	ActorGestureListener gestureListener = new WinTapListener(this);

	private TeamPanel ownerPanel, visitorPanel;
	private Image vsImage;
	private ImageTextButton timeButton;
	private Label scoreLabel;
	private Label dateLabel;
	private ImageTextButton ownerOddsButton, visitorOddsButton;
	/**
	 * Wall-clock millis at the time setMatch ran; draw subtracts the time elapsed since then from
	 * the match's down time.
	 */
	private long startTime;
	
	public MatchRowView()
	{
		background = buttonStyle.up;

		addListener(new MatchPressListener(this));
		
		ownerPanel = new TeamPanel(TeamPanel.Side.OWNER);
		ownerPanel.addListener(gestureListener);
		
		visitorPanel = new TeamPanel(TeamPanel.Side.VISITOR);
		visitorPanel.addListener(gestureListener);
		
		vsImage = new Image(GameAssets.vsTexture);
		vsImage.setVisible(false);
		
		ImageTextButton.ImageTextButtonStyle timeButtonStyle = new ImageTextButton.ImageTextButtonStyle();
		timeButtonStyle.font = GameAssets.regularFont;
		timeButtonStyle.imageUp = GameAssets.buttonImageUp;
		timeButtonStyle.up = GameAssets.buttonUpTexture;
		
		timeButton = new ImageTextButton("0", timeButtonStyle);
		// Not hit-testable, so presses on it reach the row and that row's listeners.
		timeButton.setTouchable(Touchable.disabled);
		
		scoreLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.boldFont, Color.WHITE,
				"0 - 0");
		
		dateLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, Color.WHITE,
				"00:00 1/1");
		
		ImageTextButton.ImageTextButtonStyle buttonStyle = new ImageTextButton.ImageTextButtonStyle();
		buttonStyle.font = GameAssets.titleFont;
		buttonStyle.up = GameAssets.oddsUpLeft;
		ownerOddsButton = new ImageTextButton("6", buttonStyle);
		ownerOddsButton.setTouchable(Touchable.disabled);
		ownerOddsButton.getLabel().setEllipsis(true);
		
		buttonStyle = new ImageTextButton.ImageTextButtonStyle();
		buttonStyle.font = GameAssets.titleFont;
		buttonStyle.up = GameAssets.oddsUpRight;
		visitorOddsButton = new ImageTextButton("6", buttonStyle);
		visitorOddsButton.setTouchable(Touchable.disabled);
		visitorOddsButton.getLabel().setEllipsis(true);
		
		addActor(ownerPanel);
		addActor(visitorPanel);
		addActor(vsImage);
		addActor(timeButton);
		addActor(scoreLabel);
		addActor(dateLabel);
		addActor(ownerOddsButton);
		addActor(visitorOddsButton);
	}
	
	public static void setRowWidth(int rowWidth_)
	{
		rowWidth = rowWidth_;
	}
	
	public final void setMatch(MyMatch match)
	{
		// Stored even when it is null, because draw checks it before counting down; the layout
		// below still runs in that case.
		setUserObject(match);
		
		if (match != null)
		{
			ownerPanel.setMatch(match);
			visitorPanel.setMatch(match);
			
			timeButton.setText(ViewUtils.formatDuration(match.getMatch().getDownTime()));
			startTime = TimeUtils.millis();
			
			// While the down time is positive the countdown is still running, so a fixed 0 - 0 is
			// shown instead of the goal counts.
			if (match.getMatch().getDownTime() > 0)
			{
				scoreLabel.setText("0 - 0");
			}
			else
			{
				
				scoreLabel.setText(match.getMatch().getOwnerGoals() + " - "
						+ match.getMatch().getVisitorGoals());
			}

			SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
			format = new SimpleDateFormat("HH:mm d/M");
			dateLabel.setText(format.format(match.getMatch().getTime()));
			
			ownerOddsButton.setText(ViewUtils.formatGrouped(match.getMatch().getOwnerTickets()) + " " + LocalizedStrings.getText(1004));
			visitorOddsButton.setText(ViewUtils.formatGrouped(match.getMatch().getVisitorTickets()) + " " + LocalizedStrings.getText(1004));
			
			// Owner's share of all tickets, or 0.5 when both counts are zero; for example, 30
			// owner and 70 visitor tickets give 0.3.
			float ratio = (match.getMatch().getOwnerTickets() + match.getMatch().getVisitorTickets()) == 0 ? 0.5f
					: ((float) match.getMatch().getOwnerTickets()) / (match.getMatch().getOwnerTickets() + match.getMatch().getVisitorTickets());
			
			// The smaller side gets its proportional width but never less than its preferred
			// width, and the other side takes the rest. With rowWidth 600 and ratio 0.3, the owner
			// bar is max(180, pref) wide and the visitor bar gets the remaining 420 when pref
			// fits.
			if (ratio < 0.5f)
			{
				ownerOddsButton.setWidth(Math.max(ratio * rowWidth, ownerOddsButton.getPrefWidth()));
				visitorOddsButton.setWidth(rowWidth - ownerOddsButton.getWidth());
			}
			else
			{
				visitorOddsButton.setWidth(Math.max((1 - ratio) * rowWidth, visitorOddsButton.getPrefWidth()));
				ownerOddsButton.setWidth(rowWidth - visitorOddsButton.getWidth());
			}
		}
		
		// The panels must be laid out before their heights are read for the row size and for
		// vsImage.
		ownerPanel.layoutChildren();
		visitorPanel.layoutChildren();

		int padding = ScreenLayout.padding;
		// Row height is the taller panel plus two paddings plus the odds bar height, which leaves
		// room for the bars below the panels.
		setSize(rowWidth, Math.max(ownerPanel.getHeight(), visitorPanel.getHeight()) + padding * 2
				+ ownerOddsButton.getHeight());
		vsImage.setSize(rowWidth / 3 - padding * 3,
				Math.max(ownerPanel.getHeight(), visitorPanel.getHeight()) + padding);
		
		dateLabel.pack();
		scoreLabel.pack();
		timeButton.pack();
		
		// vsImage sits at the top of the middle third. Both panels and the score are centered
		// vertically on it, and the odds bars begin two paddings below its bottom edge, side by
		// side from x 0.
		vsImage.setPosition(rowWidth / 3 + padding * 1.5f, getHeight() - vsImage.getHeight());
		ownerPanel.setPosition(padding, vsImage.getY() + (vsImage.getHeight() - ownerPanel.getHeight()) / 2);
		visitorPanel.setPosition(rowWidth - padding - visitorPanel.getWidth(),
				vsImage.getY() + (vsImage.getHeight() - visitorPanel.getHeight()) / 2);
		timeButton.setPosition((rowWidth - timeButton.getPrefWidth()) / 2, getHeight() - padding / 2
				- timeButton.getHeight());
		dateLabel.setPosition((rowWidth - dateLabel.getWidth()) / 2, vsImage.getY() + padding / 2);
		scoreLabel.setPosition((rowWidth - scoreLabel.getWidth()) / 2,
				vsImage.getY() + (vsImage.getHeight() - scoreLabel.getHeight()) / 2);
		ownerOddsButton.setPosition(0, vsImage.getY() - padding * 2);
		visitorOddsButton.setPosition(ownerOddsButton.getX() + ownerOddsButton.getWidth(), ownerOddsButton.getY());
	}

	@Override
	public final void draw(Batch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
		
		if (getUserObject() != null)
		{
			// remaining time, counted down from the moment the match was set
			long time = ((MyMatch) getUserObject()).getMatch().getDownTime() - TimeUtils.millis() + startTime;
			
			// For example, a down time of 90000 with 30000 ms elapsed shows 60000; at zero or
			// below, fixed localized text replaces the countdown.
			if (time <= 0)
			{
				timeButton.setText(LocalizedStrings.getText(1005));
				// Layout and pack run after setText so the button is recentered using the width of
				// its new text.
				timeButton.layout();
				timeButton.pack();
				timeButton.setPosition((rowWidth - timeButton.getPrefWidth()) / 2, getHeight() - ScreenLayout.padding
						/ 2 - timeButton.getHeight());
			}
			else
			{
				timeButton.setText(ViewUtils.formatDuration(time));
				timeButton.layout();
				timeButton.pack();
				timeButton.setPosition((rowWidth - timeButton.getPrefWidth()) / 2, getHeight() - ScreenLayout.padding
						/ 2 - timeButton.getHeight());
			}
		}
	}
}
