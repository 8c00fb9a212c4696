/*
 * Press feedback and open/close toggle for one button of a SlidePanel: touch-down enlarges
 * buttons[cellIndex] to 1.1, touch-up or a pan restores 1.0, and a single tap hides the panel when
 * it is shown and shows it otherwise. cellIndex must be a valid index into buttons.
 */
package vn.quaratra.chess.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class CellGestureListener extends ActorGestureListener {
    final SlidePanel owner;
    final int cellIndex;

    CellGestureListener(SlidePanel panel, int index) {
        super();
        this.owner = panel;
        this.cellIndex = index;
    }

    @Override
    public final void pan(InputEvent event, float localX, float localY, float deltaX, float deltaY) {
        this.owner.buttons[this.cellIndex].setScale(1.0F);
    }

    @Override
    public final void tap(InputEvent event, float localX, float localY, int count, int button) {
        if (count == 1) {
            if (this.owner.shown) {
                this.owner.hide();
            } else {
                this.owner.show();
            }
        }
    }

    @Override
    public final void touchDown(InputEvent event, float localX, float localY, int pointer, int button) {
        this.owner.buttons[this.cellIndex].setScale(1.1F);
    }

    @Override
    public final void touchUp(InputEvent event, float localX, float localY, int pointer, int button) {
        this.owner.buttons[this.cellIndex].setScale(1.0F);
    }
}
