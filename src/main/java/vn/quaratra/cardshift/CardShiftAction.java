package vn.quaratra.cardshift;

import com.badlogic.gdx.scenes.scene2d.Action;

final class CardShiftAction extends Action {
	final BrickScreen owner;
	final BlockCell actor;

	CardShiftAction(BrickScreen brickScreen, BlockCell blockCell) {
		owner = brickScreen;
		actor = blockCell;
	}

	@Override
	public final boolean act(float delta) {
		actor.remove();
		BrickScreen.finishStep(owner);
		BrickScreen.refreshBoard(owner);
		
		if (owner.canSpawn) {
			// drop every row above a full row down by one and start with an empty top row
			for (int i = 0; i <= 21; i++) {
				if (owner.grid[i].isFull()) {
					for (int j = i; j > 0; j--) {
						owner.grid[j] = owner.grid[j - 1];
						// setRow keeps each row's stored index equal to the slot it now sits in.
						owner.grid[j].setRow(j);
					}
					owner.grid[0] = new BlockRow();
					owner.grid[i].clearFlags();
				}
			}
		}
		
		owner.pendingSpawn = true;
		return true;
	}
}
