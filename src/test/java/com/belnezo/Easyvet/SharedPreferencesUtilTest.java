/*
 * Checks the seven settings of SharedPreferencesUtil in a Robolectric application. While unset,
 * every string reads "0" and both integers read 0. Each setter's value then reads back unchanged.
 */
package com.belnezo.Easyvet;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilTest {

    @Test
    public void unsetValuesReadZeroAndSetValuesRoundTrip() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric starts each test with fresh preferences, so values stored by other test
        // classes are not seen here.
        assertEquals("0", SharedPreferencesUtil.getAppVersion(context));
        assertEquals("0", SharedPreferencesUtil.getNgVersion(context));
        assertEquals("0", SharedPreferencesUtil.getFcmToken(context));
        assertEquals("0", SharedPreferencesUtil.getApiBaseUrl(context));
        assertEquals("0", SharedPreferencesUtil.getApiPath(context));
        assertEquals(Integer.valueOf(0), SharedPreferencesUtil.getNotificationValidity(context));
        assertEquals(Integer.valueOf(0), SharedPreferencesUtil.getMeetingDuration(context));

        // Both value types are covered. The base URL and path each end in a slash, the form
        // RetrofitClient concatenates into one base URL.
        SharedPreferencesUtil.setAppVersion(context, "7");
        SharedPreferencesUtil.setNgVersion(context, "ng");
        SharedPreferencesUtil.setFcmToken(context, "token");
        SharedPreferencesUtil.setApiBaseUrl(context, "http://base/");
        SharedPreferencesUtil.setApiPath(context, "api/");
        SharedPreferencesUtil.setNotificationValidity(context, 45);
        SharedPreferencesUtil.setMeetingDuration(context, 600);
        assertEquals("7", SharedPreferencesUtil.getAppVersion(context));
        assertEquals("ng", SharedPreferencesUtil.getNgVersion(context));
        assertEquals("token", SharedPreferencesUtil.getFcmToken(context));
        assertEquals("http://base/", SharedPreferencesUtil.getApiBaseUrl(context));
        assertEquals("api/", SharedPreferencesUtil.getApiPath(context));
        assertEquals(Integer.valueOf(45), SharedPreferencesUtil.getNotificationValidity(context));
        assertEquals(Integer.valueOf(600), SharedPreferencesUtil.getMeetingDuration(context));
    }
}
