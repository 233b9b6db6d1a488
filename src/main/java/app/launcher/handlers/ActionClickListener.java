/*
 * Routes a click to one of three targets, chosen by which constructor built the listener. A
 * FragmentWidget enters edit mode, a WeatherView handles the click itself, and a Dialog is
 * dismissed. Each constructor stores its target as an Object together with a kind code. onClick
 * casts the target back according to that code, so kind and target must always agree.
 */
package app.launcher.handlers;

import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.welrovan.ioslauncher.widget.FragmentWidget;
import com.welrovan.ioslauncher.widget.weather.WeatherView;
import com.smarttool.iphonelauncher.R;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 1 for FragmentWidget, 2 for WeatherView and 0 for Dialog. Any
     * value other than 1 or 2 falls to the dialog branch.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener(FragmentWidget fragment) {
        this.kind = 1;
        this.target = fragment;
    }

    public ActionClickListener(WeatherView weatherView) {
        this.kind = 2;
        this.target = weatherView;
    }

    public ActionClickListener(Dialog dialog) {
        this.kind = 0;
        this.target = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                FragmentWidget fragmentWidget = (FragmentWidget) this.target;
                // Any running shake mode is stopped before edit mode starts.
                if (fragmentWidget.launcher.isShakeAnimation) {
                    fragmentWidget.launcher.stopShakeMode();
                }

                // Acts only while the done button is not yet visible, so a second click during
                // editing changes nothing.
                if (fragmentWidget.doneButton.getVisibility() != View.VISIBLE) {
                    fragmentWidget.addButton.setVisibility(View.VISIBLE);
                    fragmentWidget.doneButton.setVisibility(View.VISIBLE);
                    fragmentWidget.wallpaperButton.setVisibility(View.VISIBLE);
                    // One animation instance is loaded and shared by all three buttons.
                    Animation animation = AnimationUtils.loadAnimation(fragmentWidget.getContext(), R.anim.scale_in);
                    fragmentWidget.addButton.startAnimation(animation);
                    fragmentWidget.doneButton.startAnimation(animation);
                    fragmentWidget.wallpaperButton.startAnimation(animation);
                    // Setting editing and then notifying the adapter rebinds every item, so the
                    // list redraws in edit mode.
                    fragmentWidget.adapter.editing = true;
                    fragmentWidget.adapter.notifyDataSetChanged();
                    break;
                }
                break;

            case 2:
                WeatherView weatherView = (WeatherView) this.target;
                weatherView.onClick(view);
                break;

            default:

                final Dialog editDialog = (Dialog) this.target;
                editDialog.dismiss();
                break;
        }
    }
}
