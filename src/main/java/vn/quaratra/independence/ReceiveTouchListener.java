/*
 * Touch handler that claims the winnings shown on FlagCounterPanel. Only in CANRECEIVE does it dim
 * the panel to 0.7 alpha, send INDEPENDENCE_GET_WIN and switch to WAITING. Further touches then
 * send nothing until setCounts changes the state again.
 */
package vn.quaratra.independence;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import iwin.vn.json.message.JsonMessage;

import vn.quaratra.network.GlobalService;

final class ReceiveTouchListener extends ActorGestureListener {
	final FlagCounterPanel owner;

	ReceiveTouchListener(FlagCounterPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		if (owner.state == FlagCounterPanel.CounterState.CANRECEIVE) {
			owner.getColor().a = 0.7f;
			JsonMessage msg = new JsonMessage("INDEPENDENCE_GET_WIN");
			GlobalService.sendJsonRequest(msg.toJson());
			owner.setState(FlagCounterPanel.CounterState.WAITING);
		}
	}
}
