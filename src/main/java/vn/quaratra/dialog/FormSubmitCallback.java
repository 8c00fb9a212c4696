/*
 * Submit step of the two-field form. When both fields are non-empty, it joins the second field's
 * text and introText with a space and logs the result. It then asks for confirmation, passing
 * GroupIntroCallback the joined message and the first field's text as name.
 */
package vn.quaratra.dialog;

import com.badlogic.gdx.Gdx;

import vn.quaratra.screen.LocalizedStrings;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.ValueCallback;

final class FormSubmitCallback implements ValueCallback {
	final InputTextField nameField;
	final InputTextField valueField;
	final String introText;

	FormSubmitCallback(InputTextField text_1, InputTextField text_2, String introText) {
		this.nameField = text_1;
		this.valueField = text_2;
		this.introText = introText;
	}

	public final void accept(Object object) {
		try {
			if (!this.nameField.getText().equals("") && !this.valueField.getText().equals("")) {
				String name = this.nameField.getText();
				String message = String.valueOf(this.valueField.getText());
				// For example, value "abc" and introText "xyz" give "abc xyz".
				message = new StringBuilder(message).append(" ").append(this.introText).toString();
				Gdx.app.log("GIOI THIEU BAN", message);
				Dialogs.showOptionDialog(LocalizedStrings.getText(548), new GroupIntroCallback(this, message, name),
						null, true);
			}
		} catch (Exception e) {
		}

	}
}
