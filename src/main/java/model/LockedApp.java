/*
 * Identifies one locked app by component and profile, built either from parts or from stored JSON.
 */
package model;

import org.json.JSONException;
import org.json.JSONObject;

/** An app that opens only after the passcode, stored by AppListStorage as JSON {componentName, user}. */
public class LockedApp {
    public String componentName;
    /** Serial number of the app's user profile. */
    public long user;

    public LockedApp(String componentName, long user) {
        this.componentName = componentName;
        this.user = user;
    }

    /**
     * Missing keys don't throw: componentName becomes null and user 0; only malformed JSON throws.
     */
    public LockedApp(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        componentName = object.optString("componentName", null);
        user = object.optLong("user");
    }

    public String getComponentName() {
        return componentName;
    }
}
