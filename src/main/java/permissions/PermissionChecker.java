package permissions;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Whether the app holds a permission (PackageManager.PERMISSION_GRANTED or _DENIED). */
public class PermissionChecker {
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
