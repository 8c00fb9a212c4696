/*
 * Text field that reports edits by polling in draw and has its Enter submissions sent by
 * AbstractScreen.keyDown to submitListener. It picks an input filter by numeric mode and routes
 * onscreen keyboard requests through an adapter to the handler given at construction.
 */
package vn.me.engine.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

public class InputTextField extends TextField {
	public ValueCallback textChangeListener;
	public ValueCallback submitListener;

	public static final TextFieldFilter.DigitsOnlyFilter digitsOnlyFilter = new TextFieldFilter.DigitsOnlyFilter();
	public static final TextFieldFilter alphanumericFilter = new AlphanumericFilter();
	private int filterMode = 0;

	public static abstract class OnscreenKeyboardHandler {
		public abstract void show2(boolean visible, InputTextField input);
	}
	private String lastText = "";

	public final int getFilterMode() {
		return filterMode;
	}

	public final void setFilterMode(int filterMode) {
		this.filterMode = filterMode;

		// Mode 0 clears the filter, 1 allows digits and 3 allows letters or digits; any other
		// value is stored but leaves the current filter in place.
		switch (filterMode) {
		case 0:
			setTextFieldFilter(null);
			break;
		case 1:
			setTextFieldFilter(digitsOnlyFilter);
			break;
		case 3:
			setTextFieldFilter(alphanumericFilter);
			break;
		}
	}

	public final void showKeyboard() {
		if (!isDisabled()) {
			clearSelection();
			setCursorPosition(getCursorPosition());
			
			Stage stage = getStage();
			
			if (stage != null) {
				stage.setKeyboardFocus(this);
			}
			
			getOnscreenKeyboard().show(true);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Compares each frame against the last text seen and passes the field itself. lastText
		// starts empty, so a field created with text fires on its first draw.
		if (textChangeListener != null && !lastText.equals(getText())) {
			textChangeListener.accept(this);
			lastText = getText();
		}
		super.draw(batch, parentAlpha);
	}

	public InputTextField(String text, TextFieldStyle style, OnscreenKeyboardHandler handler) {
		super(text, style);
		setOnscreenKeyboard(new OnscreenKeyboardAdapter(this, handler));
	}

	@Override
	public void setText(String text) {
		super.setText(text);
		// Puts the cursor after the last character.
		setCursorPosition(text.length());
	}
}
