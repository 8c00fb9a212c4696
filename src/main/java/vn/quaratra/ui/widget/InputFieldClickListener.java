/*
 * Reacts to taps on an InputField's button by playing the click effect and then calling the
 * field's listener, if any, with a null value.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.lanbevan.iwin.GameController;

/**
 * Listener for the ImageButton in InputField.
 */
final class InputFieldClickListener extends ActorGestureListener
{
    final InputField inputField;

    InputFieldClickListener(InputField m)
    {
        inputField = m;
    }

    @Override
    public final void tap(InputEvent inputEvent, float screenX, float screenY, int touchPointer, int button)
    {
        super.tap(inputEvent, screenX, screenY, touchPointer, button);
        GameController.playClickEvent();

        // Without a listener, a tap only plays the click effect.
        if (inputField.listener != null)
        {
            inputField.listener.accept(null);
        }
    }
}
