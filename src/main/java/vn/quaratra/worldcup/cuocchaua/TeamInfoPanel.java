/*
 * Shows one team of a Match, with no per-user state: a logo, the name, a points line from the
 * team's rate, a rank label, and a ratio computed from the ticket counts. setMatch picks the owner
 * or visitor team by side, starts the logo load through ItemImageLoader with a
 * TeamInfoLogoCallback, fills the labels, and calls layoutChildren. The callback may later replace
 * the logo and lay the panel out again. TeamInfoPressListener dims the panel while it is pressed.
 */
package vn.quaratra.worldcup.cuocchaua;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.worldcup.cuocchaua.Match;
import iwin.vn.json.message.worldcup.cuocchaua.Team;

import java.text.DecimalFormat;

import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.me.engine.ui.AbstractScreen;

public final class TeamInfoPanel extends BackgroundGroup
{
	public static enum Side
	{
		OWNER,
		VISITOR,
	}

	/**
	 * Static and shared by every panel; layoutChildren sizes both the panel and the logo from it.
	 */
	public static int panelWidth = AbstractScreen.designWidth / 3;

	private final TextureRegionDrawable logoDrawable = new TextureRegionDrawable();
	
	private Side side;
	private Image logo;
	private Label nameLabel;
	private Label pointsLabel;
	private Label rankLabel;
	private Label ratioLabel;

	/**
	 * Match id of a logo still loading, or -1 when the logo came back at once;
	 * TeamInfoLogoCallback compares it with the match its load was for.
	 */
	int matchId;
	
	
	public TeamInfoPanel(Side side_)
	{
		setTouchable(Touchable.enabled);
		addListener(new TeamInfoPressListener(this));
		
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
		
		rankLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, Color.WHITE,
				"1 " + LocalizedStrings.getText(1017) + " ");
		
		ratioLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, ScreenLayout.accentYellow,
				"1");
		
		background = new NinePatchDrawable(GameAssets.highlightPatch);
		
		addActor(logo);
		addActor(nameLabel);
		addActor(pointsLabel);
		addActor(rankLabel);
		addActor(ratioLabel);
	}
	

	
	void setLogo(TextureRegion logoImage_)
	{
		// One drawable is kept and its region re-pointed, so a logo change creates no new
		// drawable.
		logoDrawable.setRegion(logoImage_);
		logo.setDrawable(logoDrawable);
	}
	
	public final void layoutChildren()
	{
		int padding = ScreenLayout.padding;
		
		// The logo takes 40% of the width, and its height is two thirds of its width; panelWidth
		// 300 gives a 120 by 80 logo.
		float logoWidth = panelWidth * 0.4f;
		
		setWidth(panelWidth);
		
		// Owner panels put the logo on the left with the labels to its right; visitor panels
		// mirror this, with the logo on the right and the labels at the left padding.
		float logoX = (side == Side.OWNER ? padding : getWidth() - padding - logoWidth);
		float labelsX = (side == Side.OWNER ? logoX + logoWidth + padding / 4 : padding);
		
		logo.setWidth(logoWidth);
		logo.setHeight(2.f * logo.getWidth() / 3);
		logo.invalidate();
		logo.layout();
		
		nameLabel.setWidth(panelWidth - logoWidth - padding * 3);
		
		pointsLabel.pack();
		
		rankLabel.pack();
		ratioLabel.pack();

		logo.setPosition(logoX, padding);
		
		
		// Height is the larger of the padded logo and the three stacked labels.
		setHeight(Math.max(padding * 2 + logo.getHeight(), pointsLabel.getHeight() + nameLabel.getHeight() +
				rankLabel.getHeight()));
		
		// The points label sits near the vertical middle, the name above it, the rank below it,
		// and the ratio to the right of the rank on the same line.
		pointsLabel.setPosition(labelsX, (getHeight() - nameLabel.getHeight())/2);
		nameLabel.setPosition(labelsX, pointsLabel.getY() + pointsLabel.getHeight());
		rankLabel.setPosition(labelsX, pointsLabel.getY() - rankLabel.getHeight());
		ratioLabel.setPosition(rankLabel.getX() + rankLabel.getWidth(), rankLabel.getY());
	}
	
	public final void setMatch(Match match)
	{
		setUserObject(match);
		
		Team team;
		
		if (side == Side.OWNER)
		{
			team = match.getOwner();
		}
		else
		{
			team = match.getVisitor();
		}
		
		// The callback is created after setUserObject because it reads the match id from the user
		// object.
		TextureRegion logoRegion = ItemImageLoader.loadRegion(team.getImgLink(),
				new TeamInfoLogoCallback(this));
		// Getting the placeholder back means the real logo is still loading, so matchId records
		// this match as awaited. Otherwise -1 is stored, and a later callback carrying a different
		// id is ignored.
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
		
		// opponent's tickets over this side's tickets (plus one), plus one
		float tickets = side == Side.OWNER ? match.getVisitorTickets() : match.getOwnerTickets();
		float myTickets = side == Side.OWNER ? match.getOwnerTickets() : match.getVisitorTickets();
		DecimalFormat df = new DecimalFormat("#.##");
		// For example, 10 owner and 30 visitor tickets give the owner 30/11+1, shown as 3.73, and
		// the visitor 10/31+1, shown as 1.32. The +1 in the divisor avoids dividing by zero, so
		// zero tickets on both sides show 1.
		ratioLabel.setText(df.format(tickets / (myTickets + 1) + 1));
		
		pointsLabel.setText("+ " + ViewUtils.toFraction((side == Side.OWNER ? match.getOwnerRate().floatValue()
				: match.getVisitorRate().floatValue())));
		
		layoutChildren();
	}
	
}
