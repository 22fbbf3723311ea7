/*
 * Holds process-wide shared objects: onCreate stores the application context and this instance in
 * static fields and fetches the ZoomSDK singleton, which activities read back through
 * getAppContext, getInstance and getZoomSDK, all of which return null before onCreate runs.
 */
package com.belnezo.Easyvet;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import us.zoom.sdk.ZoomSDK;

public class App extends Application {


    public static final boolean ENCRYPTED = true;

    private static Context appContext;
    private static App sInstance;

    private ZoomSDK zoomSDK;

    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        sInstance = this;

        zoomSDK = ZoomSDK.getInstance();

    }


    public static synchronized App getInstance() {
        return sInstance;
    }

    public ZoomSDK getZoomSDK() {
        return zoomSDK;
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    /**
     * Runs before onCreate, so MultiDex is installed before any secondary-dex class is loaded.
     */
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
