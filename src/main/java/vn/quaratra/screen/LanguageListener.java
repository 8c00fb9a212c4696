/*
 * Picks a language from the language row and applies it through the current screen's setLanguage,
 * which stores the code in preferences.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

final class LanguageListener implements ValueCallback {
	@Override
	public final void accept(Object value) {
		Language lang;
		if (value != null) {
			// Index 0 means Vietnamese, and any other index, such as 1, means English, matching
			// the row's selection order.
			lang = ((Integer) value).intValue() == 0 ? Language.vi : Language.en;
		} else {
			// With no value it toggles: English or unset becomes Vietnamese, and anything else
			// becomes English.
			lang = IWinGame.settings.getLanguage();
			if (lang == Language.en || lang == null) {
				lang = Language.vi;
			} else {
				lang = Language.en;
			}
		}
		GameController.gameManager.getCurrentScreen().setLanguage(lang);
	}
}
