package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

import vn.lanbevan.iwin.GameController;

/**
 * A group whose {@link #show(Stage)} is delayed by the show delays of the
 * groups that are already pending.
 */
public abstract class QueuedGroup extends Group {

	/**
	 * Shared by all instances. A group stays here until unqueue is called, so its showDelay adds
	 * to every later show.
	 */
	public static Array<QueuedGroup> pending = new Array<>();
	protected float showDelay = 0.5f;

	protected abstract void onShow();

	public final void show(Stage stage) {
		setVisible(false);
		if (pending.size > 0) {
			// Example: two pending groups at 0.5 each delay this one by 1 second. With none
			// pending it shows at once.
			float delay = 0;
			for (int i = 0; i < pending.size; ++i) {
				delay += pending.get(i).showDelay;
			}
			addAction(Actions.delay(delay, new ShowAction(this)));
		} else {
			onShow();
		}
		pending.add(this);
		// The group is added hidden when delayed; ShowAction makes it visible.
		stage.addActor(this);
	}

	@Override
	public void act(float delta) {
		// Keeps the group on the game's current stage
		if (getStage() != GameController.gameManager.getCurrentScreen()) {
			GameController.gameManager.getCurrentScreen().addActor(this);
		}
		super.act(delta);
	}

	public final void unqueue() {
		pending.removeValue(this, false);
	}

}
