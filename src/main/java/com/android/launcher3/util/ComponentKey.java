/*
 * Value object pairing a component with a user. equals and hashCode both use the two fields, so
 * keys built separately for the same pair match in maps.
 */
package com.android.launcher3.util;

import android.content.ComponentName;
import android.os.UserHandle;

/** A component of one user, usable as a map key. */
public class ComponentKey {
    public final ComponentName componentName;
    public final UserHandle user;

    public ComponentKey(ComponentName componentName, UserHandle user) {
        this.componentName = componentName;
        this.user = user;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ComponentKey)) return false;
        ComponentKey other = (ComponentKey) o;
        return componentName.equals(other.componentName) && user.equals(other.user);
    }

    @Override
    public int hashCode() {
        // Combines the two hashes with the usual multiplier of 31, consistent with equals.
        return componentName.hashCode() * 31 + user.hashCode();
    }
}
