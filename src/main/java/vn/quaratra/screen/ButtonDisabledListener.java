/*
 * On each change event, dims the watched button to half opacity while it is disabled and restores
 * full opacity otherwise.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ButtonDisabledListener extends ChangeListener {

    final ImageTextButton button;

    ButtonDisabledListener(ImageTextButton imageTextButton) {
        this.button = imageTextButton;
    }

    @Override
    public final void changed(ChangeEvent changeEvent, Actor actor) {
        // The state is read when the event arrives, and the event's actor argument is ignored;
        // only this button's alpha changes.
        if (this.button.isDisabled()) {
            this.button.getColor().a = 0.5f;
        } else {
            this.button.getColor().a = 1.0f;
        }
    }
}
