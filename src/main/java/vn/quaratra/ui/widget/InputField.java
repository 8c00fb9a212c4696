package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.screen.ScreenLayout;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.ValueCallback;

/**
 * Combines an InputTextField and an ImageButton placed inside a Group.
 */
public final class InputField extends BackgroundGroup
{
    /**
     * Padding around the widget.
     */
    public float padding;
    /**
     * Background drawn behind the text field.
     */
    private Drawable inputBackground;
    /**
     * Set to true if the button is on the left side of the text input.
     * false if otherwise.
     */
    private boolean buttonOnLeft;
    /**
     * Action button beside the text input.
     */
    public ImageButton searchButton;
    /**
     * The input field itself which user should interact with.
     */
    public InputTextField textInput;
    /**
     * Listener called when the button is tapped.
     */
    ValueCallback listener;

    /**
     * Creates a new InputField widget.
     *
     * @param buttonStyle style for the ImageButton.
     * @param iBackground input field background.
     * @param inputStyle  style for the text input.
     * @param filterMode  filter mode for {@link InputTextField}; 2 selects password input.
     * @param inputHint   hint text for the field. Set this empty string for no message.
     * @param iListener   event listener for the field.
     */
    public InputField(ImageButton.ImageButtonStyle buttonStyle, Drawable iBackground,
                      TextField.TextFieldStyle inputStyle, int filterMode, String inputHint, ValueCallback iListener)
    {
        // The default padding is the full layout padding. It insets both the input background and
        // the button.
        padding = ScreenLayout.padding;
        buttonOnLeft = true;

        // listener can be null.
        listener = iListener;
        inputBackground = iBackground;

        // define components.
        searchButton = new ImageButton(buttonStyle);
        searchButton.addListener(new InputFieldClickListener(this));
        textInput = new InputTextField("", inputStyle, Platform.instance);
        textInput.setMessageText(inputHint);

        // mode 2 is password input: no filter, masked characters
        if (filterMode == 2)
        {
            textInput.setFilterMode(0);
            textInput.setPasswordCharacter('*');
            textInput.setPasswordMode(true);
        }
        else
        {
            textInput.setFilterMode(filterMode);
        }

        // add components.
        addActor(searchButton);
        addActor(textInput);
    }

    /**
     * Move the action button to the right side.
     * By default it's on the left side of the text field.
     */
    public void moveButtonToRight()
    {
        buttonOnLeft = false;
    }

    @Override
    protected final void drawBackground(Batch batch, float parentAlpha)
    {
        super.drawBackground(batch, parentAlpha);
        if (inputBackground != null)
        {
            Color color = getColor();
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            if (inputBackground != null)
            {
                // The input background is inset by the padding on every side.
                inputBackground.draw(batch, getX() + padding, getY() + padding, getWidth() - padding * 2, getHeight() - padding * 2);
            }
            // The batch color is reset to the group color, without parentAlpha.
            batch.setColor(color);
        }
    }

    /**
     * Call this after the size is set. inputBackground must be non-null here, while drawing
     * tolerates null.
     */
    public void layoutChildren()
    {
        // The button is a square as tall as the inner height, e.g. 60 − 2 × 8 = 44.
        float size = getHeight() - padding * 2;

        searchButton.setSize(size, size);
        // Larger boxes draw the image at native size. Smaller ones shrink it to fit.
        if (size > searchButton.getImage().getWidth())
            searchButton.getImage().setScaling(Scaling.none);
        else
            searchButton.getImage().setScaling(Scaling.fit);
        float actionX;
        if (buttonOnLeft)
        {
            // The button is offset by the padding plus half the background's left border.
            actionX = (padding + inputBackground.getLeftWidth() / 2);
            searchButton.setX(actionX);
            // The text field takes the width left after the button, three paddings and the right
            // border.
            textInput.setWidth(getWidth() - padding * 3 - searchButton.getWidth() - actionX - inputBackground.getRightWidth());
            textInput.setX(searchButton.getRight() + padding);
        }
        else
        {
            actionX = (padding + inputBackground.getRightWidth() / 2);
            searchButton.setX(getWidth() - searchButton.getWidth() - actionX);
            // The text field ends one padding before the button.
            textInput.setWidth(searchButton.getX() - inputBackground.getLeftWidth() - padding * 3);
            textInput.setX(searchButton.getX() - padding - textInput.getWidth());
        }

        searchButton.setY((getHeight() - searchButton.getHeight()) / 2);
        textInput.setHeight(size);
        textInput.setY((getHeight() - textInput.getHeight()) / 2);
    }
}
