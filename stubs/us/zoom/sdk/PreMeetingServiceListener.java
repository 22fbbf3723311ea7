/*
 * Stand-in for the Zoom SDK, which no registry here serves: only the members the app calls.
 */
package us.zoom.sdk;

import java.util.List;

public interface PreMeetingServiceListener {
    void onScheduleMeeting(int result, long meetingNumber);

    void onListMeeting(int result, List<Long> meetingList);

    void onGetInviteEmailContent(int result, long meetingNumber, String inviteContent);

    void onUpdateMeeting(int result, long meetingNumber);

    void onDeleteMeeting(int result);
}
