/*
 * Serves as the base of both screens: it reports each pause and resume to ActivityTracker and
 * initializes DeviceInfo on resume while its screen width is still 0.
 */
package com.brivelin.tool.radiatormaster;

import android.app.Activity;

import unnamed.ActivityTracker;
import unnamed.DeviceInfo;

public class MyActivity extends Activity {
    public final String className = getClass().getSimpleName();
    public Activity activity = this;
    /** The hardware screen last created; the success prompt updates it. */
    public static HardwareActivity hardwareActivity;

    @Override
    protected void onPause() {
        super.onPause();
        ActivityTracker.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.onResume(this);
        if (DeviceInfo.screenWidth == 0) {
            DeviceInfo.init(this);
        }
    }
}
