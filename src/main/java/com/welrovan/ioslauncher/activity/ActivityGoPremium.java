package com.welrovan.ioslauncher.activity;

/**
 * Compile-only (owned by the billing area): the premium screen.
 */
public class ActivityGoPremium extends androidx.appcompat.app.AppCompatActivity {
}
