/*
 * Feeds a recycled list view from an array of MyMatch entries: getCount reports the size, getView
 * fills a new or reused MatchRowView for an index, setMatches replaces the whole array, and
 * findMatchById returns the first entry with a matching id, or null.
 */
package vn.quaratra.worldcup.cuocchaua;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.worldcup.cuocchaua.MyMatch;

import vn.quaratra.recycler.ListenerRegistry;

public final class MatchListAdapter2 extends ListenerRegistry
{
	private Array<MyMatch> matches = new Array<MyMatch>();
	
	public MatchListAdapter2()
	{
		
	}
	
	@Override
	public final int getCount()
	{
		return matches.size;
	}

	@Override
	public final Actor getView(int index, Actor view)
	{
		MatchRowView matchRow;
		// A non-null view is assumed to be a MatchRowView returned by an earlier call, so it is
		// refilled rather than rebuilt.
		if (view == null)
		{
			matchRow = new MatchRowView();
		}
		else
		{
			matchRow = (MatchRowView) view;
		}
		matchRow.setMatch(matches.get(index));
		return matchRow;
	}
	
	public final MyMatch findMatchById(int id)
	{
		for (MyMatch match : matches)
		{
			if (match.getId() == id)
			{
				return match;
			}
		}
		
		return null;
	}

	public final void setMatches(Array<?> matches_)
	{
		matches.clear();
		// A null or empty input, or one whose first element is not a MyMatch, leaves the list
		// empty; only the first element's type is checked.
		if (matches_ != null && matches_.size > 0 && matches_.first() instanceof MyMatch)
		{
			matches.addAll((Array<MyMatch>) matches_);
		}
	}
}
