package analytics;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus facade (compile-only here; owned by home): logEvent posts on EventBus's default bus. */
public class AnalyticsTracker {
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void logEvent(String event) {
        EventBus.getDefault().post(event);
    }
}
