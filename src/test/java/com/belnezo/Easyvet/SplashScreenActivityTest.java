/*
 * Checks the application object and the hand-off from SplashScreenActivity to HomeScreenActivity.
 * Without permissions, the splash requests three of them and moves on after any non-empty answer,
 * even a denial; an empty answer shows a toast and stays. With all three granted, it waits one
 * second of main-looper time before starting home. In every hand-off, the tapped intent's extras
 * reach home as the "notificationData" bundle that HomeScreenActivity reads.
 */
package com.belnezo.Easyvet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void hostCreatesApp() {
        App app = (App) RuntimeEnvironment.getApplication();
        // App exposes itself as both the static instance and the static context, and getZoomSDK is
        // already non-null once Robolectric has created it.
        assertSame(app, App.getInstance());
        assertSame(app, App.getAppContext());
        assertNotNull(app.getZoomSDK());
    }

    @Test
    public void asksForPermissionsThenAnyAnswerOpensHomeWithTheTappedNotification() {
        Intent tapped = new Intent().putExtra("from", "123").putExtra("isCall", "true");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, tapped).setup().get();
        // Robolectric grants nothing by default, so the splash asks for three permissions in a
        // single request.
        assertEquals(3, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);

        // The first answer is a denial, yet home still starts; an answer with entries is enough.
        splash.onRequestPermissionsResult(1, splash.PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, 0, 0});
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("true", home.getBundleExtra("notificationData").getString("isCall"));
    }

    @Test
    public void emptyAnswerStays() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Drops anything started during setup, so the later null check sees only what the empty
        // answer causes.
        shadowOf(splash).clearNextStartedActivities();
        // An empty answer, which Android gives when a request is interrupted, is the case that
        // shows the toast and keeps the splash open.
        splash.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals("Until you grant the permission, we cannot proceed further", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void withPermissionsForwardsNotificationToHomeAfterASecond() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent tapped = new Intent().putExtra("from", "123").putExtra("isCall", "true");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, tapped).setup().get();

        // Nothing starts during setup; home appears only after 1000 ms of looper time.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("true", home.getBundleExtra("notificationData").getString("isCall"));
    }
}
