/*
 * Callback that hands notification data to its implementer as one String.
 */
package com.belnezo.Easyvet.interfaces;

public interface FirebaseServiceCallback {

    void getNotificationData(String data);

}
