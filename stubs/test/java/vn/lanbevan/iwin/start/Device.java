// Device stand-in (test scope): taps controls by their text, types into the focused field, presses back,
// lets time pass, and tells what the screen shows: the current screen's class, the visible texts of labels,
// buttons and fields, and the open dialogs (libGDX ones and Android ones, toasts included).
package vn.lanbevan.iwin.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

    /** Taps the first visible control whose text is the given one (an Android dialog's first, then the screen's). */
    public boolean tap(String text) {
        for (View view : androidViews()) {
            if (view instanceof TextView && matches(((TextView) view).getText(), text)) {
                view.performClick();
                pump.run(0.5f);
                return true;
            }
        }
        Actor actor = find(stage().getRoot(), text);
        if (actor == null) return false;
        tap(actor);
        return true;
    }

    /** Taps the middle of an actor that shows no text, such as a playing card. */
    public void tap(Actor actor) {
        Vector2 point = stage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        pump.frame();
        input.touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        pump.run(0.5f);
    }

    /** Drags the control showing the text right and up by the given pixels (negative: left, down), as a finger scrolls a list or swipes a row; false when none shows it. */
    public boolean drag(String text, int right, int up) {
        Actor actor = find(stage().getRoot(), text);
        if (actor == null) return false;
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

    /** Flicks a finger across the screen at half its height, from x = from * width by part of the width (negative: to the left). */
    public void swipe(float from, float part) {
        int y = Gdx.graphics.getHeight() / 2, x = (int) (Gdx.graphics.getWidth() * from), by = (int) (Gdx.graphics.getWidth() * part);
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown(x, y, 0, Input.Buttons.LEFT);
        for (int step = 1; step <= 5; step++) input.touchDragged(x + by * step / 5, y, 0);
        input.touchUp(x + by, y, 0, Input.Buttons.LEFT);
        pump.run(0.5f);
    }

    /** Types into an Android dialog's text box, or else into the field that has the keyboard focus. */
    public void type(String text) {
        for (View view : androidViews()) {
            if (view instanceof EditText) {
                ((EditText) view).append(text);
                pump.run(0.2f);
                return;
            }
        }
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
                if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                    out.append("    ").append(view instanceof EditText ? "field: " : view.isClickable() ? "button: " : "text: ")
                            .append(((TextView) view).getText()).append('\n');
                }
            }
        }
        // an SMS the program sent since the last look (the device's SMS manager records the last one)
        org.robolectric.shadows.ShadowSmsManager.TextSmsParams sms = shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams();
        if (sms != null && sms != smsSeen) {
            smsSeen = sms;
            out.append("sms sent to ").append(sms.getDestinationAddress()).append(": ").append(sms.getText()).append('\n');
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    private static void describe(Actor actor, StringBuilder out, String indent) {
        if (!actor.isVisible()) return;
        if (actor instanceof TextField) {
            TextField field = (TextField) actor;
            String text = field.isPasswordMode() ? field.getText().replaceAll(".", "*") : field.getText();
            out.append(indent).append("field: ").append(text.isEmpty() ? "[" + field.getMessageText() + "]" : text)
                    .append(actor.getStage() != null && actor.getStage().getKeyboardFocus() == actor ? " (focused)" : "").append('\n');
            return;
        }
        if (actor instanceof TextButton) {
            out.append(indent).append("button: ").append(((TextButton) actor).getText()).append('\n');
            return;
        }
        if (actor instanceof Label) {
            if (((Label) actor).getText().length > 0) out.append(indent).append("label: ").append(((Label) actor).getText()).append('\n');
            return;
        }
        if (actor instanceof Window) {
            out.append(indent).append("dialog: ").append(((Window) actor).getTitleLabel().getText()).append('\n');
            indent += "  ";
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) describe(child, out, indent);
        }
    }

    private static Actor find(Actor actor, String text) {
        if (!actor.isVisible()) return null;
        if ((actor instanceof Label && matches(((Label) actor).getText(), text))
                || (actor instanceof TextButton && matches(((TextButton) actor).getText(), text))
                || (actor instanceof TextField && (matches(((TextField) actor).getText(), text) || matches(((TextField) actor).getMessageText(), text)))
                // a button that shows only an image: by the name of its image's atlas region
                || (actor instanceof ImageButton && matches(regionName(((ImageButton) actor).getStyle().up), text))
                // or by its icon's region, where the button's background is shared (the table's icon buttons)
                || (actor instanceof ImageButton && matches(regionName(((ImageButton) actor).getStyle().imageUp), text))) {
            return actor;
        }
        if (actor instanceof Group) {
            Actor[] children = ((Group) actor).getChildren().toArray(Actor.class);
            // the last child is drawn on top: look there first
            for (int i = children.length - 1; i >= 0; i--) {
                Actor found = find(children[i], text);
                if (found != null) return found;
            }
        }
        return null;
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
