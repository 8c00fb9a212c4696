/*
 * Holds a host, a port and a display name, and turns a text list of servers into ServerAddress
 * objects. The two defaults are chosen once, when the class loads, according to whether the
 * running application is WebGL.
 */
package vn.me.engine.net;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

public final class ServerAddress {
    public static String SERVER_LIST_URL = "http://ip.servers.example/svr.txt";
    /**
     * If Gdx.app is still null when the class loads, the non-WebGL choice is used here and for
     * DEFAULT_SERVER.
     */
    public static String DEFAULT_SERVERS = Gdx.app != null &&  Gdx.app.getType() == Application.ApplicationType.WebGL
            ? "Kim Khanh|203.0.113.1:10900;"
                + "Kim Ngan|203.0.113.1:10901;"
                + "Kim Chau|203.0.113.1:10902;"
                + "Kim Ngoc|203.0.113.1:10903"
            : "Kim Khanh|203.0.113.2:19125;"
                + "Kim Ngan|203.0.113.3:19125;"
                + "Kim Chau|203.0.113.3:19124;"
                + "Kim Ngoc|203.0.113.2:19124";

    public static final ServerAddress DEFAULT_SERVER = Gdx.app != null &&  Gdx.app.getType() == Application.ApplicationType.WebGL
            ? new ServerAddress("203.0.113.1", 10900, "Kim Khanh")
            : new ServerAddress("203.0.113.3", 19125, "Kim Ngan");

    public String host;
    public int port;
    public String name;
    
    public ServerAddress(String host, int port, String name) {
        this.host = host;
        this.port = port;
        this.name = name;
    }
    
    /**
     * Takes entries of the form name|host:port joined by ';'. Null or empty input gives an empty
     * list, and text without ';' is treated as one entry. For "A|h:1;B|h:2" the first pass adds A,
     * sees that the rest has no ';' and adds B as well. A trailing ';' leaves an empty rest, which
     * adds nothing.
     */
    public static Array<ServerAddress> parseServers(String string) {
        Array<ServerAddress> list = new Array<ServerAddress>();
        if (string == null || string.indexOf(";") != -1 || string.length() <= 0) {
            while (string != null && string.indexOf(";") != -1) {
                String serverString = string.substring(0, string.indexOf(";"));
                string = string.substring(string.indexOf(";") + 1);
                list.add(parseServer(serverString));
                if (string.indexOf(";") == -1 && string.length() > 0) {
                    list.add(parseServer(string));
                }
            }
        } else {
            list.add(parseServer(string));
        }
        return list;
    }
    
    /**
     * The name is the text before the first '|', the host runs up to the next ':', and the trimmed
     * rest is the port. A missing separator makes substring throw, and a non-numeric port throws
     * NumberFormatException.
     */
    private static ServerAddress parseServer(String string) {
        String name = string.substring(0, string.indexOf("|"));
        string = string.substring(string.indexOf("|") + 1);
        String host = string.substring(0, string.indexOf(":"));
        string = string.substring(string.indexOf(":") + 1);
        int port = Integer.parseInt(string.trim());
        return new ServerAddress(host, port, name);
    }
}
