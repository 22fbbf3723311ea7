/*
 * Joins a Zoom meeting named by the meetingNo, password and userName intent extras, with the
 * activity itself as the meeting listener. Each first creation starts SDK initialization; on
 * success the callback registers the listener and then joins, on failure it finishes with result
 * 12. onMeetingStatusChanged shows the status in meeting_status and, on disconnecting or failure,
 * detaches the listener and finishes one second later with RESULT_OK or result 13. A recreated
 * activity skips initialization and only re-registers.
 */
package com.belnezo.Easyvet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belnezo.Easyvet.zoomfiles.Constants;
import com.zipow.videobox.confapp.ConfMgr;

import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingSettingsHelper;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomError;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;

public class JoinActivity extends AppCompatActivity implements Constants, MeetingServiceListener, ZoomSDKInitializeListener {

    /**
     * Also reassigned in unregisterMeetingService; both assignments take the same
     * ZoomSDK.getInstance singleton.
     */
    ZoomSDK zoomSDK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join);
        zoomSDK = ZoomSDK.getInstance();
        // initializeSdk is called here without first checking isInitialized.
        if (savedInstanceState == null) {
            initializeSdk(this);
        } else {
            // A recreated activity takes over listening to the meeting already running.
            registerMeetingServiceListener();
        }

    }

    @Override
    protected void onDestroy() {
        unregisterMeetingService();
        super.onDestroy();
    }

    /**
     * Asynchronous: the success callback registers the listener before calling joinMeeting, so
     * status changes caused by the join already reach this activity.
     */
    public void initializeSdk(Context context) {
        ZoomSDKInitParams initParams = new ZoomSDKInitParams();
        initParams.appKey = "YOUR_ZOOM_SDK_KEY"; // TODO: Retrieve your SDK key and enter it here
        initParams.appSecret = "YOUR_ZOOM_SDK_SECRET"; // TODO: Retrieve your SDK secret and enter it here
        initParams.domain = WEB_DOMAIN;

        ZoomSDKInitializeListener listener = new ZoomSDKInitializeListener() {

            /**
             * @param errorCode {@link us.zoom.sdk.ZoomError#ZOOM_ERROR_SUCCESS} if the SDK has been initialized successfully.
             */
            public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
                if (errorCode == ZoomError.ZOOM_ERROR_SUCCESS) {
                    registerMeetingServiceListener();
                    joinMeeting(getIntent().getStringExtra("meetingNo"), getIntent().getStringExtra("password"), getIntent().getStringExtra("userName"));
                } else {
                    Intent data = new Intent();
                    data.putExtra("zoomInitializationError", "ConferenceActivity");
                    setResult(12, data);
                    finish();
                }

            }

            public void onZoomAuthIdentityExpired() {

            }
        };
        zoomSDK.initialize(context, listener, initParams);

    }

    /**
     * Adds the activity itself as listener, skipping it when the SDK returns no meeting service.
     */
    private void registerMeetingServiceListener() {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        if (meetingService != null) {
            meetingService.addListener(this);
        }
    }

    /**
     * Removes the activity as listener, only when the SDK reports it is initialized; called from
     * onDestroy and from the disconnecting and failure branches.
     */
    public void unregisterMeetingService() {
        zoomSDK = ZoomSDK.getInstance();
        if (zoomSDK.isInitialized()) {
            MeetingService meetingService = zoomSDK.getMeetingService();
            meetingService.removeListener(this);
        }
    }

    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
        // On disconnecting, the listener is detached first so no further statuses reach this
        // handler, then after 1000 ms the activity finishes with RESULT_OK and endMeeting set to
        // true.
        if (meetingStatus == MeetingStatus.MEETING_STATUS_DISCONNECTING) {
            ((TextView) findViewById(R.id.meeting_status)).setText(getString(R.string.meeting_disconnecting));
            unregisterMeetingService();

            // A Handler built with no arguments posts to the looper of the thread running this
            // callback.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Intent data = new Intent();
                    data.putExtra("endMeeting", "true");
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            }, 1000);
        } else if (meetingStatus == MeetingStatus.MEETING_STATUS_IDLE) {
            ((TextView) findViewById(R.id.meeting_status)).setText(getString(R.string.meeting_idle));
        } else if (meetingStatus == MeetingStatus.MEETING_STATUS_IN_WAITING_ROOM) {

            ((TextView) findViewById(R.id.meeting_status)).setText(getString(R.string.in_waiting_room));
        } else if (meetingStatus == MeetingStatus.MEETING_STATUS_WAITINGFORHOST) {
            ((TextView) findViewById(R.id.meeting_status)).setText(getString(R.string.waiting_for_host));
        } else if (meetingStatus == MeetingStatus.MEETING_STATUS_FAILED) {
            ((TextView) findViewById(R.id.meeting_status)).setText(getString(R.string.failed));
            // Failure is handled like disconnecting, but the result is 13 with MeetingFailed set
            // to true.
            unregisterMeetingService();

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Intent data = new Intent();
                    data.putExtra("MeetingFailed", "true");
                    setResult(13, data);
                    finish();
                }
            }, 1000);
        }
    }

    /**
     * Only logs the codes; initializeSdk passes its anonymous listener to the SDK, and the join
     * logic lives there.
     */
    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        Log.e("ZoomSDKInitialize i", String.valueOf(errorCode));
        Log.e("ZoomSDKInitialize i1", String.valueOf(internalErrorCode));


    }

    @Override
    public void onZoomAuthIdentityExpired() {

    }

    /**
     * Adds no listener itself; registration happens in the init success callback or in onCreate
     * for a recreated activity. The settings helper is configured before the join call, and the
     * intent strings, null included, go into the join parameters as they are.
     */
    public void joinMeeting(String meetingNo, String password, String name) {
        MeetingService meetingService = zoomSDK.getMeetingService();
        MeetingSettingsHelper meetingSettingsHelper = zoomSDK.getMeetingSettingsHelper();

        meetingSettingsHelper.setGalleryViewCapacity(0);
        meetingSettingsHelper.setGalleryVideoViewDisabled(true);
        meetingSettingsHelper.setAutoConnectVoIPWhenJoinMeeting(true);
        meetingSettingsHelper.disableShowVideoPreviewWhenJoinMeeting(true);

        JoinMeetingOptions joinMeetingOptions = new JoinMeetingOptions();
        joinMeetingOptions.no_invite = true;
        joinMeetingOptions.no_driving_mode = true;
        joinMeetingOptions.meeting_views_options = 124;

        JoinMeetingParams params = new JoinMeetingParams();
        params.password = password;
        params.displayName = name;
        params.meetingNo = meetingNo;

        // The join uses ConfMgr's application context rather than this activity as its context.
        meetingService.joinMeetingWithParams(ConfMgr.getApplicationContext(), params, joinMeetingOptions);
    }

}
