/*
 * Drives JoinActivity and ConfereneActivity against the process-wide ZoomSDK, whose MeetingService
 * posts each status to the main looper, so each step idles the looper before checking. The tests
 * cover a join followed by a leave, a join with a bad number, a screen recreated mid-meeting, and
 * an SDK that is initialised but not signed in. After a leave, the result appears only after a
 * delay: 1000 ms for JoinActivity and 2000 ms for ConfereneActivity, as the idleFor steps show.
 */
package com.belnezo.Easyvet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;

@RunWith(RobolectricTestRunner.class)
public class MeetingActivitiesTest {

    /** Each test starts as a new process would, with the SDK that App holds not yet initialised. */
    @Before
    public void uninitialisedZoomSdk() throws Exception {
        // getInstance keeps one ZoomSDK for the whole process, so without this reflective reset an
        // earlier test's successful initialisation would carry over.
        Field initialized = ZoomSDK.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(ZoomSDK.getInstance(), false);
    }

    /**
     * Only the meeting number varies; MeetingService accepts 1 to 18 digits and fails anything
     * else.
     */
    private static Intent meeting(String meetingNo) {
        return new Intent().putExtra("meetingNo", meetingNo).putExtra("password", "pw")
                .putExtra("userName", "Vet").putExtra("id", "42");
    }

    /** Leaves as the meeting window's Leave button would, then waits just short of the screen's delay. */
    private static void leaveAndWait(long millis) {
        // MeetingService queues DISCONNECTING then IDLE as two posts, and idle() runs both.
        // idleFor then advances the clock to one millisecond before the screen's delay ends, so
        // the caller can see that no result is set yet.
        ZoomSDK.getInstance().getMeetingService().leaveCurrentMeeting(false);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis - 1));
    }

    private static String status(Activity activity) {
        return ((TextView) activity.findViewById(R.id.meeting_status)).getText().toString();
    }

    @Test
    public void joinActivityJoinsAndReturnsOkOnLeave() {
        JoinActivity join = Robolectric.buildActivity(JoinActivity.class, meeting("123456789")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ZoomSDK.getInstance().isInitialized());
        // The join reached MeetingService with the number parsed from the extra, 123456789.
        assertEquals(123456789L, ZoomSDK.getInstance().getMeetingService().getCurrentRtcMeetingNumber());

        leaveAndWait(1000);
        assertEquals(join.getString(R.string.meeting_disconnecting), status(join));
        // Still RESULT_CANCELED 999 ms after the leave. One more millisecond sets RESULT_OK with
        // endMeeting "true" and finishes the screen.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(join).getResultCode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        ShadowActivity shadow = shadowOf(join);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("true", shadow.getResultIntent().getStringExtra("endMeeting"));
        assertTrue(join.isFinishing());
    }

    @Test
    public void joinActivityReturns13WhenTheMeetingFails() {
        JoinActivity join = Robolectric.buildActivity(JoinActivity.class, meeting("not a number")).setup().get();
        // "not a number" fails the digit check, so MeetingService posts FAILED. After 1000 ms of
        // looper time, the screen shows the failed text and holds 13.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(join.getString(R.string.failed), status(join));
        assertEquals(13, shadowOf(join).getResultCode());
    }

    @Test
    public void conferenceJoinsAndReturns11WithItsIdOnLeave() {
        ConfereneActivity conference = Robolectric.buildActivity(ConfereneActivity.class, meeting("123456789")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(123456789L, ZoomSDK.getInstance().getMeetingService().getCurrentRtcMeetingNumber());

        leaveAndWait(2000);
        assertEquals(conference.getString(R.string.meeting_disconnecting), status(conference));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(conference).getResultCode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // ConfereneActivity returns 11 and puts its id extra, "42", in endMeeting, where
        // JoinActivity puts "true". HomeScreenActivity shows 11 the same as RESULT_OK.
        assertEquals(11, shadowOf(conference).getResultCode());
        assertEquals("42", shadowOf(conference).getResultIntent().getStringExtra("endMeeting"));
    }

    /** A screen recreated mid-meeting, as on rotation, still hears the leave and returns its result. */
    @Test
    public void recreatedMeetingScreensStillReturnTheirResult() throws Exception {
        ActivityController<JoinActivity> join = Robolectric.buildActivity(JoinActivity.class, meeting("123456789")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        JoinActivity destroyed = join.get();
        // recreate destroys the first instance and builds a new one. With 1001 ms the wait reaches
        // the full 1000 ms delay, and only the new instance holds RESULT_OK.
        join.recreate();
        leaveAndWait(1001);
        assertEquals(Activity.RESULT_OK, shadowOf(join.get()).getResultCode());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(destroyed).getResultCode());

        // Reset again so the conference half starts from an uninitialised SDK, as a new test
        // would.
        uninitialisedZoomSdk();
        ActivityController<ConfereneActivity> conference = Robolectric.buildActivity(ConfereneActivity.class, meeting("123456789")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ConfereneActivity destroyedConference = conference.get();
        conference.recreate();
        leaveAndWait(2001);
        assertEquals(11, shadowOf(conference.get()).getResultCode());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(destroyedConference).getResultCode());
    }

    @Test
    public void conferenceReturns12WhenInitialisedButNotSignedIn() {
        ZoomSDKInitParams params = new ZoomSDKInitParams();
        // Both key and secret are non-empty, so initialize posts a success and sets initialized,
        // while isLoggedIn keeps answering false.
        params.appKey = "key";
        params.appSecret = "secret";
        ZoomSDK.getInstance().initialize(RuntimeEnvironment.getApplication(), new ZoomSDKInitializeListener() {
            public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
            }

            public void onZoomAuthIdentityExpired() {
            }
        }, params);
        shadowOf(Looper.getMainLooper()).idle();

        ConfereneActivity conference = Robolectric.buildActivity(ConfereneActivity.class, meeting("123456789")).setup().get();
        // The screen holds 12 right after setup, with no looper idle. The meeting number staying 0
        // shows that no join with "123456789" reached MeetingService.
        assertEquals(12, shadowOf(conference).getResultCode());
        assertEquals(0L, ZoomSDK.getInstance().getMeetingService().getCurrentRtcMeetingNumber());
    }
}
