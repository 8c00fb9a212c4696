/*
 * Handles the platform's result after a Facebook request is sent: pulls the recipient ids,
 * requestID and token out of the result, reports them to GlobalService.requestFacebookFriends and
 * passes the id list to the caller's callback.
 */
package vn.quaratra.social.facebook;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.OrderedMap;

import java.util.ArrayList;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class SendRequestCallback implements ValueCallback {
    private ValueCallback callback;

    SendRequestCallback(ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object p1) {
        // A null result does nothing, so the caller's callback never runs.
        if (p1 != null) {
            Gdx.app.log(">>>>>>>>>>>sendRequestWith", "");
            ArrayList<String> toIds = null;
            OrderedMap map = null;
            // Outside WebGL the result arrives as JSON text, so ids are copied from the parsed
            // array into an ArrayList; on WebGL it is already a map holding an ArrayList.
            if (Gdx.app.getType() != Application.ApplicationType.WebGL) {
                //首先解析data
                Json json = new Json();
                String data = p1.toString();
                OrderedMap jsonDoc = json.fromJson(OrderedMap.class, data);
                Array ids = (Array) jsonDoc.get("ids");
                toIds = new ArrayList<String>();
                for (String id : (Array<String>) ids) {
                    toIds.add(id);
                }
                map = jsonDoc;
            } else {
                map = (OrderedMap) p1;
                toIds = (ArrayList<String>) map.get("ids");
            }
            // Both keys are read with toString, so each must be present in the result.
            String requestID = map.get("requestID").toString();
            String token = map.get("token").toString();
            Gdx.app.log(">>>>>>>>>>>sendRequestWith token", "<hidden>");
            GlobalService.requestFacebookFriends(requestID, token, toIds);
            if (callback != null) {
                callback.accept(toIds);
            }
        }
    }
}
