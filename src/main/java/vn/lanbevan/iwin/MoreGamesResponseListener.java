/*
 * Receives the more-games HTTP response, parses its JSON into a CategoryList stored in
 * GameController.categoryList, and passes that list to the callback. A failed request or any parse
 * error passes null to the callback instead. cancelled() does nothing, so the callback is not
 * called on cancellation.
 */
package vn.lanbevan.iwin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

import vn.quaratra.models.AppList;
import vn.quaratra.models.AppOrCategory;
import vn.quaratra.models.CategoryList;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;

final class MoreGamesResponseListener implements Net.HttpResponseListener {
    final ValueCallback callback;

    MoreGamesResponseListener(ValueCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void cancelled() {
    }

    @Override
    public final void failed(Throwable t) {
        // The callback hears of the failure first; then the message and each stack frame are
        // logged, one line per frame.
        if (callback != null) {
            callback.accept(null);
        }
        if (t != null) {
            String stack = "";
            Platform.logger.error("Game Controler - requestMoreGame", t.getMessage()
                    + t.toString());

            StackTraceElement[] trace = t.getStackTrace();
            for (int i = 0; i < trace.length; i++) {
                stack += trace[i].toString() + " - ";
                Platform.logger.error("StackTrace", trace[i].toString());
            }
            String content = "Game Controler - requestMoreGame" + " - "
                    + t.getMessage() + " - " + stack;
        }
    }

    @Override
    public final void handleHttpResponse(Net.HttpResponse resp) {
        try {
            Json json = new Json(JsonWriter.OutputType.json);
            // Unknown fields are skipped, so extra fields from the server do not fail the parse.
            json.setIgnoreUnknownFields(true);
            // These tell Json which class to build for untyped collection fields: items in
            // CategoryList's "cat" become AppList, and items in AppList's "list" become
            // AppOrCategory.
            json.setElementType(CategoryList.class, "cat", AppList.class);
            json.setElementType(AppList.class, "list", AppOrCategory.class);
            String content = resp.getResultAsString().trim();
            // bóc ra chuỗi json
            int begin = content.indexOf("{");
            // Keeps the text from the first { through the last }, e.g. x({"cat":[]}); becomes
            // {"cat":[]}; with no { at all, begin is -1 and substring throws, which the catch
            // turns into a null callback.
            int end = content.lastIndexOf("}");
            content = content.substring(begin, end + 1);
            Gdx.app.log("More game JSON String", content);
            // categoryList is assigned only when fromJson succeeds; on an exception it keeps its
            // earlier value.
            GameController.categoryList = json.fromJson(CategoryList.class, content);

            if (callback != null) {
                callback.accept(GameController.categoryList);
            }

        } catch (Exception e) {
            Log2.logException("Game Controler - requestMoreGame", e);
            if (callback != null) {
                // An exception thrown by the callback in the success path also lands here, so that
                // callback is then called again with null.
                callback.accept(null);
            }
        }
    }
}
