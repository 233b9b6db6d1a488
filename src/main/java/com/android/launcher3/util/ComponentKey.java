package com.android.launcher3.util;

import android.content.ComponentName;
import android.os.UserHandle;

import java.util.Objects;

/** A component in one user profile, used as a map key. */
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
        return Objects.equals(componentName, other.componentName) && Objects.equals(user, other.user);
    }

    @Override
    public int hashCode() {
        return Objects.hash(componentName, user);
    }
}
