/*
 * Bridges the libGDX text-input dialog that Platform.show2 opens to an InputTextField: entered
 * text replaces the field's text, and cancelling leaves the field unchanged.
 */
package vn.me.engine.platform;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import vn.me.engine.ui.InputTextField;

final class TextInputHandler implements Input.TextInputListener {

    private InputTextField target;

    TextInputHandler(final InputTextField target) {
        this.target = target;
    }

    @Override
    public final void input(String text) {
        Gdx.app.log("Platform", "Input text " + text);

        target.setText(text);
    }

    @Override
    public final void canceled() {
    }
}
