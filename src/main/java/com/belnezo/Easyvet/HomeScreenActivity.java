/*
 * Turns a notification bundle into a started meeting screen and reports that screen's outcome.
 * Bundles arrive three ways: through onCreate on a fresh start, through onNewIntent on a running
 * instance, or through the local "NotificationData" broadcast, which is heard only between
 * onResume and onPause. All three call startMeeting, which starts the chosen screen for result
 * with MEETING_REQUEST. onActivityResult ignores other request codes and writes a message for the
 * returned code into meeting_result.
 */
package com.belnezo.Easyvet;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Starts the meeting screen for the notification data it is given, from the splash screen, from
 * the call notification or from the message service's "NotificationData" broadcast, and shows how
 * the meeting ended.
 */
public class HomeScreenActivity extends AppCompatActivity {

    static final int MEETING_REQUEST = 1;

    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            startMeeting(intent.getBundleExtra("notificationData"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        // Skipped when state is being restored, as after rotation, because the launching intent
        // still holds the same bundle and would start the meeting a second time.
        if (savedInstanceState == null) {
            startMeeting(getIntent().getBundleExtra("notificationData"));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        startMeeting(intent.getBundleExtra("notificationData"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed, so a broadcast sent while a meeting screen is in front
        // starts nothing here; the paired unregister in onPause keeps registrations from piling
        // up.
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, new IntentFilter("NotificationData"));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
        super.onPause();
    }

    /**
     * A call ("isCall" is "true") is the consultation that ConfereneActivity joins; anything else
     * goes to JoinActivity. The bundle's entries become the meeting screen's extras.
     */
    private void startMeeting(Bundle notificationData) {
        // An intent or broadcast without the "notificationData" bundle starts nothing.
        if (notificationData == null) {
            return;
        }
        Log.e("Notification data", notificationData.toString());
        // equals is case-sensitive, so only the exact string "true" picks ConfereneActivity; null,
        // "TRUE" or any other value picks JoinActivity.
        Class<?> meetingScreen = "true".equals(notificationData.getString("isCall")) ? ConfereneActivity.class : JoinActivity.class;
        Intent intent = new Intent(this, meetingScreen);
        intent.putExtras(notificationData);
        startActivityForResult(intent, MEETING_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != MEETING_REQUEST) {
            return;
        }
        TextView meetingResult = findViewById(R.id.meeting_result);
        // A code with no branch, such as RESULT_CANCELED (the default when a screen finishes
        // without setting one), leaves the text as it was.
        if (resultCode == Activity.RESULT_OK || resultCode == 11) {
            meetingResult.setText(getString(R.string.meeting_idle));
        } else if (resultCode == 12) {
            meetingResult.setText(getString(R.string.zoom_initialization_failed));
        } else if (resultCode == 13) {
            meetingResult.setText(getString(R.string.failed));
        }
    }
}
