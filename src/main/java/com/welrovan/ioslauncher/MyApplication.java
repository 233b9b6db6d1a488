package com.welrovan.ioslauncher;

import android.app.Application;

/** The application; keeps itself in instance for code without a context. */
public class MyApplication extends Application {
    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
