/*
 * Wraps the platform UserManager in one instance tied to the application context. It converts
 * between user handles and their long serial numbers and adds the profile badge to labels.
 */
package com.android.launcher3.compat;

import android.content.Context;
import android.os.UserHandle;
import android.os.UserManager;

/** The user profiles, numbered by their serial numbers. */
public class UserManagerCompat {
    private static UserManagerCompat sInstance;
    private final Context mContext;
    private final UserManager mUserManager;

    private UserManagerCompat(Context context) {
        mContext = context;
        mUserManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
    }

    public static synchronized UserManagerCompat getInstance(Context context) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new UserManagerCompat(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * The long serial is a form in which a user can be stored; getUserForSerialNumber turns it
     * back into a handle.
     */
    public long getSerialNumberForUser(UserHandle user) {
        return mUserManager.getSerialNumberForUser(user);
    }

    public UserHandle getUserForSerialNumber(long serialNumber) {
        return mUserManager.getUserForSerialNumber(serialNumber);
    }

    public CharSequence getBadgedLabelForUser(CharSequence label, UserHandle user) {
        // A null user returns the label unchanged rather than being passed to the platform call.
        return user == null ? label : mUserManager.getBadgedLabelForUser(label, user);
    }
}
