/*
 * Gives a MatchRowView a pressed look. touchDown switches its background to the shared button
 * style's down drawable. touchUp or any pan switches it back to the up drawable, so a drag that
 * scrolls the list cancels the pressed state.
 */
package vn.quaratra.worldcup.cuocchaua;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class MatchPressListener extends ActorGestureListener
{
	final MatchRowView matchRow;

	MatchPressListener(MatchRowView matchRowView)
	{
		matchRow = matchRowView;
	}

	@Override
	public final void pan(InputEvent event, float x, float y, float deltaX, float deltaY)
	{
		matchRow.background = MatchRowView.buttonStyle.up;
	}

	@Override
	public final void touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		matchRow.background = MatchRowView.buttonStyle.down;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		matchRow.background = MatchRowView.buttonStyle.up;
	}
}
