/*
 * Records which of an app's name and icon are customized. One constructor builds a fresh record
 * and the other parses the stored JSON form.
 */
package model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A custom name and/or icon that the user gave one app of one profile. Stored by AppListStorage as
 * JSON {componentName, user, isChangeName, isChangeIcon}; the icon and name themselves live in
 * IconCache's custom icon database.
 */
public class AppCustomization {
    /** The component as "pkg/.Cls". */
    public String componentName;
    /** Serial number of the app's user profile. */
    public long profileId;
    public boolean customTitle;
    public boolean customIcon;

    public AppCustomization(String componentName, long profileId) {
        this.componentName = componentName;
        this.profileId = profileId;
    }

    /**
     * Missing keys don't throw: componentName falls back to null, profileId to 0 and both flags to
     * false. Only text that isn't a JSON object throws JSONException.
     */
    public AppCustomization(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        componentName = object.optString("componentName", null);
        profileId = object.optLong("user");
        customTitle = object.optBoolean("isChangeName");
        customIcon = object.optBoolean("isChangeIcon");
    }
}
