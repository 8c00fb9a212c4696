package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Removes a flying label once its flight is over.
 */
final class FlyingMoneyRemoveAction extends Action {

	final FlyingMoneyLabel owner;

	FlyingMoneyRemoveAction(FlyingMoneyLabel owner) {
		this.owner = owner;
	}

	@Override
	public final boolean act(float delta) {
		// Removed by identity so only this label leaves the list, shortening the delay for later
		// labels of its kind.
		FlyingMoneyLabel.activeLabels.removeValue(owner, true);
		FlyingMoneyLabel.activeLabels.shrink();
		owner.remove();
		return true;
	}
}
