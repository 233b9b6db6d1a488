package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** The permission check under its compat name (compile-only here; owned by start). */
public class PermissionChecker {
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
