/*
 * Dialog button handler that turns the assistive-touch setting off. It writes isShow=false to the
 * MyPrefsFileAssistiveTouch preferences and then closes the dialog, whichever button was pressed.
 */
package app.launcher.handlers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.welrovan.ioslauncher.activity.MainSettingActivity;

public class AssistiveTouchDisableListener implements DialogInterface.OnClickListener {
    public final MainSettingActivity activity;

    public AssistiveTouchDisableListener(MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainSettingActivity mainSettingActivity = this.activity;
        SharedPreferences.Editor edit =
                mainSettingActivity.getSharedPreferences("MyPrefsFileAssistiveTouch",
                        Context.MODE_PRIVATE).edit();
        edit.putBoolean("isShow", false);
        // apply writes to disk asynchronously, but the in-memory preferences already read false
        // when it returns.
        edit.apply();
        dialog.dismiss();
    }
}
