/*
 * Builds and sends client-to-server requests for the game as static calls on one shared
 * ClientManager. Most methods fill a binary Packet with a command id and then fields in a fixed
 * order, and hand it to sendPacket. The JSON-style requests instead serialize a JsonMessage and
 * send its text as a single string under command 2800 through sendJsonRequest. Connections start
 * in requestServerInfo(ServerAddress), which getCurrentResponse, resendCurrentResponse and
 * sendRandomResponse feed from the live server, the fallbackServers list or
 * ServerAddress.DEFAULT_SERVER. Static flags make the three friend-discovery requests one-shot,
 * and the contact request also caches its JSON text.
 */
package vn.quaratra.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.JsonMessage;
import iwin.vn.json.message.login.LoginWithToken;
import iwin.vn.json.message.login.RegisterWithToken;
import iwin.vn.json.message.objects.friend.Contact;
import iwin.vn.json.message.objects.friend.Location;
import iwin.vn.json.message.objects.friend.OpenFacebookRequest;
import iwin.vn.json.message.objects.friend.RequestFacebookRequest;
import iwin.vn.json.message.objects.friend.RequestFriendFromContact;
import iwin.vn.json.message.objects.friend.RequestFriendFromFacebook;
import iwin.vn.json.message.objects.friend.RequestFriendFromLocation;
import iwin.vn.json.message.objects.game.ClientInforObject;
import iwin.vn.json.message.objects.game.GameState;
import iwin.vn.json.message.objects.game.GetOwnerBoardListRequest;
import iwin.vn.json.message.objects.mobo.MoboData;
import iwin.vn.json.message.objects.quest.GetQuestList;
import iwin.vn.json.message.objects.quest.Quest;
import iwin.vn.json.message.objects.quest.RequestQuest;

import java.util.List;

import vn.quaratra.models.PlayerInfo;
import vn.quaratra.screen.RegisterScreen;
import vn.me.engine.net.ClientManager;
import vn.me.engine.net.Packet;
import vn.me.engine.net.ServerAddress;
import vn.me.engine.platform.Contact2;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

public final class GlobalService {

    /**
     * One-shot guard for requestFriendsFromContacts. It is set on the first call, after which that
     * method sends nothing; nothing in this class clears it.
     */
    public static boolean contactListSent = false;
    /**
     * Same one-shot guard, used by requestFriendsFromFacebook.
     */
    public static boolean facebookFriendsSent = false;
    /**
     * Same one-shot guard, used by requestFriendsFromLocation.
     */
    public static boolean locationFriendsSent = false;
    public static ValueCallback pendingScreen, currentScreen;
    /**
     * Single shared client. Each send, connect and disconnect in this class goes through it.
     */
    private static final ClientManager networkClient = ClientManager.getInstance();
    /**
     * Candidate servers used when the client has no current server. Only setFallbackServers
     * replaces it, and only with a non-null list. The caller's Array is stored without copying, so
     * later changes to that Array show up here.
     */
    static Array<ServerAddress> fallbackServers = new Array<>();

    /**
     * Cleared by resetReconnect; no other method here reads or sets it.
     */
    public static boolean reconnecting = false;
    /**
     * Cached contact request JSON; an empty string means it has not been built yet. Once
     * requestFriendsFromContacts fills it, the same text is reused, so a different contact list
     * passed later is not serialized.
     */
    private static String contactListJson = "";

    public static Array<ServerAddress> getFallbackServers() {
        return fallbackServers;
    }

    /**
     * Wraps the state number in a GameState object under the GAME_STATE message type.
     */
    public static void sendGameState(int gameState) {
        Log2.logInfo("GlobalService", "sendGameState: "+gameState);
        sendJsonRequest(new JsonMessage("GAME_STATE", new GameState(gameState)).toJson());
    }

    public static void sendGetSpecialOffers() {
        // Bare command 3001 with no payload. It goes straight to the client, which is exactly what
        // sendPacket would do.
        Packet packet = new Packet(3001);
        networkClient.send(packet);
    }

    public static void requestFacebookDefault() {
        sendJsonRequest(new JsonMessage("FACEBOOK_REQUEST").toJson());
    }

    public static void requestQuestList() {
        GetQuestList getQuestList = new GetQuestList();
        Platform.instance.getResultHandler();
        // Both status flags are always sent as true; the quest list request sets no other fields.
        getQuestList.setContactStatus(true);
        getQuestList.setNotificationStatus(true);
        JsonMessage jsonMessage = new JsonMessage("GET_QUEST_LIST");
        jsonMessage.setData(getQuestList);

        sendJsonRequest(jsonMessage.toJson());
    }

    public static void requestPaymentInfo() {
        sendJsonRequest(new JsonMessage("REQUEST_PAYMENT_INFOR", null).toJson());
    }

    public static void submitQuest(List<Quest> quests) {
        // Logs each quest's title and action type, then sends the whole list under SUBMIT_QUEST.
        // acceptQuest does the same under ACCEPT_QUEST.
        for (int i = 0; i < quests.size(); i++) {
            Gdx.app.log("Global Service", quests.get(i).getTitle() + ": " + quests.get(i).getActionType());
        }
        RequestQuest requestQuest = new RequestQuest();
        requestQuest.setQuests(quests);
        JsonMessage jsonMessage = new JsonMessage("SUBMIT_QUEST");
        jsonMessage.setData(requestQuest);
        sendJsonRequest(jsonMessage.toJson());
    }

    // Sends the raw bytes prefixed with their count.
    public static void sendRawBytes(byte[] rawBytes) {
        Packet packet = new Packet(1000, false);
        // The count goes first as an int, then each byte is written on its own. A 3-byte array,
        // for example, writes 3 followed by the three bytes.
        packet.writeInt2(rawBytes.length);

        for (int i = 0; i < rawBytes.length; i++) {

            packet.writeByte2(rawBytes[i]);
        }
        sendPacket(packet);
    }

    public static void sendPacket(Packet packet) {
        networkClient.send(packet);
    }

    public static void requestServerInfo(ServerAddress response) {
        // Each connect gets a new GlobalMessageHandler wrapping a new GlobalLogicHandler, so no
        // handler instance is reused across connections.
        networkClient.connect(response, new GlobalMessageHandler(new GlobalLogicHandler()));
    }

    public static void requestServerInfo(final ValueCallback onSuccess) {
        // A plain HTTP GET queued with HttpRequestManager. The reply goes to an
        // AllGameSupportListener built around onSuccess; this method takes no error callback.
        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
        String url = "http://203.0.113.10/ci/ci";
        httpRequest.setUrl(url);
        HttpRequestManager.getInstance().addRequest(url, httpRequest, new AllGameSupportListener(onSuccess));
    }

    public static void connectAndSwitch(ValueCallback onSuccess, ValueCallback onError) {
        (new ServerListUpdater(onSuccess, onError)).start();
    }

    public static void sendItemRequest(byte itemType) {
        // Command 101 is shared with buyItems (sub-action 6) and sendOpenEventItem (sub-action
        // 17). Here the first byte selects sub-action 2, followed by an int 2, the item type and
        // two zero bytes.
        Packet packet = new Packet(101);
        packet.writeByte2(2);
        packet.writeInt2(2);
        packet.writeByte2(itemType);
        packet.writeByte2(0);
        packet.writeByte2(0);
        sendPacket(packet);
    }

    public static void sendByteTriple(byte first, byte second, byte third) {
        Packet packet = new Packet(21);
        packet.writeByte2(first);
        packet.writeByte2(second);
        packet.writeByte2(third);
        sendPacket(packet);
    }

    public static void sendPlayerMove(byte seatId, byte turnNumber, byte first, byte second, byte third, byte fourth) {
        // Uses command 86 when GameController.gameType is 20 and 77 otherwise;
        // sendPlayerStateReverse and sendPlayerDraw choose the same way. The fixed byte 25 after
        // seat and turn sits in the slot where sendPlayerDraw writes 26.
        Packet packet = new Packet(GameController.gameType == 20 ? 86 : 77);
        packet.writeByte2(seatId);
        packet.writeByte2(turnNumber);
        packet.writeByte2(25);
        packet.writeByte2(first);
        packet.writeByte2(second);
        packet.writeByte2(third);
        packet.writeByte2(fourth);
        sendPacket(packet);
    }

    public static void sendGameplayAction(byte seatId, byte turnNumber, byte action, int value) {
        // Command 82 is also used by sendPlayerFold, which writes 43 in the action slot.
        Packet packet = new Packet(82);
        packet.writeByte2(seatId);
        packet.writeByte2(turnNumber);
        packet.writeByte2(action);
        // -1 means no value is sent
        if (value != -1) {
            packet.writeInt2(value);
        }
        sendPacket(packet);
    }

    public static void sendBoardValue(byte first, byte second, int value) {
        // Two bytes then one int under command 67.
        Packet packet = new Packet(67);
        packet.writeByte2(first);
        packet.writeByte2(second);
        packet.writeInt2(value);
        sendPacket(packet);
    }

    public static void sendTextMessage(byte type, byte target, String text, String extra) {
        Packet packet = new Packet(71);
        packet.writeByte2(type);
        packet.writeByte2(target);
        packet.writeString(text);
        // The extra string is optional. When it is null, the packet simply ends after text.
        if (extra != null) {
            packet.writeString(extra);
        }
        sendPacket(packet);
    }

    public static void sendTextMessage(byte type, String text) {
        // Same command 71 as the four-argument form, but with no target byte and no extra string,
        // so the type byte is followed directly by the text.
        Packet packet = new Packet(71);
        packet.writeByte2(type);
        packet.writeString(text);
        sendPacket(packet);
    }

    public static void sendGetBalance(int balance) {
        // Sub-action 2 of command 104. sendGetCash, sendGetMoney, sendGetGifts, requestFriendList
        // and sendReportUser use 1, 3, 16, 5 and 15.
        Packet packet = new Packet(104);
        packet.writeByte2(2);
        packet.writeInt2(balance);
        sendPacket(packet);
    }

    /**
     * Reports a user, with the reason the player typed, under the friend command's sub-action 15.
     */
    public static void sendReportUser(int userId, String reason) {
        Packet packet = new Packet(104);
        packet.writeByte2(15);
        packet.writeInt2(userId);
        packet.writeString(reason);
        sendPacket(packet);
    }

    public static void sendTableInvite(int userId, String tableName) {
        Packet packet = new Packet(5);
        packet.writeInt2(userId);
        packet.writeString(tableName);
        sendPacket(packet);
    }

    public static void requestCreateBoard(int minBet, byte maxPlayer, String password) {
        // When gameType is 21, the request uses command 2706 and writes minBet in the first int
        // slot; other games use 2702 and write 0 there. In both cases minBet follows again, then
        // maxPlayer and password. For example, gameType 21 with minBet 1000 writes 1000, 1000,
        // while any other type writes 0, 1000.
        Packet packet = new Packet(
                GameController.gameType == 21
                ? 2706
                : 2702);
        if (GameController.gameType == 21) {
            packet.writeInt2(minBet);
        } else {
            packet.writeInt2(0);
        }
        packet.writeInt2(minBet);
        packet.writeByte2(maxPlayer);
        packet.writeString(password);
        Gdx.app.log("requestCreateBoard", "money: "+minBet +" numPlayer: "+maxPlayer+ " pass: "+password);
        sendPacket(packet);
    }

    public static void sendTableJoin(int roomId, int pos) {
        Packet packet = new Packet(1201);
        packet.writeInt2(roomId);
        packet.writeInt2(pos);
        sendPacket(packet);
    }

    public static void setGameType(int gameType, ValueCallback dialog) {
        Gdx.app.log("Global Service", "CLIENT setGameType");
        // The dialog is stored on GlobalLogicHandler before the packet is sent, so it is already
        // set when any reply to command 61 is handled.
        GlobalLogicHandler.waitingDialog = dialog;
        Packet packet = new Packet(61);
        packet.writeByte2(gameType);
        sendPacket(packet);
    }

    public static void setFallbackServers(Array<ServerAddress> servers) {
        // A null list is ignored, and the previous fallbacks stay in place.
        if (servers != null) {
            fallbackServers = servers;
        }
    }

    public static void sendLogout(String username) {
        Packet packet = new Packet(36);
        packet.writeString(username);
        sendPacket(packet);
    }

    public static void sendSearchUser(String name, int type) {
        Packet packet = new Packet(17);
        packet.writeString(name);
        packet.writeInt2(type);
        sendPacket(packet);
    }

    public static void requestRegister(String iWinToken, String deviceInfo) {
        Gdx.app.log("Global Service - REGISTER_INFO", "username : " + iWinToken + " , pass : ***");
        Packet packet = new Packet(35);
        packet.writeString(iWinToken);
        packet.writeString(deviceInfo);
        sendPacket(packet);
    }

    public static void requestLogin(String loginId, String password, String deviceInfo) {
        Gdx.app.log("Global Service", "CLIENT: goi LOGIN" + "acc: " + loginId + " , pass: ***");
        Packet packet = new Packet(1);
        packet.writeString(loginId);
        packet.writeString(password);
        packet.writeString(deviceInfo);
        sendPacket(packet);
    }

    public static void registerFacebook(String accessToken, String username, String password, String osCode, String refCode) {
        Gdx.app.log("Register with facebook", "Access token : ***");
        // Command 2304 with five strings in this fixed order: token, username, password, OS code,
        // referral code.
        Packet packet = new Packet(2304);
        packet.writeString(accessToken);
        packet.writeString(username);
        packet.writeString(password);
        packet.writeString(osCode);
        packet.writeString(refCode);
        sendPacket(packet);
    }

    public static void requestFacebookFriends(String requestId, String accessToken, List<String> listFacebookId) {
        // Uses the same FACEBOOK_REQUEST type as requestFacebookDefault and
        // requestFacebookFriendById. Only the fields set on RequestFacebookRequest differ.
        RequestFacebookRequest requestFacebookRequest = new RequestFacebookRequest();
        requestFacebookRequest.setAccessToken(accessToken);
        requestFacebookRequest.setListFbIdRequest(listFacebookId);
        requestFacebookRequest.setRequestId(requestId);
        JsonMessage jsonMessage = new JsonMessage("FACEBOOK_REQUEST");
        jsonMessage.setData(requestFacebookRequest);
        sendJsonRequest(jsonMessage.toJson());
    }

    public static void requestFriendsFromContacts(List<Contact2> contacts) {
        JsonMessage jsonMessage = null;
        // Does nothing once contactListSent is true.
        if (!contactListSent) {
            jsonMessage = new JsonMessage("REQUEST_FRIEND_FROM_CONTACT");
            // The list is built only when no cached JSON exists. If contacts is null, the cached
            // text is a message with the type but no contact data.
            if (contactListJson.length() == 0) {
                if (contacts != null) {
                    RequestFriendFromContact requestFriendFromContact = new RequestFriendFromContact();
                    final int NUMBER_OF_CONTACT = contacts.size();
                    for (int i = 0; i < NUMBER_OF_CONTACT; i++) {
                        Contact2 contact = contacts.get(i);
                        Contact jsonContact = new Contact(contact.getName(), contact.getContactId(), contact.getPhones(), contact.getEmails());
                        requestFriendFromContact.addContact(jsonContact);
                    }
                    jsonMessage.setData(requestFriendFromContact);
                    // Measures the serialized length. The loop below shrinks the request to a
                    // leading part of contacts until the text is at most 63000 characters long.
                    int messageLength = jsonMessage.toJson().length();
                    int oldContactAmount;
                    int newContactAmount;
                    while (messageLength > 63000) {
                        // We calculate new contact amount to balance this calculated value with messageLength
                        oldContactAmount = messageLength / requestFriendFromContact.getContacts().size();
                        // Aims for 85% of the contacts that would fit at that average, rounded to
                        // the nearest whole number and capped at the full count. For example,
                        // 90000 characters for 300 contacts gives 300 per contact, and 63000 / 300
                        // * 0.85 + 0.5 = 179, so the next try keeps the first 179 contacts.
                        double newContactAmountF = 63000.0 / oldContactAmount * 0.85 + 0.5;
                        newContactAmount = Math.min((int) newContactAmountF, NUMBER_OF_CONTACT);
                        // Rebuilds from the start of contacts, so the contacts kept are always the
                        // first ones in the caller's order.
                        requestFriendFromContact.getContacts().clear();
                        for (int i = 0; i < newContactAmount; i++) {
                            Contact2 contact = contacts.get(i);
                            Contact jsonContact = new Contact(contact.getName(), contact.getContactId(), contact.getPhones(), contact.getEmails());
                            requestFriendFromContact.addContact(jsonContact);
                        }
                        jsonMessage.setData(requestFriendFromContact);
                        messageLength = jsonMessage.toJson().length();
                    }

                }
                // Cached here, so later calls that get past the flag send this same text instead
                // of rebuilding it.
                contactListJson = jsonMessage.toJson();
            }
            // The flag is set before sending, and it is set even when contacts was null.
            contactListSent = true;
            sendJsonRequest(contactListJson);
            Gdx.app.log("REQUEST_FRIEND_FROM_CONTACT : " + "lenght = " + jsonMessage.toJson().length(), jsonMessage.toJson());
        }
    }

    public static void openFacebook(List<Long> facebookIds, String message) {
        // The ids and the message both go into the constructor.
        OpenFacebookRequest openFacebookRequest = new OpenFacebookRequest(facebookIds, message);
        JsonMessage jsonMessage = new JsonMessage("OPEN_FACEBOOK_REQUEST");
        jsonMessage.setData(openFacebookRequest);
        sendJsonRequest(jsonMessage.toJson());
    }

    public static void sendUserInfo(PlayerInfo playerInfo) {
        // The field order here is the wire layout: avatar URL, status byte, rank as a short,
        // phone, title, motto, then the type, country and gender bytes.
        Packet packet = new Packet(1002);
        packet.writeString(playerInfo.avatarUrl);
        packet.writeByte2(playerInfo.status);
        packet.writeShort2(playerInfo.rank);
        packet.writeString(playerInfo.phone);
        packet.writeString(playerInfo.title);
        packet.writeString(playerInfo.motto);
        packet.writeByte2(playerInfo.type);
        packet.writeByte2(playerInfo.country);
        packet.writeByte2(playerInfo.gender);
        sendPacket(packet);
    }

    public static void sendLocation(Platform.Location2 location) {
        // A null location is only logged; nothing is sent.
        if (location == null) {
            Gdx.app.log("GlobalServiceHandler", "Khong the lay location cua thiet bi");
        } else {
            Gdx.app.log("GlobalServiceHandler", "Send location to server longtitude : " + location.longitude + " - latitude : " + location.latitude);
            Packet packet = new Packet(2500);
            // Longitude is written before latitude.
            packet.writeDouble2(location.longitude);
            packet.writeDouble2(location.latitude);
            sendPacket(packet);
        }
    }

    public static void requestFriendsFromLocation(Platform.Location2 location, int page) {
        JsonMessage jsonMessage = null;
        if (!locationFriendsSent) {
            RequestFriendFromLocation requestFriendFromLocation = new RequestFriendFromLocation();
            // The location must not be null, because it is dereferenced here without a check.
            requestFriendFromLocation.setLocation(new Location(location.longitude, location.latitude));
            requestFriendFromLocation.setPage(page);

            jsonMessage = new JsonMessage("REQUEST_FRIEND_FROM_LOCATION");
            jsonMessage.setData(requestFriendFromLocation);

            // The flag is set before sending, so a second call with another page sends nothing.
            locationFriendsSent = true;
            sendJsonRequest(jsonMessage.toJson());
            Gdx.app.log("REQUEST_FRIEND_FROM_LOCATION", "[longitude : " + location.longitude + ",latitude : " + location.latitude + "] " + jsonMessage.toJson());
        }
    }

    public static void buyItems(int[] itemIds) {
        Gdx.app.log("Global Service", "CLIENT: -------------ITEMS_BUY_ITEM: ");
        for (int i = 0; i < itemIds.length; i++) {
            Gdx.app.log("Global Service", "Ava ID: " + itemIds[i]);
        }
        // -1 marks an empty slot and is not sent
        int itemCount = 0;
        // The valid ids are counted first because the count is written before them. For example,
        // {5, -1, 9} writes count 2, then 5 and 9.
        for (int i = 0; i < itemIds.length; i++) {
            if (itemIds[i] != -1) {
                itemCount++;
            }
        }
        Packet packet = new Packet(101);
        packet.writeByte2(6);
        packet.writeInt2(itemCount);
        for (int i = 0; i < itemIds.length; i++) {
            if (itemIds[i] != -1) {
                packet.writeInt2(itemIds[i]);
            }
        }
        sendPacket(packet);
    }

    public static ServerAddress getCurrentResponse() {
        // Prefers the server the client is using. Without one, it takes the first fallback, then
        // ServerAddress.DEFAULT_SERVER.
        ServerAddress response = networkClient.getServer();
        if (response == null) {
            if (fallbackServers.size > 0) {
                response = fallbackServers.get(0);
            } else {
                response = ServerAddress.DEFAULT_SERVER;
            }
        }
        return response;
    }

    public static void sendPlayerStateReverse(byte gameState, byte turnNumber, byte seatId) {
        // Chooses the command the same way as sendPlayerMove. Here turnNumber comes before seatId
        // and the state byte comes last, with no action code.
        Packet packet = new Packet(GameController.gameType == 20 ? 86 : 77);
        packet.writeByte2(turnNumber);
        packet.writeByte2(seatId);
        packet.writeByte2(gameState);
        sendPacket(packet);
    }

    public static void sendGetCash(int adminId) {
        Packet packet = new Packet(104);
        // Sub-action 1 of command 104, followed by the id as an int.
        packet.writeByte2(1);
        packet.writeInt2(adminId);
        sendPacket(packet);
    }

    public static void sendGetMoney(int funcId) {
        Packet packet = new Packet(104);
        // Sub-action 3 of command 104, followed by the id as an int.
        packet.writeByte2(3);
        packet.writeInt2(funcId);
        sendPacket(packet);
    }

    public static void sendTableKick(int userId, String reason) {
        Packet packet = new Packet(3002);
        packet.writeInt2(userId);
        packet.writeString(reason);
        sendPacket(packet);
    }

    public static void sendTableLeave(String captcha) {
        Packet packet = new Packet(73);
        // Sub-action byte 1 comes before the captcha text.
        packet.writeByte2(1);
        packet.writeString(captcha);
        sendPacket(packet);
    }

    public static void sendTableSecret(String oldPass, String newPass) {
        // Command 57 writes the old password first. sendChangeRoomPass under 2901 also writes the
        // old password first, though its parameters come in the opposite order.
        Packet packet = new Packet(57);
        packet.writeString(oldPass);
        packet.writeString(newPass);
        sendPacket(packet);
    }

    public static void registerWithToken(String deviceInfo, String version, String token, String refCode, String tokenSocial) {
        // The app version is read from the platform's device info and appended after the caller's
        // arguments, alongside the version parameter.
        RegisterWithToken registerWithToken = new RegisterWithToken(
                deviceInfo,
                version,
                token, refCode, tokenSocial, Platform.instance.getDeviceInfo().getAppVersion());
        JsonMessage jsonMessage = new JsonMessage("REGISTER_WITH_TOKEN", registerWithToken);
        sendJsonRequest(jsonMessage.toJson());
    }

    public static void requestFriendsFromFacebook(String accessToken, int page) {
        JsonMessage jsonMessage = null;
        // As with the location request, the page argument only matters on the first call, because
        // the flag blocks later ones.
        if (!facebookFriendsSent) {
            RequestFriendFromFacebook requestFriendFromFacebook = new RequestFriendFromFacebook();
            requestFriendFromFacebook.setAccessToken(accessToken);
            requestFriendFromFacebook.setPage(page);
            jsonMessage = new JsonMessage("REQUEST_FRIEND_FROM_FACEBOOK");
            jsonMessage.setData(requestFriendFromFacebook);
            facebookFriendsSent = true;
            sendJsonRequest(jsonMessage.toJson());
            Gdx.app.log("REQUEST_FRIEND_FROM_FACEBOOK", jsonMessage.toJson());
        }
    }

    public static void resendCurrentResponse() {
        // Reconnects to the same server that getCurrentResponse would choose.
        requestServerInfo(getCurrentResponse());
    }

    public static void sendRandomResponse() {
        // MathUtils.random(n) includes n, so size - 1 gives an index from 0 to size - 1. With 3
        // fallbacks it picks 0, 1 or 2. With none, the index is -1 and the default server is used.
        int responseIndex = fallbackServers.size > 0 ? MathUtils.random(fallbackServers.size - 1) : -1;
        ServerAddress response;
        if (responseIndex >= 0 && responseIndex < fallbackServers.size) {
            response = fallbackServers.get(responseIndex);
        } else if (fallbackServers.size > 0) {
            response = fallbackServers.get(0);
        } else {
            response = ServerAddress.DEFAULT_SERVER;
        }
        requestServerInfo(response);
    }

    public static void sendPlayerDraw(byte seatId, byte turnNumber, byte gameState) {
        // Action byte 26 goes in the third slot, where sendPlayerMove writes 25.
        Packet packet = new Packet(GameController.gameType == 20 ? 86 : 77);
        packet.writeByte2(seatId);
        packet.writeByte2(turnNumber);
        packet.writeByte2(26);
        packet.writeByte2(gameState);
        sendPacket(packet);
    }

    public static void sendGetUserInfo(String displayName) {
        Packet packet = new Packet(1004);
        packet.writeString(displayName);
        sendPacket(packet);
    }

    public static void sendPlayerRegister(String displayName, String typeOfInputText) {
        Packet packet = new Packet(1003);
        packet.writeString(displayName);
        packet.writeString(typeOfInputText);
        sendPacket(packet);
    }

    public static void acceptQuest(List<Quest> quests) {
        for (int i = 0; i < quests.size(); i++) {
            Gdx.app.log("Global Service", quests.get(i).getTitle() + ": " + quests.get(i).getActionType());
        }
        RequestQuest requestQuest = new RequestQuest();
        requestQuest.setQuests(quests);
        JsonMessage jsonMessage = new JsonMessage("ACCEPT_QUEST");
        jsonMessage.setData(requestQuest);
        sendJsonRequest(jsonMessage.toJson());
    }

    public static void sendPlayerFold(byte seatId, byte turnNumber, byte gameState) {
        // Same slot order as sendGameplayAction, with action code 43, except the last field is a
        // byte rather than an int.
        Packet packet = new Packet(82);
        packet.writeByte2(seatId);
        packet.writeByte2(turnNumber);
        packet.writeByte2(43);
        packet.writeByte2(gameState);
        sendPacket(packet);
    }

    public static void sendGetBoardInfo(int boardId) {
        Packet packet = new Packet(33);
        packet.writeInt2(boardId);
        sendPacket(packet);
    }

    public static void sendJsonRequest(String json) {
        // Shared path for the JSON requests: the text is logged, then written as one string under
        // command 2800.
        Gdx.app.log("JSON REQUEST", json);
        Packet packet = new Packet(2800);
        packet.writeString(json);
        sendPacket(packet);
    }

    public static void loginFacebook(String fbToken, String osCode) {
        Gdx.app.log("Login facebook", "Access token : ***");
        Packet packet = new Packet(2301);
        packet.writeString(fbToken);
        packet.writeString(osCode);
        sendPacket(packet);
    }

    public static void sendGetGifts() {
        Packet packet = new Packet(104);
        packet.writeByte2(16);
        sendPacket(packet);
    }

    public static void sendOpenEventItem(int itemId) {
        Gdx.app.log("Global Service", "Open event item....");
        Packet packet = new Packet(101);
        packet.writeByte2(17);
        packet.writeInt2(itemId);
        sendPacket(packet);
    }

    public static void sendGetProfileJson(final String json) {
        // Same command 2800 as sendJsonRequest, but the text is not logged; sendClientInfo sends
        // through here.
        Packet packet = new Packet(2800);
        packet.writeString(json);
        sendPacket(packet);
    }

    public static void sendChangeRoomPass(String newPass, String oldPass) {
        Packet packet = new Packet(2901);
        packet.writeString(oldPass);
        packet.writeString(newPass);
        sendPacket(packet);
    }

    public static void sendSetClientLanguage() {
        Packet packet = new Packet(100);
        // Sub-action 1, then the language code from the current settings.
        packet.writeByte2(1);
        Language lang = IWinGame.settings.getLanguage();
        packet.writeString(lang.getCode());
        sendPacket(packet);
        Gdx.app.log("SET_CLIENT_LANGUAGE", lang.getCode());
    }

    public static void sendGetProfile(int userId) {
        Gdx.app.log("Global Service", "Lay profile cua: " + userId);
        Packet packet = new Packet(1005);
        packet.writeInt2(userId);
        sendPacket(packet);
    }

    public static void sendGetRank(String boardId) {
        Packet packet = new Packet(2703);
        // Command 2703 with int selector 3 and the board id string. sendGetPromotion uses selector
        // 2 with no string.
        packet.writeInt2(3);
        packet.writeString(boardId);
        sendPacket(packet);
    }

    public static void sendCheckPass(String password, String confirmPass) {
        Gdx.app.log("Global Service", "checkPass: *** , ***");
        Packet packet = new Packet(2402);
        packet.writeString(password);
        packet.writeString(confirmPass);
        sendPacket(packet);
    }

    public static void sendClientInfo() {
        // Gathers device, app, screen size and stored preference values into one SET_CLIENT_INFOR
        // message.
        ClientInforObject jsonMessage = new ClientInforObject();
        jsonMessage.setCarrier(Platform.instance.getConfig().b);
        jsonMessage.setDevice(Platform.instance.getConfig().a);
        jsonMessage.setPhone(GameController.gameManager.config.getPhone());
        jsonMessage.setIsJaibreak(Platform.instance.getConfig().d);
        jsonMessage.setLang(IWinGame.settings.getLanguage().getCode());
        jsonMessage.setNet(Platform.instance.getConfig().c);
        jsonMessage.setOs(Platform.instance.getConfig().e);
        jsonMessage.setOsVersion(Platform.instance.getConfig().f);
        jsonMessage.setProviderID(GameController.gameManager.config.getProviderId());
        jsonMessage.setRefcode(GameController.gameManager.config.getRefCode());
        jsonMessage.setSubProvider(GameController.gameManager.config.getSubId());
        jsonMessage.setVersion(Platform.instance.getDeviceInfo().getAppVersion());
        // If preference "15" is missing, the notify key is sent as an empty string.
        jsonMessage.setNotifyKey(IWinGame.getSettings().getPreferences().getString("15", ""));
        jsonMessage.setBundleId(Platform.instance.getDeviceInfo().getBundleId());
        jsonMessage.setDeviceUDID(Platform.instance.getConfig().h);
        // On the register screen, the phone set earlier is replaced with
        // RegisterScreen.emptyString(). This check must stay after the first setPhone call to take
        // effect.
        if (GameController.gameManager.getCurrentScreen() == GameController.screenManager.registerScreen) {
            jsonMessage.setPhone(RegisterScreen.emptyString());
        }
        jsonMessage.setHeight(Gdx.app.getGraphics().getHeight());
        jsonMessage.setWidth(Gdx.app.getGraphics().getWidth());
        jsonMessage.setExistHackInApp(Platform.instance.getConfig().j);
        // True only when preference "35" holds exactly that text. A missing key reads as null and
        // gives false.
        jsonMessage.setFirstLoginOk("1989".equals(IWinGame.settings.getPreferences().getString("35", null)));

        JsonMessage message = new JsonMessage("SET_CLIENT_INFOR");
        message.setData(jsonMessage);
        // Sent through sendGetProfileJson, so it goes under command 2800 without the JSON log in
        // sendJsonRequest; the separate log below records it instead.
        sendGetProfileJson(message.toJson());
        Gdx.app.log("GlobalService", "Set client info: " + message.toJson());
    }

    public static void sendGetFriendInfo(int userId) {
        Packet packet = new Packet(1202);
        packet.writeInt2(userId);
        sendPacket(packet);
    }

    public static void sendCheckUsername(String username) {
        Gdx.app.log("Global Service", "Check username: " + username);
        Packet packet = new Packet(2401);
        packet.writeString(username);
        sendPacket(packet);
    }

    public static void loginByMobo(String token, String deviceInfo) {
        MoboData object = new MoboData();
        // The token becomes the access token, and deviceInfo fills the username field.
        object.setAccessToken(token);
        object.setUsernameIwin(deviceInfo);
        JsonMessage jsonMessage = new JsonMessage("LOGIN_BY_MOBO_ACCOUNT", object);
        sendJsonRequest(jsonMessage.toJson());
    }

    public static void requestFriendList() {
        Gdx.app.log("Global Service", "Lay danh sach ban be...");
        Packet packet = new Packet(104);
        packet.writeByte2(5);
        sendPacket(packet);
    }

    public static void sendGetInfo(int userId) {
        Gdx.app.log("Global Service", "CLIENT: getInfo = " + userId);
        Packet packet = new Packet(72);
        packet.writeByte2(userId);
        sendPacket(packet);
    }

    public static void createUserByMobo(String token, String password) {
        MoboData data = new MoboData();
        // Here token fills the username field and password fills the access token.
        data.setUsernameIwin(token);
        data.setAccessToken(password);
        JsonMessage message = new JsonMessage("CREATE_USER_BY_MOBO_ACCOUNT", data);
        sendJsonRequest(message.toJson());
    }

    public static void sendGetTopPlayers() {
        Packet packet = new Packet(78);
        // Command 78 with a single selector byte 3.
        packet.writeByte2(3);
        sendPacket(packet);
    }

    public static void sendGetItemInfo(int itemId) {
        Packet packet = new Packet(1008);
        packet.writeInt2(itemId);
        sendPacket(packet);
    }

    public static void loginWithToken(String iWinGame, String osCode) {
        // The app version from the platform's device info is appended, as in registerWithToken.
        LoginWithToken loginWithToken = new LoginWithToken(iWinGame, osCode, Platform.instance.getDeviceInfo().getAppVersion());
        JsonMessage jsonMessage = new JsonMessage("LOGIN_WITH_TOKEN", loginWithToken);
        sendJsonRequest(jsonMessage.toJson());
    }

    public static void resetReconnect() {
        // The flag is cleared first, then bare command 2 is sent with no payload.
        reconnecting = false;
        sendCommandId(2);
    }

    public static void sendGetAchievement(int tableId) {
        Packet packet = new Packet(31);
        packet.writeByte2(tableId);
        sendPacket(packet);
    }

    public static void sendCommandId(int command) {
        // A packet carrying only the command id, with no fields.
        Packet packet = new Packet(command);
        sendPacket(packet);
    }

    public static void requestGameList() {
        Packet packet = new Packet(81);
        sendPacket(packet);
        Gdx.app.log("Global Service", "request game list");
    }

    public static void sendGetEvent(int promotionId) {
        Packet packet = new Packet(40);
        // Command 40 with selector byte 6, then the promotion id as an int.
        packet.writeByte2(6);
        packet.writeInt2(promotionId);
        sendPacket(packet);
    }

    public static void sendGetQuestAll() {
        Packet packet = new Packet(1010);
        sendPacket(packet);
    }

    public static void sendGetTournament() {
        Packet packet = new Packet(2704);
        // Command 2704 with a single int 0 as its payload.
        packet.writeInt2(0);
        sendPacket(packet);
    }

    public static void sendGetShop(int iAPItemId) {
        Packet packet = new Packet(3003);
        packet.writeInt2(iAPItemId);
        sendPacket(packet);
    }

    public static void sendGetPromotion() {
        Packet packet = new Packet(2703);
        packet.writeInt2(2);
        sendPacket(packet);
    }

    // facebook handling
    public static void requestFacebookFriendById(int type) {
        RequestFacebookRequest requestFacebookRequest = new RequestFacebookRequest();
        // Only the type field is set, unlike requestFacebookFriends, which sets the token, the id
        // list and the request id.
        requestFacebookRequest.setType(type);
        JsonMessage jsonMessage = new JsonMessage("FACEBOOK_REQUEST");
        jsonMessage.setData(requestFacebookRequest);
        sendJsonRequest(jsonMessage.toJson());
    }

    public static void requestOwnerBoardList(int win) {
        GetOwnerBoardListRequest request = new GetOwnerBoardListRequest();
        // The win value is set directly on the request's public field before the request is
        // serialized.
        request.win = win;
        sendJsonRequest(new JsonMessage("GET_OWNER_BOARD_LIST", request).toJson());
    }

    public static boolean isConnected() {
        // Delegates to the shared client; no state in this class is consulted.
        return networkClient.isConnected();
    }

    public static void disconnect() {
        // Delegates to the shared client. reconnecting and the one-shot flags stay as they were.
        networkClient.disconnect();
    }

}
