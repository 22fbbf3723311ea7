/*
 * Robolectric checks of HomeScreenActivity's routing. They cover which meeting screen each bundle
 * starts, whether the bundle's entries reach that screen as extras, and how a returned code is
 * shown. They also check that the local broadcast counts only while the activity is resumed. Each
 * getNextStartedActivityForResult call takes one entry from the shadow's queue of started
 * activities, or null when the queue is empty.
 */
package com.belnezo.Easyvet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {

    /**
     * Only isCall varies between tests; meetingNo and id let the tests check that the bundle is
     * copied into the meeting intent's extras.
     */
    private static Bundle notificationData(String isCall) {
        Bundle data = new Bundle();
        data.putString("from", "notification");
        data.putString("isCall", isCall);
        data.putString("meetingNo", "123456789");
        data.putString("id", "42");
        return data;
    }

    @Test
    public void callDataStartsTheConsultationAndItsResultShows() {
        Intent start = new Intent().putExtra("notificationData", notificationData("true"));
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, start).setup().get();

        Intent meeting = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ConfereneActivity.class.getName(), meeting.getComponent().getClassName());
        assertEquals("123456789", meeting.getStringExtra("meetingNo"));
        assertEquals("42", meeting.getStringExtra("id"));

        // receiveResult matches the recorded start to recover MEETING_REQUEST, so onActivityResult
        // maps 13 to the failed string.
        shadowOf(home).receiveResult(meeting, 13, new Intent());
        assertEquals(home.getString(R.string.failed), ((TextView) home.findViewById(R.id.meeting_result)).getText().toString());
    }

    @Test
    public void broadcastAndNotificationTapStartTheJoinScreenWhileInFront() {
        ActivityController<HomeScreenActivity> controller = Robolectric.buildActivity(HomeScreenActivity.class).setup();
        HomeScreenActivity home = controller.get();

        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("NotificationData").putExtra("notificationData", notificationData(null)));
        // LocalBroadcastManager delivers on the main looper, so the looper is idled before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(JoinActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // newIntent runs onNewIntent on the same running instance, with no new onCreate.
        controller.newIntent(new Intent().putExtra("notificationData", notificationData("true")));
        assertEquals(ConfereneActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());

        controller.pause();
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("NotificationData").putExtra("notificationData", notificationData(null)));
        shadowOf(Looper.getMainLooper()).idle();
        // Once paused, the receiver is unregistered, so the same broadcast leaves the queue empty.
        assertNull(shadowOf(home).getNextStartedActivityForResult());
    }
}
