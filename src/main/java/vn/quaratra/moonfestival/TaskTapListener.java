/*
 * On any tap in the task list, calls GameController.playClickEvent and passes the tapped actor's
 * user object, set by rows to their task, to the screen's task panel listener.
 */
package vn.quaratra.moonfestival;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.lanbevan.iwin.GameController;

final class TaskTapListener extends ActorGestureListener {

    final MoonFestivalScreen screen;

    TaskTapListener(MoonFestivalScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void tap(InputEvent event, float x, float y, int count, int button) {
        GameController.playClickEvent();
        screen.taskTapListener.accept(event.getTarget().getUserObject());
    }
}
