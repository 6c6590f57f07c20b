/*
 * Sets up the process-wide CrashHandler singleton with the application context when the app
 * process starts, before any activity runs.
 */
package com.brivelin.tool.radiatormaster;

import android.app.Application;

import unnamed.CrashHandler;

public class CrashApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        final CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this.getApplicationContext());
    }
}
