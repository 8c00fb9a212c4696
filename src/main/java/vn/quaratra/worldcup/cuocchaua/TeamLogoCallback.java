/*
 * Takes the asynchronous logo load for a TeamPanel and keeps the MyMatch the panel held when the
 * load began. The loaded region, or the placeholder on rejection, is applied and the panel laid
 * out again only while the panel's matchId equals that match's id, so a panel recycled to another
 * match ignores it.
 */
package vn.quaratra.worldcup.cuocchaua;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import iwin.vn.json.message.worldcup.cuocchaua.MyMatch;

import vn.quaratra.client.ItemImageLoader;
import vn.me.engine.ui.DualCallback;

final class TeamLogoCallback implements DualCallback
{
	final TeamPanel panel;
	final MyMatch match;

	TeamLogoCallback(TeamPanel teamPanel)
	{
		panel = teamPanel;
		match = (MyMatch) teamPanel.getUserObject();
	}

	@Override
	public final void onAccept(Object result)
	{
		if (result != null && panel.matchId == match.getId())
		{
			panel.setLogo((TextureAtlas.AtlasRegion) result);
			panel.layoutChildren();
		}
	}

	@Override
	public final void onReject(Object status)
	{
		if (panel.matchId == match.getId())
		{
			panel.setLogo(ItemImageLoader.getPlaceholderRegion());
			panel.layoutChildren();
		}
	}
}
