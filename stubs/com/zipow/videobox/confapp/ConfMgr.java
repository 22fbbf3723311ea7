/*
 * Stand-in for the Zoom SDK, which no registry here serves: only the members the app calls.
 */
package com.zipow.videobox.confapp;

import android.content.Context;

/**
 * Holds the application context that the SDK was initialised with.
 */
public class ConfMgr {

    private static Context applicationContext;

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
