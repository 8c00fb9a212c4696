// Device stand-in (test scope): taps controls by their text (or a card by its value, an image by its region, a
// list row, a point of the screen), long-presses, flicks, types into the focused field, presses back, lets time
// pass, and tells what the screen shows: the current screen's class, the visible texts of labels, buttons, fields
// and bubbles, the cards by value, the Bầu cua dice by face, the images that act as controls by region, list rows, the open dialogs
// (libGDX ones and Android ones, toasts included) and the activities of other apps the program starts.
package vn.lanbevan.iwin.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vn.quaratra.game.screen.Card;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.ui.widget.TextWidget;

public final class Device {
    public final FramePump pump;
    private int toastsSeen;
    private Object smsSeen;

    public Device(FramePump pump) {
        this.pump = pump;
    }

    public Stage stage() {
        return (Stage) ((Game) Gdx.app.getApplicationListener()).getScreen();
    }

    /** Taps the visible control on top whose text is the given one (an Android dialog's first, then the screen's; of
     *  those, the topmost one on the screen). */
    public boolean tap(String text) {
        List<View> views = androidFound(text);
        if (!views.isEmpty()) return click(views.get(0));
        List<Object[]> found = find(text);
        for (int i = found.size() - 1; i >= 0; i--) if (press(found.get(i), 0)) return true;
        return false;
    }

    /** Taps the Nth (from 1, in the order show() lists them) of the controls that show the given text (an Android dialog's first). */
    public boolean tap(int nth, String text) {
        List<View> views = androidFound(text);
        if (!views.isEmpty()) return nth >= 1 && nth <= views.size() && click(views.get(nth - 1));
        List<Object[]> found = find(text);
        return nth >= 1 && nth <= found.size() && press(found.get(nth - 1), 0);
    }

    /** Clicks an Android view: an item of a list or grid through its list, as a finger's tap does. */
    private boolean click(View view) {
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        pump.run(0.5f);
        return true;
    }

    /** Holds a finger on the control on top that shows the given text, as long as a long press takes. */
    public boolean hold(String text) {
        List<Object[]> found = find(text);
        for (int i = found.size() - 1; i >= 0; i--) if (press(found.get(i), 1.5f)) return true;
        return false;
    }

    /** Taps the middle of an actor that shows no text. */
    public void tap(Actor actor) {
        press(new Object[]{actor, null}, 0);
    }

    /** Taps a point of the screen, in pixels from its left and top edges. */
    public void tap(int x, int y) {
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown(x, y, 0, Input.Buttons.LEFT);
        pump.frame();
        input.touchUp(x, y, 0, Input.Buttons.LEFT);
        pump.run(0.5f);
    }

    /** Touches a found control (an actor, with the height of a list row's middle in it, or null) for the given time: a
     *  point of it (of the row) that no other actor covers, else its middle; false when that point is off the screen. */
    private boolean press(Object[] found, float seconds) {
        Actor actor = (Actor) found[0];
        Float row = (Float) found[1];
        float y = row != null ? row : actor.getHeight() / 2;
        for (Actor pane = actor.getParent(); pane != null; pane = pane.getParent()) { // a person scrolls until it shows
            if (!(pane instanceof ScrollPane) || ((ScrollPane) pane).getActor() == null) continue;
            Vector2 corner = actor.localToActorCoordinates(((ScrollPane) pane).getActor(), new Vector2(0, row != null ? y - 1 : 0));
            ((ScrollPane) pane).scrollTo(corner.x, corner.y, actor.getWidth(), row != null ? 2 : actor.getHeight());
            ((ScrollPane) pane).updateVisualScroll();
            pump.frame(); // the pane moves what it holds when it draws
        }
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, y));
        for (int i = 0; i < 25 && !reaches(actor, point); i++) {
            point = actor.localToStageCoordinates(new Vector2(actor.getWidth() * (0.1f + 0.2f * (i % 5)), row != null ? y : actor.getHeight() * (0.1f + 0.2f * (i / 5))));
        }
        if (!reaches(actor, point)) point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, y));
        point = stage().stageToScreenCoordinates(point);
        // a control off the screen (on another page, or slid away) is out of a finger's reach
        if (point.x < 0 || point.y < 0 || point.x >= Gdx.graphics.getWidth() || point.y >= Gdx.graphics.getHeight()) return false;
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        pump.frame();
        if (seconds > 0) pump.run(seconds);
        input.touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        pump.run(0.5f);
        return true;
    }

    /** Whether a touch at that stage point reaches the actor (it, or a part of it, or the control that holds it, is hit). */
    private boolean reaches(Actor actor, Vector2 point) {
        Actor hit = stage().hit(point.x, point.y, true);
        return hit != null && (hit.isDescendantOf(actor) || actor.isDescendantOf(hit));
    }

    /** Drags the control showing the text right and up by the given pixels (negative: left, down), as a finger scrolls a list or swipes a row; false when none shows it. */
    public boolean drag(String text, int right, int up) {
        List<Object[]> found = find(text);
        if (found.isEmpty()) return false;
        Actor actor = (Actor) found.get(found.size() - 1)[0];
        Vector2 point = stage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        for (int step = 1; step <= 5; step++) {
            pump.frame();
            input.touchDragged((int) point.x + right * step / 5, (int) point.y - up * step / 5, 0);
        }
        pump.run(0.3f);
        input.touchUp((int) point.x + right, (int) point.y - up, 0, Input.Buttons.LEFT);
        pump.run(1f);
        return true;
    }

    /** Flicks a finger from the middle of the screen up, down, left or right, by half its height or width. */
    public void flick(String direction) {
        int w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight();
        int dx = direction.equals("left") ? -w / 2 : direction.equals("right") ? w / 2 : 0, dy = direction.equals("up") ? -h / 2 : direction.equals("down") ? h / 2 : 0;
        if (dx == 0 && dy == 0) throw new IllegalArgumentException("flick up, down, left or right: " + direction);
        int x = w / 2 - dx / 2, y = h / 2 - dy / 2;
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown(x, y, 0, Input.Buttons.LEFT);
        for (int step = 1; step <= 5; step++) input.touchDragged(x + dx * step / 5, y + dy * step / 5, 0);
        input.touchUp(x + dx, y + dy, 0, Input.Buttons.LEFT);
        pump.run(0.5f);
    }

    /** Flicks a finger across the screen at half its height, from x = from * width by part of the width (negative: to the left). */
    public void swipe(float from, float part) {
        int y = Gdx.graphics.getHeight() / 2, x = (int) (Gdx.graphics.getWidth() * from), by = (int) (Gdx.graphics.getWidth() * part);
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown(x, y, 0, Input.Buttons.LEFT);
        for (int step = 1; step <= 5; step++) input.touchDragged(x + by * step / 5, y, 0);
        input.touchUp(x + by, y, 0, Input.Buttons.LEFT);
        pump.run(0.5f);
    }

    /** Types into an Android dialog's text box, or else into the field that has the keyboard focus, in place of what it held. */
    public void type(String text) {
        for (View view : androidViews()) {
            if (view instanceof EditText) {
                ((EditText) view).setText(text);
                ((EditText) view).setSelection(text.length());
                pump.run(0.2f);
                return;
            }
        }
        if (stage().getKeyboardFocus() instanceof TextField) ((TextField) stage().getKeyboardFocus()).setText("");
        InputProcessor input = Gdx.input.getInputProcessor();
        for (char c : text.toCharArray()) {
            input.keyTyped(c);
        }
        pump.run(0.2f);
    }

    public void back() {
        List<Dialog> dialogs = androidDialogs();
        if (!dialogs.isEmpty()) {
            dialogs.get(dialogs.size() - 1).onBackPressed();
        } else {
            Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);
            Gdx.input.getInputProcessor().keyUp(Input.Keys.BACK);
        }
        pump.run(0.5f);
    }

    /** Answers the activities the program started for a result, as the phone's apps do: the camera writes a small
     *  picture to the file the intent names, the gallery hands back one of its pictures; both answer OK, as does the
     *  phone's device admin request, which the person allows. */
    public void answer() {
        org.robolectric.shadows.ShadowActivity activity = shadowOf(pump.controller.get());
        for (org.robolectric.shadows.ShadowActivity.IntentForResult started; (started = activity.peekNextStartedActivityForResult()) != null; ) {
            Intent intent = started.intent, result = new Intent();
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
                picture(MediaProviderStandIn.file((Uri) intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
            } else if (Intent.ACTION_PICK.equals(intent.getAction()) && "image/*".equals(intent.getType())) {
                File file = new File(pump.controller.get().getCacheDir(), "gallery.png");
                picture(file);
                result.setData(MediaProviderStandIn.scan(file));
            } else if (!android.app.admin.DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN.equals(intent.getAction())) {
                return; // (the phone's device admin screen: the person allows it)
            }
            activity.getNextStartedActivityForResult();
            activity.receiveResult(intent, android.app.Activity.RESULT_OK, result);
            pump.run(1);
        }
    }

    /** A small picture, a solid square, written as a PNG file. */
    private static void picture(File file) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, 0x3366cc);
        try {
            file.getParentFile().mkdirs();
            javax.imageio.ImageIO.write(image, "png", file);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the screen shows, one line an item. */
    public String show() {
        StringBuilder out = new StringBuilder();
        out.append("screen: ").append(stage().getClass().getSimpleName()).append('\n');
        describe(stage().getRoot(), out, "  ");
        for (Dialog dialog : androidDialogs()) {
            out.append("android dialog:\n");
            for (View view : views(dialog.getWindow().getDecorView(), new ArrayList<View>())) {
                // a web page shows at its address (the web view of the device loads nothing itself)
                if (view instanceof android.webkit.WebView) out.append("    web page: ").append(shadowOf((android.webkit.WebView) view).getLastLoadedUrl()).append('\n');
                if (shown(view) != null) {
                    out.append("    ").append(view instanceof EditText ? "field: " : view instanceof ImageView ? "image: " : view.isClickable() ? "button: " : "text: ")
                            .append(shown(view).replace('\n', ' ')).append('\n');
                }
            }
        }
        // an SMS the program sent since the last look (the device's SMS manager records the last one)
        org.robolectric.shadows.ShadowSmsManager.TextSmsParams sms = shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams();
        if (sms != null && sms != smsSeen) {
            smsSeen = sms;
            out.append("sms sent to ").append(sms.getDestinationAddress()).append(": ").append(sms.getText()).append('\n');
        }
        // each activity the program started since the last look (another app of the phone, which opens over this screen)
        for (Intent started; (started = shadowOf(pump.controller.get()).getNextStartedActivity()) != null; ) {
            out.append("activity started: ").append(started.getAction()).append(' ').append(started.getDataString()).append(' ').append(started.getType()).append('\n');
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    private static void describe(Actor actor, StringBuilder out, String indent) {
        if (!actor.isVisible()) return;
        if (actor instanceof Window) {
            out.append(indent).append("dialog: ").append(((Window) actor).getTitleLabel().getText().toString().replace('\n', ' ')).append('\n');
            indent += "  ";
        } else if (rows(actor) != null) {
            int selected = selectedRow(actor);
            for (int i = 0; i < rows(actor).size(); i++) {
                out.append(indent).append("row: ").append(rows(actor).get(i).replace('\n', ' ')).append(i == selected ? " (selected)" : "").append('\n');
            }
            return;
        } else if (isDie(actor)) {
            out.append(indent).append("die: ").append(shown(actor)).append('\n');
            return;
        } else if (kind(actor) != null) {
            out.append(indent).append(kind(actor)).append(": ").append(shown(actor).replace('\n', ' '));
            if (actor instanceof TextField && actor.getStage() != null && actor.getStage().getKeyboardFocus() == actor) out.append(" (focused)");
            if (actor instanceof Card && ((Card) actor).selected) out.append(" (selected)");
            out.append('\n');
            if (!(actor instanceof ImageButton)) return;
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) describe(child, out, indent);
        }
    }

    /** Whether the actor is a Bầu cua die lying face up: a picture of one of the dice's faces (GameAssets.faceTextures). */
    private static boolean isDie(Actor actor) {
        return actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable && GameAssets.faceTextures != null
                && java.util.Arrays.asList(GameAssets.faceTextures).contains(((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion());
    }

    /** The kind of item an actor is on the screen, as show() calls it; null for one that shows no text, value or region of its own. */
    private static String kind(Actor actor) {
        String kind = namedKind(actor);
        // any other actor that listens to touches and holds nothing that shows (such as an empty row of cards)
        if (kind == null && actor.isTouchable() && actor.getListeners().size > 0 && !(actor instanceof Image) && !showsAnything(actor)) return "control";
        return kind;
    }

    private static String namedKind(Actor actor) {
        if (actor instanceof TextField) return "field";
        if (actor instanceof TextButton) return "button";
        if (actor instanceof Label) return ((Label) actor).getText().length > 0 ? "label" : null;
        if (actor instanceof TextWidget) return ((TextWidget) actor).getText() != null && !((TextWidget) actor).getText().isEmpty() ? "text" : null;
        if (actor instanceof Card) return "card";
        if (actor instanceof ImageButton) return "image button";
        // an image that acts as a control (one that listens to touches)
        if (actor instanceof Image && actor.isTouchable() && actor.getListeners().size > 0 && regionName(((Image) actor).getDrawable()) != null) return "image";
        return null;
    }

    /** Whether the actor or one inside it, visible, is an item that show() lists by what it shows. */
    private static boolean showsAnything(Actor actor) {
        if (!actor.isVisible()) return false;
        if (rows(actor) != null || namedKind(actor) != null) return true;
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) if (showsAnything(child)) return true;
        }
        return false;
    }

    /** What an actor shows, as show() lists it and a tap finds it: the text, a card's value (as its face shows it, "úp"
     *  when face down), an image's atlas region, or for a button that shows neither text nor region its kind in brackets. */
    private static String shown(Actor actor) {
        if (actor instanceof TextField) {
            TextField field = (TextField) actor;
            String text = field.isPasswordMode() ? field.getText().replaceAll(".", "*") : field.getText();
            return text.isEmpty() ? "[" + field.getMessageText() + "]" : text;
        }
        if (actor instanceof TextButton) return ((TextButton) actor).getText().toString();
        if (actor instanceof Label) return ((Label) actor).getText().toString();
        if (actor instanceof TextWidget) return ((TextWidget) actor).getText();
        if (actor instanceof Card) {
            Card card = (Card) actor;
            return card.cardValue < 0 || !faceUp(card) ? "úp" : FACES[card.rankOrder[card.rank]] + " " + SUITS[card.suit];
        }
        if (actor instanceof ImageButton) {
            ImageButton.ImageButtonStyle style = ((ImageButton) actor).getStyle();
            String region = regionName(style.up) != null ? regionName(style.up) : regionName(style.imageUp);
            return region != null ? region : "(ImageButton)";
        }
        if (actor instanceof Image) return regionName(((Image) actor).getDrawable());
        return "(" + actor.getClass().getSimpleName() + ")";
    }

    /** The faces of the cards' pictures in frame order (Card draws frame rankOrder[rank]), and the suits' names. */
    private static final String[] FACES = {"3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A", "2"};
    private static final String[] SUITS = {"Bích", "Chuồn", "Rô", "Cơ"};

    private static boolean faceUp(Card card) {
        try {
            java.lang.reflect.Field field = Card.class.getDeclaredField("faceUp");
            field.setAccessible(true);
            return field.getBoolean(card);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The rows of a list (libGDX's List, or SelectBoxEx's own list), or null for an actor that is no list. */
    private static List<String> rows(Actor actor) {
        if (actor instanceof com.badlogic.gdx.scenes.scene2d.ui.List) {
            List<String> rows = new ArrayList<String>();
            for (Object item : ((com.badlogic.gdx.scenes.scene2d.ui.List<?>) actor).getItems()) rows.add(String.valueOf(item));
            return rows;
        }
        if (!actor.getClass().getName().endsWith("SelectBoxEx$ItemList")) return null;
        return java.util.Arrays.asList((String[]) call(actor, "getItems"));
    }

    private static int selectedRow(Actor actor) {
        return actor instanceof com.badlogic.gdx.scenes.scene2d.ui.List ? ((com.badlogic.gdx.scenes.scene2d.ui.List<?>) actor).getSelectedIndex() : (Integer) call(actor, "getSelectedIndex");
    }

    private static Object call(Actor actor, String method) {
        try {
            java.lang.reflect.Method getter = actor.getClass().getMethod(method);
            getter.setAccessible(true);
            return getter.invoke(actor);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The visible controls that show the text, in the order show() lists them, each with the height of a list row's
     *  middle in it (null for a whole control): a text field also by its hint, an image button also by its icon's region. */
    private List<Object[]> find(String text) {
        List<Object[]> found = new ArrayList<Object[]>();
        find(stage().getRoot(), text, found);
        return found;
    }

    private static void find(Actor actor, String text, List<Object[]> found) {
        if (!actor.isVisible()) return;
        List<String> rows = rows(actor);
        if (rows != null) {
            float rowHeight = ((com.badlogic.gdx.scenes.scene2d.utils.Layout) actor).getPrefHeight() / Math.max(1, rows.size());
            for (int i = 0; i < rows.size(); i++) {
                if (matches(rows.get(i), text)) found.add(new Object[]{actor, actor.getHeight() - (i + 0.5f) * rowHeight});
            }
            return;
        }
        if (kind(actor) != null && (matches(shown(actor), text)
                || (actor instanceof TextField && matches(((TextField) actor).getMessageText(), text))
                || (actor instanceof ImageButton && matches(regionName(((ImageButton) actor).getStyle().imageUp), text)))) {
            found.add(new Object[]{actor, null});
            return;
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) find(child, text, found);
        }
    }

    private static String regionName(Drawable drawable) {
        return drawable instanceof TextureRegionDrawable && ((TextureRegionDrawable) drawable).getRegion() instanceof TextureAtlas.AtlasRegion
                ? ((TextureAtlas.AtlasRegion) ((TextureRegionDrawable) drawable).getRegion()).name : null;
    }

    private static boolean matches(CharSequence shown, String text) {
        // a line break in a two-line label is typed as a space
        return shown != null && shown.toString().trim().replaceAll("\\s+", " ").equalsIgnoreCase(text.trim());
    }

    private static List<Dialog> androidDialogs() {
        List<Dialog> open = new ArrayList<Dialog>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && !open.contains(dialog)) open.add(dialog);
        }
        return open;
    }

    /** What an Android view shows: its text, or a picture's name (in a list or grid its drawable's resource, else its
     *  id's); null when it shows neither. */
    private static String shown(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().length() > 0 ? ((TextView) view).getText().toString() : null;
        if (!(view instanceof ImageView)) return null;
        if (view.getParent() instanceof AdapterView) {
            android.graphics.drawable.Drawable picture = ((ImageView) view).getDrawable() != null ? ((ImageView) view).getDrawable() : view.getBackground();
            int id = picture == null ? 0 : shadowOf(picture).getCreatedFromResId();
            return id > 0 ? view.getResources().getResourceEntryName(id) : null;
        }
        return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : null;
    }

    /** The views of the open Android dialogs (the top one's first) that show the text. */
    private static List<View> androidFound(String text) {
        List<View> found = new ArrayList<View>();
        for (View view : androidViews()) {
            if (matches(shown(view), text)) found.add(view);
        }
        return found;
    }

    private static List<View> androidViews() {
        List<View> all = new ArrayList<View>();
        List<Dialog> dialogs = androidDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) views(dialogs.get(i).getWindow().getDecorView(), all);
        return all;
    }

    private static List<View> views(View view, List<View> into) {
        if (view.getVisibility() != View.VISIBLE) return into;
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }
}
