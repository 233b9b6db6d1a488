/*
 * A search suggestion that starts as a bare component string and is copied into a bound form by
 * looking up its component in a shortcut map.
 */
package model;

import com.android.launcher3.ShortcutInfo;

import java.util.HashMap;

/** An app the search suggests, keyed by its component string and bound to the app's icon. */
public class Suggestion {
    public String componentName;
    public ShortcutInfo shortcut;

    /** An app not yet bound to its icon. */
    public Suggestion(String componentName) {
        this.componentName = componentName;
    }

    /** A copy of other bound to the shortcut the map holds for its component. */
    public Suggestion(Suggestion other, HashMap<String, ShortcutInfo> appInfoMap) {
        componentName = other.componentName;
        // get gives null for an unknown component, so the copy stays unbound.
        shortcut = appInfoMap.get(componentName);
    }
}
