/*
 * Holds the icon whose app waits to be opened between show and onUnlocked. Once unlocked, it hands
 * the icon to the launcher to start and remembers it, so the launcher's next isUnlocked check lets
 * that one launch through. The unlock button either starts the system credential screen for a
 * result under REQUEST_UNLOCK, or unlocks at once when no such screen is offered. Cancel drops the
 * pending icon.
 */
package com.welrovan.ioslauncher.view.passcode;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.Launcher;
import com.smarttool.iphonelauncher.R;

/**
 * Shown over the home screen when a locked app is tapped. Unlock asks for the device's own
 * passcode (the system's confirm-credential screen) and then starts the app; without a device
 * passcode the app starts at once.
 */
public class PassCodeView extends FrameLayout {
    public static final int REQUEST_UNLOCK = 301;

    private BubbleTextView pendingIcon;
    private BubbleTextView unlockedIcon;

    public PassCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.pass_code_view, this, true);
        findViewById(R.id.btnUnlock).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyguardManager keyguard = (KeyguardManager) getContext().getSystemService(Context.KEYGUARD_SERVICE);
                // The keyguard returns no intent when the device has no secure lock, which is the
                // case that unlocks without asking.
                Intent confirm = keyguard == null ? null : keyguard.createConfirmDeviceCredentialIntent(null, null);
                if (confirm == null) {
                    onUnlocked();
                } else {
                    // The result comes back to the launcher activity under REQUEST_UNLOCK; nothing
                    // here waits for it.
                    Launcher.getLauncher(getContext()).startActivityForResult(confirm, REQUEST_UNLOCK);
                }
            }
        });
        findViewById(R.id.btnCancelUnlock).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    public void show(BubbleTextView icon) {
        pendingIcon = icon;
        setVisibility(VISIBLE);
    }

    public void hide() {
        pendingIcon = null;
        setVisibility(GONE);
    }

    /** The passcode was given: the pending app starts. */
    public void onUnlocked() {
        // The icon is read before hide() clears pendingIcon. A second call, or one after cancel,
        // finds null and starts nothing.
        BubbleTextView icon = pendingIcon;
        hide();
        if (icon != null) {
            unlockedIcon = icon;
            Launcher.getLauncher(getContext()).startAppShortcut(icon);
        }
    }

    /** True once for the icon just unlocked. */
    public boolean isUnlocked(BubbleTextView icon) {
        // Clearing unlockedIcon makes the pass one-shot, so the next tap on the same icon returns
        // false.
        if (icon != unlockedIcon) return false;
        unlockedIcon = null;
        return true;
    }
}
