/*
 * Declares server endpoints as a Retrofit interface: each method sends its request object as the
 * POST body, encoded by the configured converter, and returns a Call that does nothing until the
 * caller executes or enqueues it.
 */
package com.belnezo.Easyvet.retrofit;

import com.belnezo.Easyvet.models.EndMeetingRequest;
import com.belnezo.Easyvet.models.EndMeetingResponse;
import com.belnezo.Easyvet.models.HostingDetailsRequest;
import com.belnezo.Easyvet.models.HostingDetailsResponse;
import com.belnezo.Easyvet.models.NotificationRequest;
import com.belnezo.Easyvet.models.NotificationResponse;
import com.belnezo.Easyvet.models.UserDeviceRegistrationRequest;
import com.belnezo.Easyvet.models.UserDeviceRegistrationResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NetworkClient {
    /**
     * Paths are relative, so Retrofit resolves them against the base URL of the instance that
     * creates this interface.
     */
    @POST("Consultations/HostMeeting")
    Call<HostingDetailsResponse> sendMeetingDetails(@Body HostingDetailsRequest req);

    @POST("NotificationService/SendUserNotification")
    Call<NotificationResponse> sendPushNotification(@Body NotificationRequest req);

    @POST("Consultations/EndMeeting")
    Call<EndMeetingResponse> endMeeting(@Body EndMeetingRequest req);

    /**
     * The blank line below does not detach this annotation; it still applies to the method that
     * follows.
     */
    @POST("NotificationService/SaveUserDeviceRegistration")

    public Call<UserDeviceRegistrationResponse> SaveUserDeviceRegistration(@Body UserDeviceRegistrationRequest req);
}
