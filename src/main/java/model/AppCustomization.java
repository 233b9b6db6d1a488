package model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An app whose name or icon was changed, as AppListStorage stores it.
 * Compile-only version written by the settings area; owned by home.
 */
public class AppCustomization {
    public String componentName;
    public long user;
    public boolean isChangeName;
    public boolean isChangeIcon;

    public AppCustomization(String json) {
        try {
            JSONObject object = new JSONObject(json);
            componentName = object.optString("componentName", null);
            user = object.optLong("user");
            isChangeName = object.optBoolean("isChangeName");
            isChangeIcon = object.optBoolean("isChangeIcon");
        } catch (JSONException ignored) {
        }
    }
}
