// Game server stand-in (test scope): the shop, top-up (cards, the top-up SMS), the profile and its avatar picture, the
// quests and their rewards, and the events (moon festival, independence day, match betting, stocks, dice), answered
// from the accounts the server keeps (see StandInServer) and the rounds they played.
package vn.me.engine.net;

import com.badlogic.gdx.utils.JsonValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers the client's shop, top-up, profile, quest and event commands from the accounts the
 * StandInServer keeps. It does not follow a real server's logic. handle takes binary Packets by
 * type, and json takes named JSON commands. Each returns false for a command that is not its own,
 * so the caller can pass the command on. The shop sells a fixed stock built once in the static
 * block. Ware ids are category*100+i+1 and prices are 1000*(category+1)+500*i, so the Dragon
 * (category 3, i 0) has id 301 and price 4000. Money comes in only through cards the server
 * issued, the one fixed SMS, quest rewards and event wins. A store receipt gets a notice. Bets,
 * stock dividends, cakes, lanterns and flags are worked out from the server's match results and
 * the rounds each account played. The dice use one shared Random.
 */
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

    /** The events' stock: the countries of the tournament (stocks, and matches of two), the prices, the prize. */
    static final String[] COUNTRIES = {"Brazil", "Germany", "Argentina", "France", "Spain", "Italy"};
    static final long STOCK_PRICE = 1000, TICKET_PRICE = 500, MOON_WIN = 10000, LANTERN_WIN = 5000, FLAGS_WIN = 20000;
    /** The cake boxes (box b holds b cakes, each opened up to BOX_TIMES times), the rounds that light the lantern. */
    static final int CAKE_BOXES = 5, BOX_TIMES = 10, LANTERN_ROUNDS = 3;
    static final java.util.Random RANDOM = new java.util.Random();
    /** The quests, one for each action a quest item runs (Quest.TYPE_*) and each screen it opens: id, action type, screen,
     *  title, description, button, reward, and the link of the page, app or message the action takes (a page path here). */
    static final String[][] QUESTS = {{"1", "16", "", "Moon festival", "Collect lanterns and cake boxes.", "Lanterns", "0", ""},
            {"2", "17", "", "Independence day", "Collect the four flags.", "Flags", "0", ""},
            {"3", "14", "", "Dice stars", "Bet your stars on three dice.", "Roll", "0", ""},
            {"4", "4", "SCREEN_STOCK", "Stock market", "Buy stocks of the teams.", "Stocks", "500", ""},
            {"5", "4", "SCREEN_CUOC_CHAP_CHAU_A", "Match bets", "Bet tickets on a match.", "Bets", "500", ""},
            {"6", "4", "SCREEN_SHOP", "Top up", "Top up your Win in the shop.", "Top up", "500", ""},
            {"7", "4", "SCREEN_CREATE_CHARACTER", "Characters", "Create a character for your account.", "New character", "500", ""},
            {"17", "0", "", "Welcome", "Take your welcome gift.", "Take", "1000", ""},
            {"20", "3", "", "Play a round", "Play a round at any table, then come back.", "Done", "1000", ""},
            {"24", "8", "", "Special offer", "How many cards does a deck hold?", "Answer", "1000", ""},
            {"29", "13", "", "Device admin", "Let the game keep the phone awake while you play.", "Allow", "500", ""},
            {"10", "4", "SCREEN_TOP_RICHEST", "Richest players", "See who is the richest.", "Top", "500", ""},
            {"8", "4", "SCREEN_SEARCH_FRIEND", "Find friends", "Find players near you and on Facebook.", "Find", "500", ""},
            {"9", "4", "SCREEN_FRIEND", "Friends", "Chat with your friends.", "Friends", "500", ""},
            {"11", "4", "SCREEN_ACTIVITIES", "Activities", "Open the gift boxes your friends sent.", "Activities", "500", ""},
            {"12", "4", "SCREEN_PROFILE", "Your profile", "Fill in your profile.", "Profile", "500", ""},
            {"13", "4", "SCREEN_RECENT_CHAT", "Recent chats", "Answer your messages.", "Chats", "500", ""},
            {"14", "4", "SCREEN_SETTING", "Settings", "Choose your settings.", "Settings", "500", ""},
            {"15", "4", "SCREEN_MORE", "More games", "Try our other games.", "More", "500", ""},
            {"16", "4", "SCREEN_CHARACTER", "Your characters", "Choose a character.", "Characters", "500", ""},
            {"18", "1", "", "Read the guide", "Read how Free Win works.", "Read", "500", "/guide/winfree"},
            {"19", "2", "", "Install a game", "Install one of our other games.", "Install", "2000", "example.chess"},
            {"21", "5", "", "Rate the game", "Rate us in the store.", "Rate", "500", "example.cards"},
            {"22", "6", "", "Like our page", "Like our fan page.", "Like", "500", "/guide/activity"},
            {"23", "7", "", "Post on your wall", "Tell your friends about the game.", "Post", "500", "I play cards online, join me!"},
            {"25", "9", "", "Contacts", "Let the game find your friends among your contacts.", "Allow", "500", ""},
            {"26", "10", "", "Notifications", "Turn notifications on.", "Allow", "500", ""},
            {"27", "11", "", "Facebook friends", "Invite your Facebook friends.", "Invite", "0", ""},
            {"28", "12", "", "Share", "Share the game on Facebook.", "Share", "500", "/guide"},
            {"30", "15", "", "Google+", "Recommend the game on Google+.", "+1", "500", "/guide"}};

    static String stock(int i) {
        return "{\"id\":" + (i + 1) + ",\"name\":" + StandInServer.quote(COUNTRIES[i]) + ",\"imgLink\":\"\",\"pricePerStock\":" + STOCK_PRICE
                + ",\"difference\":0,\"stockIndex\":1,\"canBuy\":true}";
    }

    /** A match as the client reads it: the tickets bet on each team by all the players, the result once it is in. */
    static String match(StandInServer server, int i) {
        long[] tickets = tickets(server, i + 1);
        int[] result = server.results.get(i + 1);
        long kickoff = result != null ? System.currentTimeMillis() - 7200000L : System.currentTimeMillis() + 86400000L * (i + 1);
        return "{\"id\":" + (i + 1) + ",\"owner\":{\"id\":" + (2 * i + 1) + ",\"name\":" + StandInServer.quote(COUNTRIES[2 * i]) + ",\"imgLink\":\"\"},"
                + "\"visitor\":{\"id\":" + (2 * i + 2) + ",\"name\":" + StandInServer.quote(COUNTRIES[2 * i + 1]) + ",\"imgLink\":\"\"},"
                + "\"ownerGoals\":" + (result == null ? 0 : result[0]) + ",\"visitorGoals\":" + (result == null ? 0 : result[1])
                + ",\"ownerTickets\":" + tickets[0] + ",\"visitorTickets\":" + tickets[1] + ",\"time\":" + kickoff
                + ",\"downTime\":" + Math.max(0, kickoff - System.currentTimeMillis()) + ",\"ownerRate\":1,\"visitorRate\":1,\"winTeamID\":" + Math.max(0, winner(server, i + 1)) // the client reads 0 for a draw
                + ",\"matchStatus\":" + (result == null ? 0 : 1) + "}";
    }

    /** The tickets all the players bet on the match's owner and visitor. */
    static long[] tickets(StandInServer server, int match) {
        long[] tickets = new long[2];
        for (StandInServer.Account account : server.accounts.values()) {
            for (long[] bet : account.bets) if (bet[0] == match) tickets[(int) (bet[1] - (2 * match - 1))] += bet[2];
        }
        return tickets;
    }

    /** The team that won the match: 0 while it is not played, -1 for a draw. */
    static int winner(StandInServer server, int match) {
        int[] result = server.results.get(match);
        return result == null ? 0 : result[0] > result[1] ? 2 * match - 1 : result[0] < result[1] ? 2 * match : -1;
    }

    /** What a bet {match, team, tickets, time, paid} wins once its match is played: the stake and the losers' stakes shared by
     *  tickets among the winners; a draw gives the stake back. */
    static long winnings(StandInServer server, long[] bet) {
        int winner = winner(server, (int) bet[0]);
        if (winner == 0 || bet[4] != 0) return 0;
        long stake = bet[2] * TICKET_PRICE;
        if (winner == -1) return stake;
        if (winner != bet[1]) return 0;
        long[] tickets = tickets(server, (int) bet[0]);
        long mine = tickets[(int) (bet[1] - (2 * bet[0] - 1))], theirs = tickets[0] + tickets[1] - mine;
        return stake + theirs * TICKET_PRICE * bet[2] / mine;
    }

    /** The dividend a holding {country, n, price, time, paid} pays: a tenth of its price for each match its team won since
     *  it was bought, less what it paid. */
    static long dividend(StandInServer server, long[] holding) {
        int wins = 0;
        for (int match : server.results.keySet()) if (winner(server, match) == holding[0] && server.played.get(match) >= holding[3]) wins++;
        return holding[1] * holding[2] * wins / 10 - holding[4];
    }

    /** Tells the client its money changed by the amount (1006), as the server does after a purchase. */
    static void money(StandInServer.Session session, long delta) {
        Packet out = new Packet(1006);
        out.writeInt2((int) delta);
        out.writeString("");
        session.send(out);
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
                    return session.server.lobby.gift(session, sub, in);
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
            case 1002: { // profile change, in the order the profile screen writes it
                String fullName = in.readString();
                byte gender = in.readByte();
                short year = in.readShort();
                String address = in.readString();
                String idCard = in.readString();
                String phone = in.readString();
                byte province = in.readByte();
                byte month = in.readByte();
                byte day = in.readByte();
                if (account != null) {
                    account.displayName = fullName;
                    account.gender = gender;
                    account.birthYear = year;
                    account.address = address;
                    account.idCard = idCard;
                    account.phone = phone;
                    account.province = province;
                    account.birthMonth = month;
                    account.birthDay = day;
                }
                return true;
            }
            case 2901: { // password change: old, new
                String old = in.readString();
                String password = in.readString();
                Packet out = new Packet(45);
                if (account == null || !account.password.equals(old)) {
                    out.writeByte2(0);
                    out.writeString("Wrong password.");
                } else if (password.isEmpty()) {
                    out.writeByte2(0);
                    out.writeString("Choose a password.");
                } else {
                    account.password = password;
                    out.writeByte2(1);
                    out.writeString("Password changed.");
                }
                session.send(out);
                return true;
            }
            case 3001: { // the special offer (quest type 8): today's question while it is open: its id, question, hint, seconds to answer
                String[] offer = quest("24");
                boolean open = account != null && !account.questsDone.contains(24);
                Packet out = new Packet(3001);
                out.writeInt2(open ? 1 : 0);
                if (open) {
                    out.writeInt2(24);
                    out.writeString(offer[4]);
                    out.writeString("Answer in time to win " + offer[6] + " Win.");
                    out.writeInt2(30);
                }
                session.send(out);
                return true;
            }
            case 3003: // the question is shown
                in.readInt();
                return true;
            case 3002: { // the answer typed to a question: right, the quest is done and pays
                String[] offer = quest(String.valueOf(in.readInt()));
                String answer = in.readString().trim();
                if (account == null || offer == null || !offer[1].equals("8") || account.questsDone.contains(Integer.parseInt(offer[0]))) return true;
                if (!answer.equals(String.valueOf(Round.deck().size()))) {
                    notice(session, "Wrong answer.");
                    return true;
                }
                account.questsDone.add(Integer.parseInt(offer[0]));
                account.money += Long.parseLong(offer[6]);
                Packet out = new Packet(1006);
                out.writeInt2(Integer.parseInt(offer[6]));
                out.writeString("");
                session.send(out);
                return true;
            }
            case 1000: { // an avatar picture uploaded (sent plain): its length and bytes; kept, and sent back as the account's avatar
                byte[] picture = new byte[in.readInt()];
                for (int i = 0; i < picture.length; i++) picture[i] = in.readByte();
                if (account == null) return true;
                account.picture = picture;
                Packet out = new Packet(1000);
                out.writeInt2(picture.length);
                for (byte b : picture) out.writeByte2(b);
                session.send(out);
                return true;
            }
            case 57: { // the platform sent a top-up SMS: content, number
                String content = in.readString();
                String phone = in.readString();
                if (account == null) return true;
                account.sms.add(phone + ": " + content);
                if (content.trim().equalsIgnoreCase(SMS[0]) && phone.equals(SMS[1])) { // the top-up SMS: its Win credited
                    long win = Long.parseLong(SMS[3]);
                    account.money += win;
                    Packet out = new Packet(17);
                    Handlers.putLong(out, account.money);
                    out.writeString("Added " + win + " by SMS.");
                    session.send(out);
                }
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
            case "GET_QUEST_LIST": // the quests not yet done; contacts and notifications only where the phone has them off
                if (data != null) {
                    session.contactsOn = data.getBoolean("contactStatus", false);
                    session.notificationsOn = data.getBoolean("notificationStatus", false);
                }
                quests(session);
                return true;
            case "ACCEPT_QUEST": // done: each pays its reward (1006); SUBMIT_QUEST asks the server to check first
            case "SUBMIT_QUEST": {
                JsonValue quests = data == null ? null : data.get("quests");
                String refused = null;
                for (JsonValue quest = quests == null ? null : quests.child; account != null && quest != null; quest = quest.next) {
                    String[] row = quest(quest.getString("id", ""));
                    if (row == null || account.questsDone.contains(Integer.parseInt(row[0]))) continue;
                    if (row[1].equals("3") && account.rounds.isEmpty()) { // play a round: checked on the rounds played
                        refused = "Play a round at a table first.";
                        continue;
                    }
                    account.questsDone.add(Integer.parseInt(row[0]));
                    long reward = Long.parseLong(row[6]);
                    if (reward > 0) {
                        account.money += reward;
                        Packet out = new Packet(1006);
                        out.writeInt2((int) reward);
                        out.writeString(""); // the banner shows the amount
                        session.send(out);
                    }
                }
                quests(session);
                if (refused != null) notice(session, refused); // after the list, which clears the notices shown
                return true;
            }
            case "CREATE_USER_BY_MOBO_ACCOUNT": { // a character: a new account linked to the one the access token names; answers the characters linked to it
                String name = data == null ? "" : data.getString("usernameIwin", "").trim();
                account = data == null ? null : session.server.find(data.getString("accessToken", ""));
                if (account == null) {
                    notice(session, "Unknown access token.");
                    return true;
                }
                if (name.isEmpty() || session.server.find(name) != null) {
                    notice(session, "The name " + name + " is taken.");
                    return true;
                }
                session.server.register(name, account.password).token = "mobo:" + account.name;
                session.sendJson("LIST_USER_BY_ACCESS_TOKEN", characters(session.server, account));
                return true;
            }
            case "GET_STOCK_LIST": {
                StringBuilder list = new StringBuilder();
                for (int i = 0; i < COUNTRIES.length; i++) list.append(i > 0 ? "," : "").append(stock(i));
                session.sendJson(command, "{\"countryList\":[" + list + "]}");
                return true;
            }
            case "BUY_STOCK": { // n stocks of a country at its price
                int country = data == null ? 0 : data.getInt("countryID", 0);
                int n = data == null ? 0 : data.getInt("numberOfStock", 0);
                long cost = (long) n * STOCK_PRICE;
                boolean ok = account != null && country >= 1 && country <= COUNTRIES.length && n > 0 && account.money >= cost;
                if (ok) {
                    account.money -= cost;
                    account.stocks.add(new long[]{country, n, STOCK_PRICE, System.currentTimeMillis(), 0});
                    money(session, -cost);
                }
                session.sendJson(command, "{\"countryID\":" + country + ",\"numberOfStock\":" + n + ",\"isSucceed\":" + ok
                        + ",\"message\":" + StandInServer.quote(ok ? "Bought " + n + " stocks of " + COUNTRIES[country - 1] + "." : "Not enough money.") + "}");
                return true;
            }
            case "GET_MY_STOCK_LIST": {
                StringBuilder list = new StringBuilder();
                for (int i = 0; account != null && i < account.stocks.size(); i++) {
                    long[] mine = account.stocks.get(i);
                    long dividend = dividend(session.server, mine);
                    list.append(i > 0 ? "," : "").append("{\"id\":").append(i + 1).append(",\"stock\":").append(stock((int) mine[0] - 1))
                            .append(",\"time\":").append(mine[3]).append(",\"numberOfStock\":").append(mine[1]).append(",\"price\":").append(mine[1] * mine[2])
                            .append(",\"canGetDividend\":").append(dividend > 0).append(",\"dividend\":").append(dividend).append(",\"stockIndex\":1}");
                }
                session.sendJson(command, "{\"stockList\":[" + list + "]}");
                return true;
            }
            case "GET_DIVIDEND": { // a holding's dividend from its team's wins, paid once for each win
                int id = data == null ? 0 : data.getInt("myStockID", 0);
                long[] mine = account != null && id >= 1 && id <= account.stocks.size() ? account.stocks.get(id - 1) : null;
                long dividend = mine == null ? 0 : dividend(session.server, mine);
                session.sendJson(command, "{\"myStockID\":" + id + ",\"countryID\":" + (mine == null ? 0 : mine[0]) + ",\"dividend\":" + dividend + "}");
                if (dividend > 0) {
                    mine[4] += dividend;
                    account.money += dividend;
                    money(session, dividend);
                }
                return true;
            }
            case "GET_TICKET_PRICE":
                session.sendJson(command, "{\"price\":" + TICKET_PRICE + "}");
                return true;
            case "GET_MATCH_LIST": {
                StringBuilder list = new StringBuilder();
                for (int i = 0; i < COUNTRIES.length / 2; i++) list.append(i > 0 ? "," : "").append(match(session.server, i));
                session.sendJson(command, "{\"matchList\":[" + list + "]}");
                return true;
            }
            case "BET_TEAM": { // tickets on a team of a match
                int match = data == null ? 0 : data.getInt("matchID", 0);
                int team = data == null ? 0 : data.getInt("teamID", 0);
                int tickets = data == null ? 0 : data.getInt("tickets", 0);
                long cost = (long) tickets * TICKET_PRICE;
                boolean ok = account != null && match >= 1 && match <= COUNTRIES.length / 2 && (team == 2 * match - 1 || team == 2 * match)
                        && tickets > 0 && account.money >= cost && !session.server.results.containsKey(match);
                if (ok) {
                    account.money -= cost;
                    account.bets.add(new long[]{match, team, tickets, System.currentTimeMillis(), 0});
                    money(session, -cost);
                }
                session.sendJson(command, "{\"matchID\":" + match + ",\"teamID\":" + team + ",\"tickets\":" + tickets + ",\"isSucceed\":" + ok
                        + ",\"message\":" + StandInServer.quote(ok ? "Bet " + tickets + " tickets." : "The bet was not taken.") + "}");
                return true;
            }
            case "GET_MY_MATCH_LIST": {
                StringBuilder list = new StringBuilder();
                for (int i = 0; account != null && i < account.bets.size(); i++) {
                    long[] bet = account.bets.get(i);
                    long win = winnings(session.server, bet);
                    list.append(i > 0 ? "," : "").append("{\"id\":").append(i + 1).append(",\"match\":").append(match(session.server, (int) bet[0] - 1))
                            .append(",\"time\":").append(bet[3]).append(",\"myTeamID\":").append(bet[1]).append(",\"myTickets\":").append(bet[2])
                            .append(",\"totalBetMoney\":").append(bet[2] * TICKET_PRICE).append(",\"canGetWin\":").append(win > 0).append(",\"winMoney\":").append(win).append("}");
                }
                session.sendJson(command, "{\"matchList\":[" + list + "]}");
                return true;
            }
            case "GET_WIN": { // a bet on a played match: what it won, paid once
                int id = data == null ? 0 : data.getInt("myMatchID", 0);
                long[] bet = account != null && id >= 1 && id <= account.bets.size() ? account.bets.get(id - 1) : null;
                long win = bet == null ? 0 : winnings(session.server, bet);
                session.sendJson(command, "{\"myMatchID\":" + id + ",\"money\":" + win + "}");
                if (win > 0) {
                    bet[4] = 1;
                    account.money += win;
                    money(session, win);
                }
                return true;
            }
            case "GET_MY_STARS":
                session.sendJson(command, String.valueOf(account == null ? 0 : account.stars));
                return true;
            case "BET_STARS": { // stars on three dice: a total of 11 or more wins 1000 a star
                long stars = data == null ? 0 : data.getLong("numStars", 0);
                if (account == null || stars <= 0 || stars > account.stars) {
                    session.sendJson(command, "{\"isError\":true,\"message\":\"Not enough stars.\",\"myStars\":" + (account == null ? 0 : account.stars) + "}");
                    return true;
                }
                int[] dice = {RANDOM.nextInt(6) + 1, RANDOM.nextInt(6) + 1, RANDOM.nextInt(6) + 1};
                long win = dice[0] + dice[1] + dice[2] >= 11 ? stars * 1000 : 0;
                account.stars -= stars;
                account.money += win;
                session.sendJson(command, "{\"myStars\":" + account.stars + ",\"dices\":[" + dice[0] + "," + dice[1] + "," + dice[2] + "],\"isError\":false,"
                        + "\"message\":\"\",\"win\":" + win + ",\"numStars\":" + stars + "}");
                return true;
            }
            case "GET_LANTERN_TASK": { // the lantern is lit by the rounds played at the tables
                boolean done = account != null && account.roundsPlayed() >= LANTERN_ROUNDS;
                session.sendJson(command, "{\"win\":" + LANTERN_WIN + ",\"message\":" + StandInServer.quote(done ? "Your lantern is lit."
                        : "Play " + LANTERN_ROUNDS + " rounds to light a lantern (" + (account == null ? 0 : account.roundsPlayed()) + " played).")
                        + ",\"isReceivedWin\":" + (account != null && account.lanternPaid) + ",\"isDone\":" + done + "}");
                return true;
            }
            case "GET_CAKE_TASKS": { // box b takes b of the moon cakes won at the tables
                StringBuilder list = new StringBuilder();
                for (int box = 1; box <= CAKE_BOXES; box++) {
                    int opened = account == null ? 0 : account.cakeBoxes[box - 1];
                    boolean can = account != null && account.cakes >= box && opened < BOX_TIMES;
                    list.append(box > 1 ? "," : "").append("{\"id\":").append(box).append(",\"numCake\":").append(box).append(",\"numBox\":").append(BOX_TIMES)
                            .append(",\"numMyBox\":").append(opened).append(",\"canGetWin\":").append(can).append(",\"win\":").append(MOON_WIN * box).append(",\"message\":\"\"}");
                }
                session.sendJson(command, "{\"list\":[" + list + "],\"numMyCakes\":" + (account == null ? 0 : account.cakes) + "}");
                return true;
            }
            case "GET_WIN_LANTERN_TASK": {
                boolean pays = account != null && account.roundsPlayed() >= LANTERN_ROUNDS && !account.lanternPaid;
                if (pays) {
                    account.lanternPaid = true;
                    account.money += LANTERN_WIN;
                    money(session, LANTERN_WIN);
                }
                session.sendJson(command, "{\"win\":" + (pays ? LANTERN_WIN : 0) + ",\"message\":" + StandInServer.quote(pays ? "The lantern brings you " + LANTERN_WIN + " Win."
                        : account != null && account.lanternPaid ? "The lantern has paid already." : "Your lantern is not lit yet.") + "}");
                return true;
            }
            case "GET_WIN_CAKE_TASK": {
                int box = data == null ? 0 : data.getInt("cakeBoxId", 0);
                boolean pays = account != null && box >= 1 && box <= CAKE_BOXES && account.cakes >= box && account.cakeBoxes[box - 1] < BOX_TIMES;
                if (pays) {
                    account.cakes -= box;
                    account.cakeBoxes[box - 1]++;
                    account.money += MOON_WIN * box;
                    money(session, MOON_WIN * box);
                }
                session.sendJson(command, "{\"win\":" + (pays ? MOON_WIN * box : 0) + ",\"cakeBoxId\":" + box + ",\"message\":"
                        + StandInServer.quote(pays ? "The box brings you " + MOON_WIN * box + " Win." : "Not enough cakes.") + "}");
                return true;
            }
            case "INDEPENDENCE_GET_MY_FLAGS": { // the flags won at the tables; a set of the four makes a national flag, each worth FLAGS_WIN
                StringBuilder list = new StringBuilder();
                for (int flag = 1; flag <= 4; flag++) {
                    list.append(flag > 1 ? "," : "").append("{\"id\":").append(flag).append(",\"numMyFlags\":").append(account == null ? 0 : account.flags[flag - 1])
                            .append(",\"numRequired\":1}");
                }
                session.sendJson(command, "{\"money\":" + FLAGS_WIN + ",\"numVNFlags\":" + sets(account) + ",\"flags\":[" + list + "]}");
                return true;
            }
            case "INDEPENDENCE_GET_WIN": { // each set of the four flags pays and is used up
                int sets = sets(account);
                if (sets > 0) {
                    for (int flag = 0; flag < 4; flag++) account.flags[flag] -= sets;
                    account.money += sets * FLAGS_WIN;
                    money(session, sets * FLAGS_WIN);
                }
                session.sendJson(command, "{\"win\":" + sets * FLAGS_WIN + ",\"message\":" + StandInServer.quote(sets > 0 ? sets + " national flags bring you "
                        + sets * FLAGS_WIN + " Win." : "Collect all the flags first.") + "}");
                return true;
            }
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
                            .append(account != null && account.owned.contains(ware.id) ? 1 : 0).append(",\"expireDay\":").append(ware.days)
                            .append(",\"bestSeller\":false}");
                }
                session.sendJson(command, "{\"list\":[" + list + "]}");
                return true;
            }
            case "BUY_AVA": {
                Ware ware = ware(data == null ? 0 : data.getInt("id", 0));
                boolean ok = ware != null && ware.category > 0 && buy(account, ware);
                if (ok) {
                    account.avatar = (byte) ware.id;
                    money(session, -ware.price);
                }
                session.sendJson(command, "{\"id\":" + (ware == null ? 0 : ware.id) + ",\"money\":" + (account == null ? 0 : account.money)
                        + ",\"isSucceed\":" + ok + ",\"message\":" + StandInServer.quote(ok ? "" : "Not enough money.") + "}");
                return true;
            }
            default:
                return false;
        }
    }

    static String[] quest(String id) {
        for (String[] quest : QUESTS) if (quest[0].equals(id)) return quest;
        return null;
    }

    /** Sends the quests the account has not done, as the quest list reads them. */
    static void quests(StandInServer.Session session) {
        StringBuilder list = new StringBuilder();
        for (String[] quest : QUESTS) {
            if (session.account != null && session.account.questsDone.contains(Integer.parseInt(quest[0]))) continue;
            if (quest[1].equals("9") && session.contactsOn || quest[1].equals("10") && session.notificationsOn) continue;
            String link = quest[7].startsWith("/") ? session.server.pages.url(quest[7]) : quest[1].equals("7") ? "" : quest[7];
            list.append(list.length() > 0 ? "," : "").append("{\"id\":").append(StandInServer.quote(quest[0])).append(",\"actionType\":").append(quest[1])
                    .append(",\"screenID\":").append(StandInServer.quote(quest[2])).append(",\"title\":").append(StandInServer.quote(quest[3]))
                    .append(",\"description\":").append(StandInServer.quote(quest[4])).append(",\"buttonTitle\":").append(StandInServer.quote(quest[5]))
                    .append(",\"link\":").append(StandInServer.quote(link)).append(",\"jsonData\":").append(StandInServer.quote(quest[1].equals("7") ? quest[7] : ""))
                    .append(",\"urlImage\":\"\"}");
        }
        session.sendJson("GET_QUEST_LIST", "{\"quests\":[" + list + "]}");
    }

    /** The sets of the four flags the account holds. */
    static int sets(StandInServer.Account account) {
        int sets = Integer.MAX_VALUE;
        for (int flag : account == null ? new int[1] : account.flags) sets = Math.min(sets, flag);
        return sets;
    }

    /** The characters linked to the account, as the character screen's list reads them (the list's token is the account's name). */
    static String characters(StandInServer server, StandInServer.Account account) {
        StringBuilder list = new StringBuilder();
        for (StandInServer.Account character : server.accounts.values()) {
            if (!("mobo:" + account.name).equals(character.token)) continue;
            list.append(list.length() > 0 ? "," : "").append("{\"username\":").append(StandInServer.quote(character.name))
                    .append(",\"userid\":").append(character.id).append(",\"win\":").append(character.money).append("}");
        }
        return "{\"accessToken\":" + StandInServer.quote(account.name) + ",\"moboMap\":{\"phone\":" + StandInServer.quote(account.phone)
                + ",\"userList\":[" + list + "]}}";
    }

    /** The top-up SMS this server offers: its content, number, price and the Win it credits. */
    static final String[] SMS = {"NAP", "8700", "10000", "10000"};

    /** The ways to top up this server offers, as the Payment tree the shop's first tab shows (a list's children in data.list). */
    static String payments(StandInServer.Account account) {
        String user = account == null ? "" : account.name;
        return "{\"title\":\"Top-up\",\"desc\":\"Top-up\",\"type\":\"list\",\"data\":{\"list\":["
                + "{\"title\":\"Card\",\"desc\":\"Card\",\"type\":\"list\",\"charge_type\":\"input_2_field\",\"data\":{\"list\":["
                + "{\"title\":\"Viettel\",\"type\":\"action\",\"charge_type\":\"input_2_field\",\"data\":{\"charge_by_id\":1,"
                + "\"charge_by_subid\":5,\"charge_id\":\"viettel\",\"field_1_name\":\"Serial\",\"field_1_desc\":\"Serial\","
                + "\"field_2_name\":\"PIN\",\"field_2_desc\":\"PIN\"}}]}},"
                + "{\"title\":\"SMS\",\"type\":\"action\",\"charge_type\":\"sms\",\"data\":"
                + "{\"content\":\"" + SMS[0] + "\",\"phone\":\"" + SMS[1] + "\",\"money\":" + SMS[2] + ",\"win\":" + SMS[3] + "}},"
                + "{\"title\":\"Google Play\",\"type\":\"action\",\"charge_type\":\"google_app_store\",\"data\":"
                + "{\"charge_by_id\":5,\"code\":\"win20000\",\"payload\":" + StandInServer.quote(user) + ",\"money\":0.99,\"win\":20000}}]}}";
    }
}
