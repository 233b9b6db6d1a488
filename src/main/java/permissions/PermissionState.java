package permissions;

import android.content.Context;

import androidx.core.content.PermissionChecker;

/**
 * The permission check under the name the weather view uses: AndroidX's PermissionChecker.
 */
public class PermissionState {
    public static int check(Context context, String permission) {
        return PermissionChecker.checkSelfPermission(context, permission);
    }
}
