/*
 * Shows a splash screen, asks for the network-state, camera and audio permissions, then opens
 * HomeScreenActivity and finishes itself. onCreate inspects the launch extras, and a bundle
 * containing the key "from" is kept as notification data and flagged in haveNofification. onResume
 * either requests permissions or, when all are held, waits one second before starting the home
 * screen. onRequestPermissionsResult starts it directly once a non-empty answer arrives. On both
 * routes the saved bundle rides along as the "notificationData" extra.
 */
package com.belnezo.Easyvet;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public class SplashScreenActivity extends AppCompatActivity {

    Boolean haveNofification = false;
    Bundle notificationData = null;

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult matches it as the
     * literal 1, so the two must change together.
     */
    int PERMISSION_ALL = 1;
    String[] PERMISSIONS = {Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    boolean permissionsGranted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        // Only below Jelly Bean is the window switched to fullscreen with the older flag API;
        // newer versions skip this.
        if (currentApiVersion < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (getIntent().getExtras() != null) {
            Log.e("Notification clicked", getIntent().getExtras().toString());

            // Copies the extras' mappings, so later changes to the intent's extras do not alter
            // the saved bundle.
            Bundle bundle = new Bundle(getIntent().getExtras());
            Log.e("Bundle check", String.valueOf(bundle.containsKey("from")));

            // The key "from" alone decides whether the extras count as notification data;
            // FirebaseCloudMessageService adds the same key to every bundle it builds.
            if (bundle.containsKey("from")) {
                haveNofification = true;
                notificationData = bundle;
                for (String key : getIntent().getExtras().keySet()) {
                    Log.e("Notification extras", key + " : " + getIntent().getExtras().get(key));
                }
            } else {
                haveNofification = false;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to this screen with a permission still missing
        // asks again instead of moving on.
        if (!hasPermissions(this, PERMISSIONS)) {
            permissionsGranted = false;
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        } else {
            permissionsGranted = true;
            // The Handler posts to this thread's looper; after 1000 ms the runnable starts the
            // home screen, and finish() removes the splash from the back stack.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (haveNofification) {
                        Intent intent = new Intent(SplashScreenActivity.this, HomeScreenActivity.class);
                        intent.putExtra("notificationData", notificationData);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(SplashScreenActivity.this, HomeScreenActivity.class));
                    }
                    finish();
                }
            }, 1000);
        }
    }

    /**
     * Returns false at the first permission not granted. Before Android 6.0 (API 23), or when
     * context or permissions is null, it returns true without checking anything.
     */
    public boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    // Stops at the first denial, so permissionsGranted ends true only if every
                    // result is granted; for example, granted, denied, granted leaves it false.
                    for (int result : grantResults) {
                        if (result == PackageManager.PERMISSION_GRANTED) {
                            permissionsGranted = true;
                        } else {
                            permissionsGranted = false;
                            break;
                        }
                    }
                    // Any non-empty result goes on to the home screen, whether or not everything
                    // was granted, with the tapped notification's data as in onResume.
                    Intent intent = new Intent(this, HomeScreenActivity.class);
                    if (haveNofification) {
                        intent.putExtra("notificationData", notificationData);
                    }
                    startActivity(intent);
                    finish();
                } else {
                    // An empty result leaves the user on the splash screen with this message.
                    Toast.makeText(this, "Until you grant the permission, we cannot proceed further", Toast.LENGTH_SHORT).show();
                    permissionsGranted = false;
                }
                return;
            }
        }
    }

}
