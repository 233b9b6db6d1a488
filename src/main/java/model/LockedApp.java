package model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A locked app as AppListStorage stores it: its component and user serial.
 * Compile-only version written by the settings area; owned by home.
 */
public class LockedApp {
    public String componentName;
    public long user;

    public LockedApp(String componentName, long user) {
        this.componentName = componentName;
        this.user = user;
    }

    /** Reads one stored entry; a malformed one leaves componentName null, so it is skipped. */
    public LockedApp(String json) {
        try {
            JSONObject object = new JSONObject(json);
            componentName = object.optString("componentName", null);
            user = object.optLong("user");
        } catch (JSONException ignored) {
        }
    }

    public String getComponentName() {
        return componentName;
    }
}
