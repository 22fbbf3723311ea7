/*
 * Points RetrofitClient at a local MockWebServer by storing its URL and "api/" as the API
 * settings, then sends four NetworkClient calls. Each call takes the next of four queued
 * {"responseData":"done"} replies. takeRequest then returns the matching recorded request, whose
 * method, path and JSON body are checked.
 */
package com.belnezo.Easyvet.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belnezo.Easyvet.SharedPreferencesUtil;
import com.belnezo.Easyvet.models.EndMeetingRequest;
import com.belnezo.Easyvet.models.HostingDetailsRequest;
import com.belnezo.Easyvet.models.NotificationRequest;
import com.belnezo.Easyvet.models.UserDeviceRegistrationRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {

    private final MockWebServer server = new MockWebServer();
    private NetworkClient client;

    @Before
    public void setUp() throws Exception {
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        // server.url("/") ends in a slash and so does "api/"; Retrofit rejects a base URL whose
        // path does not end in one.
        SharedPreferencesUtil.setApiBaseUrl(context, server.url("/").toString());
        SharedPreferencesUtil.setApiPath(context, "api/");
        // Built only after both settings are stored, because getClient reads them when it runs.
        client = RetrofitClient.getClient().create(NetworkClient.class);
        // One canned reply per request, in order; the test makes exactly four requests.
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setBody("{\"responseData\":\"done\"}"));
        }
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void callsPostTheirBodiesUnderTheConfiguredPath() throws Exception {
        EndMeetingRequest end = new EndMeetingRequest();
        end.setId(42);
        assertEquals("done", client.endMeeting(end).execute().body().getResponseData());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST /api/Consultations/EndMeeting HTTP/1.1", request.getRequestLine());
        // Gson writes the Integer id as a JSON number, giving exactly {"id":42}.
        assertEquals("{\"id\":42}", request.getBody().readUtf8());

        HostingDetailsRequest hosting = new HostingDetailsRequest();
        hosting.setDoctorid(7);
        hosting.setSheduledStartTime("1000");
        assertEquals("done", client.sendMeetingDetails(hosting).execute().body().getResponseData());
        request = server.takeRequest();
        assertEquals("/api/Consultations/HostMeeting", request.getPath());
        String body = request.getBody().readUtf8();
        // Only the two fields' presence is checked, so other fields and their order may vary.
        assertTrue(body, body.contains("\"doctorid\":7") && body.contains("\"sheduled_start_time\":\"1000\""));

        // These two replies are checked only for a 2xx status, and the recorded requests only for
        // their paths.
        assertTrue(client.sendPushNotification(new NotificationRequest()).execute().isSuccessful());
        assertEquals("/api/NotificationService/SendUserNotification", server.takeRequest().getPath());
        assertTrue(client.SaveUserDeviceRegistration(new UserDeviceRegistrationRequest()).execute().isSuccessful());
        assertEquals("/api/NotificationService/SaveUserDeviceRegistration", server.takeRequest().getPath());
    }
}
