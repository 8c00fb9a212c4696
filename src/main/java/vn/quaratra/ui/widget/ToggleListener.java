/*
 * Gesture listener on an ExpandableItem's header. Each tap records a click through GameController
 * and flips the item's expanded state; once toggling is disabled, setExpanded ignores the flip.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.lanbevan.iwin.GameController;

final class ToggleListener
        extends ActorGestureListener {

    final FilterableList.ExpandableItem owner;

    ToggleListener(final FilterableList.ExpandableItem i) {
        super();
        this.owner = i;
    }

    @Override
    public final void tap(final InputEvent event, final float x, final float y, final int count, final int button) {
        GameController.recordEvent(SoundEffect.CLICK);
        this.owner.setExpanded(!this.owner.expanded);
    }
}
