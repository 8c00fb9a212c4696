/*
 * Closable dialog that opens the on-screen keyboard for the first field of the shared textFields
 * array once it is shown. showIntroDialog fills that array before show, and a null array or an
 * empty first slot skips the keyboard.
 */
package vn.quaratra.dialog;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;

import vn.quaratra.ui.widget.ClosableDialog;
import vn.me.engine.ui.InputTextField;

final class FormDialog extends ClosableDialog {
	final InputTextField[] textFields;

	FormDialog(String title, InputTextField[] textf) {
		super(title);
		this.textFields = textf;
	}

	public final Dialog show(Stage stage) {
		Dialog result = super.show(stage);
		if (this.textFields != null && this.textFields[0] != null)
			this.textFields[0].showKeyboard();
		return result;
	}
}
