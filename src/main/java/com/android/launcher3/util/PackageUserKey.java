/*
 * Mutable pair of package name and user, used by the compat queries to narrow their results.
 */
package com.android.launcher3.util;

import android.os.UserHandle;

/** A package of one user. */
public class PackageUserKey {
    public String mPackageName;
    public UserHandle mUser;

    public PackageUserKey(String packageName, UserHandle user) {
        mPackageName = packageName;
        mUser = user;
    }
}
