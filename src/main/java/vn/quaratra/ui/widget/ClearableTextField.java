/*
 * A text field that draws a clear icon at its right end on top of the normal rendering whenever it
 * is enabled and has text. A ClearButtonListener attached in the constructor handles touches on
 * that icon and empties the text. The icon is only drawn when clearIcon is set.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import vn.me.engine.ui.InputTextField;

public final class ClearableTextField extends InputTextField {
    public TextureRegion clearIcon;

    /**
     * Stage-space icon position, recomputed on every draw and separate from the listener's local
     * copy.
     */
    private float iconX;

    private float iconY;

    public ClearableTextField(String text, TextField.TextFieldStyle style, InputTextField.OnscreenKeyboardHandler callback) {
        super(text, style, callback);

        addListener(new ClearButtonListener(this));
    }

    /**
     * @see com.badlogic.gdx.scenes.scene2d.ui.TextField#draw(com.badlogic.gdx.graphics.g2d.Batch, float)
     */
    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // The base field is drawn first so the icon lands on top of the text and background.
        super.draw(batch, parentAlpha);

        // The icon is hidden while disabled, when no icon is set, or when the text is empty, since
        // clearing would then do nothing.
        if (!isDisabled() && clearIcon != null && !getText().equals("")) {
            // getX() is added because drawing uses parent coordinates, while the listener repeats
            // this arithmetic without it, in local coordinates.
            iconX = getX() + getWidth() - clearIcon.getRegionWidth();
            if (this.getStyle().background != null) {
                iconX -= (this.getStyle().background.getRightWidth() - clearIcon.getRegionWidth()) / 2;
            }
            // Centred vertically in the field, for example a field 40 high with a 24-high icon at
            // getY() + 8.
            iconY = getY() + (getHeight() - clearIcon.getRegionHeight()) / 2f;
            batch.draw(clearIcon, iconX, iconY, clearIcon.getRegionWidth(), clearIcon.getRegionHeight());
        }
    }
}
