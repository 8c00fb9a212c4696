// Game server stand-in (test scope): friends and messages, answered
// from the accounts the server keeps (see StandInServer): the friend list, friend requests (asked, accepted,
// deleted), removing a friend, private messages (delivered at once or at the receiver's next login), the
// money history, the online players and invitations to a table, blocking a player, the friend searches (Facebook,
// nearby, contacts), the Facebook gift boxes, the richest and the friends' tops and a player's history by game.
package vn.me.engine.net;

import com.badlogic.gdx.utils.JsonValue;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class Social {
    /** The type of a 1701 message that is a friend request; a private message goes out as type 0. */
    static final int REQUEST = 10;

    private Social() {
    }

    /** Handles a command of these jobs; false when it is none of theirs. */
    static boolean handle(StandInServer.Session session, Packet in) throws IOException {
        StandInServer server = session.server;
        StandInServer.Account me = session.account;
        if (me == null) return false;
        switch (in.type) {
            case 104:
                return friends(session, in.readByte(), in);
            case 36: { // the players whose name holds the text (the add-friend dialog looks for the exact name)
                String name = in.readString().trim().toLowerCase();
                Packet out = new Packet(36);
                for (StandInServer.Account account : server.accounts.values()) {
                    if (!name.isEmpty() && account.name.toLowerCase().contains(name)) {
                        out.writeInt2(account.id);
                        out.writeString(account.name);
                    }
                }
                session.send(out);
                return true;
            }
            case 33: { // remove a friend: 0 done, 1 not a friend
                StandInServer.Account friend = server.find(in.readInt());
                boolean was = friend != null && me.friends.remove((Integer) friend.id);
                if (was) friend.friends.remove((Integer) me.id);
                Packet out = new Packet(33);
                out.writeByte2(was ? 0 : 1);
                session.send(out);
                return true;
            }
            case 1703: // after login: the friend requests and messages that came while the player was away
                for (int from : me.friendRequests) {
                    StandInServer.Account asker = server.find(from);
                    if (asker != null) session.send(request(asker));
                }
                for (StandInServer.Message message : me.messages) {
                    if (!message.delivered) deliver(session, message);
                }
                return true;
            case 2703: { // 2: the money history; 3: a comment for the operators, nothing to answer
                int kind = in.readInt();
                if (kind != 2) return kind == 3;
                Packet out = new Packet(2703);
                out.writeInt2(2);
                for (String[] line : me.history) {
                    out.writeString(line[0]);
                    out.writeString(line[1]);
                }
                session.send(out);
                return true;
            }
            case 1301: { // the players online, to invite to a table
                Packet out = new Packet(1301);
                for (StandInServer.Session other : server.sessions) {
                    StandInServer.Account account = other.account;
                    if (account == null || other == session) continue;
                    out.writeInt2(account.id);
                    out.writeString(account.name);
                    Handlers.putLong(out, account.money);
                    out.writeShort2(account.exp / 100);
                    out.writeInt2(account.exp);
                    out.writeString(account.status);
                }
                session.send(out);
                return true;
            }
            case 74: { // invite a player to my table: game, room, table, password, text, 0, inviter
                Lobby.Table table = session.table;
                StandInServer.Session invited = server.online(in.readInt());
                if (table == null || invited == null) {
                    session.send(Handlers.text(10, "That player is not online."));
                    return true;
                }
                Packet out = new Packet(74);
                out.writeByte2(table.game);
                out.writeByte2(Lobby.ROOM);
                out.writeByte2(table.id);
                out.writeString(table.password);
                out.writeString(me.name + " invites you to table " + table.id + ".");
                out.writeByte2(0);
                out.writeInt2(me.id);
                invited.send(out);
                return true;
            }
            case 31: { // a page of the richest top: id, name, money, avatar, exp, status, room, table, game (-1 at none)
                byte page = in.readByte();
                List<StandInServer.Account> top = new ArrayList<StandInServer.Account>(server.accounts.values());
                top.sort((a, b) -> Long.compare(b.money, a.money));
                Packet out = new Packet(31);
                out.writeByte2(page);
                for (int i = Math.max(0, page) * PAGE; i < Math.min(top.size(), (Math.max(0, page) + 1) * PAGE); i++) {
                    StandInServer.Account account = top.get(i);
                    StandInServer.Session online = server.online(account.id);
                    Lobby.Table table = online == null ? null : online.table;
                    out.writeInt2(account.id);
                    out.writeString(account.name);
                    Handlers.putLong(out, account.money);
                    out.writeShort2(account.avatar);
                    out.writeInt2(account.exp);
                    out.writeString(account.status);
                    out.writeByte2(table == null ? 0 : Lobby.ROOM);
                    out.writeByte2(table == null ? 0 : table.id);
                    out.writeByte2(table == null ? -1 : table.game);
                }
                session.send(out);
                return true;
            }
            case 40: { // 6: a player's history, a game a row, as the profile labels it: game, level, rank, won, lost, drawn, left, title, exp
                if (in.readByte() != 6) return true; // 5, the ELO board, is asked by no screen
                StandInServer.Account account = server.find(in.readInt());
                Packet out = new Packet(40);
                out.writeByte2(6);
                out.writeInt2(account == null ? 0 : account.id);
                for (java.util.Map.Entry<Byte, long[]> game : account == null ? java.util.Collections.<java.util.Map.Entry<Byte, long[]>>emptySet() : account.rounds.entrySet()) {
                    long[] counts = game.getValue();
                    int rank = 1; // 1 + the players with more wins at this game
                    for (StandInServer.Account other : server.accounts.values()) {
                        long[] theirs = other.rounds.get(game.getKey());
                        if (theirs != null && theirs[1] > counts[1]) rank++;
                    }
                    out.writeByte2(game.getKey());
                    out.writeInt2(account.exp / 100);
                    out.writeInt2(rank);
                    for (int i = 1; i <= 4; i++) out.writeInt2((int) counts[i]);
                    out.writeString("");
                    out.writeInt2(account.exp);
                }
                session.send(out);
                return true;
            }
            case 2500: // where the phone is: longitude, latitude
                me.location = new double[]{Double.longBitsToDouble(in.readLong()), Double.longBitsToDouble(in.readLong())};
                return true;
            case 1302: { // the invited player declines: the inviter is told
                StandInServer.Session inviter = server.online(in.readInt());
                if (inviter != null) inviter.send(Handlers.text(1302, me.name + " declines your invitation."));
                return true;
            }
            default:
                return false;
        }
    }

    /** The friend command 104 and its sub-commands. */
    private static boolean friends(StandInServer.Session session, byte sub, Packet in) throws IOException {
        StandInServer server = session.server;
        StandInServer.Account me = session.account;
        switch (sub) {
            case 5: { // my friends: id, name, money, avatar, where (0 away, 1 at a table: room, table, game; 2 online), status
                Packet out = new Packet(104);
                out.writeByte2(5);
                for (int id : me.friends) {
                    StandInServer.Account friend = server.find(id);
                    if (friend != null) player(server, out, friend);
                }
                session.send(out);
                return true;
            }
            case 16: { // the friends' top: me and my friends, richest first, in the friend list's form
                List<StandInServer.Account> top = new ArrayList<StandInServer.Account>();
                top.add(me);
                for (int id : me.friends) if (server.find(id) != null) top.add(server.find(id));
                top.sort((a, b) -> Long.compare(b.money, a.money));
                Packet out = new Packet(104);
                out.writeByte2(16);
                for (StandInServer.Account account : top) player(server, out, account);
                session.send(out);
                return true;
            }
            case 1: { // ask a player to be my friend: 1 the request is sent, 0 nothing to say (no such player, asked already, friends)
                StandInServer.Account other = server.find(in.readInt());
                Packet out = new Packet(104);
                out.writeByte2(1);
                if (other == null || other == me || me.friends.contains(other.id) || other.friendRequests.contains(me.id)) {
                    out.writeByte2(0);
                } else {
                    other.friendRequests.add(me.id);
                    StandInServer.Session online = server.online(other.id);
                    if (online != null) online.send(request(me));
                    out.writeByte2(1);
                }
                session.send(out);
                return true;
            }
            case 2: // accept a friend request
            case 3: { // delete a friend request
                StandInServer.Account asker = server.find(in.readInt());
                boolean asked = asker != null && me.friendRequests.remove((Integer) asker.id);
                if (asked && sub == 2 && !me.friends.contains(asker.id)) {
                    me.friends.add(asker.id);
                    asker.friends.add(me.id);
                }
                session.send(text(3, !asked ? "There is no such request." : sub == 2 ? "You and " + asker.name + " are friends now."
                        : "The request from " + asker.name + " is deleted."));
                return true;
            }
            case 13: { // a private message: receiver, text; 1 sent, or 0 and the reason
                StandInServer.Account to = server.find(in.readInt());
                String text = in.readString();
                Packet out = new Packet(104);
                out.writeByte2(13);
                if (to == null || to.blocked.containsKey(me.id)) {
                    out.writeByte2(0);
                    out.writeString(to == null ? "No such player." : to.name + " has blocked you.");
                } else {
                    StandInServer.Message message = new StandInServer.Message(me, text);
                    to.messages.add(message);
                    StandInServer.Session online = server.online(to.id);
                    if (online != null) deliver(online, message);
                    out.writeByte2(1);
                }
                session.send(out);
                return true;
            }
            case 15: { // block a player, with the reason: his messages are refused from now on
                StandInServer.Account other = server.find(in.readInt());
                String reason = in.readString();
                Packet out = new Packet(104);
                out.writeByte2(15);
                out.writeByte2(other == null ? 0 : 1);
                if (other != null) me.blocked.put(other.id, reason);
                out.writeString(other == null ? "No such player." : other.name + " is blocked: " + reason);
                session.send(out);
                return true;
            }
            default: // the sub-command is read: no other handler can take this packet
                System.out.println("stand-in server: command 104 sub-command " + sub + " has no handler");
                return true;
        }
    }

    /** A player as the friend lists read him: id, name, money, avatar, where (0 away, 1 at a table: room, table, game; 2 online), status. */
    private static void player(StandInServer server, Packet out, StandInServer.Account account) {
        StandInServer.Session online = server.online(account.id);
        out.writeInt2(account.id);
        out.writeString(account.name);
        Handlers.putLong(out, account.money);
        out.writeShort2(account.avatar);
        if (online == null) {
            out.writeByte2(0);
        } else if (online.table != null) {
            out.writeByte2(1);
            out.writeByte2(Lobby.ROOM);
            out.writeByte2(online.table.id);
            out.writeByte2(online.table.game);
        } else {
            out.writeByte2(2);
        }
        out.writeString(account.status);
    }

    /** A friend request as the asked player receives it (1701 type 10). */
    private static Packet request(StandInServer.Account asker) {
        Packet out = new Packet(1701);
        out.writeInt2(REQUEST);
        Handlers.putLong(out, System.currentTimeMillis());
        out.writeInt2(asker.id);
        out.writeString(asker.name);
        out.writeString(asker.name + " wants to be your friend.");
        return out;
    }

    private static void deliver(StandInServer.Session to, StandInServer.Message message) {
        Packet out = new Packet(1701);
        out.writeInt2(0);
        Handlers.putLong(out, message.time);
        out.writeInt2(message.from);
        out.writeString(message.fromName);
        out.writeString(message.text);
        to.send(out);
        message.delivered = true;
    }

    private static Packet text(int sub, String text) {
        Packet out = new Packet(104);
        out.writeByte2(sub);
        out.writeString(text);
        return out;
    }

    /** Adds a line to the account's money history. */
    static void record(StandInServer.Account account, String text) {
        account.history.add(new String[]{new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()), text});
    }

    /** Handles a JSON command of these jobs; false when it is none of theirs. */
    static boolean json(StandInServer.Session session, String command, JsonValue data) {
        StandInServer server = session.server;
        StandInServer.Account me = session.account;
        if (me == null) return false;
        if (data == null) data = StandInServer.parse("{}");
        switch (command) {
            case "REQUEST_FRIEND_FROM_FACEBOOK": { // the players linked to Facebook, a page at a time
                List<StandInServer.Account> found = new ArrayList<StandInServer.Account>();
                for (StandInServer.Account account : server.accounts.values()) {
                    if (account != me && facebookId(account) != null) found.add(account);
                }
                session.sendJson(command, page(found, data.getInt("page", 0)));
                return true;
            }
            case "REQUEST_FRIEND_FROM_LOCATION": { // the players whose phone was last within NEAR km of the sent place, nearest first
                JsonValue place = data.get("location");
                if (place != null) me.location = new double[]{place.getDouble("longitude", 0), place.getDouble("latitude", 0)};
                List<StandInServer.Account> found = new ArrayList<StandInServer.Account>();
                for (StandInServer.Account account : server.accounts.values()) {
                    if (account != me && me.location != null && account.location != null && distance(me.location, account.location) <= NEAR) found.add(account);
                }
                found.sort((a, b) -> Double.compare(distance(me.location, a.location), distance(me.location, b.location)));
                session.sendJson(command, page(found, data.getInt("page", 0)));
                return true;
            }
            case "REQUEST_FRIEND_FROM_CONTACT": { // for each sent number, the players who gave it as their phone
                StringBuilder list = new StringBuilder();
                JsonValue contacts = data.get("contacts");
                for (JsonValue contact = contacts == null ? null : contacts.child; contact != null; contact = contact.next) {
                    JsonValue phones = contact.get("phones");
                    for (JsonValue phone = phones == null ? null : phones.child; phone != null; phone = phone.next) {
                        StringBuilder players = new StringBuilder();
                        for (StandInServer.Account account : server.accounts.values()) {
                            if (account != me && digits(account.phone).length() > 0 && digits(account.phone).equals(digits(phone.asString()))) {
                                players.append(players.length() > 0 ? "," : "").append(friend(account));
                            }
                        }
                        if (players.length() == 0) continue;
                        list.append(list.length() > 0 ? "," : "").append("{\"name\":").append(StandInServer.quote(contact.getString("name", "")))
                                .append(",\"phoneNumber\":").append(StandInServer.quote(phone.asString())).append(",\"friends\":[").append(players).append("]}");
                    }
                }
                session.sendJson(command, "{\"friendContacts\":[" + list + "]}");
                return true;
            }
            case "FACEBOOK_REQUEST": { // requests sent to Facebook friends give each a gift box; a type drops mine of that type (4: the boxes); then my list
                JsonValue sent = data.get("listFbIdRequest");
                for (JsonValue fb = sent == null ? null : sent.child; fb != null; fb = fb.next) {
                    StandInServer.Account to = Handlers.linked(server, "facebook:" + fb.asString());
                    if (to != null && facebookId(me) != null) to.gifts.add(new Gift(server, data.getString("requestId", ""), facebookId(me)));
                }
                int type = data.getInt("type", 0);
                for (Gift gift : me.gifts) if (type != 0 && (gift.type == type || type == 4 && gift.type == 3)) me.gifts.remove(gift);
                StringBuilder list = new StringBuilder();
                int closed = 0;
                for (Gift gift : me.gifts) {
                    if (gift.type == Gift.OPENED) continue;
                    list.append(list.length() > 0 ? "," : "").append(gift.json());
                    closed++;
                }
                session.sendJson(command, "{\"facebookRequests\":[" + list + "],\"maxGiftOpen\":" + closed + ",\"description\":"
                        + StandInServer.quote(closed + " gift boxes from your Facebook friends") + "}");
                return true;
            }
            case "OPEN_FACEBOOK_REQUEST": { // opens my gift boxes of these ids: their value is credited
                StringBuilder list = new StringBuilder();
                long total = 0;
                JsonValue ids = data.get("ids");
                for (JsonValue id = ids == null ? null : ids.child; id != null; id = id.next) {
                    for (Gift gift : me.gifts) {
                        if (gift.id != id.asLong() || gift.type == Gift.OPENED) continue;
                        gift.type = Gift.OPENED;
                        total += gift.value;
                        list.append(list.length() > 0 ? "," : "").append(gift.json());
                    }
                }
                if (total > 0) {
                    me.money += total;
                    record(me, "Opened gift boxes: " + total + ".");
                    Shop.money(session, total);
                }
                session.sendJson(command, "{\"facebookRequests\":[" + list + "]}");
                return true;
            }
            default:
                return false;
        }
    }

    /** A gift box a Facebook friend sent (type 4, a received gift approved), and once opened (type 5) what it held. */
    public static final class Gift {
        static final int RECEIVED = 4, OPENED = 5, VALUE = 1000;
        final long id;
        final String requestId, from;
        final int value = VALUE;
        int type = RECEIVED;

        Gift(StandInServer server, String requestId, String from) {
            this.id = server.nextId();
            this.requestId = requestId;
            this.from = from;
        }

        String json() {
            return "{\"id\":" + id + ",\"requestId\":" + StandInServer.quote(requestId) + ",\"fromFbId\":" + StandInServer.quote(from)
                    + ",\"value\":" + value + ",\"type\":" + type + "}";
        }
    }

    /** Players a search page holds; how near (km) a player counts as nearby. */
    private static final int PAGE = 10, NEAR = 10;

    /** A page of the players found, as the friend search lists read it: {friends, totalPage}. */
    private static String page(List<StandInServer.Account> found, int page) {
        StringBuilder list = new StringBuilder();
        for (int i = page * PAGE; i < Math.min(found.size(), (page + 1) * PAGE); i++) list.append(list.length() > 0 ? "," : "").append(friend(found.get(i)));
        return "{\"friends\":[" + list + "],\"totalPage\":" + Math.max(1, (found.size() + PAGE - 1) / PAGE) + "}";
    }

    /** A player as the client's Friend reads it. */
    private static String friend(StandInServer.Account account) {
        String facebook = facebookId(account);
        return "{\"username\":" + StandInServer.quote(account.name) + ",\"userId\":" + account.id + ",\"money\":" + account.money
                + ",\"avatarId\":" + account.avatar + (facebook == null ? "" : ",\"facebookId\":" + StandInServer.quote(facebook)
                + ",\"facebookName\":" + StandInServer.quote(account.name)) + (account.location == null ? "" : ",\"location\":{\"longitude\":"
                + account.location[0] + ",\"latitude\":" + account.location[1] + "}") + "}";
    }

    /** The Facebook user the account is linked to, or null. */
    static String facebookId(StandInServer.Account account) {
        return account.token != null && account.token.startsWith("facebook:") ? account.token.substring(9) : null;
    }

    private static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }

    /** Kilometres between two places {longitude, latitude} on the earth. */
    static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]), dLon = Math.toRadians(b[0] - a[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLon / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }
}
