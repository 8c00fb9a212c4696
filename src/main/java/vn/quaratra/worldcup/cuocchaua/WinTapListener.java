/*
 * Handles taps on either TeamPanel of a MatchRowView, taking the panel from the event's listener
 * actor and its MyMatch from the panel's user object. A GET_WIN request carrying the match id is
 * sent as JSON through GlobalService only when the panel has a background. TeamPanel.setMatch
 * leaves a background in place only when the match reports canGetWin on the backed side.
 */
package vn.quaratra.worldcup.cuocchaua;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import iwin.vn.json.message.JsonMessage;
import iwin.vn.json.message.worldcup.cuocchaua.GetMatchWinMoney;
import iwin.vn.json.message.worldcup.cuocchaua.MyMatch;

import vn.quaratra.network.GlobalService;

final class WinTapListener extends ActorGestureListener
{
	final MatchRowView matchRow;

	WinTapListener(MatchRowView matchRowView)
	{
		matchRow = matchRowView;
	}

	@Override
	public final void tap(InputEvent event, float x, float y, int count, int button)
	{
		TeamPanel panel = (TeamPanel) event.getListenerActor();
		MyMatch match = (MyMatch) panel.getUserObject();
		
		if (panel.background != null)
		{
			GetMatchWinMoney getMatchWinMoneyRequest = new GetMatchWinMoney();
			getMatchWinMoneyRequest.setMyMatchID(match.getId());
			GlobalService.sendJsonRequest(new JsonMessage("GET_WIN", getMatchWinMoneyRequest).toJson());
		}
	}
}
