/*
 * A raise button callback that logs the tap. It opens the bet dialog only when levels are set and
 * the active seat equals the local player's rank.
 */
package vn.quaratra.liengtable.ui;

import com.badlogic.gdx.Gdx;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class RaiseListener implements ValueCallback {

	final BetPanel table;

	RaiseListener(BetPanel table) {
		this.table = table;
	}

	@Override
	public final void accept(Object data) {
		Gdx.app.log("Liêng", "Tố");
		if (table.levels != null
				&& table.activeSeat == table.ownerPlayer.rank)
			table.showBetDialog();
	}

}
