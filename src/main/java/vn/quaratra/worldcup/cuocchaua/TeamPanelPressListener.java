/*
 * Dims a TeamPanel to half alpha on touch down and restores full alpha on touch up or any pan, so
 * a drag that scrolls the list does not leave the panel dimmed.
 */
package vn.quaratra.worldcup.cuocchaua;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class TeamPanelPressListener extends ActorGestureListener
{
	final TeamPanel panel;

	TeamPanelPressListener(TeamPanel teamPanel)
	{
		panel = teamPanel;
	}

	@Override
	public final void pan(InputEvent event, float x, float y, float deltaX, float deltaY)
	{
		panel.getColor().a = 1;
	}

	@Override
	public final void touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		panel.getColor().a = 0.5f;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		panel.getColor().a = 1;
	}
}
