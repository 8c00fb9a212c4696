// The start (test scope): the game server stand-in on 127.0.0.1, then MainActivity under Robolectric through
// the frame pump, pointed at that server by the setting the client reads (its server list, key "12"). The
// device stand-in then follows the script named by -Dscript, one step a line, and prints what the screen
// shows after each step:
//   tap TEXT | type TEXT | swipe FROM BY | drag TEXT RIGHT UP | bot NAME GAME TABLE | back | wait SECONDS | show
//   nth N TEXT (the Nth, as show lists them, of the controls showing TEXT) | hold TEXT (a long press)
//   point X Y (a tap on the screen, pixels from its left and top) | flick up|down|left|right (from the middle)
//   seed N (the server stand-in deals the same cards each run) | card SERIAL CODE VALUE (a scratch card on sale)
//   match ID OWNER-VISITOR (the tournament's match ID is played to that score, e.g. match 1 2-0)
//   location LAT LON (a GPS fix) | contact NAME NUMBER (saved in the phone) | referrer TEXT (the store's broadcast)
//   phone NAME NUMBER (the player NAME gives his phone number in his profile) | facebook NAME (the player NAME, linked
//   to Facebook, sends a gift box to his Facebook friends in the game) | place NAME LAT LON (the player NAME's phone
//   tells the server where it is); NAME is a bot of the script, or a new one online
//   moved (the game server moves to a new address: the program's saved one answers no more)
//   TEXT is a control's text, a card's value ("10 Cơ", "úp"), an image's region name, a list row's text, a
//   control's kind such as "(ImageButton)" or "(CardSlot)" where it shows neither, or an Android dialog's picture
//   by its id's or (in a grid) its drawable's name; type replaces what the field held (# starts a comment).
//   After each step the phone's camera and gallery answer the program with a small picture (Device.answer).
package vn.lanbevan.iwin.start;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vn.me.engine.net.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class Start {
    /** Whether the start prints the screen while the assets load (the start command does, tests don't). */
    private static boolean printing;

    /** The server of the last launch, where a script's bot plays. */
    private static StandInServer server;

    /** The script's bots by name. */
    private static final java.util.Map<String, vn.me.engine.net.Bot> bots = new java.util.HashMap<String, vn.me.engine.net.Bot>();

    /** Starts the server stand-in and the program, pointed at it; waits until the first screen settles. */
    public static Device launch(StandInServer server) {
        Start.server = server;
        bots.clear();
        RuntimeEnvironment.getApplication().getSharedPreferences("iWinPreferences", Context.MODE_PRIVATE)
                .edit().putString("12", server.address()).commit();
        // the fixed web addresses the program names (http: the server list, the game-support info) reach the
        // stand-in's web server here, by the JVM's proxy setting
        java.net.URI pages = java.net.URI.create(server.pages("/"));
        System.setProperty("http.proxyHost", pages.getHost());
        System.setProperty("http.proxyPort", String.valueOf(pages.getPort()));
        // the device's id, as a phone has one (the login packet carries it)
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // each start reads the settings afresh from the device's stored preferences, as a new process does
        // (IWinGame keeps them in a static that would otherwise still hold the previous start's)
        vn.lanbevan.iwin.IWinGame.settings = null;
        // and has no connection nor last server yet (a previous start's socket would still count as connected,
        // and its server, maybe closed by now, would be the one the program connects to again)
        vn.quaratra.network.GlobalService.disconnect();
        try {
            java.lang.reflect.Field last = vn.me.engine.net.ClientManager.class.getDeclaredField("server");
            last.setAccessible(true);
            last.set(vn.me.engine.net.ClientManager.getInstance(), null);
            // nor a failed connection yet (after the first, the program fetches the server list no more)
            java.lang.reflect.Field failed = vn.quaratra.network.GlobalMessageHandler.class.getDeclaredField("canConnect");
            failed.setAccessible(true);
            failed.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // a SIM that is ready, so the program sends its SMS itself (Robolectric's SmsManager records them)
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_TELEPHONY, true);
        org.robolectric.Shadows.shadowOf((android.telephony.TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE)).setSimState(android.telephony.TelephonyManager.SIM_STATE_READY);
        GoogleUserInfo.install();
        // location on, the contacts provider with no contacts yet
        android.location.LocationManager location = (android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        org.robolectric.Shadows.shadowOf(location).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        ContactsProviderStandIn.CONTACTS.clear();
        org.robolectric.Robolectric.setupContentProvider(ContactsProviderStandIn.class, android.provider.ContactsContract.AUTHORITY);
        // the phone's shared storage, mounted, and its media provider, where the camera's and the gallery's pictures are found
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // (one storage: its public folders, such as Pictures, are under its root, as on a phone)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(android.os.Environment.getExternalStoragePublicDirectory(null).toPath());
        MediaProviderStandIn.FILES.clear();
        org.robolectric.Robolectric.setupContentProvider(MediaProviderStandIn.class, android.provider.MediaStore.AUTHORITY);
        Device device = new Device(new FramePump());
        if (printing) {
            device.pump.frame();
            System.out.println("== loading\n" + device.show());
        }
        device.pump.run(3);
        // on a busy machine the assets take longer
        for (int i = 0; i < 60 && device.stage() instanceof vn.quaratra.screen.LoadingScreen; i++) device.pump.run(1);
        return device;
    }

    /** Runs the steps in order; fails with what the screen shows when a step can't be done. Returns what the screen then shows
     *  (read once: an SMS sent meanwhile is shown there, not again by a later show()). */
    public static String steps(Device device, String... lines) {
        for (String line : lines) {
            if (!step(device, line)) throw new AssertionError("no control shows the text of: " + line + "\n" + device.show());
        }
        return device.show();
    }

    /** Logs in from the first screen with this account and password, as a person would. */
    public static void logIn(Device device, String name, String password) {
        steps(device, "tap ĐĂNG NHẬP", "wait 1", "tap Tên đăng nhập", "wait 1", "type " + name, "tap Xong",
                "tap Mật khẩu", "wait 1", "type " + password, "tap Xong", "wait 1");
    }

    /** Chooses a game by the steps that bring its tile in view and tap it, sits at its 100 table (table 1), then bob
     *  sits there too and is ready; returns bob. */
    public static vn.me.engine.net.Bot sitWithBot(Device device, int game, String... toTile) throws java.io.IOException {
        steps(device, toTile);
        steps(device, "wait 2", "tap 100", "wait 2");
        vn.me.engine.net.Bot bob = new vn.me.engine.net.Bot(server, "bob");
        bob.join(game, 1);
        device.pump.run(1);
        bob.send(16, (byte) 1, (byte) 1, true);
        device.pump.run(1);
        return bob;
    }

    /** Runs one script step, then lets the phone's apps answer what the program asked of them (Device.answer);
     *  false when the step could not be done (no control shows the text). */
    public static boolean step(Device device, String line) {
        boolean done = run(device, line);
        device.answer();
        return done;
    }

    private static boolean run(Device device, String line) {
        String[] words = line.trim().split("\\s+", 2);
        String argument = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "tap":
                return device.tap(argument);
            case "type":
                device.type(argument);
                return true;
            case "nth": { // nth N TEXT: the Nth of the controls showing TEXT, counted as show() lists them
                String[] parts = argument.split("\\s+", 2);
                return device.tap(Integer.parseInt(parts[0]), parts[1]);
            }
            case "hold":
                return device.hold(argument);
            case "point": { // point X Y: pixels from the screen's left and top edges
                String[] parts = argument.split("\\s+");
                device.tap(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
                return true;
            }
            case "card": { // card SERIAL CODE VALUE: the card issuer sells a scratch card that the server stand-in accepts once
                String[] parts = argument.split("\\s+");
                server.issueCard(parts[0], parts[1], Integer.parseInt(parts[2]));
                return true;
            }
            case "match": { // match ID OWNER-VISITOR: the match's result comes in from outside the server, as the cards do
                String[] parts = argument.split("[\\s-]+");
                server.decideMatch(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
                return true;
            }
            case "location": { // location LAT LON: the phone's GPS gets a fix there
                String[] parts = argument.split("\\s+");
                android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
                fix.setLatitude(Double.parseDouble(parts[0]));
                fix.setLongitude(Double.parseDouble(parts[1]));
                fix.setTime(System.currentTimeMillis());
                org.robolectric.Shadows.shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication()
                        .getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
                device.pump.run(0.5f);
                return true;
            }
            case "contact": { // contact NAME NUMBER: a contact saved in the phone (the name may have spaces)
                int last = argument.lastIndexOf(' ');
                ContactsProviderStandIn.CONTACTS.add(new String[]{argument.substring(0, last).trim(), argument.substring(last + 1)});
                return true;
            }
            case "referrer": // referrer TEXT: the store's install referrer broadcast, as after the program was installed
                RuntimeEnvironment.getApplication().sendBroadcast(new android.content.Intent("com.android.vending.INSTALL_REFERRER")
                        .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("referrer", argument));
                device.pump.run(0.2f);
                return true;
            case "phone": { // phone NAME NUMBER
                String[] parts = argument.split("\\s+");
                bot(parts[0]).givesPhone(parts[1]);
                device.pump.run(0.5f);
                return true;
            }
            case "place": { // place NAME LAT LON: sent as the client sends it (2500), longitude first
                String[] parts = argument.split("\\s+");
                bot(parts[0]).send(2500, Double.parseDouble(parts[2]), Double.parseDouble(parts[1]));
                device.pump.run(0.5f);
                return true;
            }
            case "facebook": // facebook NAME: his Facebook id is NAME-fb, his name there NAME
                FacebookGraph.NAMES.put(argument + "-fb", argument);
                bot(argument).sendsGifts(argument + "-fb");
                device.pump.run(0.5f);
                return true;
            case "moved": // the game server listens on a new port; its server list (HelpPages) names the new address
                try {
                    server.move();
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
                return true;
            case "drop": // the connection drops, as when the phone loses its network; the program goes back to its login
                server.drop(vn.lanbevan.iwin.GameController.currentUser.rank);
                device.pump.run(1);
                return true;
            case "seed": // seed N: the server stand-in shuffles each deck the same way from now on
                System.setProperty("seed", argument);
                return true;
            case "flick":
                device.flick(argument);
                return true;
            case "swipe": { // swipe FROM BY: from x = FROM * width, by BY * width (e.g. swipe 0.7 -0.3 flicks left)
                String[] parts = argument.split("\\s+");
                device.swipe(Float.parseFloat(parts[0]), Float.parseFloat(parts[1]));
                return true;
            }
            case "drag": { // drag TEXT RIGHT UP: the control showing TEXT, by pixels (negative: left, down), to scroll a list or swipe a row
                String[] parts = argument.split("\\s+(?=-?\\d+\\s+-?\\d+$)|\\s+(?=-?\\d+$)");
                return device.drag(parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
            }
            case "back":
                device.back();
                return true;
            case "wait":
                device.pump.run(Float.parseFloat(argument));
                return true;
            case "show":
                return true;
            case "bot": { // bot NAME GAME TABLE: a second player sits at that table of the game (room 1), is ready and plays
                String[] parts = argument.split("\\s+");
                vn.me.engine.net.Bot bot = bot(parts[0]);
                bot.join(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
                bot.plays().send(16, (byte) 1, (byte) Integer.parseInt(parts[2]), true);
                device.pump.run(1);
                return true;
            }
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    /** The script's bot of this name, a new one (logged in) at first. */
    private static vn.me.engine.net.Bot bot(String name) {
        try {
            if (!bots.containsKey(name)) bots.put(name, new vn.me.engine.net.Bot(server, name));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return bots.get(name);
    }

    @Test
    public void run() throws Exception {
        String script = System.getProperty("script");
        List<String> lines = script == null ? Collections.<String>emptyList() : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8);
        try (StandInServer server = StandInServer.start()) {
            printing = true;
            Device device = launch(server);
            System.out.println("== start\n" + device.show());
            for (String line : lines) {
                if (line.trim().isEmpty() || line.trim().startsWith("#")) continue;
                boolean done = step(device, line);
                System.out.println("== " + line.trim() + (done ? "" : "   (no control shows this text)") + "\n" + device.show());
            }
        }
    }
}
