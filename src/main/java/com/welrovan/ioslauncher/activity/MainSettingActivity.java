/*
 * Runs the top settings list. Every child of setting_rows gets this activity as its click
 * listener, and onClick either asks to turn assistive touch off or starts the activity whose class
 * name is the row's tag. All dialogs go through showDialog, which lets only one show at a time,
 * and back shows a reusable quit dialog with rate, cancel and exit buttons.
 */
package com.welrovan.ioslauncher.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.launcher.handlers.AssistiveTouchDisableListener;
import app.launcher.handlers.DismissDialogListener;
import app.launcher.handlers.RateAppClickListener;
import app.launcher.handlers.SettingsDismissListener;
import app.launcher.handlers.StarsAnimationRunnable;

import com.smarttool.iphonelauncher.R;

/**
 * The settings screen the start opens by default. Each row's tag names the settings screen it
 * opens; back asks to rate or exit first (quitDialog, which AppOpenManager checks before showing
 * an ad).
 */
public class MainSettingActivity extends AppCompatActivity implements View.OnClickListener {
    public boolean dialogShowing;
    public Dialog quitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_setting);
        ((TextView) findViewById(R.id.action_bar_label)).setText(R.string.setting_title);
        findViewById(R.id.action_back).setOnClickListener(this);
        ViewGroup rows = findViewById(R.id.setting_rows);
        // Only direct children are wired, so a row nested deeper gets no listener.
        for (int i = 0; i < rows.getChildCount(); i++) {
            rows.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.action_back) {
            onBackPressed();
        } else if (view.getId() == R.id.setting_assistive_touch) {
            // Refused silently if another dialog is already up, since showDialog then returns
            // false.
            showDialog(new AlertDialog.Builder(this).setMessage(R.string.assistive_touch_off)
                    .setPositiveButton(R.string.setting_ok, new AssistiveTouchDisableListener(this))
                    .setNegativeButton(R.string.setting_cancel, new DismissDialogListener(this)).create());
        } else if (view.getTag() != null) {
            // The tag must be a full class name String, resolved in this app's package; a row with
            // no tag and no other match does nothing.
            startActivity(new Intent().setClassName(this, (String) view.getTag()));
        }
    }

    @Override
    public void onBackPressed() {
        // Built once and reused, so the buttons and the stars layout are inflated only on the
        // first back press.
        if (quitDialog == null) {
            quitDialog = new AlertDialog.Builder(this)
                    .setView(getLayoutInflater().inflate(R.layout.dialog_quit_setting, null))
                    .setPositiveButton(R.string.quit_rate, new RateAppClickListener(this, getPackageName()))
                    .setNeutralButton(R.string.setting_cancel, new DismissDialogListener(this))
                    .setNegativeButton(R.string.quit_exit, (dialog, i) -> finish()).create();
        }
        // The stars animation is posted only when the dialog really showed; a second back press
        // while it is up does nothing.
        if (showDialog(quitDialog)) {
            quitDialog.findViewById(R.id.stars_layout).post(new StarsAnimationRunnable(this));
        }
    }

    /** Shows one dialog at a time; SettingsDismissListener clears dialogShowing. */
    boolean showDialog(Dialog dialog) {
        // dialogShowing stays true until the dismiss listener clears it, so a dialog that is never
        // dismissed blocks every later one.
        if (dialogShowing) {
            return false;
        }
        dialogShowing = true;
        dialog.setOnDismissListener(new SettingsDismissListener(this));
        dialog.show();
        return true;
    }
}
