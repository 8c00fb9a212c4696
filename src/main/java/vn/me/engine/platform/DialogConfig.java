package vn.me.engine.platform;

public final class DialogConfig {
    public String title, message, hint, positiveText, negativeText, extra;
    /**
     * okText and cancelText default to empty, language to "vi", and dialogs start non-cancelable.
     */
    public String okText = "";
    public String cancelText = "";
    public int maxLength;
    public String language = "vi";
    public boolean cancelable = false;
    /**
     * Device facts the platform fills in for the client-info message: a device model, b carrier,
     * c network type, d jailbreak flag (1 or 0), e OS name, f OS version, h device id, j whether
     * an in-app hacking tool is installed.
     */
    public String a, b, c, e, f, h;
    public Integer d;
    public boolean j;
    /**
     * osName as the OS reports it; secretKey keys the stored-settings encryption and must not be
     * empty; vendor is the device maker; defaultLanguage the language code used on mobile until
     * the user picks one.
     */
    public String osName = "", secretKey, vendor = "", defaultLanguage = "vi";
}
