/*
 * Holds an installed activity's component, title, user and icon. The constructor builds the launch
 * intent once, and getIntent and getTargetComponent hand it and the component back to ItemInfo's
 * callers.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.UserHandle;

/** A launchable activity of an installed app. */
public class AppInfo extends ItemInfo {
    public ComponentName componentName;
    public Intent intent;
    public Bitmap iconBitmap;

    public AppInfo(ComponentName componentName, CharSequence title, UserHandle user) {
        this.componentName = componentName;
        this.title = title;
        this.user = user;
        this.intent = makeLaunchIntent(componentName);
    }

    public static Intent makeLaunchIntent(ComponentName componentName) {
        // NEW_TASK lets the intent start from this launcher into the app's own task, and
        // RESET_TASK_IF_NEEDED has the platform reset that task when needed as it comes to the
        // front.
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(componentName)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    @Override
    public ComponentName getTargetComponent() {
        return componentName;
    }
}
