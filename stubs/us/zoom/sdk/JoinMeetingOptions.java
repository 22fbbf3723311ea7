/*
 * Stand-in for the Zoom SDK, which no registry here serves: only the members the app calls.
 */
package us.zoom.sdk;

public class JoinMeetingOptions {
    public boolean no_invite;
    public boolean no_driving_mode;
    public long meeting_views_options;
}
