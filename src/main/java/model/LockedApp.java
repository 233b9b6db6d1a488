package model;

import org.json.JSONException;
import org.json.JSONObject;

/** A locked app: its component and user serial. */
public class LockedApp {
    public String componentName;
    public long user;

    public LockedApp(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        componentName = obj.optString("componentName");
        user = obj.optLong("user");
    }

    public String getComponentName() {
        return componentName;
    }
}
