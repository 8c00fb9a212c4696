package vn.quaratra.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * Keeps the default gesture handling through super, then calls hideQuickMenu with the tapped widget.
 */
final class ItemTapListener extends ActorGestureListener {
    final BoardScreen screen;
    final PlayerWidget item;

    ItemTapListener(BoardScreen boardScreen, PlayerWidget widget) {
        super();
        screen = boardScreen;
        item = widget;
    }

    @Override
    public final void tap(InputEvent event, float x, float y, int count, int button) {
        super.tap(event, x, y, count, button);
        BoardScreen screen = this.screen;
        BoardScreen.hideQuickMenu(item);
    }
}
