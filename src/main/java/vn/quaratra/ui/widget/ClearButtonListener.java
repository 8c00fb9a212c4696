/*
 * Makes the clear icon of a ClearableTextField act as a button. touchDown works out where the icon
 * sits in the field's local coordinates and stops the event when the touch lands in the icon area,
 * so the text field does not handle that touch. tap then checks the same area and empties the
 * text. tap reads iconX and iconY as stored by the touchDown of the same gesture, so that order is
 * required.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class ClearButtonListener extends ActorGestureListener {
    final ClearableTextField owner;

    /**
     * Local x where the icon area begins, written in touchDown and read in tap.
     */
    float iconX;

    float iconY;

    ClearButtonListener(ClearableTextField owner) {
        this.owner = owner;
    }

    @Override
    public final void tap(InputEvent event, float x, float y, int pointer, int button) {
        // The hit area runs from iconX to at least the field's right edge and is also ignored
        // while the field is disabled, so a tap there clears the text.
        if (owner.clearIcon != null && !owner.isDisabled() && x - iconX >= 0 && x - iconX <= Math.max(owner.clearIcon.getRegionWidth(), owner.getWidth() - iconX)
                && y >= 0 && y - iconY <= Math.max(owner.clearIcon.getRegionHeight(), owner.getHeight()))
            owner.setText("");
    }

    @Override
    public final void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (owner.clearIcon != null) {
            // This matches the x used when drawing, minus getX(). For example, with a width of
            // 200, a region width of 24 and a background right width of 30, iconX = 176 - (30 -
            // 24) / 2 = 173.
            iconX = owner.getWidth() - owner.clearIcon.getRegionWidth();
            if (owner.getStyle().background != null) {
                iconX -= (owner.getStyle().background.getRightWidth() - owner.clearIcon.getRegionWidth()) / 2;
            }
            // Centres the icon vertically, so a field 40 high with a 24-high icon gives iconY = 8.
            iconY = (owner.getHeight() - owner.clearIcon.getRegionHeight()) / 2f;
            // Stopping here keeps a press on the icon from reaching the text field's own handling.
            if (x - iconX >= 0 && x - iconX <= Math.max(owner.clearIcon.getRegionWidth(), owner.getWidth() - iconX) && y >= 0
                    && y - iconY <= Math.max(owner.clearIcon.getRegionHeight(), owner.getHeight()))
                event.stop();
        }
    }
}
