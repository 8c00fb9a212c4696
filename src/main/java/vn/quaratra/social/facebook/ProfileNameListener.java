/*
 * Completes a getUserName fetch: reads the name from the first entry of the response's data array,
 * writes it over the "..." placeholder in nameCache and passes it to the callback.
 */
package vn.quaratra.social.facebook;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.OrderedMap;

import vn.me.engine.ui.ValueCallback;

final class ProfileNameListener implements Net.HttpResponseListener {
    private String userId;
    private ValueCallback callback;

    ProfileNameListener(String userId, ValueCallback callback) {
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public final void cancelled() {
    }

    @Override
    public final void failed(Throwable e) {
        e.printStackTrace();
        if (callback != null) {
            callback.accept("");
        }
    }

    @Override
    public final void handleHttpResponse(Net.HttpResponse arg0) {
        String resp = arg0.getResultAsString();
        // Any exception here, such as a missing data key, an empty array or an unexpected node
        // type, lands in the catch and gives the callback an empty string.
        try {
            Json json = new Json();
            OrderedMap doc = json.fromJson(OrderedMap.class, resp);
            Array array = (Array) doc.get("data");
            JsonValue node = (JsonValue) array.get(0);
            String name = node.getString("name");
            // If logout has cleared the entry, indexOfKey returns -1 and setValue throws, which
            // also ends in the catch.
            FacebookHelper.nameCache.setValue(FacebookHelper.nameCache.indexOfKey(userId), name);
            if (callback != null) {
                callback.accept(name);
            }
        } catch (Exception ex) {
            Gdx.app.log("FBUtils", ex.getMessage());
            if (callback != null) {
                callback.accept("");
            }
        }
    }
}
