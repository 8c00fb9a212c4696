/*
 * Shows one side of a MyMatch inside a match row: a logo, the team name, and points from that
 * side's rate. For the team the user backed, it also shows the user's tickets, a money amount, a
 * status icon and a result badge; for the other team, it shows only a result label, and only once
 * the match status is 1. setMatch picks the team by side, starts the logo load with a
 * TeamLogoCallback, fills the labels and shows or hides them, then calls layoutChildren, which
 * stacks only the visible labels. The background also acts as the flag WinTapListener checks
 * before sending a request.
 */
package vn.quaratra.worldcup.cuocchaua;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.worldcup.cuocchaua.MyMatch;
import iwin.vn.json.message.worldcup.cuocchaua.Team;

import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.me.engine.ui.AbstractScreen;

public final class TeamPanel extends BackgroundGroup
{
	public static enum Side
	{
		OWNER,
		VISITOR,
	}

	/**
	 * Static width shared by every panel; layoutChildren sizes each panel to it.
	 */
	public static int panelWidth = AbstractScreen.designWidth / 3;

	private final TextureRegionDrawable logoDrawable = new TextureRegionDrawable();
	
	private Side side;
	private Image logo;
	private Label nameLabel;
	private Label pointsLabel;
	private Label statusLabel;
	
	private ImageTextButton resultButton;
	
	private Label winMoneyLabel;
	private Label resultLabel;
	
	private Image statusIcon;
	/**
	 * setMatch uses this as the background only when the match reports canGetWin; otherwise the
	 * background is null.
	 */
	private NinePatchDrawable highlightBackground;

	/**
	 * Match id of a logo still loading, or -1 when the logo came back at once. TeamLogoCallback
	 * applies a result only while this equals the id of the match its load was for, so a recycled
	 * panel does not take another match's logo.
	 */
	int matchId;
	
	
	public TeamPanel(Side side_)
	{
		setTouchable(Touchable.enabled);
		addListener(new TeamPanelPressListener(this));
		
		side = side_;
		
		logo = new Image(GameAssets.defaultLogo);
		logo.setScaling(Scaling.fit);
		setLogo(GameAssets.defaultLogo);
		
		nameLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, Color.WHITE,
				"Viet Nam");
		nameLabel.setEllipsis(true);
		nameLabel.setAlignment(Align.left);
		
		pointsLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, Color.WHITE,
				"+ 0");
		pointsLabel.setTouchable(Touchable.disabled);
		
		addActor(logo);
		addActor(nameLabel);
		addActor(pointsLabel);
		
		statusLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.titleFont, Color.WHITE,
				LocalizedStrings.getText(286));

		ImageTextButton.ImageTextButtonStyle buttonStyle = new ImageTextButton.ImageTextButtonStyle();
		buttonStyle.up = GameAssets.resultUpDefault;
		buttonStyle.font = GameAssets.regularFont;
		resultButton = new ImageTextButton("Thua", buttonStyle);
		resultButton.setTouchable(Touchable.disabled);
		
		winMoneyLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, ScreenLayout.accentYellow,
				"1.200.000 Win");
		
		resultLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.boldFont, Color.WHITE,
				"Thua");
		
		statusIcon = new Image(GameAssets.statusIconTexture);
		
		addActor(statusIcon);
		addActor(statusLabel);
		addActor(resultButton);
		addActor(winMoneyLabel);
		addActor(resultLabel);
		
		highlightBackground = new NinePatchDrawable(GameAssets.highlightPatch);
		
		background = highlightBackground;
	}
	
	/**
	 * Sets the result button's up drawable from a state: 0 gives oddsUpLeft, 2 gives oddsUpRight,
	 * and 1 or any other value gives the default. setMatch passes 3 when the status is not 1, 2
	 * when winTeamID is 0, and otherwise 0 if winTeamID is this team and 1 if not.
	 */
	private void setButtonStyle(int state)
	{
		if (resultButton != null)
		{
			switch (state)
			{
				case 0:
				{
					resultButton.getStyle().up = GameAssets.oddsUpLeft;
					break;
				}
				case 1:
				{
					resultButton.getStyle().up = GameAssets.resultUpDefault;
					break;
				}
				case 2:
				{
					resultButton.getStyle().up = GameAssets.oddsUpRight;
					break;
				}
				default:
					resultButton.getStyle().up = GameAssets.resultUpDefault;
			}
		}
	}
	

	
	void setLogo(TextureRegion logoImage_)
	{
		logoDrawable.setRegion(logoImage_);
		logo.setDrawable(logoDrawable);
	}
	
	public final void layoutChildren()
	{
		int padding = ScreenLayout.padding;
		
		// For example, panelWidth 300 gives a logo 120 wide and 80 high.
		float logoWidth = panelWidth * 0.4f;
		
		float logoX = (side == Side.OWNER ? padding : panelWidth - padding - logoWidth);
		float labelsX = (side == Side.OWNER ? logoX + logoWidth + padding / 4 : padding);
		
		logo.setWidth(logoWidth);
		logo.setHeight(2.f * logo.getWidth() / 3);
		logo.invalidate();
		logo.layout();
		
		// The height reserves room for all four stacked labels whether or not they are visible.
		setSize(panelWidth, Math.max(padding * 2 + logo.getHeight(), pointsLabel.getHeight() + nameLabel.getHeight() +
				winMoneyLabel.getHeight() + statusLabel.getHeight()));
		
		nameLabel.setWidth(panelWidth - logoWidth - padding * 3);
		resultButton.setWidth(logo.getWidth() - padding);
		
		pointsLabel.pack();
		
		winMoneyLabel.pack();
		statusLabel.pack();
		resultLabel.pack();

		logo.setPosition(logoX, (getHeight() - logo.getHeight()) / 2);
		
		// blockHeight counts only the labels that will show, chosen from the visibility flags that
		// setMatch sets.
		float blockHeight = 0;
		if (statusLabel.isVisible())
		{
			blockHeight = pointsLabel.getHeight() + nameLabel.getHeight() + winMoneyLabel.getHeight()
					+ statusLabel.getHeight();
		}
		else if (resultLabel.isVisible())
		{
			blockHeight = pointsLabel.getHeight() + nameLabel.getHeight() + resultLabel.getHeight();
		}
		else if (winMoneyLabel.isVisible())
		{
			blockHeight = pointsLabel.getHeight() + nameLabel.getHeight() + winMoneyLabel.getHeight();
		}
		else
		{
			blockHeight = pointsLabel.getHeight() + nameLabel.getHeight();
		}
		
		// Centers the visible block vertically with the name at its top. For example, height 120,
		// blockHeight 80 and name height 20 give labelsY 80, so the block spans 20 to 100.
		float labelsY = (getHeight() + blockHeight) / 2 - nameLabel.getHeight();
		
		nameLabel.setPosition(labelsX,  labelsY);
		pointsLabel.setPosition(labelsX, labelsY - pointsLabel.getHeight());
		statusLabel.setPosition(labelsX, pointsLabel.getY() - statusLabel.getHeight());
		// The money line goes under the status line when status is visible, otherwise directly
		// under points. resultLabel also sits under points, because setMatch shows it only when
		// status and money are hidden.
		winMoneyLabel.setPosition(labelsX, (statusLabel.isVisible() ? statusLabel.getY() - winMoneyLabel.getHeight() : pointsLabel.getY() - winMoneyLabel.getHeight()));
		resultLabel.setPosition(labelsX, pointsLabel.getY() - resultLabel.getHeight());
		
		resultButton.setPosition(logo.getX() + padding / 2, logo.getY());
		
		// On the owner side the icon goes to the top-right corner; on the visitor side it goes
		// left of the logo at the same height.
		if (side == Side.OWNER)
		{
			statusIcon.setPosition(getWidth() - statusIcon.getWidth() - padding, getHeight() - statusIcon.getHeight() - padding);
		}
		else
		{
			statusIcon.setPosition(logoX - padding - statusIcon.getWidth(), getHeight() - statusIcon.getHeight() - padding);
		}
	}
	
	public final void setMatch(MyMatch match)
	{
		setUserObject(match);
		
		Team team;
		
		if (side == Side.OWNER)
		{
			team = match.getMatch().getOwner();
		}
		else
		{
			team = match.getMatch().getVisitor();
		}
		
		TextureRegion logoRegion = ItemImageLoader.loadRegion(team.getImgLink(),
				new TeamLogoCallback(this));
		// The placeholder means the load is still pending, so matchId records this match for
		// TeamLogoCallback; -1 makes callbacks from earlier loads mismatch.
		if (logoRegion == ItemImageLoader.getPlaceholderRegion())
		{
			matchId = match.getId();
		}
		else
		{
			matchId = -1;
		}

		setLogo(logoRegion);
		nameLabel.setText(team.getName());
		pointsLabel.setText("+ " + ViewUtils.toFraction((side == Side.OWNER ? match.getMatch().getOwnerRate().floatValue()
				: match.getMatch().getVisitorRate().floatValue())));
		
		// Cleared for every match, so a reused panel neither keeps the highlight nor stays active
		// for WinTapListener.
		background = null;

		// This side is the team the user backed.
		if (match.getMyTeamID() == team.getId())
		{
			statusLabel.setVisible(true);
			statusIcon.setVisible(false);
			winMoneyLabel.setVisible(true);
			resultButton.setVisible(true);
			resultLabel.setVisible(false);

			statusLabel.setText(match.getMyTickets() + " " + LocalizedStrings.getText(1007));
			
			// With canGetWin, the panel is highlighted, the icon is shown and text 286 is
			// appended. Otherwise text 1011 is appended when the status is 1 and either winTeamID
			// is at most 0 or it equals the backed team.
			if (match.getCanGetWin())
			{
				background = highlightBackground;
				statusIcon.setVisible(true);
				statusLabel.setText(statusLabel.getText() + " " + LocalizedStrings.getText(286));
			}
			else if (match.getMatch().getMatchStatus()==1 && (match.getMatch().getWinTeamID() <= 0 || match.getMatch().getWinTeamID() == match.getMyTeamID()))
			{
				statusLabel.setText(statusLabel.getText()+" "+LocalizedStrings.getText(1011));
			}
			// Shows winMoney when this team is the recorded winner, and the total bet money
			// otherwise.
			winMoneyLabel.setText(String.valueOf(match.getMatch().getWinTeamID() == team.getId() ? match.getWinMoney() : match.getTotalBetMoney()));
			
			if(match.getMatch().getMatchStatus() != 1){
				setButtonStyle(3);
				resultButton.setText(LocalizedStrings.getText(1008));
			}
			else if(match.getMatch().getWinTeamID() == 0){
				setButtonStyle(2);
				resultButton.setText(LocalizedStrings.getText(1010));
			}
			else{
				setButtonStyle(match.getMatch().getWinTeamID() == team.getId() ? 0 : 1);				
				resultButton.setText(match.getMatch().getWinTeamID() == team.getId() ? LocalizedStrings.getText(396)
						: LocalizedStrings.getText(544));
			}

		}
		else
		{
			statusIcon.setVisible(false);
			statusLabel.setVisible(false);
			winMoneyLabel.setVisible(false);
			resultButton.setVisible(false);
			
			// For the other team only the result label can appear, and only at status 1; its text
			// follows the same winTeamID rules as the result button.
			if (match.getMatch().getMatchStatus() != 1)
			{
				resultLabel.setVisible(false);
			}
			else
			{
				resultLabel.setVisible(true);
				if(match.getMatch().getWinTeamID() == 0)
					resultLabel.setText(LocalizedStrings.getText(1010));
				else {
					resultLabel.setText(match.getMatch().getWinTeamID() == team.getId() ? LocalizedStrings.getText(396)
							: LocalizedStrings.getText(544));					

				}
			}
		}

		// Layout runs last because it reads the visibility flags set above.
		layoutChildren();
	}
	
	
	
	
	
}
