/*
 * Accepts only characters Java counts as letters or digits, including non-ASCII letters such as
 * accented ones.
 */
package vn.me.engine.ui;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class AlphanumericFilter implements TextField.TextFieldFilter {
	
	@Override
	public final boolean acceptChar(TextField textField, char c) {
		return Character.isLetterOrDigit(c);
	}
}
