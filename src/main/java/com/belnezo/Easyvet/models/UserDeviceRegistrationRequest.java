package com.belnezo.Easyvet.models;

/**
 * Gson model; nothing in the app reads or writes its members yet.
 */
public class UserDeviceRegistrationRequest {

}
