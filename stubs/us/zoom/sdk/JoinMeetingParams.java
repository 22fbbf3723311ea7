/*
 * Stand-in for the Zoom SDK, which no registry here serves: only the members the app calls.
 */
package us.zoom.sdk;

public class JoinMeetingParams {
    public String meetingNo;
    public String password;
    public String displayName;
}
