/*
 * Handles Firebase push messages for incoming consultation calls and stores refreshed FCM tokens
 * in shared preferences. Each data payload is copied into a Bundle. Only when the payload is
 * flagged as an online call and its generation time falls inside a validity window is that Bundle
 * broadcast locally under the action "NotificationData". If the payload is also flagged as a call,
 * a full-screen ringing notification is posted that opens HomeScreenActivity with the same Bundle
 * under the extra "notificationData".
 */
package com.belnezo.Easyvet.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belnezo.Easyvet.HomeScreenActivity;
import com.belnezo.Easyvet.R;
import com.belnezo.Easyvet.SharedPreferencesUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class FirebaseCloudMessageService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        // Persisted so other code can read the current token through SharedPreferencesUtil.
        SharedPreferencesUtil.setFcmToken(getApplicationContext(), token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Bundle notificationData = new Bundle();
        // A flag stays false when its key is absent or its value does not parse as "true", which
        // Boolean.parseBoolean matches case-insensitively.
        Boolean isCall = false;
        Boolean isOnlineCall = false;
        Boolean isTimeValid = false;
        // Every payload entry is copied, not just the three keys inspected below.
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            notificationData.putString(entry.getKey(), entry.getValue());
            if (entry.getKey().equals("isCall") && Boolean.parseBoolean(entry.getValue())) isCall = true;
            if (entry.getKey().equals("isOnlineCall") && Boolean.parseBoolean(entry.getValue())) isOnlineCall = true;
            if (entry.getKey().equals("callGenerationTime")) {
                // The window is in seconds, defaulting to 30 when the stored validity is 0. For
                // example, timestamp 1000 and validity 30 accept a current time from 1000 to 1030
                // inclusive, so 999 or 1031 is rejected.
                int validity = 30;
                if (SharedPreferencesUtil.getNotificationValidity(getApplicationContext()) != 0) {
                    validity = SharedPreferencesUtil.getNotificationValidity(getApplicationContext());
                }
                // A non-numeric value makes Long.parseLong throw NumberFormatException.
                long timeStamp = Long.parseLong(entry.getValue());
                long endTime = timeStamp + validity;
                // Converted to epoch seconds to match the unit of the payload timestamp.
                long currentTimeStamp = System.currentTimeMillis() / 1000;
                if (currentTimeStamp >= timeStamp && currentTimeStamp <= endTime) {
                    isTimeValid = true;
                } else {
                    isTimeValid = false;
                }
            }
        }
        // Added after the loop, so it overwrites any "from" key that came in the payload.
        notificationData.putString("from", "notification");

        // A payload without callGenerationTime leaves isTimeValid false, so neither the
        // notification nor the broadcast happens.
        if (isOnlineCall && isTimeValid) {
            if (isCall)
                sendCallNotification("Call Push", notificationData);
            // The broadcast goes out for every valid online call, whether or not the notification
            // was shown.
            sentNotificationData(notificationData);
        }
    }

    private void sendCallNotification(String message, Bundle notificationData) {
        Intent intent = new Intent(this, HomeScreenActivity.class);
        intent.putExtra("notificationData", notificationData);
        // SINGLE_TOP makes an existing top instance receive the intent through onNewIntent instead
        // of a new activity being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(R.string.call_notification_channel_id);
        String channelName = getString(R.string.call_notification_channel_name);
        PendingIntent fullScreenIntent =
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_easyvett_new)
                        .setContentTitle("Consultation call")
                        .setContentText("(555) 010-0000")
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setCategory(NotificationCompat.CATEGORY_CALL)
                        .setAutoCancel(true)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
                        .setContentIntent(pendingIntent)
                        .setDefaults(Notification.DEFAULT_VIBRATE)
                        .setFullScreenIntent(fullScreenIntent, true);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // On API 26 and above the channel, not the builder, controls sound and vibration.
        // Re-creating a channel that already exists does not reset settings the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_REQUEST)
                    .build();
            NotificationChannel channel = new NotificationChannel(channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE), audioAttributes);
            channel.setDescription("Notifies on call");
            channel.setShowBadge(true);
            channel.enableLights(true);
            channel.enableVibration(true);
            // The pattern alternates wait and vibrate durations in milliseconds, starting with a
            // wait.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 makes each new call notification replace the previous one.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Only receivers in this app process that are registered with LocalBroadcastManager for the
     * action "NotificationData" receive this.
     */
    public void sentNotificationData(Bundle bundle) {
        Intent intent = new Intent("NotificationData");
        intent.putExtra("notificationData", bundle);

        //send local broadcast
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

}
