/*
 * Shows a message saying the given app or category could not be downloaded, in Vietnamese when the
 * default language is vi and in English otherwise; the callback's argument is ignored.
 */
package vn.lanbevan.iwin;

import vn.quaratra.dialog.Dialogs;
import vn.quaratra.models.AppOrCategory;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;

final class DownloadFailedCallback implements ValueCallback {
    final AppOrCategory category;

    DownloadFailedCallback(AppOrCategory category) {
        super();
        this.category = category;
    }

    @Override
    public final void accept(Object result) {
        String message = "";
        GameController.gameManager.getCurrentScreen();
        // The language comes from AbstractScreen's static default, not from the current screen.
        if (AbstractScreen.getDefaultLanguage() == Language.vi) {
            message = "Không thể tải " + category.title + ". Bạn vui lòng thử lại sau.";
        } else {
            message = "Cannot download " + category.title + ". Please try again later.";
        }
        Dialogs.showMessage(message, false);
    }
}
