/*
 * Calls the callbacks of FirebaseCloudMessageService directly. A new token is stored. A call
 * message posts a notification and a local "NotificationData" broadcast only while it is recent
 * enough for the validity setting. A receiver registered in setUp collects each broadcast's
 * bundle, and the NotificationManager shadow counts posted notifications. With the setting unset,
 * a call 60 seconds old is dropped, while a setting of 120 lets it through.
 */
package com.belnezo.Easyvet.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belnezo.Easyvet.SharedPreferencesUtil;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirebaseCloudMessageServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Bundle> broadcasts = new ArrayList<>();
    private FirebaseCloudMessageService service;

    @Before
    public void setUp() {
        service = Robolectric.setupService(FirebaseCloudMessageService.class);
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Only the bundle is kept, because the tests check what the service put into it.
                broadcasts.add(intent.getBundleExtra("notificationData"));
            }
        }, new IntentFilter("NotificationData"));
    }

    private void receive(long secondsAgo) {
        Bundle data = new Bundle();
        data.putString("isOnlineCall", "true");
        data.putString("isCall", "TRUE");
        data.putString("meetingNo", "123456789");
        // callGenerationTime is in whole epoch seconds, so secondsAgo moves the call into the
        // past; 60 gives a time one minute before now.
        data.putString("callGenerationTime", String.valueOf(System.currentTimeMillis() / 1000 - secondsAgo));
        service.onMessageReceived(new RemoteMessage(data));
        // The broadcast is delivered on the main looper, so the looper is idled before anything is
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size();
    }

    @Test
    public void newTokenIsStored() {
        service.onNewToken("token-1");
        assertEquals("token-1", SharedPreferencesUtil.getFcmToken(context));
    }

    @Test
    public void callInsideValidityRingsAndBroadcasts() {
        receive(0);
        // A fresh call gives exactly one notification and one broadcast, whose bundle carries the
        // message's meetingNo and a "from" of "notification".
        assertEquals(1, notifications());
        assertEquals(1, broadcasts.size());
        assertEquals("notification", broadcasts.get(0).getString("from"));
        assertEquals("123456789", broadcasts.get(0).getString("meetingNo"));
    }

    @Test
    public void validityDefaultsToThirtySecondsAndFollowsTheSetting() {
        receive(60);
        // Too old while the setting is unset: no notification and no broadcast.
        assertEquals(0, notifications());
        assertTrue(broadcasts.isEmpty());

        // With 120 seconds allowed, the same 60-second-old call is broadcast.
        SharedPreferencesUtil.setNotificationValidity(context, 120);
        receive(60);
        assertEquals(1, broadcasts.size());
    }
}
