/*
 * One-shot action that swaps a Tooltip's message partway through an animation and parks the
 * message label just below the bubble so it can slide back in.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Action;

final class HideTextAction
        extends Action {

    final Tooltip owner;
    final String message;

    HideTextAction(final Tooltip tip, final String msg) {
        super();
        this.owner = tip;
        this.message = msg;
    }

    @Override
    public final boolean act(final float delta) {
        this.owner.setMessage(this.message);
        this.owner.messageLabel.setY(-this.owner.messageLabel.getHeight());
        // Returning true ends the action after one frame.
        return true;
    }
}
