/*
 * Stand-in for the Zoom SDK, which no registry here serves: only the members the app calls.
 */
package us.zoom.sdk;

/**
 * Keeps the settings the app makes before a join.
 */
public class MeetingSettingsHelper {

    private int galleryViewCapacity;
    private boolean galleryVideoViewDisabled;
    private boolean autoConnectVoIPWhenJoinMeeting;
    private boolean showVideoPreviewWhenJoinMeetingDisabled;

    public void setGalleryViewCapacity(int capacity) {
        galleryViewCapacity = capacity;
    }

    public void setGalleryVideoViewDisabled(boolean disabled) {
        galleryVideoViewDisabled = disabled;
    }

    public void setAutoConnectVoIPWhenJoinMeeting(boolean autoConnect) {
        autoConnectVoIPWhenJoinMeeting = autoConnect;
    }

    public void disableShowVideoPreviewWhenJoinMeeting(boolean disable) {
        showVideoPreviewWhenJoinMeetingDisabled = disable;
    }
}
