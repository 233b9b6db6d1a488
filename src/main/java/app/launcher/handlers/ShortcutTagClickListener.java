/*
 * Opens the edit dialog for the ShortcutInfo stored as the clicked view's tag. Clicks on views
 * with no tag, or with a tag of another type, are ignored.
 */
package app.launcher.handlers;

import android.view.View;

import com.android.launcher3.ShortcutInfo;
import com.welrovan.ioslauncher.activity.EditAppActivity;

public class ShortcutTagClickListener  implements View.OnClickListener {
    public final EditAppActivity activity;

    public ShortcutTagClickListener(EditAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() != null) {
                if (view.getTag() instanceof ShortcutInfo) {
                    // showEditDialog is static and takes the activity explicitly.
                    EditAppActivity.showEditDialog(activity, (ShortcutInfo) view.getTag());
                    return;
                }
        }
    }
}
