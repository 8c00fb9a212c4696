package vn.me.engine.platform;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

import vn.me.engine.ui.DualCallback;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.NetworkType;

/**
 * Platform API's interface
 */
public abstract class Platform extends InputTextField.OnscreenKeyboardHandler {

    /**
     * Static and shared; this must be assigned before any Log2 call, because Log2 calls it
     * directly.
     */
    public static Logger logger;
    public static Analytics analytics;
    /**
     * Dialog settings for subclasses; callers read them through getConfig().
     */
    protected DialogConfig config;
    public ValueCallback currentScreen;
    public static Platform instance;

    //*********************************************************************
    // *** HTTP METHODS
    //*********************************************************************

    /**
     * Post data to the given url
     *
     * @param url      target url
     * @param data     data to post
     * @param callback result callback
     */
    public abstract void postRequest(final String url, final String data, final DualCallback callback);

    //*********************************************************************
    // *** DIALOGS
    //*********************************************************************

    /**
     * @return Dialog configuration
     */
    public abstract DialogConfig getConfig();

    /**
     * Show a simple message
     *
     * @param message message to show on dialog
     */
    public abstract void showMessage(final String message);

    /**
     * Show a confirm popup
     *
     * @param title    popup's title
     * @param message  message to show
     * @param callback result callback
     */
    public abstract void showConfirm(final String title, final String message, final DualCallback callback);

    /**
     * Show a popup asking for input
     *
     * @param message  message to show
     * @param callback result callback
     */
    public void showPrompt(final String message, final ValueCallback callback) {

    }

    /**
     * Show a choices popup
     *
     * @param title      popup's title
     * @param positiveCb Positive button callback
     * @param negativeCb Negative button callback
     */
    public abstract void showChoice(final String title,
                                    final ValueCallback positiveCb, final ValueCallback negativeCb);

    /**
     * Show popup when error happened
     *
     * @param callback optional callback
     */
    public abstract void showError(ValueCallback callback);

    /**
     * Show alert/dialog with title, message and button to custom onclick action
     *
     * @param callback result callback
     */
    public abstract void showAlert(ValueCallback callback);

    //*********************************************************************
    // *** LIFECYCLE HANDLER
    //*********************************************************************
    public abstract void onResume();

    public abstract void onDestroy();

    /**
     * Shows or hides the platform's busy indicator, with an optional message.
     */
    public abstract void showLoading(boolean show, String message);

    //*********************************************************************
    // *** INPUT TEXT FIELD
    //*********************************************************************
    public void setInputTarget(InputTextField textField) {

    }

    public final void showKeyboard(boolean visible, InputTextField textField) {
        show2(visible, textField);
    }

    public final void setKeyboardVisible(boolean visible, InputTextField textField) {
        show2(visible, textField);
    }

    /**
     * Opens the libGDX native text input dialog when pShow is true; a hide request does nothing
     * here.
     */
    @Override
    public void show2(boolean pShow, InputTextField textfield) {
        if (!pShow) {
            return;
        }
        Gdx.app.log("Platform", "show input keyboard for textfield");

        // The field's message text is the dialog title, and "Input " plus that text is the
        // prefilled value; TextInputHandler writes the accepted text back into the field.
        Gdx.app.getInput().getTextInput(new TextInputHandler(textfield), textfield.getMessageText(),
                "Input " + textfield.getMessageText(), "");
    }

    //*********************************************************************
    // *** SMS AND BROWSER SERVICES
    //*********************************************************************
    public abstract void sendSms(final String[] numbers, final String message, final String clickUrl);

    /**
     * Open link, delegating to {@link #openUrl(String)}
     */
    public final void openLink(String url) {
        // Final and routed through openUrl, so a subclass that overrides openUrl changes both
        // entry points.
        openUrl(url);
    }

    /**
     * Open resource with assigned URL
     *
     * @param url url to open
     */
    public void openUrl(final String url) {
        // A null url is ignored without any message; any other value goes to Gdx.net.openURI.
        if (url != null) {
            Gdx.net.openURI(url);
        }
    }

    //*********************************************************************
    // *** INQUIRY METHODS
    //*********************************************************************
    /**
     * Get the network type that is using for connecting to server
     *
     * @return network type
     */
    public abstract NetworkType getNetworkType();

    /**
     * Get the application's name
     *
     * @return application's name
     */
    public String getAppName() {
        // Base default returns null; callers must handle null unless a subclass overrides this.
        return null;
    }

    //** Models for entity details
    public static final class Location2 {

        /**
         * The constructor takes longitude before latitude; swapping the arguments gives no error.
         */
        public double longitude;
        public double latitude;

        public Location2(double _longitude, double _latitude) {
            longitude = _longitude;
            latitude = _latitude;
        }

        public String toString() {
            return "longitude: " + longitude + ", latitude: " + latitude;
        }
    }

    /**
     * Static passthrough to Gdx.net, so it can be used before Platform.instance is set.
     */
    public static void sendHttpRequest(Net.HttpRequest httpRequest, Net.HttpResponseListener httpResponseListener) {
        Gdx.net.sendHttpRequest(httpRequest, httpResponseListener);
    }

    //*********************************************************************
    // *** SCREENS AND SERVICES
    //*********************************************************************
    /**
     * Open a page
     *
     * @param callback result callback
     */
    public abstract void openScreen(final ValueCallback callback);

    public abstract void showToast(ValueCallback callback);

    public abstract PlatformService getService();

    public abstract DeviceInfo getDeviceInfo();

    public abstract ResultCallback getResultHandler();

    public abstract ShareService getShareService();

    public abstract Billing getBilling();

    /**
     * Takes a photo with the camera; the callback receives the image bytes.
     */
    public abstract void capturePhoto(ValueCallback callback);

    /**
     * Lets the user pick an image from the gallery; the callback receives the image bytes.
     */
    public abstract void pickFromGallery(ValueCallback callback);

    /**
     * Asks for the device position; the callback receives a Location2.
     */
    public abstract void requestLocation(ValueCallback callback);
}
