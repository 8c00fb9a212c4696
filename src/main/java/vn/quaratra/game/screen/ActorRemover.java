/*
 * Casts the passed value to AnimationActor and removes it from its parent; any other value throws
 * ClassCastException.
 */
package vn.quaratra.game.screen;

import vn.quaratra.ui.widget.AnimationActor;
import vn.me.engine.ui.ValueCallback;

final class ActorRemover
implements ValueCallback {
    @Override
    public final void accept(Object object) {
        ((AnimationActor)object).remove();
    }
}
