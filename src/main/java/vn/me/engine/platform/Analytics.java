package vn.me.engine.platform;

/**
 * Platform-specific tracker; the engine holds its instance in the static Platform.analytics.
 */
public abstract class Analytics {

    /**
     * Track screen state
     *
     * @param screenName screen's name
     */
    public abstract void trackScreen(String screenName);

    /**
     * Track events
     *
     * @param category event's category
     * @param action   action's name
     * @param label    label to identify event
     * @param value    event's value
     */
    public abstract void trackEvent(String category, String action, String label, Long value);
}
