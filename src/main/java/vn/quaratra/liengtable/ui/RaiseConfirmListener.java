/*
 * A confirm callback for the raise dialog: it rounds the slider value and sends it as command 1
 * for the panel's room and table, then hides dialog3.
 */
package vn.quaratra.liengtable.ui;

import com.badlogic.gdx.math.MathUtils;

import vn.quaratra.ui.widget.ValueSlider;
import vn.me.engine.ui.ValueCallback;

final class RaiseConfirmListener implements ValueCallback {

	final BetPanel table;

	final ValueSlider slider;

	RaiseConfirmListener(BetPanel paramPlayScreen, ValueSlider paramSlider)  {
		table = paramPlayScreen;
		slider = paramSlider;
	}

	@Override
	public final void accept(Object paramObject) {
		int level = MathUtils.round(slider.getValue());
		// A value that rounds to 0 or below sends nothing, yet the dialog still closes; for
		// example, 0.4 rounds to 0.
		if (level > 0) {
			GameCommands.sendAction(table.roomId, table.tableId, (byte) 1, level);
		}
		table.dialog3.hide();
	}

}
