// Sign-in stand-in (test scope): Facebook's Graph web service for a post on the signed-in local user's wall
// (POST /me/feed), which the program sends with the token of the Facebook SDK stand-in's session (kept in the
// app's preferences), and for a user's name (GET /ID/profile). The post is kept on the wall (POSTS) and answered
// with its id, an unknown token gets 400; a name is one of the users the script linked (NAMES), else 404.
package vn.lanbevan.iwin.start;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;

public final class FacebookGraph extends HttpURLConnection {
    /** The messages posted on the local user's wall, in order. */
    public static final List<String> POSTS = new CopyOnWriteArrayList<String>();
    /** Facebook's users by id: their names. */
    static final java.util.Map<String, String> NAMES = new java.util.concurrent.ConcurrentHashMap<String, String>();
    private final ByteArrayOutputStream form = new ByteArrayOutputStream();
    private String answer;

    FacebookGraph(URL url) {
        super(url);
    }

    @Override
    public OutputStream getOutputStream() {
        return form;
    }

    @Override
    public void connect() {
        connected = true;
    }

    /** Once the form is written (after connect): the name asked for, or the post, kept if the token is the local user's. */
    private void respond() {
        String[] path = url.getPath().split("/");
        if (path.length == 3 && path[2].equals("profile") && NAMES.containsKey(path[1])) {
            answer = "{\"data\":[{\"id\":\"" + path[1] + "\",\"name\":\"" + NAMES.get(path[1]) + "\"}]}";
        }
        if (answer != null || form.size() == 0) return;
        String message = null, token = null;
        for (String field : form.toString(StandardCharsets.UTF_8).split("&")) {
            String[] pair = field.split("=", 2);
            if (pair.length == 2 && pair[0].equals("message")) message = decode(pair[1]);
            if (pair.length == 2 && pair[0].equals("access_token")) token = decode(pair[1]);
        }
        String own = RuntimeEnvironment.getApplication().getSharedPreferences("facebook_local_user", Context.MODE_PRIVATE).getString("token", null);
        if (own == null || !own.equals(token) || message == null) return;
        POSTS.add(message);
        answer = "{\"id\":\"" + own + "_" + POSTS.size() + "\"}";
    }

    @Override
    public int getResponseCode() {
        respond();
        return answer != null ? HTTP_OK : form.size() > 0 ? HTTP_BAD_REQUEST : HTTP_NOT_FOUND;
    }

    @Override
    public InputStream getInputStream() throws java.io.IOException {
        int code = getResponseCode();
        if (code != HTTP_OK) throw new java.io.IOException(code + " for " + url);
        return GoogleUserInfo.stream(answer);
    }

    @Override
    public InputStream getErrorStream() {
        return getResponseCode() == HTTP_OK ? null : GoogleUserInfo.stream("{\"error\":{\"message\":\"No such user, or an invalid access token.\"}}");
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void disconnect() {
    }

    @Override
    public boolean usingProxy() {
        return false;
    }
}
