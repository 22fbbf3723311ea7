/*
 * Stand-in for the Zoom SDK, which no registry here serves: only the members the app calls.
 */
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports meeting statuses to its listeners later on the main looper, one post a status, so a
 * listener added right after a call still hears it and may remove itself while it is told.
 */
public class MeetingService {

    private final List<MeetingServiceListener> listeners = new ArrayList<>();
    private long currentMeetingNumber = 0;

    public void addListener(MeetingServiceListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MeetingServiceListener listener) {
        listeners.remove(listener);
    }

    /**
     * A meeting number of digits connects and joins; anything else fails.
     */
    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        if (params.meetingNo == null || !params.meetingNo.matches("\\d{1,18}")) {
            report(MeetingStatus.MEETING_STATUS_FAILED, ZoomError.ZOOM_ERROR_INVALID_ARGUMENTS);
            return ZoomError.ZOOM_ERROR_INVALID_ARGUMENTS;
        }
        currentMeetingNumber = Long.parseLong(params.meetingNo);
        report(MeetingStatus.MEETING_STATUS_CONNECTING, ZoomError.ZOOM_ERROR_SUCCESS);
        report(MeetingStatus.MEETING_STATUS_INMEETING, ZoomError.ZOOM_ERROR_SUCCESS);
        return ZoomError.ZOOM_ERROR_SUCCESS;
    }

    public long getCurrentRtcMeetingNumber() {
        return currentMeetingNumber;
    }

    /**
     * What the meeting window's Leave button does; the stand-in has no such window.
     */
    public void leaveCurrentMeeting(boolean endMeeting) {
        if (currentMeetingNumber == 0) {
            return;
        }
        currentMeetingNumber = 0;
        report(MeetingStatus.MEETING_STATUS_DISCONNECTING, ZoomError.ZOOM_ERROR_SUCCESS);
        report(MeetingStatus.MEETING_STATUS_IDLE, ZoomError.ZOOM_ERROR_SUCCESS);
    }

    private void report(final MeetingStatus status, final int errorCode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (MeetingServiceListener listener : new ArrayList<>(listeners)) {
                    if (listeners.contains(listener)) {
                        listener.onMeetingStatusChanged(status, errorCode, 0);
                    }
                }
            }
        });
    }
}
