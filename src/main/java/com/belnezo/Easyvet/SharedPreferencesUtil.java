/*
 * Keeps app settings in one private SharedPreferences file as static get/set pairs, each pair
 * bound to its own key constant. Every setter opens the file, writes through an Editor and calls
 * apply(), which updates the in-memory copy at once and writes to disk in the background, so a
 * getter called right after sees the new value. Getters never return null for a missing key:
 * strings fall back to "0" and integers to 0, so callers test against those values. The class
 * holds no state of its own; the Context supplies the file on each call.
 */
package com.belnezo.Easyvet;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    /**
     * Public so other code can open the same file by name; renaming it points every getter at a
     * new, empty file, and each stored value then reads back as its default.
     */
    public static final String PREFERENCE_FILE = "PREFERENCE_FILE";

    /**
     * Key names as stored in the file; changing one leaves the value already saved under the old
     * key unreachable.
     */
    private static final String APP_VERSION = "APP_VERSION";
    private static final String NG_VERSION = "NG_VERSION";
    private static final String FCM_TOKEN = "FCM_TOKEN";
    private static final String API_BASE_URL = "API_BASE_URL";
    private static final String API_PATH = "API_PATH";
    private static final String NOTIFICATION_VALIDITY = "NOTIFICATION_VALIDITY";
    private static final String MEETING_DURATION = "MEETING_DURATION";


    public static void setAppVersion(Context context, String appVersion) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(APP_VERSION, appVersion);
        editor.apply();
    }

    public static String getAppVersion(Context context) {
        // A missing key gives the string "0", not null or an empty string.
        return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE).getString(APP_VERSION, "0");
    }

    public static void setNgVersion(Context context, String ngVersion) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(NG_VERSION, ngVersion);
        editor.apply();
    }

    public static String getNgVersion(Context context) {
        return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE).getString(NG_VERSION, "0");
    }

    public static void setFcmToken(Context context, String token) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(FCM_TOKEN, token);
        editor.apply();
    }

    public static String getFcmToken(Context context) {
        return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE).getString(FCM_TOKEN, "0");
    }

    public static void setApiBaseUrl(Context context, String baseUrl) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(API_BASE_URL, baseUrl);
        editor.apply();
    }

    public static String getApiBaseUrl(Context context) {
        return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE).getString(API_BASE_URL, "0");
    }

    public static void setApiPath(Context context, String apiPath) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(API_PATH, apiPath);
        editor.apply();
    }

    public static String getApiPath(Context context) {
        return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE).getString(API_PATH, "0");
    }

    /**
     * Passing null here throws NullPointerException when putInt unboxes it.
     */
    public static void setNotificationValidity(Context context, Integer notificationValidity) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(NOTIFICATION_VALIDITY, notificationValidity);
        editor.apply();
    }

    public static Integer getNotificationValidity(Context context) {
        // Returns 0 when unset; FirebaseCloudMessageService treats 0 as not configured and uses 30
        // seconds instead.
        return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE).getInt(NOTIFICATION_VALIDITY, 0);
    }

    public static void setMeetingDuration(Context context, Integer meetingDuration) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(MEETING_DURATION, meetingDuration);
        editor.apply();
    }

    public static Integer getMeetingDuration(Context context) {
        return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE).getInt(MEETING_DURATION, 0);
    }
}
