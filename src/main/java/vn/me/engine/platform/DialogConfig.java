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
}
