/*
 * Starts the app by running DynamicSdkManager setup before the framework's onCreate, then passes
 * the application to two further calls.
 */
package com.brivelin.tool.radiatormaster;

import android.app.Application;

import unnamed.c;
import unnamed.v;

import zz.yy.xx.DynamicSdkManager;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        try {
            DynamicSdkManager.onCreate(this);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        super.onCreate();
        c.a().a(this);
        v.a(this);
    }
}
