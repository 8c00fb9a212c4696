/*
 * Decodes binary server packets by their type code and turns each one into calls on a
 * GlobalLogicHandler listener, dialog changes or updates to the shared GameController state.
 * onPacket reads each packet's fields in strict wire order, so every read must match the server's
 * layout. Most list messages carry no count: records are read one by one until a read throws at
 * the end of the data, and only complete records are kept. Type 2800 text goes to a
 * JSONMessageHandler built on the same listener, and unknown types go untouched to a
 * GameMessageHandler. Connection callbacks send client info, make one fallback connect try and
 * return to login on disconnect, while the static fields are shared by every instance.
 */
package vn.quaratra.network;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;

import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.game.board.GameMessageHandler;
import vn.quaratra.models.ChannelInfo;
import vn.quaratra.models.AccountType;
import vn.quaratra.models.ChargeMoneyInfo;
import vn.quaratra.models.DateFormatModel;
import vn.quaratra.models.HistoryEntry;
import vn.quaratra.models.NamedId;
import vn.quaratra.models.NumberedItem;
import vn.quaratra.models.PlayerInfo;
import vn.quaratra.models.Room;
import vn.quaratra.models.StatusInfo;
import vn.quaratra.models.TableInfo;
import vn.quaratra.models.TransactionItem;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.social.facebook.FacebookHelper;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.ui.widget.FlyingMoneyLabel;
import vn.quaratra.ui.widget.ParticleActor;
import vn.me.engine.net.ClientListener;
import vn.me.engine.net.Packet;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;
import vn.me.engine.util.NetworkType;
import vn.me.engine.util.StringUtils;
import vn.lanbevan.iwin.AbstractBase;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

/**
 * Reads the messages sent by the server and forwards them to the listener.
 */
public class GlobalMessageHandler implements ClientListener {

    /**
     * One-shot reconnect flag read by onConnectFailed. It starts true, and this code only ever
     * sets it to false, so the fallback connect runs at most once while the class is loaded.
     */
    private static boolean canConnect = true;
    /**
     * Receiver of nearly every decoded message. It is public and can be swapped, but the JSON
     * handler keeps the listener given to the constructor.
     */
    public GlobalLogicHandler listener;
    // handles every message not covered here
    public GameMessageHandler defaultHandler = new GameMessageHandler();
    /**
     * Parses the string payload of type 2800. It is created once with the constructor's listener,
     * so both handlers report to the same object.
     */
    private final JSONMessageHandler textHandler;

    /**
     * The listener is stored before the JSON handler is built, and the same reference goes to
     * both.
     */
    public GlobalMessageHandler(GlobalLogicHandler listener) {
        this.listener = listener;
        textHandler = new JSONMessageHandler(listener);
    }

    /**
     * Turns a code byte into display text. -1 gives an empty string. On designs 320 high or less,
     * any other code goes to GameController.getGameLabel. On taller designs, codes 3 and 22 map to
     * text 715, 12 maps to text 716 and the rest to getGameTitle. For example, code 12 at design
     * height 480 returns text 716.
     */
    private static String labelFor(byte code) {
        if (code != -1) {
            // The trailing + "" turns the chosen value into a String. A null label would become
            // the text "null" rather than a null reference.
            return (AbstractScreen.designHeight <= 320 ? GameController.getGameLabel(code)
                    : ((code == 3 || code == 22) ? LocalizedStrings.getText(715)
                    : (code == 12) ? LocalizedStrings.getText(716) : GameController.getGameTitle(code))) + "";
        }
        return "";
    }

    /**
     * Shows the flying money label; a win also plays the particle effect.
     *
     * @param amount money won (positive) or lost (negative)
     */
    public static void showBanner(long amount) {
        // An amount of zero shows nothing at all. The sign picks the direction: a win flies the
        // label down from the top centre, and a loss flies it up from near the bottom.
        if (amount != 0) {
            // Coordinates are in the current screen's space: source (sx, sy) and target (tx, ty).
            // Both x values are always the horizontal centre.
            float sx, sy, tx, ty; // source, target
            if (amount > 0) {
                // The particle actor is built lazily once and then reused by every later win,
                // because the field is static.
                if (effect == null) {
                    effect = new ParticleActor(GameAssets.jackpotEffect);
                }
                // reset comes before repositioning and re-adding, so a reused actor restarts its
                // effect. In libGDX, addActor first detaches the actor from any earlier parent.
                effect.reset();
                effect.setPosition(GameController.gameManager.getCurrentScreen().getWidth() / 2,
                        GameController.gameManager.getCurrentScreen().getHeight() / 2);
                GameController.gameManager.getCurrentScreen().addActor(effect);
                effect.start();
                sx = GameController.gameManager.getCurrentScreen().getWidth() / 2;
                sy = GameController.gameManager.getCurrentScreen().getHeight();
                tx = GameController.gameManager.getCurrentScreen().getWidth() / 2;
                // The win target is half a font line above the bottom edge. For example, a line
                // height of 30 gives ty = 15 while sy is the full screen height.
                ty = GameAssets.regularFont.getLineHeight() / 2;
                // The coin drop runs 1.8 seconds after the effect starts. It is attached to the
                // effect actor, so it only runs while that actor is on a stage.
                effect.addAction(Actions.delay(1.8F, new CoinDropAction()));
            } else {
                sx = GameController.gameManager.getCurrentScreen().getWidth() / 2;
                sy = GameAssets.regularFont.getLineHeight() / 2;
                tx = GameController.gameManager.getCurrentScreen().getWidth() / 2;
                ty = GameController.gameManager.getCurrentScreen().getHeight();
            }
            // A new label is made on each call with the current user's rank and the signed amount.
            // flyTo adds it under the screen root and moves it from the source to the target.
            FlyingMoneyLabel label = new FlyingMoneyLabel(GameController.currentUser.rank, amount);
            label.flyTo(GameController.gameManager.getCurrentScreen().getRoot(), sx, sy, tx, ty);
        }
    }

    /**
     * Shared particle actor for win banners; null until the first positive amount.
     */
    private static ParticleActor effect;
    /**
     * Running position counter for the paged list of message type 31. A page number of 0 or less
     * resets it.
     */
    private static int entryIndex = 0;
    /**
     * Running position counter for the paged list of message type 30. It is reset the same way as
     * entryIndex.
     */
    private static int friendIndex = 0;

    /**
     * Dispatches one message from the server.
     *
     * @param packet the received message
     */
    @Override
    public final void onPacket(Packet packet) {
        // Every case runs inside this try, so a malformed or short packet is logged at the bottom
        // and never reaches the caller.
        try {
            Gdx.app.log(GlobalMessageHandler.class.getName(), "onMessage id=" + packet.type);
            switch (packet.type) {
                case 2: {
                    // The username and password are read in this order and handed over unchanged
                    // to be stored.
                    String username = packet.readString();
                    String password = packet.readString();
                    listener.saveCredentials(username, password);
                    break;
                }
                case 3: {
                    // Login success carries rank, coin balance, a short stored in coinsValue and
                    // experience, in that exact order. The listener is told only after all four
                    // have been applied to the current user.
                    GameController.currentUser.rank = packet.readInt();
                    GameController.currentUser.setCoins(packet.readLong());
                    GameController.currentUser.coinsValue = packet.readShort();
                    GameController.currentUser.setExp(packet.readInt());
                    listener.onLoginSuccess();
                    break;
                }
                case 4: {
                    String mess = packet.readString();
                    listener.onLoginFail(mess);
                    break;
                }
                case 6: {
                    Array<Room> rooms = new Array<>();
                    // Room records have no count. Each pass reads four bytes and adds the room
                    // only after all of them succeed, so the read that fails at the end of the
                    // data (or midway through a record) drops that partial room and ends the loop.
                    while (true) {
                        try {
                            Room room = new Room();
                            room.id = packet.readByte();
                            // The name is text 290 followed by the id as an int, so id 3 gives
                            // that text with "3" appended.
                            room.name = LocalizedStrings.getText(290) + (int) room.id;
                            room.level = packet.readByte();
                            room.playerCount = packet.readByte();
                            room.maxPlayers = packet.readByte();
                            rooms.add(room);
                        } catch (Exception ex) {
                            break;
                        }
                    }
                    listener.onUpdate();
                    break;
                }
                case 7: {
                    Array<ChannelInfo> channels = new Array<>();
                    // The first byte is read and discarded so that the channel records begin at
                    // the right offset.
                    packet.readByte();
                    while (true) {
                        try {
                            ChannelInfo channel = new ChannelInfo();
                            channel.id = packet.readByte();
                            channel.type = packet.readByte();
                            channel.available = packet.readBoolean();
                            // Each channel record is byte, byte, boolean, int. It uses the same
                            // read-until-failure loop as the room list.
                            channel.userCount = packet.readInt();
                            channels.add(channel);
                        } catch (Exception ex) {
                            break;
                        }
                    }
                    listener.onTick();
                    break;
                }
                case 10: {
                    Dialogs.clearNotice();
                    Dialogs.showMessage(packet.readString(), false);
                    break;
                }
                case 17: {
                    Dialogs.clearNotice();
                    long chip = packet.readLong();
                    String message = "";
                    // The message after the balance is optional. If the packet ends after the
                    // long, the read throws and the empty string set above is passed on.
                    try {
                        message = packet.readString();
                    } catch (Exception ex) {
                    }
                    listener.onBalanceUpdated(chip, message);
                    break;
                }
                case 29: {
                    Array<UserLevelItem> friends = new Array<>();
                    while (true) {
                        try {
                            UserLevelItem player = new UserLevelItem();
                            // Friend records are rank int, nickname, coins long, a coinsValue
                            // short, a vip byte and a status string. A new PlayerInfo holds the
                            // status.
                            player.rank = packet.readInt();
                            player.setNickname(packet.readString());
                            player.setCoins(packet.readLong());
                            player.coinsValue = packet.readShort();
                            player.profile = new PlayerInfo();
                            // Any nonzero byte counts as vip. Only 0 clears it.
                            player.vip = packet.readByte() != 0;
                            player.profile.statusText = packet.readString();
                            friends.add(player);
                        } catch (Exception ex) {
                            break;
                        }
                    }
                    Gdx.app.log("GlobalMessageHandler", "Danh sach ban be co " + friends.size
                            + "nguoi");
                    listener.onReceivedFriends(friends);
                    break;
                }
                case 30: {
                    // A leading byte is skipped. The page byte that follows decides whether
                    // numbering starts over.
                    packet.readByte();
                    byte page = packet.readByte();
                    Array<UserLevelItem> topList = new Array<>();
                    // With a page of 0 or less the counter goes back to 0, so numbers carry on
                    // across pages. For example, page 0 with three users gives 0, 1 and 2, and a
                    // following page 1 with two users gives 3 and 4.
                    if (page <= 0) {
                        friendIndex = 0;
                    }
                    while (true) {
                        try {
                            UserLevelItem user = new UserLevelItem();
                            user.rank = packet.readInt();
                            user.setNickname(packet.readString());
                            user.setCoins(packet.readLong());
                            user.coinsValue = packet.readShort();
                            user.setExp(packet.readInt());
                            user.profile = new PlayerInfo();
                            user.vip = true;
                            user.profile.statusText = packet.readString();
                            // The counter is taken only after every field of the record has been
                            // read, so a truncated record at the end does not use up a position.
                            user.level2 = friendIndex++;
                            topList.add(user);
                        } catch (Exception ex) {
                            break;
                        }
                    }
                    listener.onReceivedUserListUpdate(topList);
                    break;
                }
                case 31: {
                    // Same scheme as type 30, but with no leading skipped byte and a separate
                    // counter, entryIndex.
                    byte page = packet.readByte();
                    Gdx.app.log("RICHEST_LIST", "Page " + (int) page);
                    Array<UserLevelItem> richList = new Array<>();
                    if (page <= 0) {
                        entryIndex = 0;
                    }
                    while (true) {
                        try {
                            UserLevelItem player = new UserLevelItem();
                            player.rank = packet.readInt();
                            player.setNickname(packet.readString());
                            player.setCoins(packet.readLong());
                            player.coinsValue = packet.readShort();
                            player.setExp(packet.readInt());
                            player.profile = new PlayerInfo();
                            player.vip = true;
                            player.profile.statusText = packet.readString();
                            // Two bytes are skipped and the third goes through labelFor. A -1
                            // there leaves the user's status text empty.
                            packet.readByte();
                            packet.readByte();
                            player.statusText = labelFor(packet.readByte());
                            player.level2 = entryIndex++;
                            richList.add(player);
                        } catch (Exception ex) {
                            break;
                        }
                    }
                    listener.onReceivedUserListUpdate(richList);
                    break;
                }
                case 33: {
                    // The single error byte is passed on as it is; its meaning is left to the
                    // listener.
                    byte errorCode = packet.readByte();
                    listener.onConnectionError(errorCode);
                    break;
                }
                case 35: {
                    // Five values are read in fixed order: username, availability flag, SMS
                    // syntax, send-to address and info message. All are logged before the syntax
                    // is extended.
                    String userNameRegister = packet.readString();
                    boolean registerAvailable = packet.readBoolean();
                    String smsRegisterSyntax = packet.readString();
                    String sendToAddressSyntax = packet.readString();
                    String message = packet.readString();
                    Gdx.app.log("Global Message Handler", "SERVER: REGISTER_INFO");
                    Gdx.app.log("Global Message Handler", "SERVER: username: " + userNameRegister);
                    Gdx.app.log("Global Message Handler", "SERVER: available: " + registerAvailable);
                    Gdx.app.log("Global Message Handler", "SERVER: smsPrefix: " + smsRegisterSyntax);
                    Gdx.app.log("Global Message Handler", "SERVER: sendTo: " + sendToAddressSyntax);
                    Gdx.app.log("Global Message Handler", "SERVER: info: " + message);
                    // The referral code is added only when present, and the client id is always
                    // appended, each after a space. For example, syntax "REG" with ref code "A1"
                    // and client id "7" becomes "REG A1 7", or "REG 7" with no ref code.
                    if (GameController.gameManager.config.getRefCode() != null) {
                        smsRegisterSyntax = smsRegisterSyntax + " "
                                + GameController.gameManager.config.getRefCode();
                    }
                    smsRegisterSyntax = smsRegisterSyntax + " "
                            + GameController.gameManager.config.getClientId();
                    listener.onReceivedAuthResult(userNameRegister, registerAvailable, smsRegisterSyntax, sendToAddressSyntax, message);
                    break;
                }
                case 36: {
                    Array<UserLevelItem> page = new Array<>();
                    while (true) {
                        try {
                            // Search hits carry only rank and nickname, so all other user fields
                            // keep their defaults.
                            UserLevelItem user = new UserLevelItem();
                            user.rank = packet.readInt();
                            user.setNickname(packet.readString());
                            page.add(user);
                        } catch (Exception ex) {
                            break;
                        }
                    }
                    listener.onReceivedSearchResult(page);
                    break;
                }
                case 40: {
                    // The pending notice is cleared before the sub-type byte is even read, so it
                    // goes away even if nothing further is handled.
                    Dialogs.clearNotice();
                    switch (packet.readByte()) {
                        case 5: {
                            // Sub-type 5 skips an int and a byte, then reads five ints in order:
                            // elo, wins, losses, draws and points.
                            packet.readInt();
                            packet.readByte();
                            int elo = packet.readInt();
                            int wins = packet.readInt();
                            int losses = packet.readInt();
                            int draws = packet.readInt();
                            int points = packet.readInt();
                            // The three trailing fields are optional and only logged. If the
                            // packet ends early, the catch swallows the failure and handling goes
                            // on.
                            try {
                                int eloFactor = packet.readInt();
                                String description = packet.readString();
                                int id = packet.readInt();
                                Gdx.app.log("Global Message Handler", "he so elo: " + eloFactor
                                        + " des: " + description + " id:" + id);
                            } catch (Exception ex) {
                            }
                            String[] values = {
                                elo + "", String.valueOf(wins), String.valueOf(losses),
                                String.valueOf(draws), String.valueOf(points)
                            };
                            listener.onStandby();
                            break;
                        }
                        case 6: {
                            // One int is skipped. Each history entry is then built from nine reads
                            // in the constructor's argument order, which Java evaluates left to
                            // right: a byte, six ints, a string and an int.
                            packet.readInt();
                            Array<HistoryEntry> histories = new Array<>();
                            while (true) {
                                try {
                                    histories.add(new HistoryEntry(packet.readByte(), packet.readInt(),
                                            packet.readInt(), packet.readInt(), packet.readInt(),
                                            packet.readInt(), packet.readInt(), packet.readString(),
                                            packet.readInt()));
                                } catch (Exception ex) {
                                    break;
                                }
                            }
                            listener.onReceivedBoardList(histories);
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                case 44: {
                    Array<ChargeMoneyInfo> moneyCharges = new Array<>();
                    boolean hasValue = true;
                    while (hasValue) {
                        try {
                            byte chargeType = packet.readByte();
                            ChargeMoneyInfo moneyCharge = new ChargeMoneyInfo(chargeType);
                            // Only charge types 1, 2 and 4 carry a sub id byte before the title.
                            // For other types subId keeps whatever ChargeMoneyInfo sets.
                            if (chargeType == 1 || chargeType == 2
                                    || chargeType == 4) {
                                // The sub id byte is consumed here only for those types, so the
                                // string reads below stay aligned for every type.
                                moneyCharge.subId = packet.readByte();
                            }
                            moneyCharge.info = packet.readString();
                            moneyCharge.smsContent = packet.readString();
                            moneyCharge.smsTo = packet.readString();
                            Gdx.app.log("Global Message Handler", "subID : "
                                    + (int) moneyCharge.subId + moneyCharge.info);
                            // The description is optional per record. If it is missing, the record
                            // is still added, and the next charge-type read then fails and ends
                            // the loop.
                            try {
                                moneyCharge.setDescription(packet.readString());
                            } catch (Exception ignore) {
                            }
                            moneyCharges.add(moneyCharge);
                        } catch (Exception ex) {
                            hasValue = false;
                        }
                    }
                    listener.onReceivedMoneyInfos(moneyCharges);
                    break;
                }
                case 45: {
                    Gdx.app.log("IWINProtocol.SERVER_MESSAGE",
                            "------------------------------------------------------");
                    // The sub id picks the layout. Ids above 3 are ignored, and their remaining
                    // bytes are never read.
                    byte subId = packet.readByte();
                    String content;
                    switch (subId) {
                        case 0: {
                            content = packet.readString();
                            // Sub id 0 shows its text as an error dialog, while sub id 1 passes
                            // the same kind of text on as a plain message.
                            listener.showErrorDialog(content);
                            Gdx.app.log(GlobalMessageHandler.class.getName(),
                                    "SERVER MESSAGE: SUBid=" + (int) subId + "message=" + content);
                            break;
                        }
                        case 1: {
                            content = packet.readString();
                            listener.onReceivedMessageText(content);
                            Gdx.app.log(GlobalMessageHandler.class.getName(),
                                    "SERVER MESSAGE: SUBid=" + (int) subId + "message=" + content);
                            break;
                        }
                        case 2: {
                            content = packet.readString();
                            // Sub id 2 carries the dialog text followed by a link string. The
                            // listener gets both to build a dialog with an action.
                            String link = packet.readString();
                            listener.showDialogWithAction(content, link);
                            Gdx.app.log("Global Message Handler", "Open wap link: " + link + ", with info: " + content);
                            break;
                        }
                        case 3: {
                            // Sub id 3 repeats (game code int, message string) pairs. The listener
                            // is called once per complete pair as it is read, so a pair cut off
                            // after its int is never reported.
                            while (true) {
                                try {
                                    int gameTypeCode = packet.readInt();
                                    String kickMessage = packet.readString();
                                    listener.onKickedOut(gameTypeCode, kickMessage);
                                } catch (Exception ex) {
                                    break;
                                }
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                case 46: {
                    // The whole payload is one string, passed on as a plain text message.
                    listener.onReceivedMessageText(packet.readString());
                    break;
                }
                case 61: {
                    // Same byte payload as type 2201. The second argument tells the listener which
                    // of the two types sent it: false here, true there.
                    listener.setLoggedInState(packet.readByte(), false);
                    break;
                }
                case 71: {
                    // Only sub-type 5 is handled. A skipped byte comes before the shown text, and
                    // a trailing string is read but not used.
                    if (packet.readByte() == 5) {
                        packet.readByte();
                        String string = packet.readString();
                        packet.readString();
                        Dialogs.showMessage(string, true);
                    }
                    break;
                }
                case 72: {
                    byte code = packet.readByte();
                    String text;
                    // A -1 marks a code with no text: the real code is in the next byte and the
                    // text is null. For example, bytes -1, 4 give onReceivedCommand(4, null),
                    // while bytes 2 and "hi" give (2, "hi").
                    if (code == -1) {
                        code = packet.readByte();
                        text = null;
                    } else {
                        text = packet.readString();
                    }
                    listener.onReceivedCommand(code, text);
                    break;
                }
                case 73: {
                    byte subId = packet.readByte();
                    // Three strings follow the sub id byte: the SMS body, the address and the
                    // confirmation prompt. They are logged and then passed to the listener in the
                    // same order.
                    String smsData = packet.readString();
                    String address = packet.readString();
                    String confirmMessage = packet.readString();
                    Log2.logInfo(
                            "GlobalMessageHandler",
                            ViewUtils.describe(
                                    "GET_SMS_SYNTAX", "subId", "smsData",
                                    "address", "confirmMessage",
                                    Byte.valueOf(subId), smsData, address, confirmMessage));
                    listener.showConfirmAction(subId, smsData, address, confirmMessage);
                    break;
                }
                case 78: {
                    Dialogs.clearNotice();
                    // The kind is boxed, so the checks below unbox it with byteValue. Kinds other
                    // than 1, 2 and 3 fall through all three checks and read nothing further.
                    Byte kind = packet.readByte();
                    if (kind.byteValue() == 1) {
                        Array<Object[]> gameResults = new Array<>();
                        while (true) {
                            try {
                                // Each result is stored as a two-element array holding a boxed
                                // byte and a string.
                                gameResults.add(new Object[]{packet.readByte(), packet.readString()});
                            } catch (Exception ex) {
                                break;
                            }
                        }
                        listener.onClose();
                        break;
                    }
                    if (kind.byteValue() == 3) {
                        Array<NamedId> provinces = new Array<>();
                        // The try wraps the whole loop, so the list is delivered only from the
                        // catch. A read failing at the end of the data is therefore the normal way
                        // this branch finishes.
                        try {
                            while (true) {
                                NamedId province = new NamedId();
                                province.id = packet.readByte();
                                province.name = packet.readString();
                                Gdx.app.log(GlobalMessageHandler.class.getName(),
                                        "Province name = " + province.name);
                                provinces.add(province);
                                Gdx.app.log(GlobalMessageHandler.class.getName(),
                                        "Province count = " + provinces.size);
                            }
                        } catch (Exception ex) {
                            Gdx.app.log(GlobalMessageHandler.class.getName(),
                                    "\u0110\u1ecdc t\u1ec9nh th\u00e0nh xong.");
                            listener.onReceivedProvinces(provinces);
                        }
                        break;
                    }
                    if (kind.byteValue() == 2) {
                        Array<UserLevelItem> onlineUsers = new Array<>();
                        while (true) {
                            try {
                                UserLevelItem user = new UserLevelItem();
                                user.rank = packet.readInt();
                                user.setNickname(packet.readString());
                                user.setCoins(packet.readLong());
                                user.coinsValue = packet.readShort();
                                user.setExp(packet.readInt());
                                user.profile = new PlayerInfo();
                                user.vip = true;
                                user.profile.statusText = packet.readString();
                                onlineUsers.add(user);
                            } catch (Exception ex) {
                                break;
                            }
                        }
                        listener.onReceivedCurrentUsers(onlineUsers);
                    }
                    break;
                }
                case 79: {
                    Dialogs.clearNotice();
                    try {
                        // Only sub-type 4 carries an image. Any other sub-type, or a packet with
                        // no sub-type byte at all, leaves the case early through break.
                        if (packet.readByte() != 4) {
                            break;
                        }
                    } catch (Exception ex) {
                        break;
                    }
                    int itemIDFromSever = packet.readInt();
                    short length = packet.readShort();
                    // The buffer is sized from the signed short. A length of zero delivers
                    // nothing, and a negative length makes the array allocation throw, which the
                    // outer catch logs.
                    byte[] image = new byte[length];
                    if (length > 0) {
                        packet.readBytes(image);
                        ItemImageLoader.onItemIdDownloaded(itemIDFromSever, image);
                    }
                    break;
                }
                case 81: {
                    Array<Byte> arrayCodes = new Array<>();
                    try {
                        // Reads single bytes until the packet runs out. The expected end shows up
                        // as EOFException, and any other exception is logged separately.
                        while (true) {
                            arrayCodes.add(packet.readByte());
                        }
                    } catch (EOFException eofexception) {
                        Gdx.app.log(GlobalMessageHandler.class.getName(), "Doc xong danh "
                                + "sach game: count=" + arrayCodes.size);
                    } catch (Exception ex) {
                        Gdx.app.log(GlobalMessageHandler.class.getName(), "Loi doc"
                                + " danh sach game" + ex.toString());
                    }
                    // Reached after either catch, so the listener always gets whatever codes were
                    // read, possibly none.
                    listener.autoJoinGameAfterLogin(arrayCodes);
                    break;
                }
                case 85: {
                    Dialogs.clearNotice();
                    byte subId = packet.readByte();
                    switch (subId) {
                        case 0:
                        case 1: {
                            // The count is a signed byte and the game ids and points are read
                            // interleaved. A count of 0 passes two empty arrays. A negative count,
                            // or a packet shorter than count pairs, throws, so the outer catch
                            // logs it and the listener is not called.
                            byte count = packet.readByte();
                            int[] gameIds = new int[count];
                            int[] points = new int[count];
                            for (int i = 0; i < count; i++) {
                                gameIds[i] = packet.readInt();
                                points[i] = packet.readInt();
                            }
                            // The sub id is passed along so the listener can tell sub-types 0 and
                            // 1 apart, since both share this layout.
                            listener.onReceivedGameResult(gameIds, points, subId);
                            break;
                        }
                        case 2:
                            // Sub-type 2 reads nothing further; it only writes a log line.
                            Gdx.app.log("elo", "update elo vao profile (thahh tich)");
                            break;
                        case 3: {
                            // Sub-type 3 consumes int, byte, int, string and int without using
                            // them, then only signals standby.
                            packet.readInt();
                            packet.readByte();
                            packet.readInt();
                            packet.readString();
                            packet.readInt();
                            listener.onStandby();
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                case 101: {
                    Dialogs.clearNotice();
                    switch (packet.readByte()) {
                        case 2: {
                            Array<NumberedItem> shopItems = new Array<>();
                            // A header int and byte are skipped. The int after them is the total
                            // handed over together with the item list.
                            packet.readInt();
                            packet.readByte();
                            int totalValue = packet.readInt();
                            while (true) {
                                try {
                                    // Items are built with type byte 1. Each record is id, name,
                                    // index, title and locked flag, and incomplete records are
                                    // dropped.
                                    NumberedItem shopItem = new NumberedItem((byte) 1);
                                    shopItem.id = packet.readInt();
                                    shopItem.name = packet.readString();
                                    shopItem.setIndex(packet.readInt());
                                    shopItem.title = packet.readString();
                                    shopItem.locked = packet.readBoolean();
                                    shopItems.add(shopItem);
                                } catch (Exception ex) {
                                    break;
                                }
                            }
                            listener.onReceivedShopItems(shopItems, totalValue);
                            break;
                        }
                        case 3: {
                            Array<NumberedItem> moneyInfos = new Array<>();
                            packet.readInt();
                            packet.readByte();
                            packet.readInt();
                            while (true) {
                                try {
                                    NumberedItem shopItem = new NumberedItem((byte) 1);
                                    // Sub-type 3 records start with a slot int ahead of the same
                                    // fields used by sub-type 2. Its three header values are all
                                    // skipped.
                                    shopItem.slot = packet.readInt();
                                    shopItem.id = packet.readInt();
                                    shopItem.name = packet.readString();
                                    shopItem.setIndex(packet.readInt());
                                    shopItem.title = packet.readString();
                                    shopItem.locked = packet.readBoolean();
                                    moneyInfos.add(shopItem);
                                } catch (Exception ex) {
                                    break;
                                }
                            }
                            listener.onReceivedPlayers(moneyInfos);
                            break;
                        }
                        case 6: {
                            byte result = packet.readByte();
                            // The error text is read only when the result is 1. Every other result
                            // passes an empty string and leaves the rest of the packet unread.
                            String errorMessage = result == 1 ? packet.readString() : "";
                            listener.onBuyingItemsResult(result, errorMessage);
                            break;
                        }
                        case 7: {
                            byte result = packet.readByte();
                            if (result == 0) {
                                // On result 0 two ints are read before the id list, and the
                                // listener gets them as (first, ids, second), which differs from
                                // the wire order.
                                int first = packet.readInt();
                                int second = packet.readInt();
                                Array<Integer> itemIds = new Array<>();
                                while (true) {
                                    try {
                                        itemIds.add(packet.readInt());
                                    } catch (Exception ex) {
                                        break;
                                    }
                                }
                                listener.onReceivedGameInfo(first, itemIds, second);
                            } else if (result == 1) {
                                // Result 1 carries just a message string shown in a dialog. Any
                                // other result reads nothing more.
                                Dialogs.showMessageDialog(packet.readString());
                            }
                            break;
                        }
                        case 14: {
                            Array<StatusInfo> statusInfos = new Array<>();
                            while (true) {
                                try {
                                    StatusInfo status = new StatusInfo();
                                    // Each status record is int id, string text and int code, read
                                    // until the data runs out.
                                    status.id = packet.readInt();
                                    status.text = packet.readString();
                                    status.code = packet.readInt();
                                    statusInfos.add(status);
                                } catch (Exception ex) {
                                    break;
                                }
                            }
                            listener.onReceivedBoardInfos(statusInfos);
                            break;
                        }
                        case 15: {
                            Array<NumberedItem> boardItems = new Array<>();
                            // Two header ints are skipped. Board records then carry only id, name
                            // and index.
                            packet.readInt();
                            packet.readInt();
                            while (true) {
                                try {
                                    NumberedItem shopItem = new NumberedItem((byte) 1);
                                    shopItem.id = packet.readInt();
                                    shopItem.name = packet.readString();
                                    shopItem.setIndex(packet.readInt());
                                    boardItems.add(shopItem);
                                } catch (Exception ex) {
                                    break;
                                }
                            }
                            listener.onReceivedBoardItems(boardItems);
                            break;
                        }
                        case 16: {
                            Array<NumberedItem> boardInfos = new Array<>();
                            while (true) {
                                try {
                                    // These records use type byte 4 and carry slot, id, name and
                                    // title, but no index or lock flag.
                                    NumberedItem shopItem = new NumberedItem((byte) 4);
                                    shopItem.slot = packet.readInt();
                                    shopItem.id = packet.readInt();
                                    shopItem.name = packet.readString();
                                    shopItem.title = packet.readString();
                                    boardInfos.add(shopItem);
                                } catch (Exception ex) {
                                    break;
                                }
                            }
                            listener.onReceivedItemsUpdate(boardInfos);
                            break;
                        }
                        case 17: {
                            Dialogs.clearNotice();
                            // The message is shown whatever the result. Only result 0 carries an
                            // amount, which is appended to text 14 and drives the banner, so 500
                            // shows that text with "500" and a downward win label.
                            byte result = packet.readByte();
                            Dialogs.showMessage(packet.readString(), true);
                            if (result == 0) {
                                int chip = packet.readInt();
                                Dialogs.showMessage(LocalizedStrings.getText(14) + chip, true);
                                showBanner(chip);
                            }
                            break;
                        }
                        case 21: {
                            Array<NumberedItem> shopItems = new Array<>();
                            // Unlike sub-type 2, there is no header to skip: the first int is the
                            // total. Items here use type byte 0.
                            int totalValue = packet.readInt();
                            while (true) {
                                try {
                                    NumberedItem shopItem = new NumberedItem((byte) 0);
                                    shopItem.id = packet.readInt();
                                    shopItem.name = packet.readString();
                                    shopItem.setIndex(packet.readInt());
                                    shopItem.title = packet.readString();
                                    shopItem.locked = packet.readBoolean();
                                    shopItems.add(shopItem);
                                } catch (Exception ex) {
                                    break;
                                }
                            }
                            listener.onReceivedShopItems(shopItems, totalValue);
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                case 104: {
                    Dialogs.clearNotice();
                    switch (packet.readByte()) {
                        case 1: {
                            listener.showDisconnectMessage(packet.readByte());
                            break;
                        }
                        case 2: {
                            listener.showConfirm(packet.readString());
                            break;
                        }
                        case 3: {
                            Dialogs.showMessage(packet.readString(), true);
                            break;
                        }
                        case 4: {
                            Array<DateFormatModel> messageList = new Array<>();
                            while (true) {
                                try {
                                    DateFormatModel message = new DateFormatModel();
                                    message.fromId = packet.readInt();
                                    message.fromName = packet.readString();
                                    // Each entry carries only the sender id and name. The content
                                    // is built as the name followed by text 440, and the type is
                                    // fixed at 10.
                                    message.content = message.fromName
                                            + LocalizedStrings.getText(440);
                                    message.type = 10;
                                    messageList.add(message);
                                } catch (Exception ex) {
                                    break;
                                }
                            }
                            listener.onReceivedMessages(messageList);
                            break;
                        }
                        case 5: {
                            Array<UserLevelItem> friendList = new Array<>();
                            boolean hasValue = true;
                            while (hasValue) {
                                try {
                                    UserLevelItem player = new UserLevelItem();
                                    player.rank = packet.readInt();
                                    player.setNickname(packet.readString());
                                    player.setCoins(packet.readLong());
                                    player.coinsValue = packet.readShort();
                                    // The flag byte controls the layout. Any nonzero value marks
                                    // vip, but only a flag of exactly 1 is followed by three extra
                                    // bytes, and the third of these goes through labelFor into the
                                    // status text.
                                    byte flag = packet.readByte();
                                    player.profile = new PlayerInfo();
                                    player.vip = flag != 0;
                                    if (flag == 1) {
                                        player.avatarType = packet.readByte();
                                        player.gender = packet.readByte();
                                        player.country = packet.readByte();
                                        byte roomId = player.avatarType;
                                        byte tableId = player.gender;
                                        player.statusText = labelFor(player.country);
                                    }
                                    player.profile.statusText = packet.readString();
                                    friendList.add(player);
                                } catch (Exception ex) {
                                    // The loop ends on the first failed read. The player being
                                    // built at that point is not added.
                                    hasValue = false;
                                }
                            }
                            listener.onReceivedFriends(friendList);
                            break;
                        }
                        case 6: {
                            Array<UserLevelItem> requests = new Array<>();
                            while (true) {
                                try {
                                    UserLevelItem user = new UserLevelItem();
                                    user.rank = packet.readInt();
                                    user.setNickname(packet.readString());
                                    requests.add(user);
                                } catch (Exception ex) {
                                    break;
                                }
                            }
                            // Request records (rank and nickname) are read to the end, and then
                            // the listener is only told to resume.
                            listener.onResumed();
                            break;
                        }
                        case 8: {
                            // An int must be present before text 29 is shown. If it is missing,
                            // the read throws and only a log line is written.
                            try {
                                packet.readInt();
                                Dialogs.showMessage(LocalizedStrings.getText(29), true);
                            } catch (Exception ex) {
                                Gdx.app.log("Global Message Handler", "that bai");
                            }
                            break;
                        }
                        case 9: {
                            try {
                                // Same as sub-type 8, but with a short in place of the int.
                                packet.readShort();
                                Dialogs.showMessage(LocalizedStrings.getText(29), true);
                            } catch (Exception ex) {
                                Gdx.app.log("Global Message Handler", "that bai");
                            }
                            break;
                        }
                        case 13: {
                            // A byte of 1 shows text 659. Any other byte is followed by a server
                            // string that is shown in a dialog.
                            if (packet.readByte() == 1) {
                                Dialogs.showMessage(LocalizedStrings.getText(659), true);
                            } else {
                                Dialogs.showMessageDialog(packet.readString());
                            }
                            break;
                        }
                        case 14: {
                            Array<UserLevelItem> blocked = new Array<>();
                            while (true) {
                                try {
                                    UserLevelItem user = new UserLevelItem();
                                    user.rank = packet.readInt();
                                    user.setNickname(packet.readString());
                                    // Here the third field is read as a full int into coinsValue,
                                    // while other user lists read it as a short.
                                    user.coinsValue = packet.readInt();
                                    blocked.add(user);
                                } catch (Exception ex) {
                                    break;
                                }
                            }
                            listener.onPaused();
                            break;
                        }
                        case 15: {
                            // One byte is skipped before the dialog text.
                            packet.readByte();
                            Dialogs.showMessageDialog(packet.readString());
                            break;
                        }
                        case 16: {
                            Array<UserLevelItem> current = new Array<>();
                            boolean hasValue = true;
                            // A per-packet position counter that starts at 0, unlike the static
                            // counters, so each room list is numbered on its own. For example,
                            // three users get 0, 1 and 2.
                            int zz = 0;
                            while (hasValue) {
                                try {
                                    UserLevelItem player = new UserLevelItem();
                                    player.rank = packet.readInt();
                                    player.setNickname(packet.readString());
                                    player.setCoins(packet.readLong());
                                    player.coinsValue = packet.readShort();
                                    byte flag = packet.readByte();
                                    player.profile = new PlayerInfo();
                                    player.vip = flag != 0;
                                    // The position is taken before the optional bytes are read, so
                                    // order in the list follows the order of the records.
                                    player.level2 = zz++;
                                    if (flag == 1) {
                                        player.avatarType = packet.readByte();
                                        player.gender = packet.readByte();
                                        player.country = packet.readByte();
                                        byte roomId = player.avatarType;
                                        byte tableId = player.gender;
                                        player.statusText = labelFor(player.country);
                                    }
                                    player.profile.statusText = packet.readString();
                                    current.add(player);
                                } catch (Exception ex) {
                                    hasValue = false;
                                }
                            }
                            listener.onReceivedRoomUsers(current);
                            break;
                        }
                        case 20: {
                            Array<UserLevelItem> strongFriends = new Array<>();
                            boolean hasValue = true;
                            int zz = 0;
                            while (hasValue) {
                                try {
                                    UserLevelItem player = new UserLevelItem();
                                    player.rank = packet.readInt();
                                    player.setNickname(packet.readString());
                                    player.setCoins(packet.readLong());
                                    player.coinsValue = packet.readShort();
                                    byte flag = packet.readByte();
                                    player.profile = new PlayerInfo();
                                    player.vip = flag != 0;
                                    player.level2 = zz++;
                                    if (flag == 1) {
                                        // Sub-type 20 matches sub-type 16, except that flag 1 adds
                                        // an experience int ahead of the three extra bytes.
                                        player.setExp(packet.readInt());
                                        player.avatarType = packet.readByte();
                                        player.gender = packet.readByte();
                                        player.country = packet.readByte();
                                        byte roomId = player.avatarType;
                                        byte tableId = player.gender;
                                        player.statusText = labelFor(player.country);
                                    }
                                    player.profile.statusText = packet.readString();
                                    strongFriends.add(player);
                                } catch (Exception ex) {
                                    hasValue = false;
                                }
                            }
                            listener.onReceivedStrongFriends(strongFriends);
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                case 120: {
                    String string = packet.readString();
                    listener.onErrorMessage(string);
                    break;
                }
                case 123: {
                    // The first string and the boolean are consumed only to reach the SMS syntax,
                    // address and message.
                    packet.readString();
                    packet.readBoolean();
                    String smsSyntax = packet.readString();
                    String address = packet.readString();
                    String message = packet.readString();
                    Log2.logInfo(
                            "GlobalMessageHandler",
                            ViewUtils.describe(
                                    "SEND_SMS_SYNTAX", "smsData",
                                    "address", "confirmMessage",
                                    smsSyntax, address, message));
                    listener.showConfirmWithCallback(smsSyntax, address,
                            message);
                    break;
                }
                case 220: {
                    Dialogs.clearNotice();
                    // A 1 confirms the client setup. Any other value goes through the same path as
                    // a failed connection, including the one-time fallback connect.
                    if (packet.readByte() == 1) {
                        listener.onSetClientOK(null);
                    } else {
                        onConnectFailed();
                    }
                    break;
                }
                case 1000: {
                    Dialogs.clearNotice();
                    // The notice is shown before the length is read, so it appears for that login
                    // type even when no image follows.
                    if (GameController.loginType == AccountType.iwin) {
                        Dialogs.showMessage(LocalizedStrings.getText(510), true);
                    }
                    int lenghtOfImageData = packet.readInt();
                    if (lenghtOfImageData > 0) {
                        // Bytes are copied one readByte at a time, and toByteArray returns exactly
                        // length bytes. A packet shorter than the stated length throws, and the
                        // outer catch logs it.
                        ByteArrayOutputStream imageBuffer = new ByteArrayOutputStream();
                        for (int i = 0; i < lenghtOfImageData; i++) {
                            imageBuffer.write(packet.readByte());
                        }
                        byte[] imageData = imageBuffer.toByteArray();
                        // coinsValue is set to -1 only when image data arrived. The image is then
                        // reported under the current user's rank.
                        GameController.currentUser.coinsValue = -1;
                        listener.onReceivedPacket(GameController.currentUser.rank, imageData);
                    }
                    break;
                }
                case 1001: {
                    Dialogs.clearNotice();
                    // Same layout as type 1000, except that the rank comes first in the packet and
                    // the current user is left unchanged.
                    int rank = packet.readInt();
                    int lenghtOfImageData = packet.readInt();
                    if (lenghtOfImageData > 0) {
                        ByteArrayOutputStream imageBuffer = new ByteArrayOutputStream();
                        for (int i = 0; i < lenghtOfImageData; i++) {
                            imageBuffer.write(packet.readByte());
                        }
                        byte[] imageData = imageBuffer.toByteArray();
                        listener.onReceivedPacket(rank, imageData);
                    }
                    break;
                }
                case 1003: {
                    // The status flag is read before the notice is cleared. True refreshes the
                    // main menu if it exists and shows text 500, and false shows text 501.
                    boolean status = packet.readBoolean();
                    Dialogs.clearNotice();
                    if (status) {
                        // The chosen character's name (set on sending) shows on the main menu.
                        if (GameController.screenManager.mainMenuScreen != null) {
                            GameController.screenManager.mainMenuScreen.onResume();
                        }
                        Dialogs.showMessageDialog(LocalizedStrings.getText(500));
                    } else {
                        Dialogs.showNotice(LocalizedStrings.getText(501));
                    }
                    break;
                }
                case 1005: {
                    PlayerInfo player = new PlayerInfo();
                    // Any read that fails stops the profile partway. The catch is empty, so the
                    // listener still gets a player whose later fields keep their defaults.
                    try {
                        player.level = packet.readInt();
                        player.nickname = packet.readString();
                        player.coins = packet.readLong();
                        player.avatarUrl = packet.readString();
                        player.status = packet.readByte();
                        player.visible = packet.readBoolean();
                        player.rank = packet.readShort();
                        player.birthday = packet.readString();
                        player.motto = packet.readString();
                        player.active = packet.readBoolean();
                        player.statusText = packet.readString();
                        player.region = packet.readString();
                        // The type byte doubles as the province id. The province name read next
                        // belongs to that id.
                        player.type = packet.readByte();
                        NamedId provinceData = new NamedId();
                        provinceData.id = player.type;
                        provinceData.name = packet.readString();
                        // The province goes into NamedId.all only when its id is not -1 and
                        // NamedId.getNameById returns nothing more than the id's decimal text.
                        if (player.type != -1
                                && NamedId.getNameById(provinceData.id).equals(String.valueOf(provinceData.id))) {
                            NamedId.all.add(provinceData);
                        }
                        // The fields after the province are read only after the NamedId.all check,
                        // so the packet must still carry the name even when the id is -1.
                        player.country = packet.readByte();
                        player.gender = packet.readByte();
                        player.online = packet.readBoolean();
                        player.exp = packet.readInt();
                        player.vip = packet.readBoolean();
                        player.phone = packet.readString();
                        player.age = packet.readInt();
                        player.firstName = packet.readString();
                        player.title = packet.readString();
                        player.points = packet.readInt();
                        player.badge = packet.readString();
                    } catch (Exception ex) {
                    }
                    listener.onJoinGameResult(player);
                    break;
                }
                case 1006: {
                    int chip = packet.readInt();
                    String string = packet.readString();
                    // The int amount is widened to long and added to the balance. Its sign then
                    // decides the banner's direction, and an amount of 0 shows no banner.
                    GameController.currentUser.addCoins((long) chip);
                    showBanner(chip);
                    // A toast appears only for a non-empty message. The profile screen's balance
                    // is refreshed only if that screen exists.
                    if (!StringUtils.isEmpty(string)) {
                        GameController.showToast(string);
                    }
                    if (GameController.screenManager.profileScreen != null) {
                        GameController.screenManager.profileScreen.refreshBalance();
                    }
                    break;
                }
                case 1008: {
                    int level = packet.readInt();
                    listener.onReceivedLevel(level);
                    break;
                }
                case 1010: {
                    Array<NumberedItem> freeItems = new Array<>();
                    // The list is count-prefixed. A count of 0 or less yields an empty list, while
                    // a packet shorter than count records throws before the listener is called.
                    int count = packet.readInt();
                    if (count > 0) {
                        for (int i = 0; i < count; i++) {
                            NumberedItem item = new NumberedItem((byte) 0);
                            item.slot = packet.readInt();
                            item.id = packet.readInt();
                            item.name = packet.readString();
                            item.title = packet.readString();
                            freeItems.add(item);
                        }
                    }
                    listener.onReceivedRoomItems(freeItems);
                    break;
                }
                case 1011: {
                    Array<Byte> gameIds = new Array<>();
                    Array<String> gameNames = new Array<>();
                    boolean hasValue = true;
                    while (hasValue) {
                        try {
                            // Ids and names are read as pairs until the data runs out. The two
                            // lists are then dropped, and only onIdle is signalled.
                            gameIds.add(packet.readByte());
                            gameNames.add(packet.readString());
                        } catch (Exception ex) {
                            hasValue = false;
                        }
                    }
                    listener.onIdle();
                    break;
                }
                case 1201: {
                    int totalValue = packet.readInt();
                    Array<NumberedItem> shopItems = new Array<>();
                    boolean hasValue = true;
                    while (hasValue) {
                        try {
                            NumberedItem shopItem = new NumberedItem((byte) 0);
                            shopItem.id = packet.readInt();
                            shopItem.name = packet.readString();
                            shopItem.setIndex(packet.readInt());
                            // An int is skipped, and the next int is placed inside the title. For
                            // example, 30 gives text 521, a space, "30" and then text 442.
                            packet.readInt();
                            shopItem.title = LocalizedStrings.getText(521) + " "
                                    + packet.readInt() + LocalizedStrings.getText(442);
                            shopItems.add(shopItem);
                        } catch (Exception ex) {
                            hasValue = false;
                        }
                    }
                    listener.onReceivedShopItems(shopItems, totalValue);
                    break;
                }
                case 1202: {
                    // The whole result is one int handed to the listener as it is.
                    int result = packet.readInt();
                    listener.onBuyAvatarResult(result);
                    break;
                }
                case 1203: {
                    Array<NumberedItem> shopItems = new Array<>();
                    int totalValue = packet.readInt();
                    boolean hasValue = true;
                    while (hasValue) {
                        try {
                            NumberedItem shopItem = new NumberedItem((byte) 0);
                            shopItem.id = packet.readInt();
                            shopItem.name = packet.readString();
                            shopItem.setIndex(packet.readInt());
                            // Avatar records add a count int after the index. They are delivered
                            // with the total read first.
                            shopItem.count = packet.readInt();
                            shopItems.add(shopItem);
                        } catch (Exception ex) {
                            hasValue = false;
                        }
                    }
                    listener.onReceivedShopAvatars(shopItems, totalValue);
                    break;
                }
                case 1300: {
                    // An int is skipped. The ranking type and a signed count byte follow, and a
                    // count of 0 or less gives an empty ranking.
                    packet.readInt();
                    byte rankingType = packet.readByte();
                    byte count = packet.readByte();
                    Array<UserLevelItem> ranking = new Array<>();
                    if (count > 0) {
                        for (int i = 0; i < count; i++) {
                            UserLevelItem player = new UserLevelItem();
                            // Ranking records are nickname, experience int and coins long. Rank
                            // and coinsValue keep their defaults.
                            player.setNickname(packet.readString());
                            player.setExp(packet.readInt());
                            player.setCoins(packet.readLong());
                            ranking.add(player);
                        }
                    }
                    listener.onReceivedRoomPlayers(rankingType, ranking);
                    break;
                }
                case 1301: {
                    Array<UserLevelItem> onlineUsers = new Array<>();
                    // Same record layout as kind 2 of type 78, delivered to the same listener
                    // method.
                    while (true) {
                        try {
                            UserLevelItem user = new UserLevelItem();
                            user.rank = packet.readInt();
                            user.setNickname(packet.readString());
                            user.setCoins(packet.readLong());
                            user.coinsValue = packet.readShort();
                            user.setExp(packet.readInt());
                            user.profile = new PlayerInfo();
                            user.vip = true;
                            user.profile.statusText = packet.readString();
                            onlineUsers.add(user);
                        } catch (Exception ex) {
                            break;
                        }
                    }
                    listener.onReceivedCurrentUsers(onlineUsers);
                    break;
                }
                case 1701: {
                    Gdx.app.log("IWINProtocol.MESSAGE = 1701",
                            "--------------------------------------------------------------");
                    DateFormatModel message = new DateFormatModel();
                    // The header is read in order: type int, time long, sender id int, sender name
                    // and content.
                    message.type = packet.readInt();
                    message.time = packet.readLong();
                    message.fromId = packet.readInt();
                    message.fromName = packet.readString();
                    message.content = packet.readString();
                    // messages of type 3 and the user's own messages get no receiver
                    if (message.type != 3 && message.fromId != GameController.currentUser.rank) {
                        message.toId = GameController.currentUser.rank;
                        message.toAvatar = GameController.currentUser.coinsValue;
                        message.toName = GameController.currentUser.nickname;
                    }
                    // Every incoming message is marked unread before it is passed on.
                    message.read = false;
                    listener.onReceivedMessage(message);
                    break;
                }
                case 2201: {
                    listener.setLoggedInState(packet.readByte(), true);
                    break;
                }
                case 2302: {
                    Gdx.app.log("Login with access token", "fail");
                    // A failed token login shows text 686 and then logs out of Facebook with no
                    // callback.
                    Dialogs.showMessageWithButton(LocalizedStrings.getText(686),
                            null);
                    FacebookHelper.logout((ValueCallback) null);
                    break;
                }
                case 2303: {
                    Gdx.app.log("Login with access token", "first time");
                    // A first-time token login opens the register screen for a Facebook account,
                    // sliding in from the right.
                    GameController.screenManager.showRegisterScreen(
                            ScreenTransition.fromRight,
                            AccountType.facebook);
                    break;
                }
                case 2306: {
                    // The rank in the packet is compared with the current user's. Only on a match
                    // is the new nickname read and applied, followed by logout and reset.
                    if (GameController.currentUser.rank == packet.readInt()) {
                        GameController.currentUser.setNickname(packet.readString());
                        listener.logoutAndReset();
                    }
                    break;
                }
                case 2401: {
                    boolean available = packet.readBoolean();
                    Array<String> suggestions = new Array<>(0);
                    String message = "";
                    // An available name passes an empty message and no suggestions. Otherwise a
                    // message is followed by suggestion strings, read until one fails, and that
                    // failure is logged.
                    if (!available) {
                        message = packet.readString();
                        try {
                            while (true) {
                                suggestions.add(packet.readString());
                            }
                        } catch (Exception ex) {
                            Gdx.app.log("Global Message Handler , loi doc danh sach username available",
                                    ex.getMessage());
                        }
                    }
                    listener.onUserNameChecked(available, message, suggestions);
                    break;
                }
                case 2402: {
                    boolean success = packet.readBoolean();
                    // The message string is present only on failure. Success passes an empty
                    // message.
                    String message = !success ? packet.readString() : "";
                    listener.onPasswordChecked(success, message);
                    break;
                }
                case 2700: {
                    // Two header ints are skipped. Each table record is then nine fields: two
                    // bytes, a boolean, two ints, a boolean and three bytes.
                    packet.readInt();
                    packet.readInt();
                    Array<TableInfo> tables = new Array<>();
                    while (true) {
                        try {
                            TableInfo table = new TableInfo();
                            table.id = packet.readByte();
                            table.type = packet.readByte();
                            table.locked = packet.readBoolean();
                            table.minBet = packet.readInt();
                            table.maxBet = packet.readInt();
                            table.full = packet.readBoolean();
                            table.playerCount = packet.readByte();
                            table.maxPlayers = packet.readByte();
                            table.status = packet.readByte();
                            tables.add(table);
                        } catch (Exception ex) {
                            break;
                        }
                    }
                    break;
                }
                case 2703: {
                    // The sub-type here is a full int. Only 2 is handled, and it reads (time,
                    // content) string pairs until the data runs out.
                    switch (packet.readInt()) {
                        case 2: {
                            Array<TransactionItem> transactions = new Array<>();
                            while (true) {
                                try {
                                    TransactionItem transaction = new TransactionItem();
                                    transaction.time = packet.readString();
                                    transaction.content = packet.readString();
                                    transactions.add(transaction);
                                } catch (Exception ex) {
                                    break;
                                }
                            }
                            listener.onReceivedTransactionHistory(transactions);
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                case 2704: {
                    // Only sub-type 0 is handled. It clears the notice and opens the link string
                    // that follows.
                    switch (packet.readInt()) {
                        case 0: {
                            Dialogs.clearNotice();
                            GameController.openWebLink(packet.readString());
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                case 2800: {
                    String string = packet.readString();
                    // The payload is a single string that the JSON handler parses.
                    textHandler.onMessage(string);
                    break;
                }
                case 3001: {
                    Gdx.app.log("-----------------------------------------------",
                            "RESPOND_QUESTION_FROM_SERVER");
                    int countQuestionFromServer = packet.readInt();
                    IntArray answerIDs = new IntArray();
                    Array<String> answers = new Array<>();
                    Array<String> questionNames = new Array<>();
                    IntArray questionIDs = new IntArray();
                    // Four fields are read per question: answer id, question name, answer text and
                    // question id. The four arrays are filled in parallel, so index i in each
                    // belongs to the same question.
                    for (int i = 0; i < countQuestionFromServer; i++) {
                        answerIDs.add(packet.readInt());
                        questionNames.add(packet.readString());
                        answers.add(packet.readString());
                        questionIDs.add(packet.readInt());
                    }

                    // A question is shown only when exactly one arrives. With zero or several, all
                    // are read but nothing is shown.
                    if (countQuestionFromServer == 1) {
                        listener.showQuestion(answerIDs.get(0), answers.get(0), questionIDs.get(0), questionNames.get(0));
                    }
                    break;
                }
                case 3004: {
                    Gdx.app.log("Global Message Handler", "RESPOND_HAS_QUESTION_FROM_SERVER");
                    break;
                }
                default:
                    // No bytes have been read at this point, so the fallback handler gets the
                    // packet at its start.
                    defaultHandler.onPacket(packet);
            }
        } catch (Exception e) {
            // Catches anything thrown by any case, including reads past the end in cases with no
            // local catch. The rest of that packet is dropped after logging.
            Log2.logException("GlobalMessageHandler", e);
        }
    }

    @Override
    public final void onConnected() {
        // The client info is sent first on every connection. The answer comes back as message type
        // 220.
        GlobalService.sendClientInfo();
        AnalyticsLogger.logConnectSuccess();
    }

    @Override
    public final void onConnectFailed() {
        Dialogs.clearNotice();
        // The fallback connect is tried only on the first failure and never on WebGL. Later
        // failures, and every WebGL failure, just show text 54.
        if (!canConnect || Gdx.app.getType() == Application.ApplicationType.WebGL) {
            Dialogs.showNotice(LocalizedStrings.getText(54));
        } else {
            // The flag is cleared before the fallback starts, so a failure during that attempt
            // lands in the notice branch.
            canConnect = false;
            GlobalService.connectAndSwitch(new ServerListStep(this),
                    new ErrorDialogStep(this));
        }
    }

    @Override
    public final void onDisconnected() {
        Dialogs.clearNotice();
        // When a fallback screen is set, only the notice is cleared.
        if (GameController.fallbackScreen == null) {
            // The teardown runs only while the service still reports a connection. A disconnect
            // that arrives after that flag has gone does nothing more.
            if (GlobalService.isConnected()) {
                // The login screen is shown only if it is not already current, which avoids a
                // needless transition.
                if (GameController.gameManager.getCurrentScreen() !=
                        GameController.screenManager.loginScreen)
                    GameController.screenManager.showLoginScreen(ScreenTransition.fromLeft);
                GlobalService.disconnect();
                // A rank of -1 marks that no user is logged in, and type 2306 compares against
                // this rank.
                GameController.currentUser.rank = -1;

                // When the platform reports no network, an option dialog with text 195 is shown
                // over the login screen.
                if (Platform.instance.getNetworkType() == NetworkType.none) {
                    Dialogs.showOptionDialog(LocalizedStrings.getText(195), new PopupStep(
                            this), null, true);
                }
            }
        } else {
            AbstractBase abstractBase = GameController.fallbackScreen;
        }
    }

}
