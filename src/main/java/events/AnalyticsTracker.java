package events;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus (EventBus' default bus) under the name the app calls it by: screens send
 * string events ("INIT_WEATHER", ...) and views such as WeatherView subscribe to them.
 */
public class AnalyticsTracker {
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void sendEvent(String event) {
        EventBus.getDefault().post(event);
    }

    public void logEvent(String event) {
        sendEvent(event);
    }

    public void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
