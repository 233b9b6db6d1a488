/*
 * One shared instance forwards to EventBus's default bus, so every register, post and unregister
 * reaches the same set of subscribers.
 */
package events;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus (EventBus' default bus): screens send string events ("INIT_WEATHER", ...)
 * and views such as WeatherView subscribe to them.
 */
public class AppEventBus {
    private static final AppEventBus INSTANCE = new AppEventBus();

    public static AppEventBus getInstance() {
        return INSTANCE;
    }

    public void sendEvent(String event) {
        EventBus.getDefault().post(event);
    }

    public void register(Object subscriber) {
        // EventBus throws when one subscriber registers twice; the isRegistered check turns repeat
        // calls into no-ops.
        if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
