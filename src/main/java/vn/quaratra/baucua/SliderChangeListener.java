/*
 * Keeps the confirm button's label in step with the chip slider each time a change event reaches
 * this listener: a value above 0 shows text 713, and 0 or below shows text 567.
 */
package vn.quaratra.baucua;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import vn.quaratra.screen.LocalizedStrings;

final class SliderChangeListener extends ChangeListener {
    final BauCuaTable screen;

    SliderChangeListener(final BauCuaTable screen) {
        super();
        this.screen = screen;
    }

    public final void changed(final ChangeListener.ChangeEvent changeEvent, final Actor actor) {
        if (this.screen.chipSlider.getValue() > 0.0F) {
            this.screen.confirmButton.setText(LocalizedStrings.getText(713));
        } else {
            this.screen.confirmButton.setText(LocalizedStrings.getText(567));
        }
    }
}
