package permissions;

import android.content.Context;

/** Compile-only (owned by the start area): whether the app holds a permission. */
public class PermissionChecker {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
