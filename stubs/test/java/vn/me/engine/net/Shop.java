// Game server stand-in (test scope): the shop, top-up, the profile and the events, answered
// from the accounts the server keeps (see StandInServer).
package vn.me.engine.net;

import com.badlogic.gdx.utils.JsonValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class Shop {
    /** Rows a page of the shop's lists. */
    static final int PAGE = 5;

    private Shop() {
    }

    /** Something the server sells: an avatar of a category (1 male, 2 female, 3 unique) or an item (category 0). */
    static final class Ware {
        final int id, category, price, days;
        final String name;

        Ware(int id, int category, String name, int price, int days) {
            this.id = id;
            this.category = category;
            this.name = name;
            this.price = price;
            this.days = days;
        }
    }

    /** The server's stock. */
    static final List<Ware> WARES = new ArrayList<Ware>();
    static final String[] CATEGORIES = {"Items", "Male", "Female", "Unique"};

    static {
        String[][] names = {{"Lucky clover", "Rose", "Beer"}, {"Farmer", "Sailor", "Soldier", "Doctor", "Pilot", "Chef"},
                {"Teacher", "Dancer", "Singer"}, {"Dragon", "Phoenix"}};
        for (int category = 0; category < names.length; category++) {
            for (int i = 0; i < names[category].length; i++) {
                WARES.add(new Ware(category * 100 + i + 1, category, names[category][i], 1000 * (category + 1) + 500 * i, 30));
            }
        }
    }

    static Ware ware(int id) {
        for (Ware ware : WARES) if (ware.id == id) return ware;
        return null;
    }

    static List<Ware> category(int category) {
        List<Ware> list = new ArrayList<Ware>();
        for (Ware ware : WARES) if (ware.category == category) list.add(ware);
        return list;
    }

    static int pages(int count) {
        return Math.max(1, (count + PAGE - 1) / PAGE);
    }

    /** A top-up card the card issuer has sold (StandInServer.issueCard): its PIN and value. */
    static final class Card {
        final String pin;
        final int value;
        boolean used;

        Card(String pin, int value) {
            this.pin = pin;
            this.value = value;
        }
    }


    /** Takes the price of a ware from the account; false when the money does not reach. */
    static boolean buy(StandInServer.Account account, Ware ware) {
        if (account == null || ware == null || account.money < ware.price) return false;
        account.money -= ware.price;
        account.owned.add(ware.id);
        return true;
    }

    static void notice(StandInServer.Session session, String text) {
        Packet out = new Packet(45);
        out.writeByte2(0);
        out.writeString(text);
        session.send(out);
    }

    /** Handles a command of these jobs; false when it is none of theirs. */
    static boolean handle(StandInServer.Session session, Packet in) throws IOException {
        StandInServer.Account account = session.account;
        switch (in.type) {
            case 1201: { // a page of avatars of a category
                int page = in.readInt();
                List<Ware> list = category(in.readInt());
                Packet out = new Packet(1201);
                out.writeInt2(pages(list.size()));
                for (int i = page * PAGE; i < Math.min(list.size(), (page + 1) * PAGE); i++) {
                    Ware ware = list.get(i);
                    out.writeInt2(ware.id);
                    out.writeString(ware.name);
                    out.writeInt2(ware.price);
                    out.writeInt2(ware.category);
                    out.writeInt2(ware.days);
                }
                session.send(out);
                return true;
            }
            case 1202: { // buy an avatar
                Ware ware = ware(in.readInt());
                if (ware != null && ware.category > 0 && buy(account, ware)) {
                    account.avatar = (byte) ware.id;
                    Packet out = new Packet(1202);
                    out.writeInt2(ware.id);
                    session.send(out);
                } else {
                    notice(session, ware == null ? "No such avatar." : "Not enough money for " + ware.name + ".");
                }
                return true;
            }
            case 101: {
                byte sub = in.readByte();
                if (sub == 2) { // a page of items: i kind, b page
                    int kind = in.readInt();
                    int page = in.readByte();
                    List<Ware> list = category(0);
                    Packet out = new Packet(101);
                    out.writeByte2(2);
                    out.writeInt2(kind);
                    out.writeByte2(page);
                    out.writeInt2(pages(list.size()));
                    for (int i = page * PAGE; i < Math.min(list.size(), (page + 1) * PAGE); i++) {
                        Ware ware = list.get(i);
                        out.writeInt2(ware.id);
                        out.writeString(ware.name);
                        out.writeInt2(ware.price);
                        out.writeString(ware.name + ", " + ware.days + " days");
                        out.writeBoolean2(account != null && account.owned.contains(ware.id));
                    }
                    session.send(out);
                } else if (sub == 6) { // buy items: n, n ids; all or none
                    int n = in.readInt();
                    List<Ware> wares = new ArrayList<Ware>();
                    int total = 0;
                    for (int i = 0; i < n; i++) {
                        Ware ware = ware(in.readInt());
                        if (ware != null && ware.category == 0) {
                            wares.add(ware);
                            total += ware.price;
                        }
                    }
                    Packet out = new Packet(101);
                    out.writeByte2(6);
                    if (account == null || wares.size() != n || account.money < total) {
                        out.writeByte2(1);
                        out.writeString(wares.size() != n ? "No such item." : "Not enough money.");
                    } else {
                        for (Ware ware : wares) buy(account, ware);
                        out.writeByte2(0);
                    }
                    session.send(out);
                } else {
                    return false;
                }
                return true;
            }
            case 71: { // top-up: a card (charge by 1/2: b sub id, str serial, str pin) or a store receipt
                byte by = in.readByte();
                if (by != 1 && by != 2) {
                    notice(session, "This server cannot verify store purchases.");
                    return true;
                }
                in.readByte();
                String serial = in.readString();
                String pin = in.readString();
                Card card = session.server.cards.get(serial);
                if (account == null || card == null || card.used || !card.pin.equals(pin)) {
                    notice(session, "The card " + serial + " is not valid.");
                } else {
                    card.used = true;
                    account.money += card.value;
                    Packet out = new Packet(17);
                    Handlers.putLong(out, account.money);
                    out.writeString("Added " + card.value + " from card " + serial + ".");
                    session.send(out);
                    Packet done = new Packet(71);
                    done.writeByte2(5);
                    done.writeByte2(0);
                    done.writeString("Added " + card.value + " from card " + serial + ".");
                    done.writeString("");
                    session.send(done);
                }
                return true;
            }
            case 57: { // the platform sent a top-up SMS: content, number
                String content = in.readString();
                String phone = in.readString();
                if (account != null) account.sms.add(phone + ": " + content);
                return true;
            }
            default:
                return false;
        }
    }

    /** Handles a JSON command of these jobs; false when it is none of theirs. */
    static boolean json(StandInServer.Session session, String command, JsonValue data) {
        StandInServer.Account account = session.account;
        switch (command) {
            case "REQUEST_PAYMENT_INFOR":
                session.sendJson(command, payments(account));
                return true;
            case "GET_AVA_CAT": {
                StringBuilder list = new StringBuilder();
                for (int c = 1; c < CATEGORIES.length; c++) {
                    list.append(c > 1 ? "," : "").append("{\"id\":").append(c).append(",\"name\":")
                            .append(StandInServer.quote(CATEGORIES[c])).append(",\"img\":\"\"}");
                }
                session.sendJson(command, "{\"list\":[" + list + "]}");
                return true;
            }
            case "GET_AVA": {
                StringBuilder list = new StringBuilder();
                for (Ware ware : category(data == null ? 0 : data.getInt("id", 0))) {
                    if (ware.category == 0) continue;
                    list.append(list.length() > 0 ? "," : "").append("{\"id\":").append(ware.id).append(",\"name\":")
                            .append(StandInServer.quote(ware.name)).append(",\"img\":\"\",\"cateId\":").append(ware.category)
                            .append(",\"money\":").append(ware.price).append(",\"bought\":")
                            .append(account != null && account.owned.contains(ware.id)).append(",\"expireDay\":").append(ware.days)
                            .append(",\"bestSeller\":false}");
                }
                session.sendJson(command, "{\"list\":[" + list + "]}");
                return true;
            }
            case "BUY_AVA": {
                Ware ware = ware(data == null ? 0 : data.getInt("id", 0));
                boolean ok = ware != null && ware.category > 0 && buy(account, ware);
                if (ok) account.avatar = (byte) ware.id;
                session.sendJson(command, "{\"id\":" + (ware == null ? 0 : ware.id) + ",\"money\":" + (account == null ? 0 : account.money)
                        + ",\"isSucceed\":" + ok + ",\"message\":" + StandInServer.quote(ok ? "" : "Not enough money.") + "}");
                return true;
            }
            default:
                return DiceBet.json(session, command, data);
        }
    }

    /** The ways to top up this server offers, as the Payment tree the shop's first tab shows (a list's children in data.list). */
    static String payments(StandInServer.Account account) {
        String user = account == null ? "" : account.name;
        return "{\"title\":\"Top-up\",\"desc\":\"Top-up\",\"type\":\"list\",\"data\":{\"list\":["
                + "{\"title\":\"Card\",\"desc\":\"Card\",\"type\":\"list\",\"charge_type\":\"input_2_field\",\"data\":{\"list\":["
                + "{\"title\":\"Viettel\",\"type\":\"action\",\"charge_type\":\"input_2_field\",\"data\":{\"charge_by_id\":1,"
                + "\"charge_by_subid\":5,\"charge_id\":\"viettel\",\"field_1_name\":\"Serial\",\"field_1_desc\":\"Serial\","
                + "\"field_2_name\":\"PIN\",\"field_2_desc\":\"PIN\"}}]}},"
                + "{\"title\":\"SMS\",\"type\":\"action\",\"charge_type\":\"sms\",\"data\":"
                + "{\"content\":\"NAP\",\"phone\":\"8700\",\"money\":10000,\"win\":10000}},"
                + "{\"title\":\"Google Play\",\"type\":\"action\",\"charge_type\":\"google_app_store\",\"data\":"
                + "{\"charge_by_id\":5,\"code\":\"win20000\",\"payload\":" + StandInServer.quote(user) + ",\"money\":0.99,\"win\":20000}}]}}";
    }
}
