package com.belnezo.Easyvet.zoomfiles;

/**
 * Put the key-value pair you received from ZOOM here.
 */
public interface Constants {
    /**
     * Interface string constants are inlined into callers, so edits need full recompilation.
     */
    String WEB_DOMAIN = "zoom.us";    // Zoom web domain

    // Fill in with your APP_KEY & APP_SECRET
    String APP_KEY = "YOUR_APP_KEY";
    String APP_SECRET = "YOUR_APP_SECRET";

}
