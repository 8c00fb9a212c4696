// Sign-in stand-in (test scope): Google's userinfo web service, which the program asks over https for the profile
// of the signed-in local user (the token comes from the GoogleAuthUtil stand-in, which keeps the tokens it made in
// the app's preferences; the profile is the account that token was made for, or 401 for an unknown token).
// Facebook's wall and names (FacebookGraph) is answered too; the device stand-in has no outside network: any other https
// address fails as it would offline.
package vn.lanbevan.iwin.start;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

final class GoogleUserInfo extends HttpURLConnection {
    private static boolean installed;
    private String account;

    private GoogleUserInfo(URL url) {
        super(url);
    }

    /** Serves https for the whole JVM (a URL stream handler factory can be set only once). */
    static synchronized void install() {
        if (installed) return;
        installed = true;
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                if ("graph.facebook.com".equals(url.getHost()) && url.getPath().matches("/me/feed|/[^/]+/profile")) return new FacebookGraph(url);
                if (!"www.googleapis.com".equals(url.getHost()) || !url.getPath().startsWith("/oauth2/v1/userinfo")) {
                    throw new IOException("no network: " + url.getHost());
                }
                return new GoogleUserInfo(url);
            }
        });
    }

    @Override
    public void connect() {
        if (connected) return;
        connected = true;
        String query = url.getQuery() == null ? "" : url.getQuery();
        String token = query.startsWith("access_token=") ? query.substring("access_token=".length()) : "";
        for (Map.Entry<String, ?> entry : RuntimeEnvironment.getApplication()
                .getSharedPreferences("google_auth_local_user", Context.MODE_PRIVATE).getAll().entrySet()) {
            if (entry.getValue().equals(token)) account = entry.getKey().substring(0, entry.getKey().indexOf(' '));
        }
    }

    @Override
    public int getResponseCode() {
        connect();
        return account != null ? HTTP_OK : HTTP_UNAUTHORIZED;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        if (getResponseCode() != HTTP_OK) throw new IOException("401 for " + url);
        String name = account.contains("@") ? account.substring(0, account.indexOf('@')) : account;
        return stream("{\"id\":\"" + Integer.toUnsignedString(account.hashCode()) + "\",\"email\":\"" + account
                + "\",\"verified_email\":true,\"name\":\"" + name + "\",\"given_name\":\"" + name + "\",\"picture\":\"\"}");
    }

    @Override
    public InputStream getErrorStream() {
        return getResponseCode() == HTTP_OK ? null : stream("{\"error\":\"invalid_token\"}");
    }

    static InputStream stream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void disconnect() {
    }

    @Override
    public boolean usingProxy() {
        return false;
    }
}
