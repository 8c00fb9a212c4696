/*
 * Single-tap listener that asks the server for another card: while roundStarted is set and the
 * hand holds fewer than 5 cards, it sends flag byte 0 with the room and table ids and logs an
 * analytics event.
 */
package vn.quaratra.bai.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.network.GlobalService;
import vn.lanbevan.iwin.AnalyticsLogger;

final class RetrieveCardListener extends ActorGestureListener {
	final CardTable owner;

	RetrieveCardListener(CardTable owner) {
		this.owner = owner;
	}

	@Override
	public final void tap(InputEvent event, float x, float y, int count, int button) {
		if (count == 1) {
			if (owner.roundStarted && owner.cardCounts[0] < 5) {
				GlobalService.sendByteTriple(owner.roomId, owner.tableId, (byte) 0);
				AnalyticsLogger.logEvent(owner.getScreenName(), "Click", "Retrieve Card");
				
				// Clearing roundStarted makes later taps send nothing until it is set again.
				owner.roundStarted = false;
			}
		}
	}
}
