/*
 * Background group whose hit test falls back to the screen's boardGroup when its own test finds
 * nothing.
 */
package vn.quaratra.binh.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;

import vn.me.engine.ui.BackgroundGroup;

final class ResultViewport extends BackgroundGroup {
    final BinhScreen screen;

    ResultViewport(BinhScreen binhScreen, float width, float height) {
        super(width, height);
        screen = binhScreen;
    }

    @Override
    public final Actor hit(float x, float y, boolean touchable) {
        Actor actor;
        // Touches on empty space go to the board.
        return (actor = super.hit(x, y, touchable)) == null ? screen.boardGroup : actor;
    }
}
