/*
 * Action that restarts the parent's track sequence through GameController.playSequence, from
 * parent.index with the same volume, delay and group.
 */
package vn.lanbevan.iwin;

import com.badlogic.gdx.scenes.scene2d.Action;

final class RestartAction extends Action {
    final SequenceRestartListener parent;

    RestartAction(SequenceRestartListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final boolean act(float delta) {
        GameController.playSequence(
                parent.sounds,
                parent.index,
                parent.volume,
                parent.delay,
                parent.group
        );
        // true finishes the action after this one call.
        return true;
    }
}
