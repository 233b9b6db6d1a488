/*
 * Opens a dialog for choosing which library category an app belongs to. Clicking a view tagged
 * with a ShortcutInfo inflates a layout into an untitled dialog with a transparent window. The
 * dialog's radio group is filled with one button per category from a fixed list, and the app's
 * current category is checked. The group gets a LibraryChangeListener, the dialog a
 * DialogDismissListener, and the content view a pre-draw PopupWidthListener.
 */
package app.launcher.handlers;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.android.launcher3.ShortcutInfo;
import com.welrovan.ioslauncher.activity.LibrarySettingActivity;
import com.smarttool.iphonelauncher.R;

import app.ads.LauncherUtils;
import app.ads.WidgetIconUtils;

public class LibraryPickClickListener implements View.OnClickListener {
    private final LibrarySettingActivity activity;

    public LibraryPickClickListener(LibrarySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks on views without a ShortcutInfo tag are ignored.
        if (v.getTag() != null && v.getTag() instanceof ShortcutInfo) {
            ShortcutInfo info = (ShortcutInfo) v.getTag();

            View layout = LayoutInflater.from(activity).inflate(R.layout.list_library_layout, null);
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(layout);
            dialog.setOnDismissListener(new DialogDismissListener(activity, dialog));
            RadioGroup group = dialog.findViewById(R.id.list_library);
            // one radio button per library category, the button id is the category
            int[] libraries = {2, 3, 4, 5, 6, 7, 8, 9, 10, 0};
            // The array order is the on-screen order, with category 0 last.
            for (int i = 0; i < libraries.length; i++) {
                int library = libraries[i];
                RadioButton button = new AppCompatRadioButton(activity, null, R.attr.radioButtonStyle);
                // The category number becomes the view id, so the RadioGroup reports it as the
                // checked id.
                button.setId(library);
                button.setText(LauncherUtils.getCategoryName(library, activity));
                // If info.library matches none of the listed numbers, no button starts checked.
                if (library == info.library) {
                    button.setChecked(true);
                }
                button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                // Each row spans the group's width and is 35 dp tall, with a 20 dp start margin;
                // dpToPx converts these values to pixels.
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WidgetIconUtils.dpToPx(35.0F));
                params.setMarginStart(WidgetIconUtils.dpToPx(20.0F));
                group.addView(button, params);
                // The typeface is created from assets on every pass of the loop, so ten times per
                // dialog.
                button.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/SFProTextMedium.otf"));
                button.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            }
            group.setOnCheckedChangeListener(new LibraryChangeListener(activity, info, dialog));
            View content = layout.findViewById(R.id.content);
            content.getViewTreeObserver().addOnPreDrawListener(new PopupWidthListener(activity, content));
            // The dialog is shown only after all ten buttons and every listener are in place.
            dialog.show();
        }
    }
}
