// Game server stand-in (test scope): the web pages the game server's links point at (the guide, the event
// guides, the introduction, the gift page, the more-games list and its apps) and the avatar and item pictures,
// served on this machine with the JDK's HTTP server, so the addresses the stand-in sends (72 codes 12, 15, 18, 19,
// 20 and 2704) lead here and no run fetches a host the program names. The fixed addresses the program names for
// the game-support info and the server list are answered here too: the JVM's proxy setting sends them here (each
// such request is logged). An item's picture is placeholder art: a disc in the item's own colour.
package vn.me.engine.net;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

final class HelpPages {
    /** The guides a screen opens (GuideUrls' keys) and what each tells. */
    static final String[][] GUIDES = {{"activity", "Activities: friend requests and gift boxes from your Facebook friends."},
            {"winfree", "Free Win: finish a quest to earn its reward."}, {"betasia", "Match bets: buy tickets on a team; a decided match pays the winners."},
            {"stock", "Stocks: buy stocks of a team; each pays a dividend."}, {"dice", "Dice: bet your stars on three dice."},
            {"moonfestival", "Moon festival: collect lanterns and moon cakes at the tables."},
            {"independence", "Independence day: collect the flags at the tables."}};
    /** The other games the more-games list offers: title, app package. */
    static final String[][] APPS = {{"Chess online", "example.chess"}, {"Card games", "example.cards"}};

    private final StandInServer server;
    private final HttpServer http;

    HelpPages(StandInServer server) throws IOException {
        this.server = server;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** The address of a page here. */
    String url(String path) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + path;
    }

    /** The guide addresses by key, as GuideUrls reads them (72 code 18). */
    String guides() {
        StringBuilder json = new StringBuilder();
        for (String[] guide : GUIDES) json.append(json.length() > 0 ? "," : "").append(StandInServer.quote(guide[0])).append(":").append(StandInServer.quote(url("/guide/" + guide[0])));
        return "{" + json + "}";
    }

    /** The picture addresses, as ItemImageLoader reads them (72 code 19): uploaded avatars by name, items by id. */
    String pictures() {
        String avatars = StandInServer.quote(url("/avatars/")), items = StandInServer.quote(url("/items/"));
        return "{\"avatar\":" + avatars + ",\"avatar_new\":" + avatars + ",\"items\":" + items + ",\"items_new\":" + items + "}";
    }

    void close() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath(), query = exchange.getRequestURI().getQuery();
        String[] parts = path.split("/");
        String body = null, type = "text/html; charset=utf-8";
        byte[] picture = null;
        if (path.equals("/guide")) { // the guide (2704): the games this server runs tables of, and the event guides
            StringBuilder list = new StringBuilder("<p>This server runs tables of " + StandInServer.GAMES.length + " games.</p>");
            for (String[] guide : GUIDES) list.append("<p><a href=\"").append(url("/guide/" + guide[0])).append("\">").append(guide[1]).append("</a></p>");
            body = page("Guide", list.toString());
        } else if (parts.length == 3 && parts[1].equals("guide")) {
            for (String[] guide : GUIDES) if (guide[0].equals(parts[2])) body = page("Guide: " + guide[0], "<p>" + guide[1] + "</p>");
        } else if (path.equals("/gift")) { // the gift page of the player named in the query
            StandInServer.Account account = server.find(query == null ? null : query.replaceFirst("^user=", "").replaceFirst("&.*", ""));
            if (account != null) {
                int closed = 0;
                for (Social.Gift gift : account.gifts) if (gift.type != Social.Gift.OPENED) closed++;
                body = page("Gifts of " + account.name, "<p>" + closed + " gift boxes to open, " + account.money + " Win.</p>");
            }
        } else if (path.equals("/intro")) { // the introduction a player shares
            StandInServer.Account account = server.find(query == null ? null : query.replaceFirst("^from=", "").replaceFirst("&.*", ""));
            if (account != null) body = page(account.name + " invites you", "<p>Play with " + account.name + " at " + server.address() + ".</p>");
        } else if (parts.length == 3 && parts[1].matches("games|gameList")) { // the more-games list for a platform (before the server names this address, the fixed one's), as the more-games screen parses it
            StringBuilder list = new StringBuilder();
            for (String[] app : APPS) {
                list.append(list.length() > 0 ? "," : "").append("{\"type\":\"app\",\"title\":").append(StandInServer.quote(app[0])).append(",\"img\":\"\",\"linkWeb\":")
                        .append(StandInServer.quote(url("/apps/" + app[1]))).append(",\"linkApp\":").append(StandInServer.quote(app[1])).append("}");
            }
            body = "{\"cat\":[{\"title\":\"Games\",\"countdownload\":" + APPS.length + ",\"list\":[" + list + "]}]}";
            type = "application/json";
        } else if (parts.length == 3 && parts[1].equals("apps")) {
            for (String[] app : APPS) if (app[1].equals(parts[2])) body = page(app[0], "<p>" + app[0] + " for " + parts[2] + ".</p>");
        } else if (parts.length == 3 && parts[1].equals("avatars")) { // the picture a player uploaded (1000)
            StandInServer.Account account = server.find(parts[2]);
            picture = account == null ? null : account.picture;
            type = "application/octet-stream";
        } else if (path.matches("(/a)?/items/-?\\d{1,9}")) { // an item's picture (also at the backup address the program names)
            picture = disc(Integer.parseInt(parts[parts.length - 1]));
            type = "image/png";
        } else if (path.equals("/ci/ci")) { // the game-support info: besides the tables of its game list (81), the stock game and match bets on its teams
            body = "{\"allGame\":" + (Shop.COUNTRIES.length > 0) + "}";
            type = "application/json";
        } else if (exchange.getRequestURI().toString().equals(ServerAddress.SERVER_LIST_URL)) { // the server list: this server
            body = server.address();
            type = "text/plain";
        }
        boolean found = body != null || picture != null;
        // a fixed address the program names, reached here by the proxy setting (see Start.launch)
        if (exchange.getRequestURI().isAbsolute()) System.out.println("HelpPages: " + exchange.getRequestURI() + (found ? "" : " (not found)"));
        byte[] bytes = picture != null ? picture : (found ? body : page("Not found", path)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(found ? 200 : 404, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A PNG of a disc in a colour of the item's own (hues apart by the golden ratio). */
    private static byte[] disc(int item) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        int colour = java.awt.Color.HSBtoRGB(item * 0.618034f % 1, 0.6f, 0.85f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, (x - 31.5) * (x - 31.5) + (y - 31.5) * (y - 31.5) < 1024 ? colour : 0);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static String page(String title, String content) {
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + content + "</body></html>";
    }
}
