/*
 * Builds and shows the rate suggestion dialog, returning it so the caller can dismiss it, and also
 * offers a toast helper. A Rate tap dismisses the dialog, tries the store page and marks the app
 * rated through RateHelper, after which shouldShowRate returns false.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.smarttool.iphonelauncher.R;

/** The small dialogs the home screen suggests things with. */
public class SuggestDialogFactory {

    /**
     * Shows the "rate this launcher" suggestion: Rate opens the store page and marks the app
     * rated, Later closes it. It closes on an outside touch only when cancelable.
     */
    public static Dialog showDialog(final Activity activity, boolean cancelable) {
        // Inflated with no parent, because the AlertDialog takes the view through setView.
        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_suggest_layout, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.FullDialogTheme).setView(content).create();
        // Only the outside-touch behaviour follows cancelable. The back key can still cancel the
        // dialog.
        dialog.setCanceledOnTouchOutside(cancelable);
        content.findViewById(R.id.btn_suggest_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                // NEW_TASK opens the store in its own task, and NO_HISTORY keeps it off the back
                // stack once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // no store on this device
                }
                // The app is marked rated even when no activity could open the link, so the dialog
                // is not offered again.
                RateHelper.markRated(activity);
            }
        });
        content.findViewById(R.id.btn_suggest_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /** A short message. */
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
