/*
 * Tells whether Build.MANUFACTURER equals huawei in any case; a null manufacturer gives false.
 */
package device;

import android.os.Build;

public class DeviceChecker {
    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
