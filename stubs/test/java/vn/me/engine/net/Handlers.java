// Game server stand-in (test scope): what the stand-in server answers to each command the client sends,
// computed from the request and the server's in-memory state (see StandInServer).
package vn.me.engine.net;

import com.badlogic.gdx.utils.JsonValue;

import java.io.IOException;

final class Handlers {
    private Handlers() {
    }

    static void handle(StandInServer.Session session, Packet in) throws IOException {
        StandInServer server = session.server;
        switch (in.type) {
            case 1: { // login: name, password, device
                StandInServer.Account account = server.find(in.readString());
                String password = in.readString();
                if (account == null) {
                    session.send(text(4, "This account does not exist."));
                } else if (!account.password.equals(password)) {
                    session.send(text(4, "Wrong password."));
                } else {
                    loggedIn(session, account);
                }
                break;
            }
            case 2401: { // register, step 1: is the name free?
                String name = in.readString().trim();
                Packet out = new Packet(2401);
                if (server.find(name) == null) {
                    session.checkedName = name;
                    out.writeBoolean2(true);
                } else {
                    out.writeBoolean2(false);
                    out.writeString("The name " + name + " is taken.");
                    for (String free : server.suggestions(name)) out.writeString(free);
                }
                session.send(out);
                break;
            }
            case 2402: { // register, step 2: the password chosen for the checked name
                String name = in.readString().trim();
                String password = in.readString();
                Packet out = new Packet(2402);
                out.writeBoolean2(server.find(name) == null && !password.isEmpty());
                if (server.find(name) != null) out.writeString("The name " + name + " is taken.");
                else if (password.isEmpty()) out.writeString("Choose a password.");
                session.send(out);
                break;
            }
            case 35: { // register: name, password; the account is made at once, its SMS only confirms it
                String name = in.readString().trim();
                String password = in.readString();
                boolean free = !name.isEmpty() && server.find(name) == null;
                if (free) server.register(name, password);
                Packet out = new Packet(35);
                out.writeString(name);
                out.writeBoolean2(free);
                out.writeString(free ? "DK " + name : "");
                out.writeString(free ? "8100" : "");
                out.writeString(free ? "Account " + name + " is ready. Send the confirmation SMS?" : "");
                session.send(out);
                break;
            }
            case 73: { // forgot password: the SMS that resets it
                in.readByte();
                String name = in.readString();
                StandInServer.Account account = server.find(name);
                if (account == null) {
                    Packet out = new Packet(45);
                    out.writeByte2(0);
                    out.writeString("The account " + name + " does not exist.");
                    session.send(out);
                } else {
                    Packet out = new Packet(73);
                    out.writeByte2(1);
                    out.writeString("MK " + account.name);
                    out.writeString("8100");
                    out.writeString("Send an SMS to get a new password for " + account.name + "?");
                    session.send(out);
                }
                break;
            }
            case 2301: { // Facebook login with its token
                String token = "facebook:" + in.readString();
                StandInServer.Account account = linked(server, token);
                if (account == null) {
                    session.send(new Packet(2303));
                } else {
                    facebookLoggedIn(session, account);
                }
                break;
            }
            case 2304: { // Facebook register: token, name, password
                String token = "facebook:" + in.readString();
                String name = in.readString();
                String password = in.readString();
                if (server.find(name) != null) {
                    session.send(text(4, "The name " + name + " is taken."));
                } else {
                    StandInServer.Account account = server.register(name, password);
                    account.token = token;
                    facebookLoggedIn(session, account);
                }
                break;
            }
            case 1003: { // a character chosen: the token of the list it came from (Shop.characters), the character's name
                String token = in.readString();
                StandInServer.Account character = server.find(in.readString());
                boolean ok = session.account != null && token.equals(session.account.name) && character != null
                        && ("mobo:" + token).equals(character.token);
                if (ok) session.account.character = character.name;
                Packet out = new Packet(1003);
                out.writeBoolean2(ok);
                session.send(out);
                break;
            }
            case 81: { // the games this server runs
                Packet out = new Packet(81);
                for (byte game : StandInServer.GAMES) out.writeByte2(game);
                session.send(out);
                break;
            }
            case 72: { // information by code
                byte code = in.readByte();
                if (code == 11) {
                    session.send(info(code, server.address()));
                } else if (code == 7 && session.account != null) {
                    session.send(info(code, String.valueOf(session.account.friendRequests.size())));
                } else if (code == 12 && session.account != null) { // the player's gift page
                    session.send(info(code, server.pages.url("/gift?user=" + session.account.name)));
                } else if (code == 15) { // where the more-games lists are (the client adds its platform)
                    session.send(info(code, server.pages.url("/games/")));
                } else if (code == 19) { // where the avatar and item pictures are
                    session.send(info(code, server.pages.pictures()));
                } else if (code == 18) { // the guide addresses
                    session.send(info(code, server.pages.guides()));
                } else if (code == 20 && session.account != null) { // the introduction the player shares
                    session.send(info(code, "Play with me: " + server.pages.url("/intro?from=" + session.account.name)));
                }
                break;
            }
            case 2704: { // 0: the guide's address
                if (in.readInt() != 0) break;
                Packet out = new Packet(2704);
                out.writeInt2(0);
                out.writeString(server.pages.url("/guide"));
                session.send(out);
                break;
            }
            case 1005: { // profile
                StandInServer.Account account = server.find(in.readInt());
                if (account != null) session.send(profile(server, account));
                break;
            }
            case 1004: // the status line the profile screen saves
                if (session.account != null) session.account.status = in.readString();
                break;
            case 17: { // transfer money: receiver's name, amount
                StandInServer.Account to = server.find(in.readString());
                int amount = in.readInt();
                Packet out = new Packet(17);
                if (session.account == null || to == null || amount <= 0 || amount > session.account.money) {
                    putLong(out, session.account == null ? 0 : session.account.money);
                    out.writeString(to == null ? "No such player." : "Not enough money.");
                } else {
                    session.account.money -= amount;
                    to.money += amount;
                    putLong(out, session.account.money);
                    out.writeString("Sent " + amount + " to " + to.name + ".");
                    Social.record(session.account, "Sent " + amount + " to " + to.name + ".");
                    Social.record(to, "Received " + amount + " from " + session.account.name + ".");
                    StandInServer.Session receiver = server.online(to.id);
                    if (receiver != null) {
                        Packet gift = new Packet(1006);
                        gift.writeInt2(amount);
                        gift.writeString(session.account.name + " sent you " + amount + ".");
                        receiver.send(gift);
                    }
                }
                session.send(out);
                break;
            }
            case 2800:
                json(session, StandInServer.parse(in.readString()));
                break;
            case 2: // reconnect flag
            case 3: // login acknowledged
            case 100: // the client's language
            case 1702: // client information acknowledged
                break;
            default:
                if (!Social.handle(session, in) && !Shop.handle(session, in)) server.lobby.handle(session, in);
        }
    }

    private static void json(StandInServer.Session session, JsonValue message) {
        StandInServer server = session.server;
        String command = message.getString("command", message.getString("type", ""));
        JsonValue data = message.get("data");
        switch (command) {
            case "SET_CLIENT_INFOR":
                session.sendJson(command, "{}");
                break;
            case "LOGIN_WITH_TOKEN": {
                String type = data.getString("type", "");
                StandInServer.Account account = linked(server, type + ":" + data.getString("token", ""));
                if (account == null) {
                    session.sendJson("MUST_REGISTER_WITH_TOKEN", "{\"type\":" + StandInServer.quote(type)
                            + ",\"message\":\"Choose a name and a password for this account.\"}");
                } else {
                    tokenLoggedIn(session, account, type);
                }
                break;
            }
            case "REGISTER_WITH_TOKEN": {
                String type = data.getString("type", "");
                String name = data.getString("username", "");
                if (name.isEmpty() || server.find(name) != null) {
                    session.sendJson("INVALID_LOGIN_TOKEN", "{\"type\":" + StandInServer.quote(type)
                            + ",\"reason\":" + StandInServer.quote("The name " + name + " is taken.") + "}");
                } else {
                    StandInServer.Account account = server.register(name, data.getString("pass", ""));
                    account.token = type + ":" + data.getString("token", "");
                    tokenLoggedIn(session, account, type);
                }
                break;
            }
            default:
                if (!Social.json(session, command, data) && !Shop.json(session, command, data)) server.lobby.json(session, command, data);
        }
    }

    static StandInServer.Account linked(StandInServer server, String token) {
        for (StandInServer.Account account : server.accounts.values()) {
            if (token.equals(account.token)) return account;
        }
        return null;
    }

    private static void loggedIn(StandInServer.Session session, StandInServer.Account account) {
        session.account = account;
        Packet out = new Packet(3);
        out.writeInt2(account.id);
        putLong(out, account.money);
        out.writeShort2(account.avatar);
        out.writeInt2(account.exp);
        session.send(out);
        session.server.lobby.back(session);
    }

    /** A Facebook login: the session's login (3), then 2306 with the account's id and name, which the client takes as the Facebook login. */
    private static void facebookLoggedIn(StandInServer.Session session, StandInServer.Account account) {
        loggedIn(session, account);
        Packet out = new Packet(2306);
        out.writeInt2(account.id);
        out.writeString(account.name);
        session.send(out);
    }

    private static void tokenLoggedIn(StandInServer.Session session, StandInServer.Account account, String type) {
        loggedIn(session, account);
        session.sendJson("LOGIN_WITH_TOKEN_SUCCESS", "{\"type\":" + StandInServer.quote(type) + ",\"username\":"
                + StandInServer.quote(account.name) + ",\"id\":" + account.id + "}");
    }

    static Packet profile(StandInServer server, StandInServer.Account account) {
        Packet out = new Packet(1005);
        out.writeInt2(account.id);
        out.writeString(account.name);
        putLong(out, account.money);
        out.writeString(account.displayName);
        out.writeByte2(account.gender); // gender (the profile's picker index)
        out.writeBoolean2(false); // verified
        out.writeShort2(account.birthYear); // birth year (the profile screen's year picker)
        out.writeString(""); // birthday
        out.writeString(account.phone); // phone
        out.writeBoolean2(false); // phone visible
        out.writeString(account.status);
        out.writeString(""); // address
        out.writeByte2(account.province); // province
        out.writeString("");
        out.writeByte2(account.birthMonth); // birth month and day (the profile screen's pickers)
        out.writeByte2(account.birthDay);
        out.writeBoolean2(server.online(account.id) != null);
        out.writeInt2(account.exp);
        out.writeBoolean2(false); // e-mail verified
        out.writeString(account.address); // e-mail / address (the profile's address field)
        out.writeInt2(account.id);
        out.writeString(account.token != null && account.token.startsWith("facebook:") ? account.token.substring(9) : "");
        out.writeString(account.idCard); // identity number
        out.writeInt2(0); // wins
        out.writeString(account.character);
        return out;
    }

    /** Packet has no long writer: a long goes out as its two halves, as readLong reads it. */
    static void putLong(Packet out, long value) {
        out.writeInt2((int) (value >>> 32));
        out.writeInt2((int) value);
    }

    static Packet text(int command, String text) {
        Packet out = new Packet(command);
        out.writeString(text);
        return out;
    }

    private static Packet info(byte code, String text) {
        Packet out = new Packet(72);
        out.writeByte2(code);
        out.writeString(text);
        return out;
    }
}
