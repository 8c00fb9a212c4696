package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The Class EmotionLabel.
 * 
 */
public final class EmotionLabel extends Label {

	/** The parser. */
	private EmotionParser parser = new EmotionParser();

	/**
	 * Instantiates a new emotion label.
	 * 
	 * @param text
	 *            the text
	 * @param style
	 *            the style
	 */
	public EmotionLabel(CharSequence text, LabelStyle style) {
		super(text, style);
		// Repeated because the super constructor's call came before parser was assigned and
		// skipped emoticon replacement.
		this.setText(text);
	}

	@Override
	public final void setAlignment(int alignment) {
		super.setAlignment(alignment);
	}

	@Override
	public final void setText(CharSequence newText) {
		// parser is still null while the super constructor runs
		if (parser != null) {
			super.setText(parser.replaceEmoticons(newText.toString()));
		} else {
			super.setText(newText);
		}
	}
}
