/*
 * Creates the app-open manager and a process-wide AdsUtils when the process starts. It also
 * publishes itself in the static instance field, which stays null until onCreate runs.
 */
package com.welrovan.ioslauncher;

import android.app.Application;

import app.ads.AdsUtils;

import com.welrovan.ioslauncher.util.AppOpenManager;

/**
 * The application: keeps itself in instance for code without a context, and owns the app-open ad
 * manager and the interstitial preload.
 */
public class MyApplication extends Application {
    public static MyApplication instance;
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appOpenManager = new AppOpenManager(this);
        AdsUtils.instance = new AdsUtils(this);
    }
}
