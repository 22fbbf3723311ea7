/*
 * Stand-in for the Zoom SDK, which no registry here serves: only the members the app calls.
 */
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zipow.videobox.confapp.ConfMgr;

/**
 * One instance a process. There is no Zoom account here, so it is never signed in.
 */
public class ZoomSDK {

    private static ZoomSDK instance;

    private boolean initialized = false;
    private final MeetingService meetingService = new MeetingService();
    private final MeetingSettingsHelper meetingSettingsHelper = new MeetingSettingsHelper();

    public static synchronized ZoomSDK getInstance() {
        if (instance == null) {
            instance = new ZoomSDK();
        }
        return instance;
    }

    /**
     * Answers the listener later on the main looper: success when the key and the secret are
     * given, else ZOOM_ERROR_INVALID_ARGUMENTS.
     */
    public void initialize(final Context context, final ZoomSDKInitializeListener listener, final ZoomSDKInitParams params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(params.appKey) || TextUtils.isEmpty(params.appSecret)) {
                    listener.onZoomSDKInitializeResult(ZoomError.ZOOM_ERROR_INVALID_ARGUMENTS, 0);
                } else {
                    initialized = true;
                    ConfMgr.setApplicationContext(context.getApplicationContext());
                    listener.onZoomSDKInitializeResult(ZoomError.ZOOM_ERROR_SUCCESS, 0);
                }
            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isLoggedIn() {
        return false;
    }

    public MeetingService getMeetingService() {
        return meetingService;
    }

    public MeetingSettingsHelper getMeetingSettingsHelper() {
        return meetingSettingsHelper;
    }
}
