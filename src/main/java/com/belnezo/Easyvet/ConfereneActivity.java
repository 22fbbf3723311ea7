/*
 * Joins a Zoom meeting whose number, password and display name arrive as the meetingNo, password
 * and userName intent extras, and reports the outcome to the caller through activity result codes.
 * On first creation it takes the ZoomSDK held by App; if the SDK is not initialized it initializes
 * it and joins from the init callback, otherwise it joins at once when logged in or finishes with
 * result 12. joinMeeting attaches meetingServiceListener, whose handler shows the status in
 * meeting_status and, on disconnecting or failure, detaches itself and finishes two seconds later
 * with result 11 or 13.
 */
package com.belnezo.Easyvet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belnezo.Easyvet.models.EndMeetingRequest;
import com.belnezo.Easyvet.models.EndMeetingResponse;
import com.belnezo.Easyvet.models.HostingDetailsRequest;
import com.belnezo.Easyvet.models.HostingDetailsResponse;
import com.belnezo.Easyvet.retrofit.NetworkClient;
import com.belnezo.Easyvet.retrofit.RetrofitClient;
import com.belnezo.Easyvet.zoomfiles.Constants;
import com.zipow.videobox.confapp.ConfMgr;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingSettingsHelper;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.PreMeetingServiceListener;
import us.zoom.sdk.ZoomError;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;

public class ConfereneActivity extends AppCompatActivity implements Constants, MeetingServiceListener, ZoomSDKInitializeListener {
    /**
     * Written only by preMeetingServiceListener when a meeting is scheduled.
     */
    Long meetingNo;
    ZoomSDK zoomSDK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom);

        // The cast needs App to be the application class, and the SDK returned is the one App
        // fetched in its onCreate.
        App app = (App) getApplicationContext();
        zoomSDK = app.getZoomSDK();


        // Runs only on first creation; a recreated activity neither initialises nor joins again,
        // but listens to the meeting already running.
        if (savedInstanceState == null) {
            if (!zoomSDK.isInitialized()) {
                initializeSdk(this);
            } else {
                // Joining goes ahead only for a logged-in SDK; otherwise the caller gets result 12
                // with the zoomInitializationError extra and no meeting is started.
                if (zoomSDK.isLoggedIn())
                    joinMeeting(getIntent().getStringExtra("meetingNo"), getIntent().getStringExtra("password"), getIntent().getStringExtra("userName"));
                else {
                    Toast.makeText(ConfereneActivity.this, "Zoom logged out ", Toast.LENGTH_SHORT).show();

                    Intent data = new Intent();
                    data.putExtra("zoomInitializationError", "ConferenceActivity");
                    setResult(12, data);
                    finish();
                }
            }


        } else if (zoomSDK.isInitialized()) {
            // A recreated activity re-attaches the same meetingServiceListener so status changes
            // of the running meeting reach this instance's views.
            zoomSDK.getMeetingService().addListener(meetingServiceListener);
        }

    }

    @Override
    protected void onDestroy() {
        // Detaches meetingServiceListener before the activity is torn down so status callbacks
        // stop reaching it.
        unregisterMeetingService();
        super.onDestroy();
    }

    /**
     * Initialization is asynchronous: the meeting is joined only inside the anonymous listener's
     * success callback, and any other error code shows a toast and finishes with result 12. The
     * listener passed here is the anonymous one, not this activity's own
     * onZoomSDKInitializeResult.
     */
    public void initializeSdk(Context context) {
        ZoomSDKInitParams initParams = new ZoomSDKInitParams();
        initParams.appKey = "YOUR_ZOOM_SDK_KEY"; // TODO: Retrieve your SDK key and enter it here
        initParams.appSecret = "YOUR_ZOOM_SDK_SECRET"; // TODO: Retrieve your SDK secret and enter it here
        // WEB_DOMAIN comes from the Constants interface this class implements.
        initParams.domain = WEB_DOMAIN;

        ZoomSDKInitializeListener listener = new ZoomSDKInitializeListener() {

            /**
             * @param errorCode {@link us.zoom.sdk.ZoomError#ZOOM_ERROR_SUCCESS} if the SDK has been initialized successfully.
             */
            public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
                if (errorCode == ZoomError.ZOOM_ERROR_SUCCESS) {
                    joinMeeting(getIntent().getStringExtra("meetingNo"), getIntent().getStringExtra("password"), getIntent().getStringExtra("userName"));

                } else {
                    Toast.makeText(ConfereneActivity.this, "Zoom Initialization failed", Toast.LENGTH_SHORT).show();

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
     * Adds the activity itself, whose onMeetingStatusChanged only logs, and does nothing when the
     * SDK returns no meeting service.
     */
    private void registerMeetingServiceListener() {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        if (meetingService != null) {
            meetingService.addListener(this);
        }
    }

    /**
     * Removes meetingServiceListener rather than the activity, and only when the SDK reports it is
     * initialized.
     */
    public void unregisterMeetingService() {
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        if (zoomSDK.isInitialized()) {
            MeetingService meetingService = zoomSDK.getMeetingService();
            meetingService.removeListener(meetingServiceListener);
        }
    }

    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
        // Only logs; the status text and finish path are driven by meetingServiceListener.
        Log.e("Meeting status", meetingStatus.toString());
    }

    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        Log.e("ZoomSDKInitialize i", String.valueOf(errorCode));
        Log.e("ZoomSDKInitialize i1", String.valueOf(internalErrorCode));


    }

    @Override
    public void onZoomAuthIdentityExpired() {

    }


    /**
     * Meeting settings are applied through the SDK's settings helper before the join call, so they
     * are in place when the meeting opens; the three strings are passed on exactly as read from
     * the intent, null included.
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
        // The listener is attached only after the join request is issued; from then on its
        // callbacks update meeting_status and decide when the activity finishes.
        meetingService.addListener(meetingServiceListener);

    }

    //----------- MeetingServiceListener methods------------//
    private MeetingServiceListener meetingServiceListener = new MeetingServiceListener() {
        // The in-meeting check is a separate if, so that status then also runs through the else-if
        // chain, where no branch matches it.
        @Override
        public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
            if (meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING) {
                MeetingService meetingService = zoomSDK.getMeetingService();
                Log.e("Meeting No", String.valueOf(meetingService.getCurrentRtcMeetingNumber()));
            }
            // On disconnecting, the listener is detached first, then after 2000 ms the activity
            // finishes with result 11 and an endMeeting extra carrying the intent's id extra,
            // leaving the status text visible during the wait.
            if (meetingStatus == MeetingStatus.MEETING_STATUS_DISCONNECTING) {
                ((TextView) findViewById(R.id.meeting_status)).setText(getString(R.string.meeting_disconnecting));
                unregisterMeetingService();

                // A Handler built with no arguments posts to the looper of the thread running this
                // callback.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        meetingServiceListener = null;
                        Intent data = new Intent();
                        data.putExtra("endMeeting", getIntent().getStringExtra("id"));
                        setResult(11, data);
                        finish();
                    }
                }, 2000);

            } else if (meetingStatus == MeetingStatus.MEETING_STATUS_IDLE) {
                ((TextView) findViewById(R.id.meeting_status)).setText(getString(R.string.meeting_idle));
            } else if (meetingStatus == MeetingStatus.MEETING_STATUS_IN_WAITING_ROOM) {

                ((TextView) findViewById(R.id.meeting_status)).setText(getString(R.string.in_waiting_room));
            } else if (meetingStatus == MeetingStatus.MEETING_STATUS_WAITINGFORHOST) {
                ((TextView) findViewById(R.id.meeting_status)).setText(getString(R.string.waiting_for_host));
            } else if (meetingStatus == MeetingStatus.MEETING_STATUS_FAILED) {
                ((TextView) findViewById(R.id.meeting_status)).setText(getString(R.string.failed));
                // Failure follows the same pattern as disconnecting: detach, wait 2000 ms, then
                // finish with result 13 and MeetingFailed set to failed.
                unregisterMeetingService();

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        meetingServiceListener = null;
                        Intent data = new Intent();
                        data.putExtra("MeetingFailed", "failed");
                        setResult(13, data);
                        finish();
                    }
                }, 2000);
            }
        }
    };

    //---PreMeetingServiceListener---//
    PreMeetingServiceListener preMeetingServiceListener = new PreMeetingServiceListener() {
        // Only onScheduleMeeting does work: it logs the scheduled number and stores it in
        // meetingNo; the other callbacks ignore their results.
        @Override
        public void onScheduleMeeting(int result, long meetingNumber) {
            Log.e("Meeting id", String.valueOf(meetingNumber));
            meetingNo = meetingNumber;
        }

        @Override
        public void onListMeeting(int i, List<Long> list) {

        }

        @Override
        public void onGetInviteEmailContent(int i, long l, String s) {

        }

        @Override
        public void onUpdateMeeting(int i, long l) {

        }

        @Override
        public void onDeleteMeeting(int i) {

        }
    };

    /**
     * Builds the request from intent extras and sends it asynchronously. Integer.valueOf and
     * Integer.parseInt throw NumberFormatException when doctorId, id or activeTime is missing or
     * not numeric, so the call never gets queued in that case.
     */
    private void saveHostingDetails(String meetingId, String password) {
        HostingDetailsRequest hostingDetailsRequest = new HostingDetailsRequest();
        hostingDetailsRequest.setCreatedBy(Integer.valueOf(getIntent().getStringExtra("doctorId")));
        // Timestamps are Unix seconds from integer division of the millisecond clock.
        hostingDetailsRequest.setCreatedOn(String.valueOf(System.currentTimeMillis() / 1000L));
        hostingDetailsRequest.setDoctorid(Integer.valueOf(getIntent().getStringExtra("doctorId")));
        hostingDetailsRequest.setId(Integer.valueOf(getIntent().getStringExtra("id")));
        // Boolean.valueOf gives true only for the text true in any letter case; a missing extra
        // gives false.
        hostingDetailsRequest.setIsPaid(Boolean.valueOf(getIntent().getStringExtra("isPaid")));
        hostingDetailsRequest.setMeetingId(meetingId);
        hostingDetailsRequest.setOwnerPhoneNo(getIntent().getStringExtra("phoneNumber"));
        hostingDetailsRequest.setPassword(password);
        hostingDetailsRequest.setSheduledStartTime(String.valueOf(System.currentTimeMillis() / 1000L));
        // End time is start plus activeTime seconds, for example an activeTime of 1800 puts the
        // end 1800 s after the start; each of the three clock reads is separate, so createdOn,
        // start and end base can differ by a second at a boundary.
        hostingDetailsRequest.setSheduledEndTime(String.valueOf(System.currentTimeMillis() / 1000L + Integer.parseInt(getIntent().getStringExtra("activeTime"))));

        NetworkClient apiService =
                RetrofitClient.getClient().create(NetworkClient.class);
        Call<HostingDetailsResponse> call = apiService.sendMeetingDetails(hostingDetailsRequest);
        // The call runs off the main thread and onResponse only logs the body's responseData;
        // onFailure does nothing.
        call.enqueue(new Callback<HostingDetailsResponse>() {
            @Override
            public void onResponse(Call<HostingDetailsResponse> call, Response<HostingDetailsResponse> response) {
                Log.e("Response", response.body().getResponseData().toString());
            }

            @Override
            public void onFailure(Call<HostingDetailsResponse> call, Throwable t) {

            }
        });

    }

    /**
     * Sends the meeting id to the end-meeting endpoint; on response or failure alike it clears
     * meetingServiceListener and finishes one second later without setting a result.
     */
    private void EndMeeting(Integer id) {
        EndMeetingRequest endMeetingRequest = new EndMeetingRequest();
        endMeetingRequest.setId(id);
        NetworkClient apiService =
                RetrofitClient.getClient().create(NetworkClient.class);
        Call<EndMeetingResponse> call = apiService.endMeeting(endMeetingRequest);
        call.enqueue(new Callback<EndMeetingResponse>() {
            @Override
            public void onResponse(Call<EndMeetingResponse> call, Response<EndMeetingResponse> response) {
                Log.e("Response", response.body().getResponseData());

                meetingServiceListener = null;

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finish();

                    }
                }, 1000);
            }

            @Override
            public void onFailure(Call<EndMeetingResponse> call, Throwable t) {
                meetingServiceListener = null;

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finish();

                    }
                }, 1000);
            }
        });

    }

}
