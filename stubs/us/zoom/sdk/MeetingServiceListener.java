/*
 * Stand-in for the Zoom SDK, which no registry here serves: only the members the app calls.
 */
package us.zoom.sdk;

public interface MeetingServiceListener {
    void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode);
}
