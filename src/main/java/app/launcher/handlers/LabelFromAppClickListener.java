/*
 * Resets the name field to the app's own label. On click it looks up the launcher activity for the
 * shortcut's component and user, writes that activity's label into the edit text, and records the
 * label as the activity's originalLabel.
 */
package app.launcher.handlers;

import android.content.pm.LauncherActivityInfo;
import android.view.View;
import android.widget.EditText;

import com.android.launcher3.SessionCommitReceiver;
import com.android.launcher3.ShortcutInfo;
import com.welrovan.ioslauncher.activity.EditAppActivity;

public final class LabelFromAppClickListener implements View.OnClickListener {
    public final EditAppActivity activity;
    public final ShortcutInfo shortcut;
    public final EditText nameField;

    public LabelFromAppClickListener(EditAppActivity activity, ShortcutInfo shortcut, EditText nameField) {
        this.activity = activity;
        this.shortcut = shortcut;
        this.nameField = nameField;
    }
    @Override
    public final void onClick(View view) {
        EditAppActivity editAppActivity = this.activity;
        ShortcutInfo shortcutInfo = this.shortcut;
        EditText editText = this.nameField;
            LauncherActivityInfo launcherActivityInfo = SessionCommitReceiver.getLauncherActivity(editAppActivity.getBaseContext(), shortcutInfo.intent.getComponent(), shortcutInfo.user);
            // If no launcher activity is found, the field and originalLabel stay as they were.
            // SaveAppClickListener compares the saved title with originalLabel to decide whether
            // the title counts as custom.
            if (launcherActivityInfo != null) {
                editText.setText(launcherActivityInfo.getLabel());
                editAppActivity.originalLabel = launcherActivityInfo.getLabel().toString();
            }
        }
    }
