/*
 * Static entry points for the Facebook features. Most public methods check isLoggedIn and either
 * call the platform service directly or first show the login screen with a step object that
 * repeats the call on accept. Request sending funnels through sendRequestInternal, profile names
 * go through nameCache and a Graph API fetch, and request deletion shares one listener across all
 * its HTTP calls. connectFacebookUser bridges to the game server by storing a
 * FacebookLoginCallback in GlobalService.pendingScreen.
 */
package vn.quaratra.social.facebook;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.ArrayMap;
import com.facebook.Session;

import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.screen.LocalizedStrings;
import vn.me.engine.net.ServerAddress;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.DualCallback;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.FacebookFriends;

public final class FacebookHelper {
    /**
     * Maps user id to display name; a key holds the placeholder "..." while its fetch is in
     * flight, and logout clears the map.
     */
    static ArrayMap<String, String> nameCache = new ArrayMap<String, String>();

    public static String getPictureUrl(String userId) {
        // Builds the Graph picture URL, appending the service's getDeviceId value as access_token.
        return "https://graph.facebook.com/" + userId + "/picture?access_token=" + Platform.instance.getService().getDeviceId();
    }

    public static void sendRequestToUser(String id, ValueCallback callback) {
        // The public send methods differ only in recipient ids, the type value in the data string
        // and the text ids used for title and message.
        sendRequestInternal(new String[]{id}, "{\"type\":\"2\"}", LocalizedStrings.getText(903), LocalizedStrings.getText(904), callback);
    }

    public static void callWithSession(String id, DualCallback callback) {
        if (isLoggedIn()) {
            Platform.instance.getService().fetchData(id, callback);
        } else {
            // When not logged in, ServiceLoginStep repeats the fetchData call once login is
            // accepted; a rejected login drops it.
            login(new ServiceLoginStep(id, callback));
        }
    }

    public static void loadProfile(ServerAddress address) {
        if (!Platform.instance.getService().isConnected()) {
            // Without a connected service, login is shown first, and LoginThenLoadStep passes the
            // accepted id on to connectFacebookUser.
            Platform.instance.getService().showScreen(new LoginThenLoadStep(address));
        } else {
            connectFacebookUser(Platform.instance.getService().getDeviceId(), address);
        }
    }

    public static void sendRequestToAll(ValueCallback callback) {
        // Null recipient ids are passed through unchanged to sendEmail.
        sendRequestInternal(null, "{\"type\":\"1\"}", LocalizedStrings.getText(905), LocalizedStrings.getText(906), callback);
    }

    public static void login(DualCallback callback) {
        Platform.instance.getService().showScreen(callback);
    }

    public static void sendRequestToFriends(String[] friendIds, ValueCallback callback) {
        sendRequestInternal(friendIds, "{\"type\":\"3\"}", LocalizedStrings.getText(907), LocalizedStrings.getText(908), callback);
    }

    public static boolean isLoggedIn() {
        return Platform.instance.getService().isConnected();
    }

    public static String getUserName(String userId, ValueCallback callback) {
        String cached = nameCache.get(userId);
        // The first call for a user returns "..." and starts a Graph profile fetch. Repeat calls
        // return the cached value and start no second fetch; that value stays "..." until
        // ProfileNameListener fills in the name. Only the first caller's callback is notified.
        if (cached == null) {
			nameCache.put(userId, cached = "...");
			Net.HttpRequest request = new Net.HttpRequest("GET");
			request.setUrl("https://graph.facebook.com/" + userId + "/profile?access_token=" + Platform.instance.getService().getDeviceId());
			ProfileNameListener listener = new ProfileNameListener(userId, callback);
			Gdx.net.sendHttpRequest(request, listener);
        }
        return cached;
    }

    public static void loadCurrentProfile() {
        loadProfile(GlobalService.getCurrentResponse());
    }

    public static void shareLink(String url) {
        if (isLoggedIn()) {
            Platform.instance.getService().openUrl(url);
        } else {
            login(new LinkStep(url));
        }
    }

    public static void callService(String id, DualCallback callback) {
        Platform.instance.getService().postData(id, callback);
    }

    public static void reloadFriends(ValueCallback callback) {
        FacebookFriends.reset();
        // Cached friends are reset before the service call that takes the callback.
        Platform.instance.getService().handleResult(callback);
    }

    static void sendRequestInternal(String[] toIds, String data, String title, String message, ValueCallback callback) {
        if (isLoggedIn()) {
            Platform.instance.getService().sendEmail(toIds, title, message, data, new SendRequestCallback(callback));
        } else {
            // RetrySendRequest re-enters this method after login, so the isLoggedIn check runs
            // again.
            login(new RetrySendRequest(toIds, data, title, message, callback));
        }
    }

    public static void sendInviteRequest(String[] friendIds, ValueCallback callback) {
        sendRequestInternal(friendIds, "{\"type\":\"4\"}", LocalizedStrings.getText(909), LocalizedStrings.getText(910), callback);
    }

    /**
     * Closes the Facebook session and forgets the friends and names loaded with it; the callback,
     * when given, runs after.
     */
    public static void logout(ValueCallback callback) {
        Session session = Session.getActiveSession();
        if (session != null) {
            session.closeAndClearTokenInformation();
        }
        FacebookFriends.reset();
        nameCache.clear();
        if (callback != null) {
            callback.accept(null);
        }
    }

    /** Accepted requests are deleted from Facebook once handled; the callback runs after. */
    public static void acceptRequests(String[] requestIds, ValueCallback callback) {
        deleteRequests(requestIds, callback);
    }

    /** Declined requests are deleted from Facebook; the callback runs after. */
    public static void declineRequests(String[] requestIds, ValueCallback callback) {
        deleteRequests(requestIds, callback);
    }

    private static void deleteRequests(String[] requestIds, ValueCallback callback) {
        // One listener is created with the number of ids and shared by every DELETE request.
        RequestDeleteListener listener = new RequestDeleteListener(requestIds.length, callback);
        for (String id : requestIds) {
            Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.DELETE);
            request.setUrl("https://graph.facebook.com/" + id + "?access_token=" + getAccessToken());
            Gdx.net.sendHttpRequest(request, listener);
        }
        // With an empty array no request is sent, so listener.run is called directly instead.
        if (requestIds.length == 0) {
            listener.run();
        }
    }

    public static String getAccessToken() {
        return Platform.instance.getService().getDeviceId();
    }

    static void connectFacebookUser(String facebookId, ServerAddress address) {
        Dialogs.clearNotice();
        // pendingScreen is set before the branch so both paths use the same login callback: it
        // runs now if already connected, otherwise it is left in place while the server info is
        // requested.
        GlobalService.pendingScreen = new FacebookLoginCallback(facebookId);
        if (GlobalService.isConnected()) {
            GlobalService.pendingScreen.accept(null);
        } else {
            Dialogs.showPersistentNotice(LocalizedStrings.getText(55), true);
            GlobalService.requestServerInfo(address);
        }
    }
}
