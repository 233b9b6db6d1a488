package model;

import org.json.JSONException;
import org.json.JSONObject;

/** An app whose name or icon the user changed: its component, user serial and what changed. */
public class AppCustomization {
    public String componentName;
    public long user;
    public boolean isChangeName;
    public boolean isChangeIcon;

    public AppCustomization(String componentName, long user) {
        this.componentName = componentName;
        this.user = user;
    }

    public AppCustomization(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        componentName = obj.optString("componentName");
        user = obj.optLong("user");
        isChangeName = obj.optBoolean("isChangeName");
        isChangeIcon = obj.optBoolean("isChangeIcon");
    }
}
